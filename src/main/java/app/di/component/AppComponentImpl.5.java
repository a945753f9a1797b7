/*
 * Assembles everything a HubContentFragment needs: injectMembers first fills the fragment's
 * tracking fields, then builds a HubContentPresenter from a deep tree of teaser mappers and
 * channel, recording and subscription helpers, and finally hands over several Provider fields and
 * shared services. Every value fetched from the AppComponent in appComponent2 passes through
 * Preconditions.checkNotNull with the same message. The other objects are created with new on the
 * spot or taken from Provider fields. The nested Provider classes wrap single AppComponent getters
 * so they can be handed out as javax.inject.Provider values, and they repeat the same check on
 * each get(). appComponent2 and the Provider fields read by injectMembers must be assigned before
 * it runs, because it dereferences them without testing for null.
 */
package app.di.component;

import android.content.ContentResolver;
import android.content.Context;
import com.lanvonex.android.coremodule.util.AndroidOsProvider;
import com.lanvonex.android.coremodule.util.RecallTimer;
import com.lanvonex.core.component.channel.ChannelLogoUrlProvider;
import com.lanvonex.core.component.external.ExternalAppLauncher;
import com.lanvonex.core.component.hub.vod.action.state.VodMovieDetailsViewStateFactory;
import com.lanvonex.core.component.hub.vod.subscription.VodSubscriptionUtils;
import com.lanvonex.core.lpvr.localrecording.data.LocalRecordingRepository;
import com.lanvonex.core.model.DeviceIdentifier;
import com.lanvonex.core.service.CoreService;
import com.lanvonex.core.util.ImageUrlBuilder;
import com.lanvonex.core.util.ProgramDateFormatter;
import com.lanvonex.core.views.live.LiveTimeTextPresenter;
import com.lanvonex.core.views.live.RecordingStatePresenter;
import com.lanvonex.mobile.components.hub.options.SortAndFilterOptionsDialog;
import com.lanvonex.mobile.hub.content.HubContentFieldSetters;
import com.lanvonex.mobile.hub.content.HubContentFragment;
import inject.internal.Preconditions;
import javax.inject.Provider;
import tv.app.core.analytics.AnalyticsTracker;
import tv.app.core.analytics.TrackingMembersInjector;
import app.channel.data.ChannelAvailability;
import app.channel.data.ChannelQualityProvider;
import app.channel.data.ChannelStore;
import app.channel.data.ChannelDataBuilder;
import app.content.ChannelCursorMapper;
import app.content.Clock;
import app.di.AppComponent;
import app.cast.launcher.AppLauncher;
import recording.usecases.RecordingsBatchRemoval;
import app.hub.teasermapping.BasicTeaserMapper;
import app.hub.teasermapping.ExternalAppTeaserMapper;
import app.hub.teasermapping.ExternalContentTeaserMapper;
import app.hub.teasermapping.HubTeaserFactory;
import app.hub.teasermapping.HubTeaserMapper;
import tv.app.core.features.hub.content.mapper.OfflineRecordingTeaserMapper;
import app.hub.teasermapping.PlainTeaserMapper;
import app.hub.teasermapping.SeriesTeaserFactory;
import app.hub.teasermapping.TeaserMapper2;
import app.hub.teasermapping.TeaserViewStateFactory;
import app.hub.teasermapping.TvMetaChannelTeaserMapper;
import app.hub.teasermapping.VodEpisodeTeaserMapper;
import app.hub.teasermapping.VodMovieTeaserMapper;
import app.hub.teasermapping.VodSeriesTeaserMapper;
import app.hub.teasermapping.VodTeaserMapper;
import tv.app.core.features.hub.content.presenter.HubContentPresenter;
import tv.app.core.features.hub.content.presenter.HubContentViewStateFactory;
import app.hub.recording.options.HubRecordingOptionsPresenterFactory;
import app.hub.recording.options.RecordingPlaybackStates;
import app.hub.recording.options.SeriesRecordingStatusLoader;
import app.hub.recording.options.TeaserCollectionFetcher;
import app.hub.recording.options.TeaserCollectionSubtitleUpdater;
import app.recording.actions.RecordingActionResolver;
import app.recording.actions.SeriesRecordingRepository;
import recording.seriesactive.SeriesRecordingUseCase;
import app.download.status.LocalRecordingStatusMapper;
import app.channel.PreferenceManager;
import app.storage2.SessionManager;

// Dagger component that injects fragments, drawing shared dependencies from the app component.
public final class AppComponentImpl implements FragmentInjector {
    /**
     * Passed into HubRecordingOptionsPresenterFactory as a Provider, not as an instance.
     * injectMembers never calls get() on it, so that factory decides when and how often a
     * TeaserCollectionFetcher is obtained.
     */
    private Provider<TeaserCollectionFetcher> teaserCollectionFetcherProvider;
    /**
     * Handed to the fragment through HubContentFieldSetters.setDataSource as the Provider itself.
     * The fragment therefore obtains LiveTimeTextPresenter instances when it needs them, and none
     * is built during injection.
     */
    private Provider<LiveTimeTextPresenter> liveTimeTextPresenterProvider;
    /**
     * Given to the fragment through setLiveViewsProvider in the same Provider form, so no
     * RecordingStatePresenter is created while injecting.
     */
    private Provider<RecordingStatePresenter> recordingStatePresenterProvider;
    /**
     * Passed to setOptionsProvider; a SortAndFilterOptionsDialog only comes into being when the
     * fragment calls get() on it.
     */
    private Provider<SortAndFilterOptionsDialog> sortAndFilterOptionsDialogProvider;
    /**
     * Supplies nearly every leaf dependency in injectMembers, and each getter is called afresh at
     * each use site. getFeatureFlags alone runs 29 times per injection. That is twice for each of
     * the thirteen teaser builders (once directly, once for its ChannelLogoUrlProvider), twice in
     * SeriesRecordingStatusLoader's chain, and once for the SeriesRecordingRepository inside
     * RecordingsBatchRemoval. Whether those calls return one shared object is decided by the
     * AppComponent, not here.
     */
    private AppComponent appComponent2;
    private Provider<AnalyticsTracker> analyticsProvider2;
    private Provider<Context> contextProvider;
    private Provider<PreferenceManager> cacheProvider;
    private Provider<androidx.fragment.app.l_2> fragmentManagerProvider;
    private Provider<SessionManager> dispatcherProvider;
    /**
     * Yields the ImageUrlBuilder used throughout injectMembers. get() is called 16 times per
     * injection: once for each of the thirteen teaser builders, once more inside
     * VodMovieDetailsViewStateFactory, once for HubTeaserFactory and once for setPreferences.
     * Whether these calls return the same builder depends on how this Provider was bound.
     */
    private Provider<ImageUrlBuilder> timeProvider;

    /**
     * Exposes AppComponent.getOfflineRecordingStore as a Provider<LocalRecordingRepository>.
     * Nothing is cached, so every get() asks the component again. injectMembers reads the same
     * getter directly, both for RecordingPlaybackStates and as an argument of the options
     * presenter factory.
     */
    private static class LocalRecordingProvider implements Provider<LocalRecordingRepository> {
        /**
         * Captured once at construction and never reassigned. If it were null, every get() would
         * throw a NullPointerException when invoking the getter.
         */
        private final AppComponent appComponent;

        /**
         * Only stores the component, so constructing this provider never touches the offline
         * recording store.
         */
        LocalRecordingProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        /**
         * Implements Provider.get by delegating on every call. The not-null check runs at each
         * get() rather than at construction, and it carries the same message used across
         * injectMembers.
         */
        @Override
        public LocalRecordingRepository get() {
            // The checked result is returned as received; this class neither wraps nor keeps it.
            return Preconditions.checkNotNull(appComponent.getOfflineRecordingStore(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Presents AppComponent.getConnectivityHelper as a Provider<AndroidOsProvider>, so the
     * getter's result must be assignable to AndroidOsProvider for this to compile. injectMembers
     * calls the same getter directly for every teaser builder and for both AppLauncher instances.
     */
    private static class CoreModuleUtilProvider implements Provider<AndroidOsProvider> {
        /**
         * Held for the provider's lifetime, and the getter is invoked again on each get().
         */
        private final AppComponent appComponent;

        /**
         * Keeps the reference without calling the component.
         */
        CoreModuleUtilProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        /**
         * Each get() makes exactly one getConnectivityHelper call and one not-null check, and no
         * result is remembered between calls.
         */
        @Override
        public AndroidOsProvider get() {
            return Preconditions.checkNotNull(appComponent.getConnectivityHelper(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Wraps AppComponent.getProgramDateFormatter in Provider form. In injectMembers, the same
     * getter feeds VodMovieDetailsViewStateFactory, VodEpisodeTeaserMapper and
     * HubContentFieldSetters.setEventSource, each through its own direct call.
     */
    private static class CoreUtilProvider implements Provider<ProgramDateFormatter> {
        /**
         * The only state here; the formatter is never stored, only looked up.
         */
        private final AppComponent appComponent;

        /**
         * No lookup at construction time, so creating this provider has no effect on the
         * component.
         */
        CoreUtilProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        /**
         * Delegates on every call with no caching. Two consecutive get() calls return the same
         * object only if the component itself returns the same object.
         */
        @Override
        public ProgramDateFormatter get() {
            return Preconditions.checkNotNull(appComponent.getProgramDateFormatter(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Hands out AppComponent.getProgramApi typed as RecordingActionResolver, so that getter's
     * result must be assignable to this type. injectMembers reads getProgramApi directly only
     * once, for TeaserViewStateFactory.
     */
    private static class RecordingActionResolverProvider implements Provider<RecordingActionResolver> {
        /**
         * Captured at construction and used unchanged by every get().
         */
        private final AppComponent appComponent;

        /**
         * Just records the component; getProgramApi is not called until get().
         */
        RecordingActionResolverProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        /**
         * Each call performs a fresh getProgramApi lookup followed by the shared not-null check.
         */
        @Override
        public RecordingActionResolver get() {
            return Preconditions.checkNotNull(appComponent.getProgramApi(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Provides AppComponent.getContentResolver on demand. In injectMembers the same getter is read
     * once, to build the ChannelStore that maps channel cursors through ChannelCursorMapper.
     */
    private static class ContentResolverProvider implements Provider<ContentResolver> {
        /**
         * Stored for the provider's lifetime; the resolver itself is not kept.
         */
        private final AppComponent appComponent;

        /**
         * Construction only saves the reference, so no resolver is requested yet.
         */
        ContentResolverProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        /**
         * Looks the resolver up again on each call and applies the same not-null check as the
         * other nested providers.
         */
        @Override
        public ContentResolver get() {
            return Preconditions.checkNotNull(appComponent.getContentResolver(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Returns the same fragment after setting its fields in three stages: the four tracking
     * members, then the content source, then the remaining providers and services. Java evaluates
     * arguments left to right, so AppComponent getters run in textual order. Every new in the tree
     * runs again per call, so nothing built here is shared between fragments. Within one call,
     * duplicates are separate objects: two SeriesRecordingRepository instances (for
     * SeriesRecordingStatusLoader and RecordingsBatchRemoval) and three VodSubscriptionUtils (two
     * for the movie mapper, one for the episode mapper), each with its own Clock.
     */
    private HubContentFragment injectMembers(HubContentFragment hubContentFragment) {
        // Tracking fields are set through TrackingMembersInjector rather than
        // HubContentFieldSetters, and they are assigned before any part of the presenter graph is
        // constructed.
        TrackingMembersInjector.injectTrackingService(hubContentFragment, Preconditions.checkNotNull(appComponent2.getTrackingService(), "Cannot return null from a non-@Nullable component method"));
        // getUserRepository is read only here; no other step in this method uses the user
        // repository.
        TrackingMembersInjector.injectUserRepository(hubContentFragment, Preconditions.checkNotNull(appComponent2.getUserRepository(), "Cannot return null from a non-@Nullable component method"));
        // getDeviceInfo is likewise read only here. The DeviceIdentifier objects inside the
        // AppLauncher instances are built separately, from getResources and getVariant.
        TrackingMembersInjector.injectDeviceInfo(hubContentFragment, Preconditions.checkNotNull(appComponent2.getDeviceInfo(), "Cannot return null from a non-@Nullable component method"));
        // Schedulers are the last tracking member, and like the other three they are passed
        // exactly as the component returns them after the check.
        TrackingMembersInjector.injectSchedulers(hubContentFragment, Preconditions.checkNotNull(appComponent2.getSchedulers(), "Cannot return null from a non-@Nullable component method"));
        // Builds the presenter from six arguments: a HubRecordingOptionsPresenterFactory, a new
        // RecallTimer, the tracking service, a RecordingsBatchRemoval, a
        // TeaserCollectionSubtitleUpdater over the player state, and the offline metadata store.
        // The factory receives the fetcher Provider, a TeaserMapper2 over thirteen builders, a
        // ChannelStore, RecordingPlaybackStates, a SeriesRecordingStatusLoader, the VOD status
        // repository, the offline recording store, a HubContentViewStateFactory, a
        // HubTeaserFactory and the variant. Every builder receives feature flags, time utils,
        // connectivity helper, ImageUrlBuilder, a ChannelLogoUrlProvider and a
        // ChannelAvailability, each over its own ChannelQualityProvider, which makes 26 such
        // providers per injection.
        HubContentFieldSetters.setContentSource(hubContentFragment,
                new HubContentPresenter(new HubRecordingOptionsPresenterFactory(teaserCollectionFetcherProvider,
                        new TeaserMapper2(
                                new TeaserViewStateFactory(
                                        Preconditions.checkNotNull(appComponent2.getFeatureFlags(), "Cannot return null from a non-@Nullable component method"),
                                        Preconditions.checkNotNull(appComponent2.getTimeUtils(), "Cannot return null from a non-@Nullable component method"),
                                        Preconditions.checkNotNull(appComponent2.getConnectivityHelper(), "Cannot return null from a non-@Nullable component method"),
                                        timeProvider.get(),
                                        new ChannelLogoUrlProvider(
                                                Preconditions.checkNotNull(appComponent2.getFeatureFlags(), "Cannot return null from a non-@Nullable component method"),
                                                new ChannelQualityProvider(Preconditions.checkNotNull(appComponent2.getSettingsStore(), "Cannot return null from a non-@Nullable component method"))
                                        ),
                                        Preconditions.checkNotNull(appComponent2.getProgramApi(), "Cannot return null from a non-@Nullable component method"),
                                        new ChannelAvailability(new ChannelQualityProvider(Preconditions.checkNotNull(appComponent2.getSettingsStore(), "Cannot return null from a non-@Nullable component method"))),
                                        Preconditions.checkNotNull(appComponent2.getSettingsStore(), "Cannot return null from a non-@Nullable component method")
                                ),
                                new SeriesTeaserFactory(
                                        Preconditions.checkNotNull(appComponent2.getFeatureFlags(), "Cannot return null from a non-@Nullable component method"),
                                        Preconditions.checkNotNull(appComponent2.getTimeUtils(), "Cannot return null from a non-@Nullable component method"),
                                        Preconditions.checkNotNull(appComponent2.getConnectivityHelper(), "Cannot return null from a non-@Nullable component method"),
                                        timeProvider.get(),
                                        new ChannelLogoUrlProvider(Preconditions.checkNotNull(appComponent2.getFeatureFlags(), "Cannot return null from a non-@Nullable component method"),
                                                new ChannelQualityProvider(Preconditions.checkNotNull(appComponent2.getSettingsStore(), "Cannot return null from a non-@Nullable component method"))
                                        ),
                                        new ChannelAvailability(new ChannelQualityProvider(Preconditions.checkNotNull(appComponent2.getSettingsStore(), "Cannot return null from a non-@Nullable component method")))
                                ),
                                new VodTeaserMapper(Preconditions.checkNotNull(appComponent2.getFeatureFlags(), "Cannot return null from a non-@Nullable component method"),
                                        Preconditions.checkNotNull(appComponent2.getTimeUtils(), "Cannot return null from a non-@Nullable component method"),
                                        Preconditions.checkNotNull(appComponent2.getConnectivityHelper(), "Cannot return null from a non-@Nullable component method"),
                                        timeProvider.get(),
                                        new ChannelLogoUrlProvider(Preconditions.checkNotNull(appComponent2.getFeatureFlags(), "Cannot return null from a non-@Nullable component method"),
                                                new ChannelQualityProvider(Preconditions.checkNotNull(appComponent2.getSettingsStore(), "Cannot return null from a non-@Nullable component method"))),
                                        new ChannelAvailability(new ChannelQualityProvider(Preconditions.checkNotNull(appComponent2.getSettingsStore(), "Cannot return null from a non-@Nullable component method")))
                                ),
                                new PlainTeaserMapper(Preconditions.checkNotNull(appComponent2.getFeatureFlags(), "Cannot return null from a non-@Nullable component method"),
                                        Preconditions.checkNotNull(appComponent2.getTimeUtils(), "Cannot return null from a non-@Nullable component method"),
                                        Preconditions.checkNotNull(appComponent2.getConnectivityHelper(), "Cannot return null from a non-@Nullable component method"),
                                        timeProvider.get(),
                                        new ChannelLogoUrlProvider(Preconditions.checkNotNull(appComponent2.getFeatureFlags(), "Cannot return null from a non-@Nullable component method"),
                                                new ChannelQualityProvider(Preconditions.checkNotNull(appComponent2.getSettingsStore(), "Cannot return null from a non-@Nullable component method"))),
                                        new ChannelAvailability(new ChannelQualityProvider(Preconditions.checkNotNull(appComponent2.getSettingsStore(), "Cannot return null from a non-@Nullable component method")))
                                ),
                                new HubTeaserMapper(Preconditions.checkNotNull(appComponent2.getFeatureFlags(), "Cannot return null from a non-@Nullable component method"),
                                        Preconditions.checkNotNull(appComponent2.getTimeUtils(), "Cannot return null from a non-@Nullable component method"),
                                        Preconditions.checkNotNull(appComponent2.getConnectivityHelper(), "Cannot return null from a non-@Nullable component method"),
                                        timeProvider.get(),
                                        new ChannelLogoUrlProvider(Preconditions.checkNotNull(appComponent2.getFeatureFlags(), "Cannot return null from a non-@Nullable component method"),
                                                new ChannelQualityProvider(Preconditions.checkNotNull(appComponent2.getSettingsStore(), "Cannot return null from a non-@Nullable component method"))),
                                        new ChannelAvailability(new ChannelQualityProvider(Preconditions.checkNotNull(appComponent2.getSettingsStore(), "Cannot return null from a non-@Nullable component method")))
                                ),
                                new VodMovieTeaserMapper(Preconditions.checkNotNull(appComponent2.getFeatureFlags(), "Cannot return null from a non-@Nullable component method"),
                                        Preconditions.checkNotNull(appComponent2.getTimeUtils(), "Cannot return null from a non-@Nullable component method"),
                                        Preconditions.checkNotNull(appComponent2.getConnectivityHelper(), "Cannot return null from a non-@Nullable component method"),
                                        timeProvider.get(),
                                        new ChannelLogoUrlProvider(Preconditions.checkNotNull(appComponent2.getFeatureFlags(), "Cannot return null from a non-@Nullable component method"),
                                                new ChannelQualityProvider(Preconditions.checkNotNull(appComponent2.getSettingsStore(), "Cannot return null from a non-@Nullable component method"))),
                                        new ChannelAvailability(new ChannelQualityProvider(Preconditions.checkNotNull(appComponent2.getSettingsStore(), "Cannot return null from a non-@Nullable component method"))),
                                        new VodMovieDetailsViewStateFactory(
                                                timeProvider.get(),
                                                Preconditions.checkNotNull(appComponent2.getPlayerState(), "Cannot return null from a non-@Nullable component method"),
                                                Preconditions.checkNotNull(appComponent2.getProgramDateFormatter(), "Cannot return null from a non-@Nullable component method"),
                                                new VodSubscriptionUtils(Preconditions.checkNotNull(appComponent2.getAccountManager(), "Cannot return null from a non-@Nullable component method"), new Clock()),
                                                Preconditions.checkNotNull(appComponent2.getVariant(), "Cannot return null from a non-@Nullable component method")
                                        ),
                                        new VodSubscriptionUtils(Preconditions.checkNotNull(appComponent2.getAccountManager(), "Cannot return null from a non-@Nullable component method"), new Clock())
                                ),
                                new VodSeriesTeaserMapper(Preconditions.checkNotNull(appComponent2.getFeatureFlags(), "Cannot return null from a non-@Nullable component method"),
                                        Preconditions.checkNotNull(appComponent2.getTimeUtils(), "Cannot return null from a non-@Nullable component method"),
                                        Preconditions.checkNotNull(appComponent2.getConnectivityHelper(), "Cannot return null from a non-@Nullable component method"),
                                        timeProvider.get(),
                                        new ChannelLogoUrlProvider(Preconditions.checkNotNull(appComponent2.getFeatureFlags(), "Cannot return null from a non-@Nullable component method"),
                                                new ChannelQualityProvider(Preconditions.checkNotNull(appComponent2.getSettingsStore(), "Cannot return null from a non-@Nullable component method"))),
                                        new ChannelAvailability(new ChannelQualityProvider(Preconditions.checkNotNull(appComponent2.getSettingsStore(), "Cannot return null from a non-@Nullable component method")))
                                ),
                                new TvMetaChannelTeaserMapper(Preconditions.checkNotNull(appComponent2.getFeatureFlags(), "Cannot return null from a non-@Nullable component method"),
                                        Preconditions.checkNotNull(appComponent2.getTimeUtils(), "Cannot return null from a non-@Nullable component method"),
                                        Preconditions.checkNotNull(appComponent2.getConnectivityHelper(), "Cannot return null from a non-@Nullable component method"),
                                        timeProvider.get(),
                                        new ChannelLogoUrlProvider(Preconditions.checkNotNull(appComponent2.getFeatureFlags(), "Cannot return null from a non-@Nullable component method"),
                                                new ChannelQualityProvider(Preconditions.checkNotNull(appComponent2.getSettingsStore(), "Cannot return null from a non-@Nullable component method")))
                                        ,
                                        new ChannelAvailability(new ChannelQualityProvider(Preconditions.checkNotNull(appComponent2.getSettingsStore(), "Cannot return null from a non-@Nullable component method"))),
                                        Preconditions.checkNotNull(appComponent2.getSettingsStore(), "Cannot return null from a non-@Nullable component method")
                                ),
                                new OfflineRecordingTeaserMapper(Preconditions.checkNotNull(appComponent2.getFeatureFlags(), "Cannot return null from a non-@Nullable component method"),
                                        Preconditions.checkNotNull(appComponent2.getTimeUtils(), "Cannot return null from a non-@Nullable component method"),
                                        Preconditions.checkNotNull(appComponent2.getConnectivityHelper(), "Cannot return null from a non-@Nullable component method"),
                                        timeProvider.get(),
                                        new ChannelLogoUrlProvider(Preconditions.checkNotNull(appComponent2.getFeatureFlags(), "Cannot return null from a non-@Nullable component method"),
                                                new ChannelQualityProvider(Preconditions.checkNotNull(appComponent2.getSettingsStore(), "Cannot return null from a non-@Nullable component method"))),
                                        new ChannelAvailability(new ChannelQualityProvider(Preconditions.checkNotNull(appComponent2.getSettingsStore(), "Cannot return null from a non-@Nullable component method"))),
                                        new LocalRecordingStatusMapper(Preconditions.checkNotNull(appComponent2.getNetworkModule(), "Cannot return null from a non-@Nullable component method"))
                                ),
                                new ExternalAppTeaserMapper(Preconditions.checkNotNull(appComponent2.getFeatureFlags(), "Cannot return null from a non-@Nullable component method"),
                                        Preconditions.checkNotNull(appComponent2.getTimeUtils(), "Cannot return null from a non-@Nullable component method"),
                                        Preconditions.checkNotNull(appComponent2.getConnectivityHelper(), "Cannot return null from a non-@Nullable component method"),
                                        timeProvider.get(),
                                        new ChannelLogoUrlProvider(Preconditions.checkNotNull(appComponent2.getFeatureFlags(), "Cannot return null from a non-@Nullable component method"),
                                                new ChannelQualityProvider(Preconditions.checkNotNull(appComponent2.getSettingsStore(), "Cannot return null from a non-@Nullable component method"))),
                                        new ChannelAvailability(new ChannelQualityProvider(Preconditions.checkNotNull(appComponent2.getSettingsStore(), "Cannot return null from a non-@Nullable component method"))
                                        ),
                                        new AppLauncher(
                                                Preconditions.checkNotNull(appComponent2.getContext(), "Cannot return null from a non-@Nullable component method"),
                                                Preconditions.checkNotNull(appComponent2.getPackageManager(), "Cannot return null from a non-@Nullable component method"),
                                                Preconditions.checkNotNull(appComponent2.getAnalyticsTracker(), "Cannot return null from a non-@Nullable component method"),
                                                Preconditions.checkNotNull(appComponent2.getConnectivityHelper(), "Cannot return null from a non-@Nullable component method"),
                                                new DeviceIdentifier(
                                                        Preconditions.checkNotNull(appComponent2.getResources(), "Cannot return null from a non-@Nullable component method"),
                                                        Preconditions.checkNotNull(appComponent2.getVariant(), "Cannot return null from a non-@Nullable component method")
                                                ))
                                ),
                                new ExternalContentTeaserMapper(Preconditions.checkNotNull(appComponent2.getFeatureFlags(), "Cannot return null from a non-@Nullable component method"),
                                        Preconditions.checkNotNull(appComponent2.getTimeUtils(), "Cannot return null from a non-@Nullable component method"),
                                        Preconditions.checkNotNull(appComponent2.getConnectivityHelper(), "Cannot return null from a non-@Nullable component method"),
                                        timeProvider.get(),
                                        new ChannelLogoUrlProvider(Preconditions.checkNotNull(appComponent2.getFeatureFlags(), "Cannot return null from a non-@Nullable component method"),
                                                new ChannelQualityProvider(Preconditions.checkNotNull(appComponent2.getSettingsStore(), "Cannot return null from a non-@Nullable component method"))),
                                        new ChannelAvailability(new ChannelQualityProvider(Preconditions.checkNotNull(appComponent2.getSettingsStore(), "Cannot return null from a non-@Nullable component method"))),
                                        new ExternalAppLauncher(new AppLauncher(
                                                Preconditions.checkNotNull(appComponent2.getContext(), "Cannot return null from a non-@Nullable component method"),
                                                Preconditions.checkNotNull(appComponent2.getPackageManager(), "Cannot return null from a non-@Nullable component method"),
                                                Preconditions.checkNotNull(appComponent2.getAnalyticsTracker(), "Cannot return null from a non-@Nullable component method"),
                                                Preconditions.checkNotNull(appComponent2.getConnectivityHelper(), "Cannot return null from a non-@Nullable component method"),
                                                new DeviceIdentifier(
                                                        Preconditions.checkNotNull(appComponent2.getResources(), "Cannot return null from a non-@Nullable component method"),
                                                        Preconditions.checkNotNull(appComponent2.getVariant(), "Cannot return null from a non-@Nullable component method")
                                                )))
                                ),
                                new VodEpisodeTeaserMapper(Preconditions.checkNotNull(appComponent2.getFeatureFlags(), "Cannot return null from a non-@Nullable component method"),
                                        Preconditions.checkNotNull(appComponent2.getTimeUtils(), "Cannot return null from a non-@Nullable component method"),
                                        Preconditions.checkNotNull(appComponent2.getConnectivityHelper(), "Cannot return null from a non-@Nullable component method"),
                                        timeProvider.get(),
                                        new ChannelLogoUrlProvider(Preconditions.checkNotNull(appComponent2.getFeatureFlags(), "Cannot return null from a non-@Nullable component method"),
                                                new ChannelQualityProvider(Preconditions.checkNotNull(appComponent2.getSettingsStore(), "Cannot return null from a non-@Nullable component method"))),
                                        new ChannelAvailability(new ChannelQualityProvider(Preconditions.checkNotNull(appComponent2.getSettingsStore(), "Cannot return null from a non-@Nullable component method"))),
                                        new VodSubscriptionUtils(Preconditions.checkNotNull(appComponent2.getAccountManager(), "Cannot return null from a non-@Nullable component method"), new Clock()),
                                        Preconditions.checkNotNull(appComponent2.getProgramDateFormatter(), "Cannot return null from a non-@Nullable component method"),
                                        Preconditions.checkNotNull(appComponent2.getPlayerState(), "Cannot return null from a non-@Nullable component method")
                                ),
                                new BasicTeaserMapper(Preconditions.checkNotNull(appComponent2.getFeatureFlags(), "Cannot return null from a non-@Nullable component method"),
                                        Preconditions.checkNotNull(appComponent2.getTimeUtils(), "Cannot return null from a non-@Nullable component method"),
                                        Preconditions.checkNotNull(appComponent2.getConnectivityHelper(), "Cannot return null from a non-@Nullable component method"),
                                        timeProvider.get(),
                                        new ChannelLogoUrlProvider(Preconditions.checkNotNull(appComponent2.getFeatureFlags(), "Cannot return null from a non-@Nullable component method"),
                                                new ChannelQualityProvider(Preconditions.checkNotNull(appComponent2.getSettingsStore(), "Cannot return null from a non-@Nullable component method"))),
                                        new ChannelAvailability(new ChannelQualityProvider(Preconditions.checkNotNull(appComponent2.getSettingsStore(), "Cannot return null from a non-@Nullable component method")))
                                )
                        ),
                        new ChannelStore(Preconditions.checkNotNull(appComponent2.getContentResolver(), "Cannot return null from a non-@Nullable component method"),
                                new ChannelCursorMapper(new CoreService(), new ChannelDataBuilder())
                        ),
                        new RecordingPlaybackStates(Preconditions.checkNotNull(appComponent2.getStreamRepository(), "Cannot return null from a non-@Nullable component method"),
                                Preconditions.checkNotNull(appComponent2.getChannelService(), "Cannot return null from a non-@Nullable component method"),
                                Preconditions.checkNotNull(appComponent2.getOfflineRecordingStore(), "Cannot return null from a non-@Nullable component method")
                        ),
                        new SeriesRecordingStatusLoader(new SeriesRecordingUseCase(Preconditions.checkNotNull(appComponent2.getFeatureFlags(), "Cannot return null from a non-@Nullable component method"),
                                new SeriesRecordingRepository(Preconditions.checkNotNull(appComponent2.getRecordingApi(), "Cannot return null from a non-@Nullable component method"),
                                        Preconditions.checkNotNull(appComponent2.getRecordingRepository(), "Cannot return null from a non-@Nullable component method"),
                                        Preconditions.checkNotNull(appComponent2.getAccountManager(), "Cannot return null from a non-@Nullable component method"),
                                        Preconditions.checkNotNull(appComponent2.getStreamRepository(), "Cannot return null from a non-@Nullable component method"),
                                        Preconditions.checkNotNull(appComponent2.getLocalRecordingService(), "Cannot return null from a non-@Nullable component method"),
                                        Preconditions.checkNotNull(appComponent2.getFeatureFlags(), "Cannot return null from a non-@Nullable component method"),
                                        Preconditions.checkNotNull(appComponent2.getTrackingService(), "Cannot return null from a non-@Nullable component method")
                                ))
                        ),
                        Preconditions.checkNotNull(appComponent2.getVodStatusRepository(), "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(appComponent2.getOfflineRecordingStore(), "Cannot return null from a non-@Nullable component method"),
                        new HubContentViewStateFactory(),
                        new HubTeaserFactory(timeProvider.get()),
                        Preconditions.checkNotNull(appComponent2.getVariant(), "Cannot return null from a non-@Nullable component method")
                ),
                new RecallTimer(),
                Preconditions.checkNotNull(appComponent2.getTrackingService(), "Cannot return null from a non-@Nullable component method"),
                new RecordingsBatchRemoval(
                        new SeriesRecordingRepository(Preconditions.checkNotNull(appComponent2.getRecordingApi(), "Cannot return null from a non-@Nullable component method"),
                                Preconditions.checkNotNull(appComponent2.getRecordingRepository(), "Cannot return null from a non-@Nullable component method"),
                                Preconditions.checkNotNull(appComponent2.getAccountManager(), "Cannot return null from a non-@Nullable component method"),
                                Preconditions.checkNotNull(appComponent2.getStreamRepository(), "Cannot return null from a non-@Nullable component method"),
                                Preconditions.checkNotNull(appComponent2.getLocalRecordingService(), "Cannot return null from a non-@Nullable component method"),
                                Preconditions.checkNotNull(appComponent2.getFeatureFlags(), "Cannot return null from a non-@Nullable component method"),
                                Preconditions.checkNotNull(appComponent2.getTrackingService(), "Cannot return null from a non-@Nullable component method")
                        ),
                        Preconditions.checkNotNull(appComponent2.getTrackingService(), "Cannot return null from a non-@Nullable component method")
                ),
                new TeaserCollectionSubtitleUpdater(Preconditions.checkNotNull(appComponent2.getPlayerState(), "Cannot return null from a non-@Nullable component method")),
                Preconditions.checkNotNull(appComponent2.getOfflineMetadataStore(), "Cannot return null from a non-@Nullable component method")
        ));
        // From here on the fragment receives Provider objects and single services rather than
        // newly built graphs. setDataSource gets the LiveTimeTextPresenter Provider unchanged.
        HubContentFieldSetters.setDataSource(hubContentFragment, liveTimeTextPresenterProvider);
        // setLiveViewsProvider receives the RecordingStatePresenter Provider, again without any
        // get() call here.
        HubContentFieldSetters.setLiveViewsProvider(hubContentFragment, recordingStatePresenterProvider);
        // setPreferences receives an ImageUrlBuilder instance, not the Provider; this is the
        // sixteenth get() on timeProvider in this method.
        HubContentFieldSetters.setPreferences(hubContentFragment, timeProvider.get());
        // Passed unchanged; this is the only place the method uses
        // sortAndFilterOptionsDialogProvider.
        HubContentFieldSetters.setOptionsProvider(hubContentFragment, sortAndFilterOptionsDialogProvider);
        // setMainModel takes the download manager straight from the component; this is the only
        // read of getDownloadManager here.
        HubContentFieldSetters.setMainModel(hubContentFragment, Preconditions.checkNotNull(appComponent2.getDownloadManager(), "Cannot return null from a non-@Nullable component method"));
        // setEventSource gets the program date formatter through a separate
        // getProgramDateFormatter call, distinct from the two made inside the teaser builders.
        HubContentFieldSetters.setEventSource(hubContentFragment, Preconditions.checkNotNull(appComponent2.getProgramDateFormatter(), "Cannot return null from a non-@Nullable component method"));
        // setConfigHolder receives the analytics tracker from its own call; the two AppLauncher
        // instances each read getAnalyticsTracker separately.
        HubContentFieldSetters.setConfigHolder(hubContentFragment, Preconditions.checkNotNull(appComponent2.getAnalyticsTracker(), "Cannot return null from a non-@Nullable component method"));
        // Returning the argument lets a caller inject the fragment and keep using it in one
        // expression; no new fragment is created.
        return hubContentFragment;
    }
}
