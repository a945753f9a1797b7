/*
 * Injection factory that builds a fresh RecordingStatePresenter on every get call. The presenter
 * gets one RecallTimer and one RecordingActionResolver, taken from the two providers at that
 * moment.
 */
package com.lanvonex.core.views.live;

import com.lanvonex.android.coremodule.util.RecallTimer;

import app.recording.actions.RecordingActionResolver;

import inject.internal.Factory;
import javax.inject.Provider;

public final class LiveControlsFactory implements Factory<RecordingStatePresenter> {
    private final Provider<RecallTimer> appUtilProvider;
    private final Provider<RecordingActionResolver> sessionProvider;

    public LiveControlsFactory(Provider<RecallTimer> appUtilProvider, Provider<RecordingActionResolver> sessionProvider) {
        this.appUtilProvider = appUtilProvider;
        this.sessionProvider = sessionProvider;
    }

    /**
     * Same as the constructor; the providers are only stored here, so nothing is resolved until
     * get runs.
     */
    public static Factory<RecordingStatePresenter> create(Provider<RecallTimer> appUtilProvider, Provider<RecordingActionResolver> sessionProvider) {
        return new LiveControlsFactory(appUtilProvider, sessionProvider);
    }

    @Override
    public RecordingStatePresenter get() {
        return new RecordingStatePresenter(this.appUtilProvider.get(), this.sessionProvider.get());
    }
}
