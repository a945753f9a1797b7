/*
 * Wires up the hub screen's objects. HubFragmentComponentImpl.injectHubFragment takes shared
 * services from the outer instance's CoreComponent and from a few Provider fields. It builds new
 * helper objects around them and hands the results to a HubFragment through BaseFragmentInjector
 * and HubFragmentInjector. Work runs top to bottom in one call: base members, teaser-click
 * handling, the hub presenter factory with two separate options graphs, the recording-count
 * presenter, plain services, and one external-app resolver. The static Core*Provider classes adapt
 * single CoreComponent accessors to javax.inject.Provider. The outer coreComponent field must be
 * set before injection, because the first statement reads it.
 */
package app.di.component;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.view.LayoutInflater;
import com.lanvonex.android.coremodule.util.CollectionUtil;
import com.lanvonex.android.coremodule.util.SystemInfo;
import com.lanvonex.core.component.channel.ChannelAccessChecker;
import com.lanvonex.core.component.external.ExternalAppLauncher;
import com.lanvonex.core.component.hub.options.HubOptionsController;
import com.lanvonex.core.component.hub.vod.availability.VodAvailabilityChecker;
import com.lanvonex.core.component.hub.vod.detail.info.VodInfoFormatter;
import com.lanvonex.core.component.hub.vod.entitlement.VodEntitlementRepository;
import com.lanvonex.core.component.hub.vod.mapper.VodEntitlementMapper;
import com.lanvonex.core.component.hub.vod.mapper.VodPriceMapper;
import com.lanvonex.core.component.hub.vod.repository.VodRepository;
import com.lanvonex.core.component.hub.vod.watch.VodWatchService;
import com.lanvonex.core.component.recording.recordingnumber.RecordingNumberPresenter;
import com.lanvonex.core.component.recording.recordingnumber.RecordingNumberRepository;
import com.lanvonex.core.epg.EpgRepository;
import com.lanvonex.core.epg.EpgService;
import com.lanvonex.core.lpvr.localrecording.data.LocalRecordingRepository;
import com.lanvonex.core.lpvr.offline.metadata.OfflineMetadataRepository;
import com.lanvonex.core.model.DeviceIdentifier;
import com.lanvonex.core.service.ContentValuesFactory;
import com.lanvonex.core.service.zapi.SessionRepository;
import com.lanvonex.core.service.zapi.WatchManager;
import com.lanvonex.core.service.zapi.ZapiService2;
import com.lanvonex.core.tracking.Tracker;
import com.lanvonex.core.tracking.TrackingEventFactory;
import com.lanvonex.core.util.ConnectivityUtil;
import com.lanvonex.core.util.DurationUtil;
import com.lanvonex.core.util.FormatUtil;
import com.lanvonex.core.util.TextProvider;
import com.lanvonex.core.views.live.LiveProgressPresenter;
import com.lanvonex.core.views.live.LiveProgressUpdater;
import app.di.component.ChannelModule;
import com.lanvonex.mobile.components.hub.options.HubOptionsDialogFactory;
import com.lanvonex.mobile.hub.HubFragment;
import com.lanvonex.mobile.screens.hub.HubFragmentComponent;
import com.lanvonex.mobile.screens.hub.HubFragmentInjector;
import com.lanvonex.mobile.screens.hub.HubFragmentModule;
import com.lanvonex.mobile.screens.hub.HubPresenterFactory;
import com.lanvonex.mobile.screens.hub.options.data.OptionsDataSource;
import com.lanvonex.mobile.screens.hub.options.domain.OptionsUseCase;
import com.lanvonex.mobile.screens.hub.options.presentation.OptionsViewModelFactory;

import app.AppConfig;
import app.BuildSettings;
import app.base.BaseController;
import app.base.BaseFragmentInjector;
import app.channel.ChannelComparator;
import app.channel.ChannelContentStore;
import app.channel.ChannelUtil;
import app.channel.data.ChannelCursorFactory;
import app.content.Clock;
import app.content.ContentMapper;
import app.content.ContentSettings;
import app.content.LegalTextBuilder;
import app.content.PublisherAdController;
import app.di.core.CoreComponent;
import app.image.ImageLoader;
import app.pvr.action.RecordingActionFactory;
import app.pvr.action.local.LocalRecordingTracker;
import app.pvr.format.RecordingQuotaFormatter;
import app.pvr.format.RecordingTimeFormatter;
import app.pvr.quota.RecordingQuotaRepository;
import app.pvr.store.RecordingStore;
import app.recording.ExternalAppResolver;
import app.recording.actions.RecordingActionResolver;
import app.recording.actions.RecordingDataSource;
import app.recording.actions.SeriesRecordingRepository;
import app.recording.actions.channel.ChannelContentLoader;
import app.recording.lane.LaneDataSource;
import app.recording.lane.LaneRepository;
import app.recording.navigation.HubNavigator;
import app.recording.teaser.PageApi;
import app.recording.teaser.PageLoader;
import app.recording.teaser.PageRemoteDataSource;
import app.recording.teaser.PageRepository;
import app.recording.teaser.PageService;
import app.recording.teaser.TeaserClickHandler;
import app.recording.teaser.click.ChannelTeaserHandler;
import app.recording.teaser.click.EpisodeTeaserHandler;
import app.recording.teaser.click.LiveTeaserHandler;
import app.recording.teaser.click.ProgramTeaserHandler;
import app.recording.teaser.click.RecordingTeaserHandler;
import app.recording.teaser.click.SeriesTeaserHandler;
import app.recording.teaser.options.item.CancelOptionItem;
import app.recording.teaser.options.item.ChannelOptionItem;
import app.recording.teaser.options.item.DetailsOptionItem;
import app.recording.teaser.options.item.ExternalAppOptionItem;
import app.recording.teaser.options.item.ExternalLinkOptionItem;
import app.recording.teaser.options.item.FavoriteOptionItem;
import app.recording.teaser.options.item.HideOptionItem;
import app.recording.teaser.options.item.OptionItemProvider;
import app.recording.teaser.options.item.OptionTitleFormatter;
import app.recording.teaser.options.item.PurchaseOptionItem;
import app.recording.teaser.options.item.RecordOptionItem;
import app.recording.teaser.options.item.ReminderOptionItem;
import app.recording.teaser.options.item.ShareOptionItem;
import app.recording.teaser.options.item.VodOptionItem;
import app.recording.teaser.options.item.WatchOptionItem;
import app.recording.teaser.options.presenter.ChannelOptionsHandler;
import app.recording.teaser.options.presenter.OptionsLoader;
import app.recording.teaser.options.presenter.OptionsPresenter;
import app.recording.teaser.options.presenter.OptionsRepository;
import app.recording.teaser.options.presenter.OptionsSorter;
import app.recording.teaser.options.presenter.OptionsTimeFilter;
import app.recording.teaser.options.presenter.RecordingOptionsHandler;
import app.recording.teaser.vod.VodTeaserHandler;
import app.storage2.SessionManager;
import common.core.build.BuildInfo;
import inject.internal.Preconditions;
import javax.inject.Provider;
import shared.rx.SchedulerProvider;

/**
 * Owns the state the inner hub component reads: the CoreComponent reference and several Provider
 * fields. HubFragmentComponentImpl is a non-static inner class, so each instance is bound to one
 * AppComponentImpl and reads these fields through AppComponentImpl.this at injection time, not at
 * construction. A field changed between constructing that inner component and calling
 * injectHubFragment is therefore seen by the injection.
 */
public final class AppComponentImpl implements AppComponent {
    /**
     * Provider fields hold factories, not instances. Whoever holds one decides when to call get(),
     * and whether get() returns a shared or a new object depends on the Provider stored here. The
     * hub injection below reads five of them: the two live-progress Providers, the options-loader
     * Provider, the format-util Provider and the publisher-ad Provider.
     */
    private Provider<RecordingActionResolver> recordingActionResolverProvider;
    private Provider<TextProvider> textProviderProvider;
    /**
     * Passed unchanged to both OptionsRepository instances built during hub injection. Both
     * options graphs therefore draw their loaders from this one Provider, even though every other
     * part of the two graphs is built separately.
     */
    private Provider<OptionsLoader> optionsLoaderProvider;
    /**
     * liveProgressPresenterProvider and liveProgressUpdaterProvider reach HubPresenterFactory as
     * Providers, not as prebuilt objects. The factory can obtain a presenter or updater at the
     * moment it needs one. injectHubFragment itself does not call get() on either of them.
     */
    private Provider<LiveProgressPresenter> liveProgressPresenterProvider;
    private Provider<LiveProgressUpdater> liveProgressUpdaterProvider;
    private Provider<LayoutInflater> layoutInflaterProvider;
    private Provider<HubOptionsController> hubOptionsControllerProvider;
    private Provider<HubOptionsDialogFactory> hubOptionsDialogFactoryProvider;
    private Provider<ConnectivityUtil> connectivityUtilProvider;
    private Provider<RecordingOptionsHandler> recordingOptionsHandlerProvider;
    private Provider<SchedulerProvider> schedulerProviderProvider;
    private Provider<ProgramTeaserHandler> programTeaserHandlerProvider;
    /**
     * Source of most shared services. injectHubFragment calls its accessors many times per
     * injection, often the same accessor once per consumer. For example, each option item triggers
     * two sessionManager() calls: one for the item and one for its ChannelAccessChecker. If this
     * field is null, the first dereference in injectHubFragment throws a NullPointerException
     * before anything is set on the fragment.
     */
    private CoreComponent coreComponent;
    private Provider<BaseController> baseControllerProvider;
    private Provider<Context> contextProvider;
    private Provider<ImageLoader> imageLoaderProvider;
    private Provider<androidx.fragment.app.l_2> fragmentHostProvider;
    private Provider<SessionManager> sessionManagerProvider;
    private Provider<ContentSettings> contentSettingsProvider;
    private Provider<Resources> resourcesProvider;
    /**
     * Called with a bare get() rather than through a not-null check. One hub injection calls it 30
     * times, 15 per options graph: one for each of the 13 option items, a second for the VOD
     * item's info formatter, and one for the title formatter. Whether those 30 results are one
     * shared FormatUtil or 30 separate ones is decided by this Provider alone.
     */
    private Provider<FormatUtil> formatUtilProvider;
    private ChannelModule channelModule;
    /**
     * Handed to HubPresenterFactory as a Provider, next to the live-progress Providers.
     * injectHubFragment never calls get() on it, so no PublisherAdController is requested while
     * the fragment is being injected.
     */
    private Provider<PublisherAdController> publisherAdControllerProvider;
    private Provider<HubNavigator> hubNavigatorProvider;
    private AppComponentModule appComponentModule;
    private Provider<androidx.fragment.app.l_2> fragmentOwnerProvider;
    private Provider<RecordingDataSource> recordingDataSourceProvider;
    private Provider<ContentMapper> contentMapperProvider;
    private Provider<ChannelContentStore> channelContentStoreProvider;

    /**
     * A static nested class has no enclosing instance, so this adapter is given the CoreComponent
     * explicitly and keeps it in a final field. get() calls the matching accessor each time and
     * caches nothing. Whatever the core component returns on that call is what the caller
     * receives.
     */
    private static class CoreSchedulerProvider implements Provider<SchedulerProvider> {
        /**
         * Set once in the constructor without a null check. A null here surfaces only when get()
         * is first called, as a NullPointerException from the accessor call, not at construction.
         */
        private final CoreComponent coreComponent;

        CoreSchedulerProvider(CoreComponent coreComponent) {
            this.coreComponent = coreComponent;
        }

        @Override
        public SchedulerProvider get() {
            // A null from schedulerProvider() makes the not-null check fail with the quoted
            // message. The failure happens inside get(), at the moment of the request, not when
            // the adapter was created.
            return Preconditions.checkNotNull(coreComponent.schedulerProvider(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same shape as the scheduler adapter, for AppConfig. injectHubFragment asks the core
     * component for appConfig() directly, once per consumer, instead of going through an instance
     * of this class.
     */
    private static class CoreAppConfigProvider implements Provider<AppConfig> {
        private final CoreComponent coreComponent;

        CoreAppConfigProvider(CoreComponent coreComponent) {
            this.coreComponent = coreComponent;
        }

        @Override
        public AppConfig get() {
            return Preconditions.checkNotNull(coreComponent.appConfig(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Each get() queries localRecordingRepository() again. If that accessor hands out a new
     * repository per call, this Provider does too; if it hands out one shared instance, so does
     * this Provider.
     */
    private static class CoreLocalRecordingRepositoryProvider implements Provider<LocalRecordingRepository> {
        private final CoreComponent coreComponent;

        CoreLocalRecordingRepositoryProvider(CoreComponent coreComponent) {
            this.coreComponent = coreComponent;
        }

        @Override
        public LocalRecordingRepository get() {
            return Preconditions.checkNotNull(coreComponent.localRecordingRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Adapter for systemInfo(). In the hub injection, SystemInfo is fetched per option item and
     * per ExternalAppResolver, so the option items and resolvers receive whatever instance the
     * core component gives on each call.
     */
    private static class CoreSystemInfoProvider implements Provider<SystemInfo> {
        private final CoreComponent coreComponent;

        CoreSystemInfoProvider(CoreComponent coreComponent) {
            this.coreComponent = coreComponent;
        }

        @Override
        public SystemInfo get() {
            return Preconditions.checkNotNull(coreComponent.systemInfo(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Adapter for connectivityUtil(). The result passes through the same not-null check as the
     * accessor calls made directly in injectHubFragment, so both routes fail the same way on null.
     */
    private static class CoreConnectivityUtilProvider implements Provider<ConnectivityUtil> {
        private final CoreComponent coreComponent;

        CoreConnectivityUtilProvider(CoreComponent coreComponent) {
            this.coreComponent = coreComponent;
        }

        @Override
        public ConnectivityUtil get() {
            return Preconditions.checkNotNull(coreComponent.connectivityUtil(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * LayoutInflater is an Android platform object tied to a Context. This adapter returns
     * whichever inflater the core component supplies, so the context and theme it inflates with
     * are decided there, not here.
     */
    private static class CoreLayoutInflaterProvider implements Provider<LayoutInflater> {
        private final CoreComponent coreComponent;

        CoreLayoutInflaterProvider(CoreComponent coreComponent) {
            this.coreComponent = coreComponent;
        }

        @Override
        public LayoutInflater get() {
            return Preconditions.checkNotNull(coreComponent.layoutInflater(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Adapter for zapiService(). The ZapiService2 it returns is the same kind of object that feeds
     * every SeriesRecordingRepository, the lane data source and the page service during hub
     * injection.
     */
    private static class CoreZapiServiceProvider implements Provider<ZapiService2> {
        private final CoreComponent coreComponent;

        CoreZapiServiceProvider(CoreComponent coreComponent) {
            this.coreComponent = coreComponent;
        }

        @Override
        public ZapiService2 get() {
            return Preconditions.checkNotNull(coreComponent.zapiService(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Adapter for textProvider(). Nothing is stored between calls; each get() produces a fresh
     * request to the core component and a fresh not-null check.
     */
    private static class CoreTextProviderProvider implements Provider<TextProvider> {
        private final CoreComponent coreComponent;

        CoreTextProviderProvider(CoreComponent coreComponent) {
            this.coreComponent = coreComponent;
        }

        @Override
        public TextProvider get() {
            return Preconditions.checkNotNull(coreComponent.textProvider(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Adapter for recordingActionResolver(). In the hub injection this resolver type is passed
     * only to the two WatchOptionItem instances, which are the only option items that take one.
     */
    private static class CoreRecordingActionResolverProvider implements Provider<RecordingActionResolver> {
        private final CoreComponent coreComponent;

        CoreRecordingActionResolverProvider(CoreComponent coreComponent) {
            this.coreComponent = coreComponent;
        }

        @Override
        public RecordingActionResolver get() {
            return Preconditions.checkNotNull(coreComponent.recordingActionResolver(), "Cannot return null from a non-@Nullable component method");
        }
    }

    // Builds the dependencies of the hub fragment and injects them into it.
    private final class HubFragmentComponentImpl implements HubFragmentComponent {
        /**
         * Supplies the two objects this component does not construct itself: the PageApi and the
         * PageLoader. The field is final, so the module chosen at construction serves every
         * injection done by this component.
         */
        private final HubFragmentModule hubFragmentModule;

        /**
         * Private, so only code inside AppComponentImpl can create the component. Being an inner
         * class, it also captures the enclosing AppComponentImpl, whose fields it reads later,
         * during injection.
         */
        private HubFragmentComponentImpl(HubFragmentModule hubFragmentModule) {
            this.hubFragmentModule = hubFragmentModule;
        }

        /**
         * Mutates the fragment passed in and returns that same instance. It fills members in a
         * fixed sequence: base-fragment members, the teaser click handler, the hub presenter
         * factory, the recording-number presenter, plain core services, and finally an
         * external-app resolver. Collaborators come from core-component accessors, from the outer
         * Provider fields, or from constructors called here. Injecting two fragments gives them
         * separate constructed helpers, while they share whatever the core component and Providers
         * return.
         */
        private HubFragment injectHubFragment(HubFragment hubFragment) {
            // BaseFragmentInjector fills the four base members first: tracker, user preferences,
            // navigation handler and analytics reporter. A null from any of these accessors stops
            // injection before anything hub-specific is built, leaving the fragment only partly
            // injected.
            BaseFragmentInjector.injectTracker(hubFragment, Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.tracker(), "Cannot return null from a non-@Nullable component method"));
            BaseFragmentInjector.injectUserPreferences(hubFragment, Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.userPreferences(), "Cannot return null from a non-@Nullable component method"));
            BaseFragmentInjector.injectNavigationHandler(hubFragment, Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.navigationHandler(), "Cannot return null from a non-@Nullable component method"));
            BaseFragmentInjector.injectAnalyticsReporter(hubFragment, Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.analyticsReporter(), "Cannot return null from a non-@Nullable component method"));
            // Inputs for the live teaser's series-recording repository. These seven core services
            // are fetched again, under new local names, for every later repository. Each
            // repository gets its own fresh set of accessor results.
            SessionRepository liveSessionRepository = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.sessionRepository(), "Cannot return null from a non-@Nullable component method");
            ZapiService2 liveZapiService = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.zapiService(), "Cannot return null from a non-@Nullable component method");
            AppConfig liveAppConfig = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.appConfig(), "Cannot return null from a non-@Nullable component method");
            RecordingDataSource liveRecordingDataSource = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.recordingDataSource(), "Cannot return null from a non-@Nullable component method");
            SchedulerProvider liveSchedulerProvider = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.schedulerProvider(), "Cannot return null from a non-@Nullable component method");
            SessionManager liveSessionManager = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.sessionManager(), "Cannot return null from a non-@Nullable component method");
            Tracker liveTracker = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.tracker(),
                    "Cannot return null from a non-@Nullable component method");
            // Takes seven arguments in this order: session repository, ZapiService2, app config,
            // recording data source, scheduler provider, session manager, tracker. The same order
            // is used for all nine SeriesRecordingRepository constructions in this method, giving
            // nine separate repository instances per injection: one each for the live, episode,
            // recording, series, channel, VOD and program handlers and for the two channel content
            // loaders.
            SeriesRecordingRepository liveSeriesRecordingRepository = new SeriesRecordingRepository(liveSessionRepository, liveZapiService, liveAppConfig, liveRecordingDataSource, liveSchedulerProvider, liveSessionManager, liveTracker);
            // Depends only on its series-recording repository. It becomes the first argument of
            // TeaserClickHandler.
            LiveTeaserHandler liveTeaserHandler = new LiveTeaserHandler(liveSeriesRecordingRepository);
            // A scheduler reference that goes straight into TeaserClickHandler as its second
            // argument, apart from the one held by the live handler's repository.
            SchedulerProvider teaserSchedulerProvider = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.schedulerProvider(), "Cannot return null from a non-@Nullable component method");
            ZapiService2 laneZapiService = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.zapiService(), "Cannot return null from a non-@Nullable component method");
            // Lane data uses a two-step chain: LaneDataSource wraps the ZapiService2, and
            // LaneRepository wraps the data source. Only the repository reaches
            // TeaserClickHandler, as its third argument.
            LaneDataSource laneDataSource = new LaneDataSource(laneZapiService);
            LaneRepository laneRepository = new LaneRepository(laneDataSource);
            SessionRepository episodeSessionRepository = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.sessionRepository(), "Cannot return null from a non-@Nullable component method");
            ZapiService2 episodeZapiService = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.zapiService(), "Cannot return null from a non-@Nullable component method");
            AppConfig episodeAppConfig = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.appConfig(), "Cannot return null from a non-@Nullable component method");
            RecordingDataSource episodeRecordingDataSource = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.recordingDataSource(), "Cannot return null from a non-@Nullable component method");
            SchedulerProvider episodeSchedulerProvider = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.schedulerProvider(), "Cannot return null from a non-@Nullable component method");
            SessionManager episodeSessionManager = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.sessionManager(), "Cannot return null from a non-@Nullable component method");
            Tracker episodeTracker = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.tracker(),
                    "Cannot return null from a non-@Nullable component method");
            SeriesRecordingRepository episodeSeriesRecordingRepository = new SeriesRecordingRepository(episodeSessionRepository, episodeZapiService, episodeAppConfig, episodeRecordingDataSource, episodeSchedulerProvider, episodeSessionManager, episodeTracker);
            // Built like the live handler but from its own repository instance. TeaserClickHandler
            // takes it fourth, right after the lane repository.
            EpisodeTeaserHandler episodeTeaserHandler = new EpisodeTeaserHandler(episodeSeriesRecordingRepository);
            LocalRecordingRepository localRecordingRepository = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.localRecordingRepository(),
                    "Cannot return null from a non-@Nullable component method");
            Tracker localTracker = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.tracker(),
                    "Cannot return null from a non-@Nullable component method");
            // Pairs the local recording repository with a tracker and takes no series-recording
            // repository, unlike the teaser handlers around it. It is the fifth TeaserClickHandler
            // argument.
            LocalRecordingTracker localRecordingTracker = new LocalRecordingTracker(localRecordingRepository, localTracker);
            SessionRepository recordingSessionRepository = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.sessionRepository(), "Cannot return null from a non-@Nullable component method");
            ZapiService2 recordingZapiService = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.zapiService(), "Cannot return null from a non-@Nullable component method");
            AppConfig recordingAppConfig = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.appConfig(), "Cannot return null from a non-@Nullable component method");
            RecordingDataSource recordingRecordingDataSource = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.recordingDataSource(), "Cannot return null from a non-@Nullable component method");
            SchedulerProvider recordingSchedulerProvider = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.schedulerProvider(), "Cannot return null from a non-@Nullable component method");
            SessionManager recordingSessionManager = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.sessionManager(), "Cannot return null from a non-@Nullable component method");
            Tracker recordingTracker = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.tracker(),
                    "Cannot return null from a non-@Nullable component method");
            SeriesRecordingRepository recordingSeriesRecordingRepository = new SeriesRecordingRepository(recordingSessionRepository, recordingZapiService, recordingAppConfig, recordingRecordingDataSource, recordingSchedulerProvider, recordingSessionManager, recordingTracker);
            // Sixth TeaserClickHandler argument, again backed by a repository instance built just
            // for it.
            RecordingTeaserHandler recordingTeaserHandler = new RecordingTeaserHandler(recordingSeriesRecordingRepository);
            SessionRepository seriesSessionRepository = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.sessionRepository(), "Cannot return null from a non-@Nullable component method");
            ZapiService2 seriesZapiService = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.zapiService(), "Cannot return null from a non-@Nullable component method");
            AppConfig seriesAppConfig = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.appConfig(), "Cannot return null from a non-@Nullable component method");
            RecordingDataSource seriesRecordingDataSource = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.recordingDataSource(), "Cannot return null from a non-@Nullable component method");
            SchedulerProvider seriesSchedulerProvider = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.schedulerProvider(), "Cannot return null from a non-@Nullable component method");
            SessionManager seriesSessionManager = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.sessionManager(), "Cannot return null from a non-@Nullable component method");
            Tracker seriesTracker = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.tracker(),
                    "Cannot return null from a non-@Nullable component method");
            SeriesRecordingRepository seriesSeriesRecordingRepository = new SeriesRecordingRepository(seriesSessionRepository, seriesZapiService, seriesAppConfig, seriesRecordingDataSource, seriesSchedulerProvider, seriesSessionManager, seriesTracker);
            // Seventh TeaserClickHandler argument. Its repository comes from the fourth identical
            // round of seven accessor calls.
            SeriesTeaserHandler seriesTeaserHandler = new SeriesTeaserHandler(seriesSeriesRecordingRepository);
            SessionRepository channelSessionRepository = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.sessionRepository(), "Cannot return null from a non-@Nullable component method");
            ZapiService2 channelZapiService = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.zapiService(), "Cannot return null from a non-@Nullable component method");
            AppConfig channelAppConfig = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.appConfig(), "Cannot return null from a non-@Nullable component method");
            RecordingDataSource channelRecordingDataSource = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.recordingDataSource(), "Cannot return null from a non-@Nullable component method");
            SchedulerProvider channelSchedulerProvider = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.schedulerProvider(), "Cannot return null from a non-@Nullable component method");
            SessionManager channelSessionManager = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.sessionManager(), "Cannot return null from a non-@Nullable component method");
            Tracker channelTracker = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.tracker(),
                    "Cannot return null from a non-@Nullable component method");
            SeriesRecordingRepository channelSeriesRecordingRepository = new SeriesRecordingRepository(channelSessionRepository, channelZapiService, channelAppConfig, channelRecordingDataSource, channelSchedulerProvider, channelSessionManager, channelTracker);
            Tracker channelTeaserTracker = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.tracker(),
                    "Cannot return null from a non-@Nullable component method");
            // Unlike the live, episode, recording and series handlers, the channel handler also
            // takes a tracker. That tracker is fetched separately from the one already inside its
            // repository, so the handler and its repository each hold their own tracker() result.
            ChannelTeaserHandler channelTeaserHandler = new ChannelTeaserHandler(channelSeriesRecordingRepository, channelTeaserTracker);
            // Local alias of the module field. providePageLoader is called through this alias,
            // while providePageApi is called through the field; both refer to the same final
            // module object.
            HubFragmentModule module = this.hubFragmentModule;
            ZapiService2 pageZapiService = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.zapiService(), "Cannot return null from a non-@Nullable component method");
            SessionManager pageSessionManager = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.sessionManager(), "Cannot return null from a non-@Nullable component method");
            // Combines the ZapiService2 and the session manager. Its only use is as the first
            // input to the module's page-loader method.
            PageService pageService = new PageService(pageZapiService, pageSessionManager);
            // The message here refers to a @Provides method rather than a component method. When
            // this check fails, the null came from the hub module, not from the core component.
            PageApi pageApi = Preconditions.checkNotNull(this.hubFragmentModule.providePageApi(), "Cannot return null from a non-@Nullable @Provides method");
            PageRemoteDataSource pageRemoteDataSource = new PageRemoteDataSource(pageApi);
            // The module decides how the loader is built from three ready inputs: the PageService,
            // a new PageRepository over the remote data source, and a scheduler provider. The
            // resulting loader is used only by VodTeaserHandler in this method. A null result
            // fails the outer check with the @Provides message.
            PageLoader pageLoader = Preconditions.checkNotNull(module.providePageLoader(pageService, new PageRepository(pageRemoteDataSource),
                    Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.schedulerProvider(), "Cannot return null from a non-@Nullable component method")),
                    "Cannot return null from a non-@Nullable @Provides method");
            SessionRepository vodSessionRepository = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.sessionRepository(), "Cannot return null from a non-@Nullable component method");
            ZapiService2 vodZapiService = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.zapiService(), "Cannot return null from a non-@Nullable component method");
            AppConfig vodAppConfig = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.appConfig(), "Cannot return null from a non-@Nullable component method");
            RecordingDataSource vodRecordingDataSource = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.recordingDataSource(), "Cannot return null from a non-@Nullable component method");
            SchedulerProvider vodSchedulerProvider = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.schedulerProvider(), "Cannot return null from a non-@Nullable component method");
            SessionManager vodSessionManager = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.sessionManager(), "Cannot return null from a non-@Nullable component method");
            Tracker vodTracker = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.tracker(),
                    "Cannot return null from a non-@Nullable component method");
            SeriesRecordingRepository vodSeriesRecordingRepository = new SeriesRecordingRepository(vodSessionRepository, vodZapiService, vodAppConfig, vodRecordingDataSource, vodSchedulerProvider, vodSessionManager, vodTracker);
            // VOD teaser handling reads three core services (the VOD repository, the watch service
            // and the entitlement repository) and adds a mapper built here.
            VodRepository vodRepository = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.vodRepository(),
                    "Cannot return null from a non-@Nullable component method");
            VodWatchService vodWatchService = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.vodWatchService(),
                    "Cannot return null from a non-@Nullable component method");
            VodEntitlementRepository vodEntitlementRepository = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.vodEntitlementRepository(),
                    "Cannot return null from a non-@Nullable component method");
            AppConfig vodMapperAppConfig = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.appConfig(), "Cannot return null from a non-@Nullable component method");
            // Combines the entitlement repository with app config. It is the fifth and last
            // argument of VodTeaserHandler.
            VodEntitlementMapper vodEntitlementMapper = new VodEntitlementMapper(vodEntitlementRepository, vodMapperAppConfig);
            // Takes its arguments in this order: page loader, series-recording repository, VOD
            // repository, watch service, entitlement mapper. It is the only teaser handler here
            // that needs the page loader, so the whole page chain exists for this handler.
            VodTeaserHandler vodTeaserHandler = new VodTeaserHandler(pageLoader, vodSeriesRecordingRepository, vodRepository, vodWatchService, vodEntitlementMapper);
            // The EPG repository and EPG service go directly into TeaserClickHandler as its tenth
            // and eleventh arguments, without a wrapper.
            EpgRepository epgRepository = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.epgRepository(),
                    "Cannot return null from a non-@Nullable component method");
            EpgService epgService = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.epgService(),
                    "Cannot return null from a non-@Nullable component method");
            VodEntitlementRepository availabilityEntitlementRepository = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.vodEntitlementRepository(),
                    "Cannot return null from a non-@Nullable component method");
            // Built from a second vodEntitlementRepository() call. Whether it shares the mapper's
            // repository instance depends on what the core component returns for repeated calls.
            VodAvailabilityChecker vodAvailabilityChecker = new VodAvailabilityChecker(availabilityEntitlementRepository);
            // TeaserClickHandler takes twelve arguments: live, scheduler, lane repository,
            // episode, local recording tracker, recording, series, channel, VOD handler, EPG
            // repository, EPG service, availability checker. Every object built or fetched since
            // the base-member step is passed into it, directly or through a constructor.
            HubFragmentInjector.injectTeaserClickHandler(hubFragment, new TeaserClickHandler(liveTeaserHandler, teaserSchedulerProvider, laneRepository, episodeTeaserHandler, localRecordingTracker, recordingTeaserHandler, seriesTeaserHandler, channelTeaserHandler, vodTeaserHandler, epgRepository, epgService, vodAvailabilityChecker));
            // Raw Provider types: the outer fields are read but not called, so HubPresenterFactory
            // receives the factories themselves as its first two arguments.
            Provider liveProgressPresenters = AppComponentImpl.this.liveProgressPresenterProvider;
            Provider liveProgressUpdaters = AppComponentImpl.this.liveProgressUpdaterProvider;
            // Third HubPresenterFactory argument. It is fetched separately from the text providers
            // that go into the VOD formatter and purchase item.
            TextProvider hubTextProvider = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.textProvider(),
                    "Cannot return null from a non-@Nullable component method");
            // Options graph one starts here and ends in OptionsPresenter. Its only link to graph
            // two is this shared options-loader Provider.
            Provider optionsLoaders = AppComponentImpl.this.optionsLoaderProvider;
            // Collaborators of the first WatchOptionItem. Each option item below fetches its own
            // session manager, connectivity util, system info and format util rather than sharing
            // one set.
            SessionManager watchSessionManager = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.sessionManager(), "Cannot return null from a non-@Nullable component method");
            ConnectivityUtil watchConnectivityUtil = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.connectivityUtil(),
                    "Cannot return null from a non-@Nullable component method");
            SystemInfo watchSystemInfo = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.systemInfo(),
                    "Cannot return null from a non-@Nullable component method");
            FormatUtil watchFormatUtil = AppComponentImpl.this.formatUtilProvider.get();
            SessionManager watchAccessSessionManager = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.sessionManager(), "Cannot return null from a non-@Nullable component method");
            ContentSettings watchAccessContentSettings = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.contentSettings(), "Cannot return null from a non-@Nullable component method");
            ChannelUtil watchAccessChannelUtil = new ChannelUtil(watchAccessContentSettings);
            // Each option item gets a ChannelAccessChecker over its own ChannelUtil, and a second
            // ChannelUtil for the same item feeds its ChannelComparator. Both come from separate
            // contentSettings() calls. That makes 26 ChannelUtil instances per options graph (13
            // items times two) and 52 per injection.
            ChannelAccessChecker watchAccessChecker = new ChannelAccessChecker(watchAccessSessionManager, watchAccessChannelUtil);
            RecordingActionResolver watchRecordingActionResolver = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.recordingActionResolver(), "Cannot return null from a non-@Nullable component method");
            Object defaultChannelComparator = ChannelComparator.DEFAULT;
            ContentSettings watchComparatorContentSettings = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.contentSettings(), "Cannot return null from a non-@Nullable component method");
            ChannelUtil watchComparatorChannelUtil = new ChannelUtil(watchComparatorContentSettings);
            // The comparator wraps a ChannelUtil built for it alone, not the one inside the access
            // checker just above.
            ChannelComparator watchChannelComparator = new ChannelComparator(watchComparatorChannelUtil);
            ContentSettings watchContentSettings = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.contentSettings(), "Cannot return null from a non-@Nullable component method");
            // Differs from the other items: it takes a RecordingActionResolver between the access
            // checker and the comparator, and a ContentSettings at the end. Its arguments are
            // session manager, connectivity util, system info, format util, access checker,
            // resolver, comparator, content settings.
            WatchOptionItem watchOptionItem = new WatchOptionItem(watchSessionManager, watchConnectivityUtil, watchSystemInfo, watchFormatUtil, watchAccessChecker, watchRecordingActionResolver, watchChannelComparator, watchContentSettings);
            SessionManager channelItemSessionManager = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.sessionManager(), "Cannot return null from a non-@Nullable component method");
            ConnectivityUtil channelItemConnectivityUtil = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.connectivityUtil(),
                    "Cannot return null from a non-@Nullable component method");
            SystemInfo channelItemSystemInfo = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.systemInfo(),
                    "Cannot return null from a non-@Nullable component method");
            FormatUtil channelItemFormatUtil = AppComponentImpl.this.formatUtilProvider.get();
            SessionManager channelItemAccessSessionManager = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.sessionManager(), "Cannot return null from a non-@Nullable component method");
            ContentSettings channelItemAccessContentSettings = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.contentSettings(), "Cannot return null from a non-@Nullable component method");
            ChannelUtil channelItemAccessChannelUtil = new ChannelUtil(channelItemAccessContentSettings);
            ChannelAccessChecker channelItemAccessChecker = new ChannelAccessChecker(channelItemAccessSessionManager, channelItemAccessChannelUtil);
            ContentSettings channelItemComparatorContentSettings = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.contentSettings(), "Cannot return null from a non-@Nullable component method");
            ChannelUtil channelItemComparatorChannelUtil = new ChannelUtil(channelItemComparatorContentSettings);
            ChannelComparator channelItemChannelComparator = new ChannelComparator(channelItemComparatorChannelUtil);
            // Uses the plain six-argument shape: session manager, connectivity util, system info,
            // format util, access checker, comparator. Details, favorite, hide, share and cancel
            // items use the same shape with nothing added.
            ChannelOptionItem channelOptionItem = new ChannelOptionItem(channelItemSessionManager, channelItemConnectivityUtil, channelItemSystemInfo, channelItemFormatUtil, channelItemAccessChecker, channelItemChannelComparator);
            SessionManager detailsSessionManager = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.sessionManager(), "Cannot return null from a non-@Nullable component method");
            ConnectivityUtil detailsConnectivityUtil = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.connectivityUtil(),
                    "Cannot return null from a non-@Nullable component method");
            SystemInfo detailsSystemInfo = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.systemInfo(),
                    "Cannot return null from a non-@Nullable component method");
            FormatUtil detailsFormatUtil = AppComponentImpl.this.formatUtilProvider.get();
            SessionManager detailsAccessSessionManager = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.sessionManager(), "Cannot return null from a non-@Nullable component method");
            ContentSettings detailsAccessContentSettings = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.contentSettings(), "Cannot return null from a non-@Nullable component method");
            ChannelUtil detailsAccessChannelUtil = new ChannelUtil(detailsAccessContentSettings);
            ChannelAccessChecker detailsAccessChecker = new ChannelAccessChecker(detailsAccessSessionManager, detailsAccessChannelUtil);
            ContentSettings detailsComparatorContentSettings = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.contentSettings(), "Cannot return null from a non-@Nullable component method");
            ChannelUtil detailsComparatorChannelUtil = new ChannelUtil(detailsComparatorContentSettings);
            ChannelComparator detailsChannelComparator = new ChannelComparator(detailsComparatorChannelUtil);
            // Plain six-argument item, with every collaborator freshly fetched or built for it.
            DetailsOptionItem detailsOptionItem = new DetailsOptionItem(detailsSessionManager, detailsConnectivityUtil, detailsSystemInfo, detailsFormatUtil, detailsAccessChecker, detailsChannelComparator);
            SessionManager favoriteSessionManager = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.sessionManager(), "Cannot return null from a non-@Nullable component method");
            ConnectivityUtil favoriteConnectivityUtil = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.connectivityUtil(),
                    "Cannot return null from a non-@Nullable component method");
            SystemInfo favoriteSystemInfo = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.systemInfo(),
                    "Cannot return null from a non-@Nullable component method");
            FormatUtil favoriteFormatUtil = AppComponentImpl.this.formatUtilProvider.get();
            SessionManager favoriteAccessSessionManager = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.sessionManager(), "Cannot return null from a non-@Nullable component method");
            ContentSettings favoriteAccessContentSettings = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.contentSettings(), "Cannot return null from a non-@Nullable component method");
            ChannelUtil favoriteAccessChannelUtil = new ChannelUtil(favoriteAccessContentSettings);
            ChannelAccessChecker favoriteAccessChecker = new ChannelAccessChecker(favoriteAccessSessionManager, favoriteAccessChannelUtil);
            ContentSettings favoriteComparatorContentSettings = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.contentSettings(), "Cannot return null from a non-@Nullable component method");
            ChannelUtil favoriteComparatorChannelUtil = new ChannelUtil(favoriteComparatorContentSettings);
            ChannelComparator favoriteChannelComparator = new ChannelComparator(favoriteComparatorChannelUtil);
            // Plain six-argument item. Its checker and comparator are not shared with the items
            // before or after it.
            FavoriteOptionItem favoriteOptionItem = new FavoriteOptionItem(favoriteSessionManager, favoriteConnectivityUtil, favoriteSystemInfo, favoriteFormatUtil, favoriteAccessChecker, favoriteChannelComparator);
            SessionManager hideSessionManager = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.sessionManager(), "Cannot return null from a non-@Nullable component method");
            ConnectivityUtil hideConnectivityUtil = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.connectivityUtil(),
                    "Cannot return null from a non-@Nullable component method");
            SystemInfo hideSystemInfo = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.systemInfo(),
                    "Cannot return null from a non-@Nullable component method");
            FormatUtil hideFormatUtil = AppComponentImpl.this.formatUtilProvider.get();
            SessionManager hideAccessSessionManager = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.sessionManager(), "Cannot return null from a non-@Nullable component method");
            ContentSettings hideAccessContentSettings = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.contentSettings(), "Cannot return null from a non-@Nullable component method");
            ChannelUtil hideAccessChannelUtil = new ChannelUtil(hideAccessContentSettings);
            ChannelAccessChecker hideAccessChecker = new ChannelAccessChecker(hideAccessSessionManager, hideAccessChannelUtil);
            ContentSettings hideComparatorContentSettings = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.contentSettings(), "Cannot return null from a non-@Nullable component method");
            ChannelUtil hideComparatorChannelUtil = new ChannelUtil(hideComparatorContentSettings);
            ChannelComparator hideChannelComparator = new ChannelComparator(hideComparatorChannelUtil);
            // Plain six-argument item; the last one before the VOD item, which needs extra
            // formatting and pricing inputs.
            HideOptionItem hideOptionItem = new HideOptionItem(hideSessionManager, hideConnectivityUtil, hideSystemInfo, hideFormatUtil, hideAccessChecker, hideChannelComparator);
            SessionManager vodItemSessionManager = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.sessionManager(), "Cannot return null from a non-@Nullable component method");
            ConnectivityUtil vodItemConnectivityUtil = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.connectivityUtil(),
                    "Cannot return null from a non-@Nullable component method");
            SystemInfo vodItemSystemInfo = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.systemInfo(),
                    "Cannot return null from a non-@Nullable component method");
            FormatUtil vodItemFormatUtil = AppComponentImpl.this.formatUtilProvider.get();
            SessionManager vodItemAccessSessionManager = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.sessionManager(), "Cannot return null from a non-@Nullable component method");
            ContentSettings vodItemAccessContentSettings = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.contentSettings(), "Cannot return null from a non-@Nullable component method");
            ChannelUtil vodItemAccessChannelUtil = new ChannelUtil(vodItemAccessContentSettings);
            ChannelAccessChecker vodItemAccessChecker = new ChannelAccessChecker(vodItemAccessSessionManager, vodItemAccessChannelUtil);
            ContentSettings vodItemComparatorContentSettings = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.contentSettings(), "Cannot return null from a non-@Nullable component method");
            ChannelUtil vodItemComparatorChannelUtil = new ChannelUtil(vodItemComparatorContentSettings);
            ChannelComparator vodItemChannelComparator = new ChannelComparator(vodItemComparatorChannelUtil);
            // A second format util for the VOD item, used inside its VodInfoFormatter instead of
            // by the item itself.
            FormatUtil vodItemInfoFormatUtil = AppComponentImpl.this.formatUtilProvider.get();
            LegalTextBuilder vodItemLegalTextBuilder = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.legalTextBuilder(), "Cannot return null from a non-@Nullable component method");
            TextProvider vodItemTextProvider = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.textProvider(),
                    "Cannot return null from a non-@Nullable component method");
            AppConfig vodItemInfoAppConfig = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.appConfig(), "Cannot return null from a non-@Nullable component method");
            // Each VodPriceMapper gets its own Clock built with no arguments. One injection
            // creates six Clock and six VodPriceMapper instances: two for each VOD item and one
            // for each purchase item.
            Clock vodItemInfoClock = new Clock();
            VodPriceMapper vodItemInfoPriceMapper = new VodPriceMapper(vodItemInfoAppConfig, vodItemInfoClock);
            BuildSettings vodItemBuildSettings = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.buildSettings(), "Cannot return null from a non-@Nullable component method");
            // VodInfoFormatter takes format util, legal text builder, text provider, price mapper
            // and build settings. The price mapper inside it is not the one later given to the
            // item.
            VodInfoFormatter vodItemInfoFormatter = new VodInfoFormatter(vodItemInfoFormatUtil, vodItemLegalTextBuilder, vodItemTextProvider,
                    vodItemInfoPriceMapper, vodItemBuildSettings);
            AppConfig vodItemAppConfig = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.appConfig(), "Cannot return null from a non-@Nullable component method");
            Clock vodItemClock = new Clock();
            VodPriceMapper vodItemPriceMapper = new VodPriceMapper(vodItemAppConfig, vodItemClock);
            // Six base arguments plus the info formatter and a price mapper. The item and its
            // formatter each hold a different VodPriceMapper with a different Clock.
            VodOptionItem vodOptionItem = new VodOptionItem(vodItemSessionManager, vodItemConnectivityUtil, vodItemSystemInfo, vodItemFormatUtil, vodItemAccessChecker, vodItemChannelComparator, vodItemInfoFormatter, vodItemPriceMapper);
            SessionManager shareSessionManager = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.sessionManager(), "Cannot return null from a non-@Nullable component method");
            ConnectivityUtil shareConnectivityUtil = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.connectivityUtil(),
                    "Cannot return null from a non-@Nullable component method");
            SystemInfo shareSystemInfo = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.systemInfo(),
                    "Cannot return null from a non-@Nullable component method");
            FormatUtil shareFormatUtil = AppComponentImpl.this.formatUtilProvider.get();
            SessionManager shareAccessSessionManager = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.sessionManager(), "Cannot return null from a non-@Nullable component method");
            ContentSettings shareAccessContentSettings = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.contentSettings(), "Cannot return null from a non-@Nullable component method");
            ChannelUtil shareAccessChannelUtil = new ChannelUtil(shareAccessContentSettings);
            ChannelAccessChecker shareAccessChecker = new ChannelAccessChecker(shareAccessSessionManager, shareAccessChannelUtil);
            ContentSettings shareComparatorContentSettings = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.contentSettings(), "Cannot return null from a non-@Nullable component method");
            ChannelUtil shareComparatorChannelUtil = new ChannelUtil(shareComparatorContentSettings);
            ChannelComparator shareChannelComparator = new ChannelComparator(shareComparatorChannelUtil);
            // Plain six-argument item, placed seventh in the OptionItemProvider argument list.
            ShareOptionItem shareOptionItem = new ShareOptionItem(shareSessionManager, shareConnectivityUtil, shareSystemInfo, shareFormatUtil, shareAccessChecker, shareChannelComparator);
            SessionManager reminderSessionManager = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.sessionManager(), "Cannot return null from a non-@Nullable component method");
            ConnectivityUtil reminderConnectivityUtil = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.connectivityUtil(),
                    "Cannot return null from a non-@Nullable component method");
            SystemInfo reminderSystemInfo = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.systemInfo(),
                    "Cannot return null from a non-@Nullable component method");
            FormatUtil reminderFormatUtil = AppComponentImpl.this.formatUtilProvider.get();
            SessionManager reminderAccessSessionManager = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.sessionManager(), "Cannot return null from a non-@Nullable component method");
            ContentSettings reminderAccessContentSettings = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.contentSettings(), "Cannot return null from a non-@Nullable component method");
            ChannelUtil reminderAccessChannelUtil = new ChannelUtil(reminderAccessContentSettings);
            ChannelAccessChecker reminderAccessChecker = new ChannelAccessChecker(reminderAccessSessionManager, reminderAccessChannelUtil);
            ContentSettings reminderComparatorContentSettings = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.contentSettings(), "Cannot return null from a non-@Nullable component method");
            ChannelUtil reminderComparatorChannelUtil = new ChannelUtil(reminderComparatorContentSettings);
            ChannelComparator reminderChannelComparator = new ChannelComparator(reminderComparatorChannelUtil);
            ContentSettings reminderContentSettings = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.contentSettings(), "Cannot return null from a non-@Nullable component method");
            // Adds ContentSettings as a seventh argument. That is the third contentSettings()
            // result tied to this item, after the ones for its checker's and comparator's
            // ChannelUtil.
            ReminderOptionItem reminderOptionItem = new ReminderOptionItem(reminderSessionManager, reminderConnectivityUtil, reminderSystemInfo, reminderFormatUtil, reminderAccessChecker, reminderChannelComparator, reminderContentSettings);
            SessionManager recordSessionManager = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.sessionManager(), "Cannot return null from a non-@Nullable component method");
            ConnectivityUtil recordConnectivityUtil = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.connectivityUtil(),
                    "Cannot return null from a non-@Nullable component method");
            SystemInfo recordSystemInfo = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.systemInfo(),
                    "Cannot return null from a non-@Nullable component method");
            FormatUtil recordFormatUtil = AppComponentImpl.this.formatUtilProvider.get();
            SessionManager recordAccessSessionManager = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.sessionManager(), "Cannot return null from a non-@Nullable component method");
            ContentSettings recordAccessContentSettings = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.contentSettings(), "Cannot return null from a non-@Nullable component method");
            ChannelUtil recordAccessChannelUtil = new ChannelUtil(recordAccessContentSettings);
            ChannelAccessChecker recordAccessChecker = new ChannelAccessChecker(recordAccessSessionManager, recordAccessChannelUtil);
            ContentSettings recordComparatorContentSettings = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.contentSettings(), "Cannot return null from a non-@Nullable component method");
            ChannelUtil recordComparatorChannelUtil = new ChannelUtil(recordComparatorContentSettings);
            ChannelComparator recordChannelComparator = new ChannelComparator(recordComparatorChannelUtil);
            RecordingStore recordRecordingStore = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.recordingStore(), "Cannot return null from a non-@Nullable component method");
            // Wraps the core RecordingStore. The record item receives this factory, not the store
            // directly.
            RecordingActionFactory recordRecordingActionFactory = new RecordingActionFactory(recordRecordingStore);
            // Six base arguments plus the recording action factory built just above.
            RecordOptionItem recordOptionItem = new RecordOptionItem(recordSessionManager, recordConnectivityUtil, recordSystemInfo, recordFormatUtil, recordAccessChecker, recordChannelComparator, recordRecordingActionFactory);
            SessionManager externalAppSessionManager = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.sessionManager(), "Cannot return null from a non-@Nullable component method");
            ConnectivityUtil externalAppConnectivityUtil = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.connectivityUtil(),
                    "Cannot return null from a non-@Nullable component method");
            SystemInfo externalAppSystemInfo = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.systemInfo(),
                    "Cannot return null from a non-@Nullable component method");
            FormatUtil externalAppFormatUtil = AppComponentImpl.this.formatUtilProvider.get();
            SessionManager externalAppAccessSessionManager = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.sessionManager(), "Cannot return null from a non-@Nullable component method");
            ContentSettings externalAppAccessContentSettings = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.contentSettings(), "Cannot return null from a non-@Nullable component method");
            ChannelUtil externalAppAccessChannelUtil = new ChannelUtil(externalAppAccessContentSettings);
            ChannelAccessChecker externalAppAccessChecker = new ChannelAccessChecker(externalAppAccessSessionManager, externalAppAccessChannelUtil);
            ContentSettings externalAppComparatorContentSettings = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.contentSettings(), "Cannot return null from a non-@Nullable component method");
            ChannelUtil externalAppComparatorChannelUtil = new ChannelUtil(externalAppComparatorContentSettings);
            ChannelComparator externalAppChannelComparator = new ChannelComparator(externalAppComparatorChannelUtil);
            Context externalAppContext = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.context(), "Cannot return null from a non-@Nullable component method");
            PackageManager externalAppPackageManager = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.packageManager(),
                    "Cannot return null from a non-@Nullable component method");
            BuildInfo externalAppBuildInfo = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.buildInfo(), "Cannot return null from a non-@Nullable component method");
            SystemInfo externalAppResolverSystemInfo = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.systemInfo(),
                    "Cannot return null from a non-@Nullable component method");
            Resources externalAppResources = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.resources(), "Cannot return null from a non-@Nullable component method");
            BuildSettings externalAppBuildSettings = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.buildSettings(), "Cannot return null from a non-@Nullable component method");
            // Built from resources and build settings only. Five DeviceIdentifier instances are
            // made per injection, one inside each ExternalAppResolver.
            DeviceIdentifier externalAppDeviceIdentifier = new DeviceIdentifier(externalAppResources, externalAppBuildSettings);
            // Takes context, PackageManager, build info, system info and device identifier. Its
            // SystemInfo is fetched separately from the one given to the option item itself.
            ExternalAppResolver externalAppResolver = new ExternalAppResolver(externalAppContext, externalAppPackageManager, externalAppBuildInfo, externalAppResolverSystemInfo, externalAppDeviceIdentifier);
            // Six base arguments plus the resolver directly. Contrast the external-link item,
            // which receives the resolver only inside a launcher.
            ExternalAppOptionItem externalAppOptionItem = new ExternalAppOptionItem(externalAppSessionManager, externalAppConnectivityUtil, externalAppSystemInfo, externalAppFormatUtil, externalAppAccessChecker, externalAppChannelComparator, externalAppResolver);
            SessionManager externalLinkSessionManager = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.sessionManager(), "Cannot return null from a non-@Nullable component method");
            ConnectivityUtil externalLinkConnectivityUtil = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.connectivityUtil(),
                    "Cannot return null from a non-@Nullable component method");
            SystemInfo externalLinkSystemInfo = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.systemInfo(),
                    "Cannot return null from a non-@Nullable component method");
            FormatUtil externalLinkFormatUtil = AppComponentImpl.this.formatUtilProvider.get();
            SessionManager externalLinkAccessSessionManager = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.sessionManager(), "Cannot return null from a non-@Nullable component method");
            ContentSettings externalLinkAccessContentSettings = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.contentSettings(), "Cannot return null from a non-@Nullable component method");
            ChannelUtil externalLinkAccessChannelUtil = new ChannelUtil(externalLinkAccessContentSettings);
            ChannelAccessChecker externalLinkAccessChecker = new ChannelAccessChecker(externalLinkAccessSessionManager, externalLinkAccessChannelUtil);
            ContentSettings externalLinkComparatorContentSettings = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.contentSettings(), "Cannot return null from a non-@Nullable component method");
            ChannelUtil externalLinkComparatorChannelUtil = new ChannelUtil(externalLinkComparatorContentSettings);
            ChannelComparator externalLinkChannelComparator = new ChannelComparator(externalLinkComparatorChannelUtil);
            Context externalLinkContext = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.context(), "Cannot return null from a non-@Nullable component method");
            PackageManager externalLinkPackageManager = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.packageManager(),
                    "Cannot return null from a non-@Nullable component method");
            BuildInfo externalLinkBuildInfo = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.buildInfo(), "Cannot return null from a non-@Nullable component method");
            SystemInfo externalLinkResolverSystemInfo = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.systemInfo(),
                    "Cannot return null from a non-@Nullable component method");
            Resources externalLinkResources = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.resources(), "Cannot return null from a non-@Nullable component method");
            BuildSettings externalLinkBuildSettings = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.buildSettings(), "Cannot return null from a non-@Nullable component method");
            DeviceIdentifier externalLinkDeviceIdentifier = new DeviceIdentifier(externalLinkResources, externalLinkBuildSettings);
            ExternalAppResolver externalLinkResolver = new ExternalAppResolver(externalLinkContext, externalLinkPackageManager, externalLinkBuildInfo, externalLinkResolverSystemInfo, externalLinkDeviceIdentifier);
            // Wraps its own resolver, built the same way as the external-app item's but as a
            // distinct instance.
            ExternalAppLauncher externalLinkLauncher = new ExternalAppLauncher(externalLinkResolver);
            // Six base arguments plus the launcher. This is the only option item here that gets an
            // ExternalAppLauncher.
            ExternalLinkOptionItem externalLinkOptionItem = new ExternalLinkOptionItem(externalLinkSessionManager, externalLinkConnectivityUtil, externalLinkSystemInfo, externalLinkFormatUtil, externalLinkAccessChecker, externalLinkChannelComparator, externalLinkLauncher);
            SessionManager purchaseSessionManager = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.sessionManager(), "Cannot return null from a non-@Nullable component method");
            ConnectivityUtil purchaseConnectivityUtil = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.connectivityUtil(),
                    "Cannot return null from a non-@Nullable component method");
            SystemInfo purchaseSystemInfo = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.systemInfo(),
                    "Cannot return null from a non-@Nullable component method");
            FormatUtil purchaseFormatUtil = AppComponentImpl.this.formatUtilProvider.get();
            SessionManager purchaseAccessSessionManager = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.sessionManager(), "Cannot return null from a non-@Nullable component method");
            ContentSettings purchaseAccessContentSettings = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.contentSettings(), "Cannot return null from a non-@Nullable component method");
            ChannelUtil purchaseAccessChannelUtil = new ChannelUtil(purchaseAccessContentSettings);
            ChannelAccessChecker purchaseAccessChecker = new ChannelAccessChecker(purchaseAccessSessionManager, purchaseAccessChannelUtil);
            ContentSettings purchaseComparatorContentSettings = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.contentSettings(), "Cannot return null from a non-@Nullable component method");
            ChannelUtil purchaseComparatorChannelUtil = new ChannelUtil(purchaseComparatorContentSettings);
            ChannelComparator purchaseChannelComparator = new ChannelComparator(purchaseComparatorChannelUtil);
            AppConfig purchaseAppConfig = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.appConfig(), "Cannot return null from a non-@Nullable component method");
            Clock purchaseClock = new Clock();
            // Purchase pricing uses its own mapper and Clock, apart from those of the VOD item.
            VodPriceMapper purchasePriceMapper = new VodPriceMapper(purchaseAppConfig, purchaseClock);
            TextProvider purchaseTextProvider = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.textProvider(),
                    "Cannot return null from a non-@Nullable component method");
            LegalTextBuilder purchaseLegalTextBuilder = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.legalTextBuilder(), "Cannot return null from a non-@Nullable component method");
            // Takes nine arguments: the six base ones, then price mapper, text provider and legal
            // text builder, in that order.
            PurchaseOptionItem purchaseOptionItem = new PurchaseOptionItem(purchaseSessionManager, purchaseConnectivityUtil, purchaseSystemInfo, purchaseFormatUtil, purchaseAccessChecker, purchaseChannelComparator, purchasePriceMapper, purchaseTextProvider, purchaseLegalTextBuilder);
            SessionManager cancelSessionManager = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.sessionManager(), "Cannot return null from a non-@Nullable component method");
            ConnectivityUtil cancelConnectivityUtil = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.connectivityUtil(),
                    "Cannot return null from a non-@Nullable component method");
            SystemInfo cancelSystemInfo = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.systemInfo(),
                    "Cannot return null from a non-@Nullable component method");
            FormatUtil cancelFormatUtil = AppComponentImpl.this.formatUtilProvider.get();
            SessionManager cancelAccessSessionManager = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.sessionManager(), "Cannot return null from a non-@Nullable component method");
            ContentSettings cancelAccessContentSettings = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.contentSettings(), "Cannot return null from a non-@Nullable component method");
            ChannelUtil cancelAccessChannelUtil = new ChannelUtil(cancelAccessContentSettings);
            ChannelAccessChecker cancelAccessChecker = new ChannelAccessChecker(cancelAccessSessionManager, cancelAccessChannelUtil);
            ContentSettings cancelComparatorContentSettings = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.contentSettings(), "Cannot return null from a non-@Nullable component method");
            ChannelUtil cancelComparatorChannelUtil = new ChannelUtil(cancelComparatorContentSettings);
            ChannelComparator cancelChannelComparator = new ChannelComparator(cancelComparatorChannelUtil);
            // Plain six-argument item and the last of the thirteen.
            CancelOptionItem cancelOptionItem = new CancelOptionItem(cancelSessionManager, cancelConnectivityUtil, cancelSystemInfo, cancelFormatUtil, cancelAccessChecker, cancelChannelComparator);
            // Thirteen items in a fixed positional order: watch, channel, details, favorite, hide,
            // VOD, share, reminder, record, external app, external link, purchase, cancel. The
            // mobile graph passes its items in the same order.
            OptionItemProvider optionItemProvider = new OptionItemProvider(watchOptionItem, channelOptionItem, detailsOptionItem, favoriteOptionItem, hideOptionItem, vodOptionItem, shareOptionItem, reminderOptionItem, recordOptionItem, externalAppOptionItem, externalLinkOptionItem, purchaseOptionItem, cancelOptionItem);
            Object defaultChannelContentStore = ChannelContentStore.DEFAULT;
            ContentResolver optionsContentResolver = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.contentResolver(),
                    "Cannot return null from a non-@Nullable component method");
            ContentValuesFactory optionsContentValuesFactory = new ContentValuesFactory();
            ChannelCursorFactory optionsCursorFactory = new ChannelCursorFactory();
            // Both inputs are built with no arguments, and the mapper joins them for
            // ChannelContentStore.
            ContentMapper optionsContentMapper = new ContentMapper(optionsContentValuesFactory, optionsCursorFactory);
            // Pairs the Android ContentResolver from the core component with the mapper. The
            // result is OptionsRepository's third argument.
            ChannelContentStore optionsChannelContentStore = new ChannelContentStore(optionsContentResolver, optionsContentMapper);
            RecordingDataSource optionsRecordingDataSource = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.recordingDataSource(), "Cannot return null from a non-@Nullable component method");
            WatchManager optionsWatchManager = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.watchManager(), "Cannot return null from a non-@Nullable component method");
            LocalRecordingRepository optionsLocalRecordingRepository = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.localRecordingRepository(),
                    "Cannot return null from a non-@Nullable component method");
            // Combines the recording data source, watch manager and local recording repository.
            // Each is fetched here rather than reused from the teaser section.
            RecordingOptionsHandler recordingOptionsHandler = new RecordingOptionsHandler(optionsRecordingDataSource, optionsWatchManager, optionsLocalRecordingRepository);
            SessionManager optionsSessionManager = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.sessionManager(), "Cannot return null from a non-@Nullable component method");
            SessionRepository optionsChannelSessionRepository = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.sessionRepository(), "Cannot return null from a non-@Nullable component method");
            ZapiService2 optionsChannelZapiService = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.zapiService(), "Cannot return null from a non-@Nullable component method");
            AppConfig optionsChannelAppConfig = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.appConfig(), "Cannot return null from a non-@Nullable component method");
            RecordingDataSource optionsChannelRecordingDataSource = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.recordingDataSource(), "Cannot return null from a non-@Nullable component method");
            SchedulerProvider optionsChannelSchedulerProvider = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.schedulerProvider(), "Cannot return null from a non-@Nullable component method");
            SessionManager optionsChannelSessionManager = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.sessionManager(), "Cannot return null from a non-@Nullable component method");
            Tracker optionsChannelTracker = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.tracker(),
                    "Cannot return null from a non-@Nullable component method");
            SeriesRecordingRepository optionsSeriesRecordingRepository = new SeriesRecordingRepository(optionsChannelSessionRepository, optionsChannelZapiService, optionsChannelAppConfig, optionsChannelRecordingDataSource, optionsChannelSchedulerProvider, optionsChannelSessionManager, optionsChannelTracker);
            // Gives the channel content loader a session manager plus its own series-recording
            // repository, the seventh of the nine built in this method.
            ChannelContentLoader channelContentLoader = new ChannelContentLoader(optionsSessionManager, optionsSeriesRecordingRepository);
            // Holds only the loader. It is OptionsRepository's fifth argument.
            ChannelOptionsHandler channelOptionsHandler = new ChannelOptionsHandler(channelContentLoader);
            VodRepository optionsVodRepository = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.vodRepository(),
                    "Cannot return null from a non-@Nullable component method");
            LocalRecordingRepository optionsRepoLocalRecordingRepository = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.localRecordingRepository(),
                    "Cannot return null from a non-@Nullable component method");
            // No-argument sorter. Each options graph gets its own.
            OptionsSorter optionsSorter = new OptionsSorter();
            FormatUtil optionsFormatUtil = AppComponentImpl.this.formatUtilProvider.get();
            // Uses the graph's fifteenth format util to build option titles.
            OptionTitleFormatter optionTitleFormatter = new OptionTitleFormatter(optionsFormatUtil);
            BuildSettings optionsBuildSettings = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.buildSettings(), "Cannot return null from a non-@Nullable component method");
            // Ten arguments: loader Provider, item provider, channel content store, recording
            // handler, channel handler, VOD repository, local recording repository, sorter, title
            // formatter, build settings. The local recording repository here comes from another
            // accessor call than the one inside the recording handler.
            OptionsRepository optionsRepository = new OptionsRepository(optionsLoaders, optionItemProvider, optionsChannelContentStore, recordingOptionsHandler, channelOptionsHandler, optionsVodRepository, optionsRepoLocalRecordingRepository, optionsSorter, optionTitleFormatter, optionsBuildSettings);
            // No-argument helper. It is OptionsPresenter's second argument.
            CollectionUtil collectionUtil = new CollectionUtil();
            Tracker presenterTracker = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.tracker(),
                    "Cannot return null from a non-@Nullable component method");
            SessionRepository programSessionRepository = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.sessionRepository(), "Cannot return null from a non-@Nullable component method");
            ZapiService2 programZapiService = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.zapiService(), "Cannot return null from a non-@Nullable component method");
            AppConfig programAppConfig = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.appConfig(), "Cannot return null from a non-@Nullable component method");
            RecordingDataSource programRecordingDataSource = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.recordingDataSource(), "Cannot return null from a non-@Nullable component method");
            SchedulerProvider programSchedulerProvider = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.schedulerProvider(), "Cannot return null from a non-@Nullable component method");
            SessionManager programSessionManager = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.sessionManager(), "Cannot return null from a non-@Nullable component method");
            Tracker programTracker = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.tracker(),
                    "Cannot return null from a non-@Nullable component method");
            SeriesRecordingRepository programSeriesRecordingRepository = new SeriesRecordingRepository(programSessionRepository, programZapiService, programAppConfig, programRecordingDataSource, programSchedulerProvider, programSessionManager, programTracker);
            Tracker programTeaserTracker = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.tracker(),
                    "Cannot return null from a non-@Nullable component method");
            // Built here for OptionsPresenter, not for TeaserClickHandler. It is the eighth
            // series-recording repository's consumer and also takes a separately fetched tracker.
            ProgramTeaserHandler programTeaserHandler = new ProgramTeaserHandler(programSeriesRecordingRepository, programTeaserTracker);
            LegalTextBuilder presenterLegalTextBuilder = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.legalTextBuilder(), "Cannot return null from a non-@Nullable component method");
            // Built from a legal text builder alone, and passed to OptionsPresenter as its fifth
            // argument.
            OptionsTimeFilter optionsTimeFilter = new OptionsTimeFilter(presenterLegalTextBuilder);
            OfflineMetadataRepository offlineMetadataRepository = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.offlineMetadataRepository(),
                    "Cannot return null from a non-@Nullable component method");
            // Receives the repository, collection helper, tracker, program teaser handler, time
            // filter and offline metadata repository. It goes to HubPresenterFactory as a built
            // instance, in contrast to the Provider arguments next to it.
            OptionsPresenter optionsPresenter = new OptionsPresenter(optionsRepository, collectionUtil, presenterTracker, programTeaserHandler, optionsTimeFilter, offlineMetadataRepository);
            // Options graph two starts here and ends in OptionsViewModelFactory. It rebuilds the
            // same kinds of objects under mobile-prefixed names and reuses no instance constructed
            // for graph one. Changing how an item is wired in one graph leaves the other
            // unchanged.
            Provider mobileOptionsLoaders = AppComponentImpl.this.optionsLoaderProvider;
            SessionManager mobileWatchSessionManager = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.sessionManager(), "Cannot return null from a non-@Nullable component method");
            ConnectivityUtil mobileWatchConnectivityUtil = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.connectivityUtil(),
                    "Cannot return null from a non-@Nullable component method");
            SystemInfo mobileWatchSystemInfo = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.systemInfo(),
                    "Cannot return null from a non-@Nullable component method");
            FormatUtil mobileWatchFormatUtil = AppComponentImpl.this.formatUtilProvider.get();
            SessionManager mobileWatchAccessSessionManager = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.sessionManager(), "Cannot return null from a non-@Nullable component method");
            ContentSettings mobileWatchAccessContentSettings = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.contentSettings(), "Cannot return null from a non-@Nullable component method");
            ChannelUtil mobileWatchAccessChannelUtil = new ChannelUtil(mobileWatchAccessContentSettings);
            ChannelAccessChecker mobileWatchAccessChecker = new ChannelAccessChecker(mobileWatchAccessSessionManager, mobileWatchAccessChannelUtil);
            RecordingActionResolver mobileWatchRecordingActionResolver = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.recordingActionResolver(), "Cannot return null from a non-@Nullable component method");
            ContentSettings mobileWatchComparatorContentSettings = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.contentSettings(), "Cannot return null from a non-@Nullable component method");
            ChannelUtil mobileWatchComparatorChannelUtil = new ChannelUtil(mobileWatchComparatorContentSettings);
            ChannelComparator mobileWatchChannelComparator = new ChannelComparator(mobileWatchComparatorChannelUtil);
            ContentSettings mobileWatchContentSettings = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.contentSettings(), "Cannot return null from a non-@Nullable component method");
            // Same argument order as the first watch item, including the RecordingActionResolver
            // before the comparator, but every argument is fetched or built again.
            WatchOptionItem mobileWatchOptionItem = new WatchOptionItem(mobileWatchSessionManager, mobileWatchConnectivityUtil, mobileWatchSystemInfo, mobileWatchFormatUtil, mobileWatchAccessChecker, mobileWatchRecordingActionResolver, mobileWatchChannelComparator, mobileWatchContentSettings);
            SessionManager mobileChannelItemSessionManager = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.sessionManager(), "Cannot return null from a non-@Nullable component method");
            ConnectivityUtil mobileChannelItemConnectivityUtil = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.connectivityUtil(),
                    "Cannot return null from a non-@Nullable component method");
            SystemInfo mobileChannelItemSystemInfo = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.systemInfo(),
                    "Cannot return null from a non-@Nullable component method");
            FormatUtil mobileChannelItemFormatUtil = AppComponentImpl.this.formatUtilProvider.get();
            SessionManager mobileChannelItemAccessSessionManager = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.sessionManager(), "Cannot return null from a non-@Nullable component method");
            ContentSettings mobileChannelItemAccessContentSettings = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.contentSettings(), "Cannot return null from a non-@Nullable component method");
            ChannelUtil mobileChannelItemAccessChannelUtil = new ChannelUtil(mobileChannelItemAccessContentSettings);
            ChannelAccessChecker mobileChannelItemAccessChecker = new ChannelAccessChecker(mobileChannelItemAccessSessionManager, mobileChannelItemAccessChannelUtil);
            ContentSettings mobileChannelItemComparatorContentSettings = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.contentSettings(), "Cannot return null from a non-@Nullable component method");
            ChannelUtil mobileChannelItemComparatorChannelUtil = new ChannelUtil(mobileChannelItemComparatorContentSettings);
            ChannelComparator mobileChannelItemChannelComparator = new ChannelComparator(mobileChannelItemComparatorChannelUtil);
            ChannelOptionItem mobileChannelOptionItem = new ChannelOptionItem(mobileChannelItemSessionManager, mobileChannelItemConnectivityUtil, mobileChannelItemSystemInfo, mobileChannelItemFormatUtil, mobileChannelItemAccessChecker, mobileChannelItemChannelComparator);
            SessionManager mobileDetailsSessionManager = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.sessionManager(), "Cannot return null from a non-@Nullable component method");
            ConnectivityUtil mobileDetailsConnectivityUtil = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.connectivityUtil(),
                    "Cannot return null from a non-@Nullable component method");
            SystemInfo mobileDetailsSystemInfo = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.systemInfo(),
                    "Cannot return null from a non-@Nullable component method");
            FormatUtil mobileDetailsFormatUtil = AppComponentImpl.this.formatUtilProvider.get();
            SessionManager mobileDetailsAccessSessionManager = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.sessionManager(), "Cannot return null from a non-@Nullable component method");
            ContentSettings mobileDetailsAccessContentSettings = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.contentSettings(), "Cannot return null from a non-@Nullable component method");
            ChannelUtil mobileDetailsAccessChannelUtil = new ChannelUtil(mobileDetailsAccessContentSettings);
            ChannelAccessChecker mobileDetailsAccessChecker = new ChannelAccessChecker(mobileDetailsAccessSessionManager, mobileDetailsAccessChannelUtil);
            ContentSettings mobileDetailsComparatorContentSettings = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.contentSettings(), "Cannot return null from a non-@Nullable component method");
            ChannelUtil mobileDetailsComparatorChannelUtil = new ChannelUtil(mobileDetailsComparatorContentSettings);
            ChannelComparator mobileDetailsChannelComparator = new ChannelComparator(mobileDetailsComparatorChannelUtil);
            DetailsOptionItem mobileDetailsOptionItem = new DetailsOptionItem(mobileDetailsSessionManager, mobileDetailsConnectivityUtil, mobileDetailsSystemInfo, mobileDetailsFormatUtil, mobileDetailsAccessChecker, mobileDetailsChannelComparator);
            SessionManager mobileFavoriteSessionManager = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.sessionManager(), "Cannot return null from a non-@Nullable component method");
            ConnectivityUtil mobileFavoriteConnectivityUtil = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.connectivityUtil(),
                    "Cannot return null from a non-@Nullable component method");
            SystemInfo mobileFavoriteSystemInfo = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.systemInfo(),
                    "Cannot return null from a non-@Nullable component method");
            FormatUtil mobileFavoriteFormatUtil = AppComponentImpl.this.formatUtilProvider.get();
            SessionManager mobileFavoriteAccessSessionManager = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.sessionManager(), "Cannot return null from a non-@Nullable component method");
            ContentSettings mobileFavoriteAccessContentSettings = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.contentSettings(), "Cannot return null from a non-@Nullable component method");
            ChannelUtil mobileFavoriteAccessChannelUtil = new ChannelUtil(mobileFavoriteAccessContentSettings);
            ChannelAccessChecker mobileFavoriteAccessChecker = new ChannelAccessChecker(mobileFavoriteAccessSessionManager, mobileFavoriteAccessChannelUtil);
            ContentSettings mobileFavoriteComparatorContentSettings = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.contentSettings(), "Cannot return null from a non-@Nullable component method");
            ChannelUtil mobileFavoriteComparatorChannelUtil = new ChannelUtil(mobileFavoriteComparatorContentSettings);
            ChannelComparator mobileFavoriteChannelComparator = new ChannelComparator(mobileFavoriteComparatorChannelUtil);
            FavoriteOptionItem mobileFavoriteOptionItem = new FavoriteOptionItem(mobileFavoriteSessionManager, mobileFavoriteConnectivityUtil, mobileFavoriteSystemInfo, mobileFavoriteFormatUtil, mobileFavoriteAccessChecker, mobileFavoriteChannelComparator);
            SessionManager mobileHideSessionManager = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.sessionManager(), "Cannot return null from a non-@Nullable component method");
            ConnectivityUtil mobileHideConnectivityUtil = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.connectivityUtil(),
                    "Cannot return null from a non-@Nullable component method");
            SystemInfo mobileHideSystemInfo = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.systemInfo(),
                    "Cannot return null from a non-@Nullable component method");
            FormatUtil mobileHideFormatUtil = AppComponentImpl.this.formatUtilProvider.get();
            SessionManager mobileHideAccessSessionManager = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.sessionManager(), "Cannot return null from a non-@Nullable component method");
            ContentSettings mobileHideAccessContentSettings = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.contentSettings(), "Cannot return null from a non-@Nullable component method");
            ChannelUtil mobileHideAccessChannelUtil = new ChannelUtil(mobileHideAccessContentSettings);
            ChannelAccessChecker mobileHideAccessChecker = new ChannelAccessChecker(mobileHideAccessSessionManager, mobileHideAccessChannelUtil);
            ContentSettings mobileHideComparatorContentSettings = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.contentSettings(), "Cannot return null from a non-@Nullable component method");
            ChannelUtil mobileHideComparatorChannelUtil = new ChannelUtil(mobileHideComparatorContentSettings);
            ChannelComparator mobileHideChannelComparator = new ChannelComparator(mobileHideComparatorChannelUtil);
            HideOptionItem mobileHideOptionItem = new HideOptionItem(mobileHideSessionManager, mobileHideConnectivityUtil, mobileHideSystemInfo, mobileHideFormatUtil, mobileHideAccessChecker, mobileHideChannelComparator);
            SessionManager mobileVodItemSessionManager = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.sessionManager(), "Cannot return null from a non-@Nullable component method");
            ConnectivityUtil mobileVodItemConnectivityUtil = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.connectivityUtil(),
                    "Cannot return null from a non-@Nullable component method");
            SystemInfo mobileVodItemSystemInfo = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.systemInfo(),
                    "Cannot return null from a non-@Nullable component method");
            FormatUtil mobileVodItemFormatUtil = AppComponentImpl.this.formatUtilProvider.get();
            SessionManager mobileVodItemAccessSessionManager = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.sessionManager(), "Cannot return null from a non-@Nullable component method");
            ContentSettings mobileVodItemAccessContentSettings = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.contentSettings(), "Cannot return null from a non-@Nullable component method");
            ChannelUtil mobileVodItemAccessChannelUtil = new ChannelUtil(mobileVodItemAccessContentSettings);
            ChannelAccessChecker mobileVodItemAccessChecker = new ChannelAccessChecker(mobileVodItemAccessSessionManager, mobileVodItemAccessChannelUtil);
            ContentSettings mobileVodItemComparatorContentSettings = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.contentSettings(), "Cannot return null from a non-@Nullable component method");
            ChannelUtil mobileVodItemComparatorChannelUtil = new ChannelUtil(mobileVodItemComparatorContentSettings);
            ChannelComparator mobileVodItemChannelComparator = new ChannelComparator(mobileVodItemComparatorChannelUtil);
            FormatUtil mobileVodItemInfoFormatUtil = AppComponentImpl.this.formatUtilProvider.get();
            LegalTextBuilder mobileVodItemLegalTextBuilder = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.legalTextBuilder(), "Cannot return null from a non-@Nullable component method");
            TextProvider mobileVodItemTextProvider = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.textProvider(),
                    "Cannot return null from a non-@Nullable component method");
            AppConfig mobileVodItemInfoAppConfig = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.appConfig(), "Cannot return null from a non-@Nullable component method");
            Clock mobileVodItemInfoClock = new Clock();
            VodPriceMapper mobileVodItemInfoPriceMapper = new VodPriceMapper(mobileVodItemInfoAppConfig, mobileVodItemInfoClock);
            BuildSettings mobileVodItemBuildSettings = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.buildSettings(), "Cannot return null from a non-@Nullable component method");
            VodInfoFormatter mobileVodItemInfoFormatter = new VodInfoFormatter(mobileVodItemInfoFormatUtil, mobileVodItemLegalTextBuilder, mobileVodItemTextProvider,
                    mobileVodItemInfoPriceMapper, mobileVodItemBuildSettings);
            AppConfig mobileVodItemAppConfig = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.appConfig(), "Cannot return null from a non-@Nullable component method");
            Clock mobileVodItemClock = new Clock();
            VodPriceMapper mobileVodItemPriceMapper = new VodPriceMapper(mobileVodItemAppConfig, mobileVodItemClock);
            // Mirrors the first VOD item: six base arguments, an info formatter with its own
            // mapper, and a separate item mapper, each mapper with its own Clock.
            VodOptionItem mobileVodOptionItem = new VodOptionItem(mobileVodItemSessionManager, mobileVodItemConnectivityUtil, mobileVodItemSystemInfo, mobileVodItemFormatUtil, mobileVodItemAccessChecker, mobileVodItemChannelComparator, mobileVodItemInfoFormatter, mobileVodItemPriceMapper);
            SessionManager mobileShareSessionManager = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.sessionManager(), "Cannot return null from a non-@Nullable component method");
            ConnectivityUtil mobileShareConnectivityUtil = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.connectivityUtil(),
                    "Cannot return null from a non-@Nullable component method");
            SystemInfo mobileShareSystemInfo = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.systemInfo(),
                    "Cannot return null from a non-@Nullable component method");
            FormatUtil mobileShareFormatUtil = AppComponentImpl.this.formatUtilProvider.get();
            SessionManager mobileShareAccessSessionManager = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.sessionManager(), "Cannot return null from a non-@Nullable component method");
            ContentSettings mobileShareAccessContentSettings = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.contentSettings(), "Cannot return null from a non-@Nullable component method");
            ChannelUtil mobileShareAccessChannelUtil = new ChannelUtil(mobileShareAccessContentSettings);
            ChannelAccessChecker mobileShareAccessChecker = new ChannelAccessChecker(mobileShareAccessSessionManager, mobileShareAccessChannelUtil);
            ContentSettings mobileShareComparatorContentSettings = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.contentSettings(), "Cannot return null from a non-@Nullable component method");
            ChannelUtil mobileShareComparatorChannelUtil = new ChannelUtil(mobileShareComparatorContentSettings);
            ChannelComparator mobileShareChannelComparator = new ChannelComparator(mobileShareComparatorChannelUtil);
            ShareOptionItem mobileShareOptionItem = new ShareOptionItem(mobileShareSessionManager, mobileShareConnectivityUtil, mobileShareSystemInfo, mobileShareFormatUtil, mobileShareAccessChecker, mobileShareChannelComparator);
            SessionManager mobileReminderSessionManager = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.sessionManager(), "Cannot return null from a non-@Nullable component method");
            ConnectivityUtil mobileReminderConnectivityUtil = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.connectivityUtil(),
                    "Cannot return null from a non-@Nullable component method");
            SystemInfo mobileReminderSystemInfo = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.systemInfo(),
                    "Cannot return null from a non-@Nullable component method");
            FormatUtil mobileReminderFormatUtil = AppComponentImpl.this.formatUtilProvider.get();
            SessionManager mobileReminderAccessSessionManager = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.sessionManager(), "Cannot return null from a non-@Nullable component method");
            ContentSettings mobileReminderAccessContentSettings = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.contentSettings(), "Cannot return null from a non-@Nullable component method");
            ChannelUtil mobileReminderAccessChannelUtil = new ChannelUtil(mobileReminderAccessContentSettings);
            ChannelAccessChecker mobileReminderAccessChecker = new ChannelAccessChecker(mobileReminderAccessSessionManager, mobileReminderAccessChannelUtil);
            ContentSettings mobileReminderComparatorContentSettings = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.contentSettings(), "Cannot return null from a non-@Nullable component method");
            ChannelUtil mobileReminderComparatorChannelUtil = new ChannelUtil(mobileReminderComparatorContentSettings);
            ChannelComparator mobileReminderChannelComparator = new ChannelComparator(mobileReminderComparatorChannelUtil);
            ContentSettings mobileReminderContentSettings = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.contentSettings(), "Cannot return null from a non-@Nullable component method");
            ReminderOptionItem mobileReminderOptionItem = new ReminderOptionItem(mobileReminderSessionManager, mobileReminderConnectivityUtil, mobileReminderSystemInfo, mobileReminderFormatUtil, mobileReminderAccessChecker, mobileReminderChannelComparator, mobileReminderContentSettings);
            SessionManager mobileRecordSessionManager = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.sessionManager(), "Cannot return null from a non-@Nullable component method");
            ConnectivityUtil mobileRecordConnectivityUtil = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.connectivityUtil(),
                    "Cannot return null from a non-@Nullable component method");
            SystemInfo mobileRecordSystemInfo = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.systemInfo(),
                    "Cannot return null from a non-@Nullable component method");
            FormatUtil mobileRecordFormatUtil = AppComponentImpl.this.formatUtilProvider.get();
            SessionManager mobileRecordAccessSessionManager = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.sessionManager(), "Cannot return null from a non-@Nullable component method");
            ContentSettings mobileRecordAccessContentSettings = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.contentSettings(), "Cannot return null from a non-@Nullable component method");
            ChannelUtil mobileRecordAccessChannelUtil = new ChannelUtil(mobileRecordAccessContentSettings);
            ChannelAccessChecker mobileRecordAccessChecker = new ChannelAccessChecker(mobileRecordAccessSessionManager, mobileRecordAccessChannelUtil);
            ContentSettings mobileRecordComparatorContentSettings = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.contentSettings(), "Cannot return null from a non-@Nullable component method");
            ChannelUtil mobileRecordComparatorChannelUtil = new ChannelUtil(mobileRecordComparatorContentSettings);
            ChannelComparator mobileRecordChannelComparator = new ChannelComparator(mobileRecordComparatorChannelUtil);
            RecordingStore mobileRecordRecordingStore = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.recordingStore(), "Cannot return null from a non-@Nullable component method");
            RecordingActionFactory mobileRecordRecordingActionFactory = new RecordingActionFactory(mobileRecordRecordingStore);
            // Its RecordingActionFactory wraps a fresh recordingStore() result, not the factory
            // given to the first record item.
            RecordOptionItem mobileRecordOptionItem = new RecordOptionItem(mobileRecordSessionManager, mobileRecordConnectivityUtil, mobileRecordSystemInfo, mobileRecordFormatUtil, mobileRecordAccessChecker, mobileRecordChannelComparator, mobileRecordRecordingActionFactory);
            SessionManager mobileExternalAppSessionManager = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.sessionManager(), "Cannot return null from a non-@Nullable component method");
            ConnectivityUtil mobileExternalAppConnectivityUtil = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.connectivityUtil(),
                    "Cannot return null from a non-@Nullable component method");
            SystemInfo mobileExternalAppSystemInfo = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.systemInfo(),
                    "Cannot return null from a non-@Nullable component method");
            FormatUtil mobileExternalAppFormatUtil = AppComponentImpl.this.formatUtilProvider.get();
            SessionManager mobileExternalAppAccessSessionManager = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.sessionManager(), "Cannot return null from a non-@Nullable component method");
            ContentSettings mobileExternalAppAccessContentSettings = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.contentSettings(), "Cannot return null from a non-@Nullable component method");
            ChannelUtil mobileExternalAppAccessChannelUtil = new ChannelUtil(mobileExternalAppAccessContentSettings);
            ChannelAccessChecker mobileExternalAppAccessChecker = new ChannelAccessChecker(mobileExternalAppAccessSessionManager, mobileExternalAppAccessChannelUtil);
            ContentSettings mobileExternalAppComparatorContentSettings = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.contentSettings(), "Cannot return null from a non-@Nullable component method");
            ChannelUtil mobileExternalAppComparatorChannelUtil = new ChannelUtil(mobileExternalAppComparatorContentSettings);
            ChannelComparator mobileExternalAppChannelComparator = new ChannelComparator(mobileExternalAppComparatorChannelUtil);
            Context mobileExternalAppContext = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.context(), "Cannot return null from a non-@Nullable component method");
            PackageManager mobileExternalAppPackageManager = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.packageManager(),
                    "Cannot return null from a non-@Nullable component method");
            BuildInfo mobileExternalAppBuildInfo = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.buildInfo(), "Cannot return null from a non-@Nullable component method");
            SystemInfo mobileExternalAppResolverSystemInfo = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.systemInfo(),
                    "Cannot return null from a non-@Nullable component method");
            Resources mobileExternalAppResources = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.resources(), "Cannot return null from a non-@Nullable component method");
            BuildSettings mobileExternalAppBuildSettings = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.buildSettings(), "Cannot return null from a non-@Nullable component method");
            DeviceIdentifier mobileExternalAppDeviceIdentifier = new DeviceIdentifier(mobileExternalAppResources, mobileExternalAppBuildSettings);
            ExternalAppResolver mobileExternalAppResolver = new ExternalAppResolver(mobileExternalAppContext, mobileExternalAppPackageManager, mobileExternalAppBuildInfo, mobileExternalAppResolverSystemInfo, mobileExternalAppDeviceIdentifier);
            // Holds the fourth ExternalAppResolver of this injection.
            ExternalAppOptionItem mobileExternalAppOptionItem = new ExternalAppOptionItem(mobileExternalAppSessionManager, mobileExternalAppConnectivityUtil, mobileExternalAppSystemInfo, mobileExternalAppFormatUtil, mobileExternalAppAccessChecker, mobileExternalAppChannelComparator, mobileExternalAppResolver);
            SessionManager mobileExternalLinkSessionManager = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.sessionManager(), "Cannot return null from a non-@Nullable component method");
            ConnectivityUtil mobileExternalLinkConnectivityUtil = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.connectivityUtil(),
                    "Cannot return null from a non-@Nullable component method");
            SystemInfo mobileExternalLinkSystemInfo = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.systemInfo(),
                    "Cannot return null from a non-@Nullable component method");
            FormatUtil mobileExternalLinkFormatUtil = AppComponentImpl.this.formatUtilProvider.get();
            SessionManager mobileExternalLinkAccessSessionManager = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.sessionManager(), "Cannot return null from a non-@Nullable component method");
            ContentSettings mobileExternalLinkAccessContentSettings = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.contentSettings(), "Cannot return null from a non-@Nullable component method");
            ChannelUtil mobileExternalLinkAccessChannelUtil = new ChannelUtil(mobileExternalLinkAccessContentSettings);
            ChannelAccessChecker mobileExternalLinkAccessChecker = new ChannelAccessChecker(mobileExternalLinkAccessSessionManager, mobileExternalLinkAccessChannelUtil);
            ContentSettings mobileExternalLinkComparatorContentSettings = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.contentSettings(), "Cannot return null from a non-@Nullable component method");
            ChannelUtil mobileExternalLinkComparatorChannelUtil = new ChannelUtil(mobileExternalLinkComparatorContentSettings);
            ChannelComparator mobileExternalLinkChannelComparator = new ChannelComparator(mobileExternalLinkComparatorChannelUtil);
            Context mobileExternalLinkContext = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.context(), "Cannot return null from a non-@Nullable component method");
            PackageManager mobileExternalLinkPackageManager = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.packageManager(),
                    "Cannot return null from a non-@Nullable component method");
            BuildInfo mobileExternalLinkBuildInfo = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.buildInfo(), "Cannot return null from a non-@Nullable component method");
            SystemInfo mobileExternalLinkResolverSystemInfo = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.systemInfo(),
                    "Cannot return null from a non-@Nullable component method");
            Resources mobileExternalLinkResources = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.resources(), "Cannot return null from a non-@Nullable component method");
            BuildSettings mobileExternalLinkBuildSettings = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.buildSettings(), "Cannot return null from a non-@Nullable component method");
            DeviceIdentifier mobileExternalLinkDeviceIdentifier = new DeviceIdentifier(mobileExternalLinkResources, mobileExternalLinkBuildSettings);
            ExternalAppResolver mobileExternalLinkResolver = new ExternalAppResolver(mobileExternalLinkContext, mobileExternalLinkPackageManager, mobileExternalLinkBuildInfo, mobileExternalLinkResolverSystemInfo, mobileExternalLinkDeviceIdentifier);
            ExternalAppLauncher mobileExternalLinkLauncher = new ExternalAppLauncher(mobileExternalLinkResolver);
            // Its launcher wraps the fifth... no, the fourth resolver of graph two's pair; this is
            // the last ExternalAppLauncher built, the second of two per injection.
            ExternalLinkOptionItem mobileExternalLinkOptionItem = new ExternalLinkOptionItem(mobileExternalLinkSessionManager, mobileExternalLinkConnectivityUtil, mobileExternalLinkSystemInfo, mobileExternalLinkFormatUtil, mobileExternalLinkAccessChecker, mobileExternalLinkChannelComparator, mobileExternalLinkLauncher);
            SessionManager mobilePurchaseSessionManager = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.sessionManager(), "Cannot return null from a non-@Nullable component method");
            ConnectivityUtil mobilePurchaseConnectivityUtil = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.connectivityUtil(),
                    "Cannot return null from a non-@Nullable component method");
            SystemInfo mobilePurchaseSystemInfo = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.systemInfo(),
                    "Cannot return null from a non-@Nullable component method");
            FormatUtil mobilePurchaseFormatUtil = AppComponentImpl.this.formatUtilProvider.get();
            SessionManager mobilePurchaseAccessSessionManager = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.sessionManager(), "Cannot return null from a non-@Nullable component method");
            ContentSettings mobilePurchaseAccessContentSettings = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.contentSettings(), "Cannot return null from a non-@Nullable component method");
            ChannelUtil mobilePurchaseAccessChannelUtil = new ChannelUtil(mobilePurchaseAccessContentSettings);
            ChannelAccessChecker mobilePurchaseAccessChecker = new ChannelAccessChecker(mobilePurchaseAccessSessionManager, mobilePurchaseAccessChannelUtil);
            ContentSettings mobilePurchaseComparatorContentSettings = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.contentSettings(), "Cannot return null from a non-@Nullable component method");
            ChannelUtil mobilePurchaseComparatorChannelUtil = new ChannelUtil(mobilePurchaseComparatorContentSettings);
            ChannelComparator mobilePurchaseChannelComparator = new ChannelComparator(mobilePurchaseComparatorChannelUtil);
            AppConfig mobilePurchaseAppConfig = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.appConfig(), "Cannot return null from a non-@Nullable component method");
            Clock mobilePurchaseClock = new Clock();
            VodPriceMapper mobilePurchasePriceMapper = new VodPriceMapper(mobilePurchaseAppConfig, mobilePurchaseClock);
            TextProvider mobilePurchaseTextProvider = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.textProvider(),
                    "Cannot return null from a non-@Nullable component method");
            LegalTextBuilder mobilePurchaseLegalTextBuilder = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.legalTextBuilder(), "Cannot return null from a non-@Nullable component method");
            PurchaseOptionItem mobilePurchaseOptionItem = new PurchaseOptionItem(mobilePurchaseSessionManager, mobilePurchaseConnectivityUtil, mobilePurchaseSystemInfo, mobilePurchaseFormatUtil, mobilePurchaseAccessChecker, mobilePurchaseChannelComparator, mobilePurchasePriceMapper, mobilePurchaseTextProvider, mobilePurchaseLegalTextBuilder);
            SessionManager mobileCancelSessionManager = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.sessionManager(), "Cannot return null from a non-@Nullable component method");
            ConnectivityUtil mobileCancelConnectivityUtil = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.connectivityUtil(),
                    "Cannot return null from a non-@Nullable component method");
            SystemInfo mobileCancelSystemInfo = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.systemInfo(),
                    "Cannot return null from a non-@Nullable component method");
            FormatUtil mobileCancelFormatUtil = AppComponentImpl.this.formatUtilProvider.get();
            SessionManager mobileCancelAccessSessionManager = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.sessionManager(), "Cannot return null from a non-@Nullable component method");
            ContentSettings mobileCancelAccessContentSettings = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.contentSettings(), "Cannot return null from a non-@Nullable component method");
            ChannelUtil mobileCancelAccessChannelUtil = new ChannelUtil(mobileCancelAccessContentSettings);
            ChannelAccessChecker mobileCancelAccessChecker = new ChannelAccessChecker(mobileCancelAccessSessionManager, mobileCancelAccessChannelUtil);
            ContentSettings mobileCancelComparatorContentSettings = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.contentSettings(), "Cannot return null from a non-@Nullable component method");
            ChannelUtil mobileCancelComparatorChannelUtil = new ChannelUtil(mobileCancelComparatorContentSettings);
            ChannelComparator mobileCancelChannelComparator = new ChannelComparator(mobileCancelComparatorChannelUtil);
            CancelOptionItem mobileCancelOptionItem = new CancelOptionItem(mobileCancelSessionManager, mobileCancelConnectivityUtil, mobileCancelSystemInfo, mobileCancelFormatUtil, mobileCancelAccessChecker, mobileCancelChannelComparator);
            // Same thirteen-slot order as the first item provider. Keeping the positions aligned
            // keeps both graphs handing the repository items in matching slots.
            OptionItemProvider mobileOptionItemProvider = new OptionItemProvider(mobileWatchOptionItem, mobileChannelOptionItem, mobileDetailsOptionItem, mobileFavoriteOptionItem, mobileHideOptionItem, mobileVodOptionItem, mobileShareOptionItem, mobileReminderOptionItem, mobileRecordOptionItem, mobileExternalAppOptionItem, mobileExternalLinkOptionItem, mobilePurchaseOptionItem, mobileCancelOptionItem);
            ContentResolver mobileOptionsContentResolver = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.contentResolver(),
                    "Cannot return null from a non-@Nullable component method");
            ContentValuesFactory mobileOptionsContentValuesFactory = new ContentValuesFactory();
            ChannelCursorFactory mobileOptionsCursorFactory = new ChannelCursorFactory();
            ContentMapper mobileOptionsContentMapper = new ContentMapper(mobileOptionsContentValuesFactory, mobileOptionsCursorFactory);
            // A second ContentResolver-backed store with its own mapper and factories. It shares
            // no instance with the first graph's store.
            ChannelContentStore mobileOptionsChannelContentStore = new ChannelContentStore(mobileOptionsContentResolver, mobileOptionsContentMapper);
            RecordingDataSource mobileOptionsRecordingDataSource = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.recordingDataSource(), "Cannot return null from a non-@Nullable component method");
            WatchManager mobileOptionsWatchManager = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.watchManager(), "Cannot return null from a non-@Nullable component method");
            LocalRecordingRepository mobileOptionsLocalRecordingRepository = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.localRecordingRepository(),
                    "Cannot return null from a non-@Nullable component method");
            // Fetches the three recording collaborators again for graph two.
            RecordingOptionsHandler mobileRecordingOptionsHandler = new RecordingOptionsHandler(mobileOptionsRecordingDataSource, mobileOptionsWatchManager, mobileOptionsLocalRecordingRepository);
            SessionManager mobileOptionsSessionManager = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.sessionManager(), "Cannot return null from a non-@Nullable component method");
            SessionRepository mobileOptionsChannelSessionRepository = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.sessionRepository(), "Cannot return null from a non-@Nullable component method");
            ZapiService2 mobileOptionsChannelZapiService = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.zapiService(), "Cannot return null from a non-@Nullable component method");
            AppConfig mobileOptionsChannelAppConfig = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.appConfig(), "Cannot return null from a non-@Nullable component method");
            RecordingDataSource mobileOptionsChannelRecordingDataSource = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.recordingDataSource(), "Cannot return null from a non-@Nullable component method");
            SchedulerProvider mobileOptionsChannelSchedulerProvider = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.schedulerProvider(), "Cannot return null from a non-@Nullable component method");
            SessionManager mobileOptionsChannelSessionManager = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.sessionManager(), "Cannot return null from a non-@Nullable component method");
            Tracker mobileOptionsChannelTracker = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.tracker(),
                    "Cannot return null from a non-@Nullable component method");
            SeriesRecordingRepository mobileOptionsSeriesRecordingRepository = new SeriesRecordingRepository(mobileOptionsChannelSessionRepository, mobileOptionsChannelZapiService, mobileOptionsChannelAppConfig, mobileOptionsChannelRecordingDataSource, mobileOptionsChannelSchedulerProvider, mobileOptionsChannelSessionManager, mobileOptionsChannelTracker);
            ChannelContentLoader mobileChannelContentLoader = new ChannelContentLoader(mobileOptionsSessionManager, mobileOptionsSeriesRecordingRepository);
            // Backed by the ninth and last series-recording repository of the injection.
            ChannelOptionsHandler mobileChannelOptionsHandler = new ChannelOptionsHandler(mobileChannelContentLoader);
            VodRepository mobileOptionsVodRepository = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.vodRepository(),
                    "Cannot return null from a non-@Nullable component method");
            LocalRecordingRepository mobileOptionsRepoLocalRecordingRepository = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.localRecordingRepository(),
                    "Cannot return null from a non-@Nullable component method");
            OptionsSorter mobileOptionsSorter = new OptionsSorter();
            FormatUtil mobileOptionsFormatUtil = AppComponentImpl.this.formatUtilProvider.get();
            OptionTitleFormatter mobileOptionTitleFormatter = new OptionTitleFormatter(mobileOptionsFormatUtil);
            BuildSettings mobileOptionsBuildSettings = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.buildSettings(), "Cannot return null from a non-@Nullable component method");
            // Same ten-argument order as the first OptionsRepository. The only argument the two
            // repositories surely share is the options-loader Provider.
            OptionsRepository mobileOptionsRepository = new OptionsRepository(mobileOptionsLoaders, mobileOptionItemProvider, mobileOptionsChannelContentStore, mobileRecordingOptionsHandler, mobileChannelOptionsHandler, mobileOptionsVodRepository, mobileOptionsRepoLocalRecordingRepository, mobileOptionsSorter, mobileOptionTitleFormatter, mobileOptionsBuildSettings);
            // Graph two is wrapped in three layers, each taking only the layer below: repository
            // to data source, data source to use case, use case to view-model factory.
            OptionsDataSource optionsDataSource = new OptionsDataSource(mobileOptionsRepository);
            OptionsUseCase optionsUseCase = new OptionsUseCase(optionsDataSource);
            // The sole graph-two object handed on. It becomes HubPresenterFactory's fifth
            // argument.
            OptionsViewModelFactory optionsViewModelFactory = new OptionsViewModelFactory(optionsUseCase);
            // Read as a raw Provider without calling get(). It becomes the factory's sixth and
            // last argument.
            Provider publisherAdControllers = AppComponentImpl.this.publisherAdControllerProvider;
            // Takes six arguments in this order: live-progress presenter Provider, live-progress
            // updater Provider, text provider, OptionsPresenter, OptionsViewModelFactory,
            // publisher-ad Provider. Both options graphs end here, one as a presenter and one as a
            // view-model factory.
            HubFragmentInjector.injectHubPresenterFactory(hubFragment, new HubPresenterFactory(liveProgressPresenters, liveProgressUpdaters, hubTextProvider, optionsPresenter, optionsViewModelFactory, publisherAdControllers));
            // Inputs for the recording-count presenter begin here. The recording data source is
            // fetched again, apart from the ones in the teaser and options sections.
            RecordingDataSource recordingNumberRecordingDataSource = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.recordingDataSource(), "Cannot return null from a non-@Nullable component method");
            SessionManager recordingNumberSessionManager = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.sessionManager(), "Cannot return null from a non-@Nullable component method");
            AppConfig recordingNumberAppConfig = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.appConfig(), "Cannot return null from a non-@Nullable component method");
            // Takes recording data source, session manager and app config in that order.
            RecordingNumberRepository recordingNumberRepository = new RecordingNumberRepository(recordingNumberRecordingDataSource,
                    recordingNumberSessionManager, recordingNumberAppConfig);
            LegalTextBuilder recordingNumberLegalTextBuilder = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.legalTextBuilder(), "Cannot return null from a non-@Nullable component method");
            BuildSettings recordingNumberBuildSettings = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.buildSettings(), "Cannot return null from a non-@Nullable component method");
            // Core-supplied quota repository. It is read only by the quota formatter below.
            RecordingQuotaRepository recordingQuotaRepository = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.recordingQuotaRepository(), "Cannot return null from a non-@Nullable component method");
            // No-argument duration helper. Its only consumer is the recording time formatter.
            DurationUtil durationUtil = new DurationUtil();
            LegalTextBuilder quotaLegalTextBuilder = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.legalTextBuilder(), "Cannot return null from a non-@Nullable component method");
            // Combines the duration helper with a legal text builder fetched separately from the
            // one the presenter receives.
            RecordingTimeFormatter recordingTimeFormatter = new RecordingTimeFormatter(durationUtil, quotaLegalTextBuilder);
            // Wraps the quota repository and the time formatter. It becomes the presenter's fourth
            // argument.
            RecordingQuotaFormatter recordingQuotaFormatter = new RecordingQuotaFormatter(recordingQuotaRepository, recordingTimeFormatter);
            // Four arguments: recording-number repository, legal text builder, build settings,
            // quota formatter.
            HubFragmentInjector.injectRecordingNumberPresenter(hubFragment,
                    new RecordingNumberPresenter(recordingNumberRepository, recordingNumberLegalTextBuilder, recordingNumberBuildSettings, recordingQuotaFormatter));
            // From here on, most fragment members are core services set directly, each through its
            // own not-null checked accessor call.
            HubFragmentInjector.injectCastManager(hubFragment,
                    Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.castManager(), "Cannot return null from a non-@Nullable component method"));
            // Playback controller straight from the core component, with nothing built around it.
            HubFragmentInjector.injectPlaybackController(hubFragment,
                    Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.playbackController(), "Cannot return null from a non-@Nullable component method"));
            // App config set on the fragment itself, separately from the many app config
            // references already handed to helpers.
            HubFragmentInjector.injectAppConfig(hubFragment,
                    Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.appConfig(), "Cannot return null from a non-@Nullable component method"));
            // The session manager set on the fragment is yet another sessionManager() result. It
            // is the same object as the helpers' only if the core component returns one shared
            // instance.
            HubFragmentInjector.injectSessionManager(hubFragment,
                    Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.sessionManager(), "Cannot return null from a non-@Nullable component method"));
            // A tracker is set on the fragment twice in this method: once by BaseFragmentInjector
            // at the start and once here, each from its own tracker() call.
            HubFragmentInjector.injectTracker(hubFragment,
                    Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.tracker(), "Cannot return null from a non-@Nullable component method"));
            // A new TrackingEventFactory with no arguments, so each injected fragment gets its
            // own.
            HubFragmentInjector.injectTrackingEventFactory(hubFragment, new TrackingEventFactory());
            // User preferences are likewise set twice, first through BaseFragmentInjector and
            // again through HubFragmentInjector.
            HubFragmentInjector.injectUserPreferences(hubFragment,
                    Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.userPreferences(), "Cannot return null from a non-@Nullable component method"));
            // Build info set directly, before the final resolver fetches buildInfo() once more for
            // itself.
            HubFragmentInjector.injectBuildInfo(hubFragment,
                    Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.buildInfo(), "Cannot return null from a non-@Nullable component method"));
            // Inputs for the fragment's own ExternalAppResolver, built the same way as the four
            // inside the option items.
            Context resolverContext = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.context(), "Cannot return null from a non-@Nullable component method");
            PackageManager resolverPackageManager = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.packageManager(),
                    "Cannot return null from a non-@Nullable component method");
            BuildInfo resolverBuildInfo = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.buildInfo(), "Cannot return null from a non-@Nullable component method");
            SystemInfo resolverSystemInfo = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.systemInfo(),
                    "Cannot return null from a non-@Nullable component method");
            Resources resolverResources = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.resources(), "Cannot return null from a non-@Nullable component method");
            BuildSettings resolverBuildSettings = Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.buildSettings(), "Cannot return null from a non-@Nullable component method");
            // The fifth DeviceIdentifier of this injection, from the same two inputs as the
            // others.
            DeviceIdentifier resolverDeviceIdentifier = new DeviceIdentifier(resolverResources, resolverBuildSettings);
            // The fifth ExternalAppResolver of this injection, set directly on the fragment. The
            // other four sit inside the external-app option items or the external-link items'
            // launchers.
            HubFragmentInjector.injectExternalAppResolver(hubFragment, new ExternalAppResolver(resolverContext, resolverPackageManager, resolverBuildInfo, resolverSystemInfo, resolverDeviceIdentifier));
            // Returns the same fragment object that was passed in, now carrying every member set
            // above.
            return hubFragment;
        }
    }
}
