/*
 * Builds the object graph for the series detail fragment and the season fragment from an
 * AppComponent that must be handed to the builder before build. initialize wires the provider
 * chain once, when the component is constructed. onEvent and bindStateFactory then fill a
 * fragment: first the base members through FragmentInjector, then its presenter, alert dialog
 * presenter and toast factory. The ImageUrlBuilder is cached through SingleCheck and the
 * EpisodeViewStateSource through DoubleCheck, so every fragment injected by one component shares
 * them. The presenters and use cases are built anew on each injection.
 */
package com.lanvonex.mobile.trailer.component;

import static inject.internal.Preconditions.checkNotNull;

import android.content.res.Resources;

import app.base.AppPreferences;
import app.base.DefaultBrandConfig;
import app.content.Clock;
import app.content.NetworkStatus;
import app.content.NoArgFactory;
import app.di.AppComponent;
import app.common.base.fragment.FragmentInjector;
import app.storage2.SessionManager;

import com.lanvonex.android.coremodule.util.RecallTimer;
import com.lanvonex.core.component.hub.vod.orderflow.VodOrderUseCase;
import com.lanvonex.core.component.hub.vod.presenter.VodSeriesRepository;
import com.lanvonex.core.component.hub.vod.presenter.episode.EpisodeViewStateSource;
import com.lanvonex.core.component.hub.vod.presenter.episode.EpisodeViewStateSourceFactory;
import com.lanvonex.core.component.hub.vod.presenter.episode.SeriesEpisodesPresenter;
import com.lanvonex.core.component.hub.vod.presenter.episode.VodEpisodeViewStateMapper;
import com.lanvonex.core.component.hub.vod.presenter.episode.season.GetSeasonIdUseCase;
import com.lanvonex.core.component.hub.vod.series.details.ContentOrderFactory;
import com.lanvonex.core.component.hub.vod.series.details.SeriesDetailPresenter;
import com.lanvonex.core.component.hub.vod.series.details.SeriesDetailsRepository;
import com.lanvonex.core.component.hub.vod.series.details.SeriesDetailsSource;
import com.lanvonex.core.component.hub.vod.status.VodStatusRepository;
import com.lanvonex.core.component.hub.vod.subscription.VodSubscriptionUtils;
import com.lanvonex.core.component.hub.vod.subscription.VodSubscriptionUtilsFactory;
import com.lanvonex.core.component.hub.vod.trailer.VodTrailerRepository;
import com.lanvonex.core.component.hub.vod.trailer.VodTrailerSource;
import com.lanvonex.core.model.VodTrailerInfo;
import com.lanvonex.core.util.ImageUrlBuilder;
import com.lanvonex.core.util.ProgramDateFormatter;
import com.lanvonex.core.util.ResourcesHolderFactory;
import com.lanvonex.mobile.series.inject.SeriesDetailFragment;
import com.lanvonex.mobile.series.inject.SeriesDetailsMembersInjector;
import com.lanvonex.mobile.trailer.dagger.SeasonFragment;
import com.lanvonex.mobile.trailer.dagger.TrailerMembersInjector;

import javax.inject.Provider;

public final class DaggerTrailerComponent implements VodEpisodesComponent {
    /**
     * Source of every app-wide dependency, read by both fill methods and, through the nested
     * providers, again on each get.
     */
    private AppComponent appComponent;
    private Provider<DefaultBrandConfig> configProvider;
    private Provider<Resources> resourcesProvider;
    private Provider<NetworkStatus> sessionProvider;
    private Provider<SessionManager> vodStoreProvider;
    private Provider<ImageUrlBuilder> utilProvider;
    private Provider<ProgramDateFormatter> preferencesProvider;
    private Provider<VodStatusRepository> playerProvider;
    private Provider<VodEpisodeViewStateMapper> presenterProvider;
    /**
     * One EpisodeViewStateSource per component instance, because DoubleCheck caches the first
     * value it gets.
     */
    private Provider<EpisodeViewStateSource> trailerPresenter;
    private Provider<AppPreferences> settingsProvider;
    private Provider<VodSubscriptionUtils> orderFlowProvider;

    /**
     * Private, so it is reached only from DaggerTrailerComponentBuilder.build, after that method
     * has checked the AppComponent.
     */
    private DaggerTrailerComponent(DaggerTrailerComponentBuilder builder) {
        initialize(builder);
    }

    public static VodEpisodesComponent.Builder builder() {
        return new DaggerTrailerComponentBuilder();
    }

    /**
     * Each provider field is assigned before any factory that takes it. Moving a create call above
     * the line that sets one of its inputs would pass a null provider.
     */
    private void initialize(DaggerTrailerComponentBuilder builder) {
        this.appComponent = builder.appComponent;
        this.vodStoreProvider = new ProfileProvider(builder.appComponent);
        this.sessionProvider = new SessionProvider(builder.appComponent);
        this.resourcesProvider = new ResourcesProvider(builder.appComponent);
        // SingleCheck keeps the first ImageUrlBuilder it builds, so fillSeriesDetails and the
        // episode view-state factory reuse one instance.
        this.utilProvider = dagger.internal.SingleCheck.provider(ResourcesHolderFactory.create(vodStoreProvider, sessionProvider, resourcesProvider));
        this.preferencesProvider = new PreferencesProvider(builder.appComponent);
        this.settingsProvider = new AppSettingsProvider(builder.appComponent);
        // Left without a caching wrapper, unlike utilProvider and trailerPresenter.
        this.orderFlowProvider = VodSubscriptionUtilsFactory.create(settingsProvider, NoArgFactory.instance());
        this.configProvider = new ConfigProvider(builder.appComponent);
        this.presenterProvider = EpisodeViewStateSourceFactory.create(utilProvider, resourcesProvider, preferencesProvider, orderFlowProvider, configProvider);
        this.playerProvider = new VodOrderFlowProvider(builder.appComponent);
        // episodeStateFactory is never null here, because build supplies a default. DoubleCheck
        // runs TrailerPresenterFactory.get only on the first trailerPresenter.get.
        this.trailerPresenter = dagger.internal.DoubleCheck.provider(TrailerPresenterFactory.create(builder.episodeStateFactory, presenterProvider, playerProvider));
    }

    @Override
    public void onEvent(SeriesDetailFragment instance) {
        fillSeriesDetails(instance);
    }

    @Override
    public void bindStateFactory(SeasonFragment instance) {
        fillTrailerDialog(instance);
    }

    /**
     * Any null from an AppComponent getter makes checkNotNull throw NullPointerException with the
     * given message, so a missing binding fails during injection rather than on later use.
     */
    private SeriesDetailFragment fillSeriesDetails(SeriesDetailFragment instance) {
        FragmentInjector.injectAnalyticsTracker(instance, checkNotNull(appComponent.getAnalyticsTracker(), "Cannot return null from a non-@Nullable component method"));
        FragmentInjector.injectTrackingService(instance, checkNotNull(appComponent.getTrackingService(), "Cannot return null from a non-@Nullable component method"));
        FragmentInjector.injectDeviceInfo(instance, checkNotNull(appComponent.getDeviceInfo(), "Cannot return null from a non-@Nullable component method"));
        FragmentInjector.injectSchedulers(instance, checkNotNull(appComponent.getSchedulers(), "Cannot return null from a non-@Nullable component method"));

        // A new SeriesDetailPresenter is built on every injection. Each getter is called and
        // checked at each use: getVodPlaylistRepository three times, getZapiService and
        // getVodStatusRepository twice. Only the ImageUrlBuilder from utilProvider is cached.
        SeriesDetailsMembersInjector.injectSeriesInfo(instance, new SeriesDetailPresenter(new VodTrailerInfo.Factory(),
                new VodTrailerSource(checkNotNull(appComponent.getVodPlaylistRepository(), "Cannot return null from a non-@Nullable component method")),
                new VodTrailerRepository(checkNotNull(appComponent.getVodPlaylistRepository(), "Cannot return null from a non-@Nullable component method")),
                new SeriesDetailsRepository(new SeriesDetailsSource(utilProvider.get(),
                        checkNotNull(appComponent.getPlayerState(), "Cannot return null from a non-@Nullable component method"),
                        new VodSubscriptionUtils(checkNotNull(appComponent.getAppPreferences(), "Cannot return null from a non-@Nullable component method"), new Clock()),
                        checkNotNull(appComponent.getDefaultBrandConfig(), "Cannot return null from a non-@Nullable component method")),
                        new VodSeriesRepository(checkNotNull(appComponent.getZapiService(), "Cannot return null from a non-@Nullable component method")),
                        checkNotNull(appComponent.getVodPlaylistRepository(), "Cannot return null from a non-@Nullable component method"),
                        checkNotNull(appComponent.getVodStatusRepository(), "Cannot return null from a non-@Nullable component method")),
                new VodOrderUseCase(checkNotNull(appComponent.getZapiService(), "Cannot return null from a non-@Nullable component method"),
                        checkNotNull(appComponent.getVodStatusRepository(), "Cannot return null from a non-@Nullable component method"))));


        SeriesDetailsMembersInjector.injectRepository(instance, checkNotNull(appComponent.getAlertDialogPresenter(), "Cannot return null from a non-@Nullable component method"));
        SeriesDetailsMembersInjector.injectLoader(instance, checkNotNull(appComponent.getToastFactory(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Follows the same order as fillSeriesDetails. The SeriesEpisodesPresenter is new for each
     * fragment but wraps the EpisodeViewStateSource shared across the component.
     */
    private SeasonFragment fillTrailerDialog(SeasonFragment instance) {
        FragmentInjector.injectAnalyticsTracker(instance, checkNotNull(appComponent.getAnalyticsTracker(), "Cannot return null from a non-@Nullable component method"));
        FragmentInjector.injectTrackingService(instance, checkNotNull(appComponent.getTrackingService(), "Cannot return null from a non-@Nullable component method"));
        FragmentInjector.injectDeviceInfo(instance, checkNotNull(appComponent.getDeviceInfo(), "Cannot return null from a non-@Nullable component method"));
        FragmentInjector.injectSchedulers(instance, checkNotNull(appComponent.getSchedulers(), "Cannot return null from a non-@Nullable component method"));

        TrailerMembersInjector.injectOrderFlow(instance, new SeriesEpisodesPresenter(trailerPresenter.get(),
                checkNotNull(appComponent.getVodStatusRepository(), "Cannot return null from a non-@Nullable component method"),
                new ContentOrderFactory(),
                new VodOrderUseCase(checkNotNull(appComponent.getZapiService(), "Cannot return null from a non-@Nullable component method"),
                        checkNotNull(appComponent.getVodStatusRepository(), "Cannot return null from a non-@Nullable component method")),
                new GetSeasonIdUseCase()));

        TrailerMembersInjector.injectRepository(instance, checkNotNull(appComponent.getAlertDialogPresenter(), "Cannot return null from a non-@Nullable component method"));
        TrailerMembersInjector.injectTracker(instance, checkNotNull(appComponent.getToastFactory(), "Cannot return null from a non-@Nullable component method"));
        // Each SeasonFragment gets its own RecallTimer.
        TrailerMembersInjector.injectUtil(instance, new RecallTimer());
        return instance;
    }

    /**
     * Collects the inputs for the component. build may be called only after withDependencies has
     * supplied an AppComponent.
     */
    private static final class DaggerTrailerComponentBuilder implements VodEpisodesComponent.Builder {
        private VodEpisodeStateFactory episodeStateFactory;
        private AppComponent appComponent;

        @Override
        public VodEpisodesComponent build() {
            // An unset episodeStateFactory falls back to a fresh VodEpisodeStateFactory instead of
            // failing.
            if (episodeStateFactory == null) {
                this.episodeStateFactory = new VodEpisodeStateFactory();
            }
            // The AppComponent has no default, so building without it throws IllegalStateException
            // naming the AppComponent class.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerTrailerComponent(this);
        }

        @Override
        public DaggerTrailerComponentBuilder withDependencies(AppComponent instance) {
            // checkNotNull rejects a null argument here, at the call, rather than later in build.
            this.appComponent = checkNotNull(instance);
            return this;
        }
    }

    /**
     * Reads getSessionManager from the AppComponent on every get, with no caching; a null return
     * throws NullPointerException. The other nested providers follow this pattern.
     */
    private static class ProfileProvider implements Provider<SessionManager> {
        private final AppComponent appComponent;

        ProfileProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public SessionManager get() {
            return checkNotNull(appComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Reads getNetworkStatus on each call.
     */
    private static class SessionProvider implements Provider<NetworkStatus> {
        private final AppComponent appComponent;

        SessionProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public NetworkStatus get() {
            return checkNotNull(appComponent.getNetworkStatus(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Reads getResources on each call.
     */
    private static class ResourcesProvider implements Provider<Resources> {
        private final AppComponent appComponent;

        ResourcesProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Resources get() {
            return checkNotNull(appComponent.getResources(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Reads getProgramDateFormatter on each call.
     */
    private static class PreferencesProvider implements Provider<ProgramDateFormatter> {
        private final AppComponent appComponent;

        PreferencesProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ProgramDateFormatter get() {
            return checkNotNull(appComponent.getProgramDateFormatter(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Reads getAppPreferences on each call.
     */
    private static class AppSettingsProvider implements Provider<AppPreferences> {
        private final AppComponent appComponent;

        AppSettingsProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppPreferences get() {
            return checkNotNull(appComponent.getAppPreferences(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Reads getDefaultBrandConfig on each call.
     */
    private static class ConfigProvider implements Provider<DefaultBrandConfig> {
        private final AppComponent appComponent;

        ConfigProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public DefaultBrandConfig get() {
            return checkNotNull(appComponent.getDefaultBrandConfig(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Reads getVodStatusRepository on each call.
     */
    private static class VodOrderFlowProvider implements Provider<VodStatusRepository> {
        private final AppComponent appComponent;

        VodOrderFlowProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public VodStatusRepository get() {
            return checkNotNull(appComponent.getVodStatusRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
