/*
 * Injection factory that builds a fresh LiveTimeTextPresenter on every get call. It uses a
 * RecallTimer and a ProgramDateFormatter fetched from the providers at that moment.
 */
package com.lanvonex.core.views.live;

import com.lanvonex.android.coremodule.util.RecallTimer;
import com.lanvonex.core.util.ProgramDateFormatter;

import inject.internal.Factory;
import javax.inject.Provider;

public final class LiveViewFactory implements Factory<LiveTimeTextPresenter> {
    private final Provider<RecallTimer> appUtilProvider;
    private final Provider<ProgramDateFormatter> coreUtilProvider;

    public LiveViewFactory(Provider<RecallTimer> appUtilProvider, Provider<ProgramDateFormatter> coreUtilProvider) {
        this.appUtilProvider = appUtilProvider;
        this.coreUtilProvider = coreUtilProvider;
    }

    public static Factory<LiveTimeTextPresenter> create(Provider<RecallTimer> appUtilProvider, Provider<ProgramDateFormatter> coreUtilProvider) {
        return new LiveViewFactory(appUtilProvider, coreUtilProvider);
    }

    @Override
    public LiveTimeTextPresenter get() {
        // The providers are queried on each call, so their scoping decides whether presenters
        // share the timer and formatter.
        return new LiveTimeTextPresenter(this.appUtilProvider.get(), this.coreUtilProvider.get());
    }
}
