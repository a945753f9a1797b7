/*
 * Builds a ProgramDateFormatter from an Android Context, a StringProvider and a LocaleHelper, in
 * that order. The constructor and create only store the providers. Each get call resolves all
 * three again and returns a new formatter.
 */
package com.lanvonex.core.util;

import android.content.Context;

import app.content.LocaleHelper;
import app.common.base.content.StringProvider;

import inject.internal.Factory;

import javax.inject.Provider;

public final class ViewConfigFactory implements Factory<ProgramDateFormatter> {
    private final Provider<Context> contextProvider;
    private final Provider<LocaleHelper> localeProvider;
    private final Provider<StringProvider> settingsProvider;

    /**
     * The StringProvider is stored in settingsProvider; keep this parameter order in step with the
     * ProgramDateFormatter constructor.
     */
    public ViewConfigFactory(Provider<Context> provider, Provider<StringProvider> provider2, Provider<LocaleHelper> provider3) {
        this.contextProvider = provider;
        this.settingsProvider = provider2;
        this.localeProvider = provider3;
    }

    public static Factory<ProgramDateFormatter> create(Provider<Context> provider, Provider<StringProvider> provider2, Provider<LocaleHelper> provider3) {
        return new ViewConfigFactory(provider, provider2, provider3);
    }

    @Override
    public ProgramDateFormatter get() {
        return new ProgramDateFormatter(this.contextProvider.get(), this.settingsProvider.get(), this.localeProvider.get());
    }
}
