/*
 * Wires the EPG background workers to their use cases, reading every dependency from an
 * AppComponent through its getters. The Builder stores whatever setModule received, and build()
 * does not check it. A module that was never set therefore surfaces only when a worker is
 * injected. Whether use cases share repositories depends on what those getters return.
 */
package com.lanvonex.core.epg;

import app.di.module.AppComponent;

/**
 * Hand-written in place of Dagger's output for EpgWorkerComponent: builds the EPG workers' use cases
 * from the app component, anew for each injection.
 */
public final class EpgComponentFactory implements EpgWorkerComponent {
    private final AppComponent appComponent;

    private EpgComponentFactory(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    public static EpgWorkerComponent.Builder builder() {
        return new Builder();
    }

    private UpdateEpgUseCase updateEpgUseCase() {
        // Arguments follow UpdateEpgUseCase's constructor order: session manager, ZAPI EPG data
        // source, repository, then local broadcaster.
        return new UpdateEpgUseCase(appComponent.getSessionManager(), appComponent.getZapiEpgDataSource(),
                appComponent.getEpgRepository(), appComponent.getLocalBroadcaster());
    }

    private EpgDbShrinkerUseCase epgDbShrinkerUseCase() {
        // The shrinker uses the same repository getter plus the cache parameters.
        return new EpgDbShrinkerUseCase(appComponent.getEpgRepository(), appComponent.getCacheParamsHolder());
    }

    @Override
    public void injectUpdateWorker(EpgUpdateWorker worker) {
        // The worker receives its use case through a setter, not through its constructor.
        worker.setUseCase(updateEpgUseCase());
    }

    @Override
    public void injectShrinkingWorker(EpgShrinkingWorker worker) {
        worker.setEpgDbShrinkingUseCase(epgDbShrinkerUseCase());
    }

    private static final class Builder implements EpgWorkerComponent.Builder {
        private AppComponent appComponent;

        @Override
        public EpgWorkerComponent.Builder setModule(AppComponent module) {
            this.appComponent = module;
            return this;
        }

        @Override
        public EpgWorkerComponent build() {
            // The held module is passed on unchecked, even if setModule was never called.
            return new EpgComponentFactory(appComponent);
        }
    }
}
