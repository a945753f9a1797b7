/*
 * The Builder stores the app component and context module, and build() hands both to the private
 * constructor without checking them, so a skipped setter shows up only as a failure inside an
 * inject call. Each inject method fills a worker's setters. The private helpers build new objects
 * on every call and cache nothing.
 */
package worker.inject;

import com.lanvonex.core.component.channel.ChannelGroupStorage;
import com.lanvonex.core.component.channel.ChannelsUpdateUseCase;
import com.lanvonex.core.component.channel.ChannelsUpdateWorker;
import com.lanvonex.core.component.channel.FavoritesUpdateUseCase;
import com.lanvonex.core.component.channel.FavoritesUpdateWorker;

import app.di.module.AppComponent;

/**
 * Hand-written in place of Dagger's output for UpdateWorkerComponent: builds the workers' use cases
 * from the app component and the context module, anew for each injection.
 */
public final class DaggerUpdateWorkerComponent implements UpdateWorkerComponent {
    private final AppComponent appComponent;
    private final ContextModule contextModule;

    private DaggerUpdateWorkerComponent(AppComponent appComponent, ContextModule contextModule) {
        this.appComponent = appComponent;
        this.contextModule = contextModule;
    }

    public static UpdateWorkerComponent.Builder builder() {
        return new Builder();
    }

    private ChannelGroupStorage channelGroupStorage() {
        // A new storage on each call, over the context the module holds.
        return new ChannelGroupStorage(contextModule.getContext());
    }

    private FavoritesUpdateUseCase favoritesUpdateUseCase() {
        // The arguments follow the constructor's order: the service from getZapiService2, a new
        // group storage, then the local broadcast.
        return new FavoritesUpdateUseCase(appComponent.getZapiService2(), channelGroupStorage(), appComponent.getLocalBroadcast());
    }

    @Override
    public void injectFavoritesWorker(FavoritesUpdateWorker favoritesUpdateWorker) {
        favoritesUpdateWorker.setFavoritesUpdateUseCase(favoritesUpdateUseCase());
    }

    @Override
    public void injectChannelsWorker(ChannelsUpdateWorker channelsUpdateWorker) {
        // This ChannelGroupStorage and the one inside the favorites use case on the next line are
        // two separate instances, both built over the same context.
        channelsUpdateWorker.setUseCase(new ChannelsUpdateUseCase(channelGroupStorage(), appComponent.getZapiService2(), appComponent.getSessionManager()));
        channelsUpdateWorker.setFavoritesUpdateUseCase(favoritesUpdateUseCase());
    }

    private static final class Builder implements UpdateWorkerComponent.Builder {
        private AppComponent appComponent;
        private ContextModule contextModule;

        @Override
        public UpdateWorkerComponent.Builder setAppModule(AppComponent appComponent) {
            this.appComponent = appComponent;
            return this;
        }

        @Override
        public UpdateWorkerComponent.Builder setContextModule(ContextModule contextModule) {
            this.contextModule = contextModule;
            return this;
        }

        @Override
        public UpdateWorkerComponent build() {
            // Each build makes a new component, and earlier components keep their own inputs.
            return new DaggerUpdateWorkerComponent(appComponent, contextModule);
        }
    }
}
