/*
 * Builds a new SortAndFilterOptionsDialog on every get() call. Each call fills it with
 * preferences, an option view factory and a presenter, each taken from its provider at that
 * moment. The static create method only wraps the constructor, so a caller can hold one factory
 * and call get() whenever it needs a dialog.
 */
package com.lanvonex.mobile.components.hub.options;

import com.lanvonex.core.component.hub.options.HubOptionsPresenter;
import com.lanvonex.core.component.hub.options.OptionViewFactory;
import com.lanvonex.core.component.hub.options.OptionsInjector;
import app.base.AppPreferences;

import inject.internal.Factory;

import javax.inject.Provider;

public final class OptionsFactory implements Factory<SortAndFilterOptionsDialog> {
    private final Provider<AppPreferences> settingsProvider;
    private final Provider<OptionViewFactory> optionsProvider;
    private final Provider<HubOptionsPresenter> manageProvider;

    public OptionsFactory(Provider<AppPreferences> settingsProvider,
                          Provider<OptionViewFactory> optionsProvider,
                          Provider<HubOptionsPresenter> manageProvider) {
        this.settingsProvider = settingsProvider;
        this.optionsProvider = optionsProvider;
        this.manageProvider = manageProvider;
    }

    public static Factory<SortAndFilterOptionsDialog>
        create(Provider<AppPreferences> settingsProvider,
               Provider<OptionViewFactory> optionsProvider,
               Provider<HubOptionsPresenter> manageProvider) {
        return new OptionsFactory(settingsProvider, optionsProvider, manageProvider);
    }

    @Override
    public SortAndFilterOptionsDialog get() {
        SortAndFilterOptionsDialog result = new SortAndFilterOptionsDialog();
        // The dialog is built with no arguments and receives its dependencies only after that, so
        // its constructor cannot use them.
        OptionsInjector.injectSettings(result, settingsProvider.get());
        OptionsInjector.injectOptionViewFactory(result, optionsProvider.get());
        OptionsInjector.injectPresenter(result, manageProvider.get());
        return result;
    }

}
