package app.di.component;

import android.content.res.Resources;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

import app.base.core.fragment.BaseFragmentInjector;
import app.base.core.series.info.episode.SeriesModule;
import app.channel.data.ChannelAvailability;
import app.channel.data.ChannelData;
import app.channel.data.ChannelQualityProvider;
import app.channel.data.ChannelStore;
import app.content.AdRequestBuilderProvider;
import app.content.ChannelCursorMapper;
import app.content.PublisherAdController;
import app.di.module.AppComponent;
import app.localrecording.tracking.CollidingRecordingsRepository;
import app.localrecording.tracking.FetchRemoteRecordingUseCase;
import app.localrecording.tracking.RemoveLocalRecordingUseCase;
import app.recording.actions.SeriesRecordingRepository;
import com.lanvonex.android.coremodule.util.RecallTimer;
import com.lanvonex.core.component.channel.ChannelLogoUrlProvider;
import com.lanvonex.core.component.channel.ChannelsUpdateScheduler;
import com.lanvonex.core.epg.EpgUpdateScheduler;
import com.lanvonex.core.epg.LoadProgramInfoUseCase;
import com.lanvonex.core.service.CoreService;
import com.lanvonex.core.service.ZapiService;
import com.lanvonex.core.util.PixelConverter;
import com.lanvonex.mobile.components.channel.ChannelsFragment;
import com.lanvonex.mobile.components.channel.ChannelsFragmentInjector;
import com.lanvonex.mobile.components.channel.list.BaseChannelListFragment;
import com.lanvonex.mobile.components.channel.list.BaseChannelListFragmentInjector;
import com.lanvonex.mobile.components.channel.list.ChannelFavoriteFragment;
import com.lanvonex.mobile.components.channel.list.ChannelListAdapter;
import com.lanvonex.mobile.components.channel.list.ChannelListFragment;
import com.lanvonex.mobile.components.channel.list.ChannelListItemPresenterFactory;
import com.lanvonex.mobile.components.channel.list.ChannelListPresenterImpl;
import com.lanvonex.mobile.components.channel.list.ChannelViewHolder;
import com.lanvonex.mobile.components.channel.list.ChannelViewHolderBinder;
import com.lanvonex.mobile.components.detail.DetailFragment;
import com.lanvonex.mobile.components.guide.GuideFavoritesFragment;
import com.lanvonex.mobile.components.guide.GuideFragment;
import com.lanvonex.mobile.components.livepreview.LivePreviewFragment;
import com.lanvonex.mobile.components.login.LoginFragment;
import com.lanvonex.mobile.components.login.OnboardingWebviewFragment;
import com.lanvonex.mobile.components.settings.SettingsFragment;
import com.lanvonex.mobile.confirm.ProgramActionsPresenter;
import com.lanvonex.mobile.hub.HubFragment;
import com.lanvonex.mobile.hub.HubItemClickListener;
import com.lanvonex.mobile.hub.HubModule;
import com.lanvonex.mobile.hub.UpsellFragment;
import com.lanvonex.mobile.hub.submenu.HubSubMenuFragment;
import com.lanvonex.mobile.series.SeasonFragmentCallback;
import com.lanvonex.mobile.ui.holder.ChannelViewHolderFactory;

import inject.internal.Preconditions;
import javax.inject.Provider;
import recording.seriesactive.SeriesRecordingUseCase;
import recording.usecases.CancelRecording;
import recording.usecases.GetRecording;
import recording.usecases.RecordingUpdate;
import recording.usecases.RecordingsBatchRemoval;
import recording.usecases.StopSeriesRecording;
import recording.usecases.UnDeleteRecording;

/**
 * The fragment component: injects the screens hosted by the mobile activity, building each
 * screen's graph from the app component, the activity component and the activity itself.
 */
public final class FragmentComponentImpl implements FragmentInjector {
    /**
     * Message passed as the second argument of every checkNotNull around a component getter's
     * result, so a null from any of the dozens of getters reads the same way; the three
     * constructor arguments are checked with the one-argument form instead.
     */
    private static final String NON_NULL = "Cannot return null from a non-@Nullable component method";

    /**
     * The application-wide component; almost every collaborator below comes from one of its
     * getters. Its type is app.di.module.AppComponent, while the next field uses the other
     * AppComponent type in app.di, which is why that one is written with its full package.
     */
    private final AppComponent appComponent;

    /**
     * The activity-level component. Only a handful of its getters are used: getDownloadManager,
     * getAccountService, getUserPrefs, getDialogBuilder and getProgramBottomSheetBuilder, each
     * passed under whatever parameter name the receiving injector or constructor gives it.
     */
    private final app.di.AppComponent activityComponent;

    /**
     * The hosting activity. It supplies the support fragment manager, the layout inflater, the
     * package manager and the context of each new ad view, all read at the moment an injection
     * runs rather than once here.
     */
    private final FragmentActivity activity;

    /**
     * Source of the favorites updater; get() is called inside programActionsPresenter and
     * injectBaseChannelList, so each of those calls receives whatever the provider returns at that
     * time rather than a value fixed at construction.
     */
    private final Provider<ZapiService.FavoritesUpdater> favoritesUpdaterProvider;

    /**
     * Handed to the screens unopened; each get() builds a new ad controller over a new ad view of
     * the activity.
     */
    private final Provider<PublisherAdController> publisherAdControllerProvider;

    /**
     * Takes both components, the activity and the favorites updater provider; nothing else is
     * stored, so creating the component does no graph building of its own apart from defining the
     * ad controller lambda.
     */
    public FragmentComponentImpl(AppComponent appComponent, app.di.AppComponent activityComponent, FragmentActivity activity,
                                 Provider<ZapiService.FavoritesUpdater> favoritesUpdaterProvider) {
        // The app component, activity component and activity are checked once here and then read
        // without further checks by every inject method for the whole life of this component.
        this.appComponent = Preconditions.checkNotNull(appComponent);
        this.activityComponent = Preconditions.checkNotNull(activityComponent);
        this.activity = Preconditions.checkNotNull(activity);
        // Stored exactly as passed, without the check the three arguments above get.
        this.favoritesUpdaterProvider = favoritesUpdaterProvider;
        // Two nested lambdas. The outer one runs on every get(): it reads resources() twice, once
        // for the controller and once for its PixelConverter, and reads the tracking dispatcher,
        // so these come from the app component at that moment. The inner one is handed to the
        // controller and creates a new PublisherAdView over this.activity each time the controller
        // invokes it. The appComponent used here is the constructor parameter, the same object
        // later stored in the field.
        this.publisherAdControllerProvider = () -> new PublisherAdController(() -> new PublisherAdView(this.activity), resources(),
                new PixelConverter(resources()), Preconditions.checkNotNull(appComponent.getTrackingDispatcher(), NON_NULL),
                new AdRequestBuilderProvider());
    }

    /**
     * Resources are fetched from the app component on each call and never cached, so a call such
     * as the ad controller lambda or the options dialog may read them more than once.
     */
    private Resources resources() {
        return Preconditions.checkNotNull(appComponent.getResources(), NON_NULL);
    }

    // Graph pieces the screens share; each call builds new objects, as the first-commit wiring does.

    private SeriesRecordingRepository seriesRecordingRepository() {
        // Seven app-component collaborators, passed positionally. Many graphs below call this
        // several times in one expression; for example programActionsPresenter calls it five times
        // (four wrapped in recording use cases, one passed bare), giving five separate
        // repositories, so no state of one repository is visible to the others.
        return new SeriesRecordingRepository(Preconditions.checkNotNull(appComponent.getSessionRepository(), NON_NULL),
                Preconditions.checkNotNull(appComponent.getZapiService2(), NON_NULL),
                Preconditions.checkNotNull(appComponent.getAppPreferences(), NON_NULL),
                Preconditions.checkNotNull(appComponent.getContentRepository(), NON_NULL),
                Preconditions.checkNotNull(appComponent.getEpgCache(), NON_NULL),
                Preconditions.checkNotNull(appComponent.getSessionManager(), NON_NULL),
                Preconditions.checkNotNull(appComponent.getTrackingDispatcher(), NON_NULL));
    }

    /**
     * Built over the network tracker; channelAvailability and channelLogoUrlProvider each create
     * their own one, so a single logo provider plus availability pair already means two quality
     * providers.
     */
    private ChannelQualityProvider channelQualityProvider() {
        return new ChannelQualityProvider(Preconditions.checkNotNull(appComponent.getNetworkTracker(), NON_NULL));
    }

    /**
     * Each call wraps a freshly built quality provider; callers that pass channelAvailability() to
     * several constructors therefore hand each one a different instance.
     */
    private ChannelAvailability channelAvailability() {
        return new ChannelAvailability(channelQualityProvider());
    }

    /**
     * Combines the session manager with its own new quality provider, separate from the one any
     * channelAvailability() call in the same expression builds.
     */
    private ChannelLogoUrlProvider channelLogoUrlProvider() {
        return new ChannelLogoUrlProvider(Preconditions.checkNotNull(appComponent.getSessionManager(), NON_NULL), channelQualityProvider());
    }

    /**
     * Both the local recording repository and the tracking dispatcher come from the app component;
     * the same repository getter feeds FetchRemoteRecordingUseCase in programActionsPresenter.
     */
    private RemoveLocalRecordingUseCase removeLocalRecordingUseCase() {
        return new RemoveLocalRecordingUseCase(Preconditions.checkNotNull(appComponent.localRecordingRepository(), NON_NULL),
                Preconditions.checkNotNull(appComponent.getTrackingDispatcher(), NON_NULL));
    }

    /**
     * Builds the program actions presenter from twenty-six positional arguments, so any change to
     * its constructor must keep this order. It draws on five series recording repositories, a
     * newly built ChannelStore over the content resolver (not the app component's
     * getChannelStore), one favoritesUpdaterProvider.get(), one channelAvailability and one
     * channelLogoUrlProvider. It is called from injectChannelViewHolder, injectFragment and
     * inject(DetailFragment), and each call builds this whole graph again.
     */
    private ProgramActionsPresenter programActionsPresenter() {
        return new ProgramActionsPresenter(
                Preconditions.checkNotNull(appComponent.getContentRepository(), NON_NULL),
                new RecordingUpdate(seriesRecordingRepository()),
                new StopSeriesRecording(seriesRecordingRepository()),
                new GetRecording(seriesRecordingRepository()),
                new CancelRecording(seriesRecordingRepository(), Preconditions.checkNotNull(appComponent.getTrackingDispatcher(), NON_NULL)),
                activity.getSupportFragmentManager(),
                Preconditions.checkNotNull(appComponent.getPlayerState(), NON_NULL),
                Preconditions.checkNotNull(appComponent.getCoreUtil(), NON_NULL),
                new ChannelStore(Preconditions.checkNotNull(appComponent.getContentResolver(), NON_NULL),
                        new ChannelCursorMapper(new CoreService(), new ChannelData.ChannelDataBuilder())),
                Preconditions.checkNotNull(activityComponent.getProgramBottomSheetBuilder(), NON_NULL),
                favoritesUpdaterProvider.get(),
                Preconditions.checkNotNull(appComponent.localRecordingRepository(), NON_NULL),
                Preconditions.checkNotNull(appComponent.getRecordingActionResolver(), NON_NULL),
                Preconditions.checkNotNull(appComponent.getWatchManager(), NON_NULL),
                Preconditions.checkNotNull(appComponent.getEpgCache(), NON_NULL),
                channelAvailability(),
                Preconditions.checkNotNull(appComponent.getLocalBroadcaster(), NON_NULL),
                seriesRecordingRepository(),
                channelLogoUrlProvider(),
                new FetchRemoteRecordingUseCase(Preconditions.checkNotNull(appComponent.localRecordingRepository(), NON_NULL),
                        Preconditions.checkNotNull(appComponent.getTrackingDispatcher(), NON_NULL)),
                removeLocalRecordingUseCase(),
                new CollidingRecordingsRepository(),
                new LoadProgramInfoUseCase(Preconditions.checkNotNull(appComponent.getEpgRepository2(), NON_NULL)),
                Preconditions.checkNotNull(appComponent.getSessionManager(), NON_NULL),
                Preconditions.checkNotNull(appComponent.getDefaultBrandConfig(), NON_NULL));
    }

    // Channels.

    @Override
    public void injectChannelsFragment(ChannelsFragment channelsFragment) {
        // The channels screen receives the tracking service first, then its app-wide members in a
        // fixed order; every value except the schedulers, the builder and the ad provider is taken
        // straight from a getter.
        BaseFragmentInjector.injectTrackingService(channelsFragment, Preconditions.checkNotNull(appComponent.getTrackingDispatcher(), NON_NULL));
        ChannelsFragmentInjector.setFavoritesManager(channelsFragment, Preconditions.checkNotNull(appComponent.getAppPreferences(), NON_NULL));
        ChannelsFragmentInjector.setAdConfig(channelsFragment, Preconditions.checkNotNull(appComponent.getSessionManager(), NON_NULL));
        // A new ZapiService.Builder over the app context is built for each injection and passed as
        // the ad requester.
        ChannelsFragmentInjector.setAdRequester(channelsFragment, new ZapiService.Builder(Preconditions.checkNotNull(appComponent.getContext(), NON_NULL)));
        ChannelsFragmentInjector.setChannelListProvider(channelsFragment, Preconditions.checkNotNull(appComponent.getLocaleHelper(), NON_NULL));
        ChannelsFragmentInjector.setNetworkMonitor(channelsFragment, Preconditions.checkNotNull(appComponent.getNetworkTracker(), NON_NULL));
        ChannelsFragmentInjector.setEpgProvider(channelsFragment, Preconditions.checkNotNull(appComponent.getEpgRepository2(), NON_NULL));
        // The shared ad controller provider goes in unopened, so the fragment decides when
        // controllers and their ad views are created.
        ChannelsFragmentInjector.setAdPresenterProvider(channelsFragment, publisherAdControllerProvider);
        ChannelsFragmentInjector.setTabsProvider(channelsFragment, Preconditions.checkNotNull(appComponent.getPlayerState(), NON_NULL));
        // Both schedulers wrap the work manager, read through two separate getter calls.
        ChannelsFragmentInjector.setChannelUpdater(channelsFragment, new ChannelsUpdateScheduler(Preconditions.checkNotNull(appComponent.getWorkManager(), NON_NULL)));
        ChannelsFragmentInjector.setEpgUpdater(channelsFragment, new EpgUpdateScheduler(Preconditions.checkNotNull(appComponent.getWorkManager(), NON_NULL)));
        ChannelsFragmentInjector.setToaster(channelsFragment, Preconditions.checkNotNull(appComponent.getToastFactory(), NON_NULL));
    }

    /**
     * Common wiring of the two channel list screens. The adapter and the presenter are built per
     * injection, so the favorites and list fragments never share an adapter, presenter or channel
     * availability instance.
     */
    private void injectBaseChannelList(BaseChannelListFragment fragment) {
        BaseFragmentInjector.injectTrackingService(fragment, Preconditions.checkNotNull(appComponent.getTrackingDispatcher(), NON_NULL));
        BaseChannelListFragmentInjector.setFragmentAlertDialogPresenter(fragment, Preconditions.checkNotNull(activityComponent.getDownloadManager(), NON_NULL));
        BaseChannelListFragmentInjector.setFragmentUtil(fragment, Preconditions.checkNotNull(appComponent.getAndroidOsProvider(), NON_NULL));
        // Gives the view holder factory this component, whose injectChannelViewHolder sets up a
        // holder's presenter and helpers; the adapter also gets one favorites updater from the
        // provider and the player-state object.
        BaseChannelListFragmentInjector.setFragmentAdapter(fragment, new ChannelListAdapter(new ChannelViewHolderFactory(this),
                favoritesUpdaterProvider.get(), Preconditions.checkNotNull(appComponent.getPlayerState(), NON_NULL)));
        // The list presenter reads channels, network state and EPG, plus a new PreferenceManager
        // over the content repository and its own channel availability.
        BaseChannelListFragmentInjector.setFragmentModel(fragment, new ChannelListPresenterImpl(
                Preconditions.checkNotNull(appComponent.getChannelsDataProvider(), NON_NULL),
                Preconditions.checkNotNull(appComponent.getNetworkTracker(), NON_NULL),
                Preconditions.checkNotNull(appComponent.getEpgRepository2(), NON_NULL),
                new app.channel.PreferenceManager(Preconditions.checkNotNull(appComponent.getContentRepository(), NON_NULL)),
                channelAvailability()));
    }

    /**
     * Delegates to the shared list wiring; the call compiles only because ChannelFavoriteFragment
     * is a BaseChannelListFragment.
     */
    @Override
    public void injectChannelFavoriteFragment(ChannelFavoriteFragment channelFavoriteFragment) {
        injectBaseChannelList(channelFavoriteFragment);
    }

    /**
     * Same shared wiring as the favorites list, for the full channel list fragment.
     */
    @Override
    public void injectChannelItem(ChannelListFragment channelListFragment) {
        injectBaseChannelList(channelListFragment);
    }

    /**
     * Each call builds a full new programActionsPresenter graph, plus a logo provider and an
     * availability of its own, for the one holder it injects, then sets three more members from
     * the two components.
     */
    @Override
    public void injectChannelViewHolder(ChannelViewHolder channelViewHolder) {
        ChannelViewHolderBinder.setPresenter(channelViewHolder, ChannelListItemPresenterFactory.createPresenter(
                Preconditions.checkNotNull(appComponent.getNetworkTracker(), NON_NULL),
                Preconditions.checkNotNull(appComponent.getPlayerState(), NON_NULL),
                programActionsPresenter(),
                Preconditions.checkNotNull(appComponent.getCoreUtil(), NON_NULL),
                channelLogoUrlProvider(),
                channelAvailability()));
        ChannelViewHolderBinder.setInteractor(channelViewHolder, Preconditions.checkNotNull(activityComponent.getAccountService(), NON_NULL));
        ChannelViewHolderBinder.setBinder(channelViewHolder, Preconditions.checkNotNull(activityComponent.getDownloadManager(), NON_NULL));
        ChannelViewHolderBinder.setAnalytics(channelViewHolder, Preconditions.checkNotNull(appComponent.getToastFactory(), NON_NULL));
    }

    // Hub.

    @Override
    public HubItemClickListener plus(HubModule hubModule) {
        // Each call returns a new hub sub-component bound to the given module; nothing is cached,
        // so two hubs never share graphs.
        return new HubComponentImpl(hubModule);
    }

    /**
     * The hub sub-component: the graphs of the hub screens, bound to one hub through its module.
     */
    private final class HubComponentImpl implements HubItemClickListener {
        /**
         * The module every hub graph is built from; fixed for the life of the sub-component.
         */
        private final HubModule hubModule;

        /**
         * The module is checked with the one-argument form, like the outer constructor's
         * arguments.
         */
        private HubComponentImpl(HubModule hubModule) {
            this.hubModule = Preconditions.checkNotNull(hubModule);
        }

        /**
         * Asks the module to assemble the page loader from a page data source over the service and
         * session, a view-state mapper whose factory wraps the module's own hub data source, and
         * the EPG cache. Both hub inject methods call it, so each screen gets its own loader.
         */
        private app.hub.HubPageLoader hubPageLoader() {
            return hubModule.createHubPresenter(
                    new app.hub.PageZapiDataSource(Preconditions.checkNotNull(appComponent.getZapiService2(), NON_NULL),
                            Preconditions.checkNotNull(appComponent.getSessionManager(), NON_NULL)),
                    new app.hub.HubPageViewStateMapper(new app.hub.HubViewStateFactory(hubModule.createHubDataSource())),
                    Preconditions.checkNotNull(appComponent.getEpgCache(), NON_NULL));
        }

        @Override
        public void injectHubSubMenu(HubSubMenuFragment hubFragment) {
            // The sub-menu screen receives three presenters: a page presenter, a sub-navigation
            // presenter and a toggle switch presenter. The VOD service is read once into a local
            // so the watch list and subscription repositories share it.
            BaseFragmentInjector.injectTrackingService(hubFragment, Preconditions.checkNotNull(appComponent.getTrackingDispatcher(), NON_NULL));
            com.lanvonex.core.component.hub.vod.zapi.VodZapiService vodZapiService = Preconditions.checkNotNull(appComponent.getVodZapiService(), NON_NULL);
            // The page presenter wraps a loader built over this sub-component's hubPageLoader, one
            // series recording repository, the VOD status repository and the two VOD repositories,
            // together with a new HubContentFactory.
            hubFragment.setHubSubMenuPresenter(new app.hub.page.HubPagePresenter(new hub.recordings.loader.HubPageLoader(hubPageLoader(),
                    seriesRecordingRepository(), Preconditions.checkNotNull(appComponent.getVodStatusRepository(), NON_NULL),
                    new com.lanvonex.core.component.hub.vod.watchlist.VodWatchListRepository(vodZapiService),
                    new com.lanvonex.core.component.hub.vod.subscriptions.VodSubscriptionsRepository(vodZapiService,
                            Preconditions.checkNotNull(appComponent.getAppPreferences(), NON_NULL))),
                    new com.lanvonex.core.component.hub.hubcontent.HubContentFactory()));
            // The sub-navigation chain is repository over a data source over the service, with its
            // own new RecallTimer and the tracking dispatcher.
            hubFragment.setHubItemSubNavigationViewPresenter(new app.hub.subnavigation.SubNavigationPresenter(
                    new app.hub.subnavigation.SubNavigationRepository(new app.hub.subnavigation.ZapiSubNavigationDataSource(
                            Preconditions.checkNotNull(appComponent.getZapiService2(), NON_NULL))),
                    new RecallTimer(), Preconditions.checkNotNull(appComponent.getTrackingDispatcher(), NON_NULL)));
            // The toggle presenter needs only app preferences and the tracking dispatcher.
            hubFragment.setHubToggleSwitchPresenter(new com.lanvonex.mobile.components.hub.toggle.HubToggleSwitchPresenter(
                    Preconditions.checkNotNull(appComponent.getAppPreferences(), NON_NULL),
                    Preconditions.checkNotNull(appComponent.getTrackingDispatcher(), NON_NULL)));
        }

        @Override
        public void injectHubFragment(HubFragment hubFragment) {
            // The hub screen's main presenter takes twelve positional arguments, including five
            // series recording repositories (in RecordingUpdate, GetRecording,
            // StopSeriesRecording, UnDeleteRecording and CancelRecording), an ad repository for
            // highlights, this sub-component's page loader, two EPG repositories and a VOD series
            // repository.
            BaseFragmentInjector.injectTrackingService(hubFragment, Preconditions.checkNotNull(appComponent.getTrackingDispatcher(), NON_NULL));
            hubFragment.setHubPresenter(new app.hub.HubPresenter(
                    new RecordingUpdate(seriesRecordingRepository()),
                    Preconditions.checkNotNull(appComponent.getEpgCache(), NON_NULL),
                    new app.ads.HighlightsAdRepository(new app.ads.AdRepository(Preconditions.checkNotNull(appComponent.getZapiService2(), NON_NULL))),
                    new GetRecording(seriesRecordingRepository()),
                    removeLocalRecordingUseCase(),
                    new StopSeriesRecording(seriesRecordingRepository()),
                    new UnDeleteRecording(seriesRecordingRepository()),
                    new CancelRecording(seriesRecordingRepository(), Preconditions.checkNotNull(appComponent.getTrackingDispatcher(), NON_NULL)),
                    hubPageLoader(),
                    Preconditions.checkNotNull(appComponent.getEpgRepository3(), NON_NULL),
                    Preconditions.checkNotNull(appComponent.getEpgRepository2(), NON_NULL),
                    new com.lanvonex.core.component.hub.vod.presenter.VodSeriesRepository(Preconditions.checkNotNull(appComponent.getVodZapiService(), NON_NULL))));
            // The item view holder factory gets the two live presenters as method references, so
            // each invocation builds a presenter with its own RecallTimer.
            // teaserCollectionRepositoryFactory runs twice in this statement, once inside the
            // recording options factory and once for the marquee repository, so the two hold
            // separate mapper graphs.
            hubFragment.setHubItemViewHolderFactory(new com.lanvonex.mobile.hub.HubItemViewHolderFactory(
                    FragmentComponentImpl.this::liveTimeTextPresenter,
                    FragmentComponentImpl.this::recordingStatePresenter,
                    Preconditions.checkNotNull(appComponent.getProgramDateFormatter(), NON_NULL),
                    hubRecordingOptionsPresenterFactory(),
                    new com.lanvonex.mobile.marquee.presenter.MarqueePresenterFactory(new com.lanvonex.mobile.marquee.usecase.LoadMarqueeTeaserViewStateUseCase(
                            new com.lanvonex.mobile.marquee.repository.MarqueeRepository(teaserCollectionRepositoryFactory()))),
                    publisherAdControllerProvider));
            // The recording count presenter combines a repository over content, session and
            // preferences with local storage usage; the player-state object is passed to it twice,
            // once directly and once inside the usage factory next to a byte count formatter.
            hubFragment.setRecordingNumberViewPresenter(new com.lanvonex.core.component.recording.recordingnumber.RecordingNumberPresenter(
                    new com.lanvonex.core.component.recording.recordingnumber.RecordingNumberRepository(
                            Preconditions.checkNotNull(appComponent.getContentRepository(), NON_NULL),
                            Preconditions.checkNotNull(appComponent.getSessionManager(), NON_NULL),
                            Preconditions.checkNotNull(appComponent.getAppPreferences(), NON_NULL)),
                    Preconditions.checkNotNull(appComponent.getPlayerState(), NON_NULL),
                    Preconditions.checkNotNull(appComponent.getDefaultBrandConfig(), NON_NULL),
                    new app.storage.usage.LocalStorageUsageRepository(Preconditions.checkNotNull(appComponent.getLpvrStorageManager(), NON_NULL),
                            new app.storage.usage.LocalStorageUsageFactory(new com.lanvonex.core.util.ByteCountFormatter(),
                                    Preconditions.checkNotNull(appComponent.getPlayerState(), NON_NULL)))));
            // The remaining hub members come straight from the two components, with no new objects
            // except the app launcher on the last line.
            hubFragment.setAlertDialogProvider(Preconditions.checkNotNull(activityComponent.getDownloadManager(), NON_NULL));
            hubFragment.setSnackBarProvider(Preconditions.checkNotNull(activityComponent.getAccountService(), NON_NULL));
            hubFragment.setAppPrefs(Preconditions.checkNotNull(appComponent.getAppPreferences(), NON_NULL));
            hubFragment.setSessionPrefs(Preconditions.checkNotNull(appComponent.getSessionManager(), NON_NULL));
            hubFragment.setTrackingHelper(Preconditions.checkNotNull(appComponent.getTrackingDispatcher(), NON_NULL));
            hubFragment.setTrackingLabelFactory(Preconditions.checkNotNull(appComponent.getTrackingObjectFactory(), NON_NULL));
            hubFragment.setLocalBroadcastManagerProvider(Preconditions.checkNotNull(appComponent.getLocalBroadcaster(), NON_NULL));
            hubFragment.setToastProvider(Preconditions.checkNotNull(appComponent.getToastFactory(), NON_NULL));
            // appLauncher() builds a new launcher here, separate from any launcher inside the
            // teaser mappers.
            hubFragment.setPackageManagerWrapper(appLauncher());
        }
    }

    /**
     * Each call pairs a new RecallTimer with the program date formatter; handed out as a method
     * reference, so every view that asks gets its own timer.
     */
    private com.lanvonex.core.views.live.LiveTimeTextPresenter liveTimeTextPresenter() {
        return new com.lanvonex.core.views.live.LiveTimeTextPresenter(new RecallTimer(),
                Preconditions.checkNotNull(appComponent.getProgramDateFormatter(), NON_NULL));
    }

    /**
     * Like liveTimeTextPresenter, but over the recording action resolver; a new timer per call.
     */
    private com.lanvonex.core.views.live.RecordingStatePresenter recordingStatePresenter() {
        return new com.lanvonex.core.views.live.RecordingStatePresenter(new RecallTimer(),
                Preconditions.checkNotNull(appComponent.getRecordingActionResolver(), NON_NULL));
    }

    /**
     * The options factory gets a full new teaser graph, its own RecallTimer, a batch removal over
     * one more series recording repository, a subtitle updater over the player-state object and
     * the offline metadata source provider.
     */
    private app.hub.recording.options.HubRecordingOptionsPresenterFactory hubRecordingOptionsPresenterFactory() {
        return new app.hub.recording.options.HubRecordingOptionsPresenterFactory(teaserCollectionRepositoryFactory(), new RecallTimer(),
                Preconditions.checkNotNull(appComponent.getTrackingDispatcher(), NON_NULL),
                new RecordingsBatchRemoval(seriesRecordingRepository(), Preconditions.checkNotNull(appComponent.getTrackingDispatcher(), NON_NULL)),
                new app.hub.recording.options.TeaserCollectionSubtitleUpdater(Preconditions.checkNotNull(appComponent.getPlayerState(), NON_NULL)),
                Preconditions.checkNotNull(appComponent.getOfflineMetadataDataSourceProvider(), NON_NULL));
    }

    /**
     * Builds a new dialog and sets its settings, option view factory and presenter before
     * returning it; passed around as a method reference, so every open receives a freshly wired
     * dialog. The option view factory reads resources twice and uses the activity's layout
     * inflater.
     */
    private com.lanvonex.mobile.components.hub.options.SortAndFilterOptionsDialog sortAndFilterOptionsDialog() {
        com.lanvonex.mobile.components.hub.options.SortAndFilterOptionsDialog dialog = new com.lanvonex.mobile.components.hub.options.SortAndFilterOptionsDialog();
        dialog.setSettings(Preconditions.checkNotNull(appComponent.getAppPreferences(), NON_NULL));
        dialog.setOptionViewFactory(new com.lanvonex.core.component.hub.options.OptionViewFactory(resources(), activity.getLayoutInflater(),
                new PixelConverter(resources())));
        dialog.setPresenter(new com.lanvonex.core.component.hub.options.HubOptionsPresenter());
        return dialog;
    }

    /**
     * Combines the app context with the activity's package manager, the toast factory, the OS
     * provider and the device identifier; every call returns a new launcher.
     */
    private app.cast.launcher.AppLauncher appLauncher() {
        return new app.cast.launcher.AppLauncher(Preconditions.checkNotNull(appComponent.getContext(), NON_NULL), activity.getPackageManager(),
                Preconditions.checkNotNull(appComponent.getToastFactory(), NON_NULL),
                Preconditions.checkNotNull(appComponent.getAndroidOsProvider(), NON_NULL),
                Preconditions.checkNotNull(appComponent.getDeviceIdentifier(), NON_NULL));
    }

    /**
     * The teaser mappers all take the same six leading collaborators, fetched once here.
     */
    private app.hub.recording.options.TeaserCollectionRepositoryFactory teaserCollectionRepositoryFactory() {
        // The four locals s, p, o and i, and n below, are read once and passed to every mapper, so
        // all mappers share these instances. The two remaining leading arguments,
        // channelLogoUrlProvider() and channelAvailability(), are called per mapper: with thirteen
        // mapper constructors that is thirteen of each, and twenty-six quality providers per call
        // of this method.
        app.storage2.SessionManager s = Preconditions.checkNotNull(appComponent.getSessionManager(), NON_NULL);
        com.lanvonex.core.util.ProgramAvailabilityChecker p = Preconditions.checkNotNull(appComponent.getCoreUtil(), NON_NULL);
        com.lanvonex.android.coremodule.util.AndroidOsProvider o = Preconditions.checkNotNull(appComponent.getAndroidOsProvider(), NON_NULL);
        com.lanvonex.core.util.ImageUrlBuilder i = Preconditions.checkNotNull(appComponent.getImageLoader(), NON_NULL);
        app.content.NetworkStatus n = Preconditions.checkNotNull(appComponent.getNetworkTracker(), NON_NULL);
        // One subscription helper over preferences and clock, shared by the movie details view
        // state factory, the VOD movie mapper and the VOD episode mapper.
        com.lanvonex.core.component.hub.vod.subscription.VodSubscriptionUtils vodSubscriptionUtils =
                new com.lanvonex.core.component.hub.vod.subscription.VodSubscriptionUtils(Preconditions.checkNotNull(appComponent.getAppPreferences(), NON_NULL),
                        Preconditions.checkNotNull(appComponent.getClock(), NON_NULL));
        com.lanvonex.core.util.ProgramDateFormatter dates = Preconditions.checkNotNull(appComponent.getProgramDateFormatter(), NON_NULL);
        // The player-state object, typed here as a LegalTextBuilder, serves as the strings
        // argument of the VOD mappers.
        app.content.LegalTextBuilder strings = Preconditions.checkNotNull(appComponent.getPlayerState(), NON_NULL);
        // The download lookup is wrapped into a status mapper used only by the offline recording
        // mapper below.
        app.download.status.LocalRecordingStatusMapper statusMapper = new app.download.status.LocalRecordingStatusMapper(
                Preconditions.checkNotNull(appComponent.getDownloadLookup(), NON_NULL));
        // The offline mapper is built first so it can sit in its fixed position among
        // TeaserMapper2's thirteen arguments; unlike its siblings it takes the status mapper as
        // its last argument.
        app.hub.teasermapping.OfflineRecordingTeaserMapper offlineMapper = new app.hub.teasermapping.OfflineRecordingTeaserMapper(s, p, o, i,
                channelLogoUrlProvider(), channelAvailability(), statusMapper);
        // TeaserMapper2 receives its thirteen mappers positionally, so adding or reordering one
        // means matching its constructor exactly. Two of them, the external app and external
        // content mappers, each get a new appLauncher().
        app.hub.teasermapping.TeaserMapper2 teaserMapper = new app.hub.teasermapping.TeaserMapper2(
                new app.hub.teasermapping.TeaserViewStateFactory(s, p, o, i, channelLogoUrlProvider(),
                        Preconditions.checkNotNull(appComponent.getRecordingActionResolver(), NON_NULL), channelAvailability(), n),
                new app.hub.teasermapping.SeriesTeaserFactory(s, p, o, i, channelLogoUrlProvider(), channelAvailability()),
                new app.hub.teasermapping.VodTeaserMapper(s, p, o, i, channelLogoUrlProvider(), channelAvailability()),
                new app.hub.teasermapping.PlainTeaserMapper(s, p, o, i, channelLogoUrlProvider(), channelAvailability()),
                new app.hub.teasermapping.HubTeaserMapper(s, p, o, i, channelLogoUrlProvider(), channelAvailability()),
                new app.hub.teasermapping.VodMovieTeaserMapper(s, p, o, i, channelLogoUrlProvider(), channelAvailability(),
                        new com.lanvonex.core.component.hub.vod.action.state.VodMovieDetailsViewStateFactory(i, strings, dates, vodSubscriptionUtils,
                                Preconditions.checkNotNull(appComponent.getDefaultBrandConfig(), NON_NULL)),
                        vodSubscriptionUtils),
                new app.hub.teasermapping.VodSeriesTeaserMapper(s, p, o, i, channelLogoUrlProvider(), channelAvailability()),
                new app.hub.teasermapping.TvMetaChannelTeaserMapper(s, p, o, i, channelLogoUrlProvider(), channelAvailability(), n),
                offlineMapper,
                new app.hub.teasermapping.ExternalAppTeaserMapper(s, p, o, i, channelLogoUrlProvider(), channelAvailability(), appLauncher()),
                new app.hub.teasermapping.ExternalContentTeaserMapper(s, p, o, i, channelLogoUrlProvider(), channelAvailability(),
                        new com.lanvonex.core.component.external.ExternalContentActionUseCase(appLauncher())),
                new app.hub.teasermapping.VodEpisodeTeaserMapper(s, p, o, i, channelLogoUrlProvider(), channelAvailability(), vodSubscriptionUtils, dates, strings),
                new app.hub.teasermapping.BasicTeaserMapper(s, p, o, i, channelLogoUrlProvider(), channelAvailability()));
        // The fetcher is supplied by a lambda, so a new fetcher reading the service and session at
        // that moment is built each time the factory asks for one. The factory also gets a new
        // ChannelStore over the content resolver, playback states, a series status loader over one
        // more series recording repository, and a second class also named
        // OfflineRecordingTeaserMapper, from app.hub.recording.options, distinct from the one in
        // app.hub.teasermapping above.
        return new app.hub.recording.options.TeaserCollectionRepositoryFactory(
                () -> new app.hub.recording.options.TeaserCollectionFetcher(Preconditions.checkNotNull(appComponent.getZapiService2(), NON_NULL),
                        Preconditions.checkNotNull(appComponent.getSessionManager(), NON_NULL)),
                teaserMapper,
                new ChannelStore(Preconditions.checkNotNull(appComponent.getContentResolver(), NON_NULL),
                        new ChannelCursorMapper(new CoreService(), new ChannelData.ChannelDataBuilder())),
                new app.hub.recording.options.RecordingPlaybackStates(Preconditions.checkNotNull(appComponent.getContentRepository(), NON_NULL),
                        Preconditions.checkNotNull(appComponent.getWatchManager(), NON_NULL),
                        Preconditions.checkNotNull(appComponent.localRecordingRepository(), NON_NULL)),
                new app.hub.recording.options.SeriesRecordingStatusLoader(new SeriesRecordingUseCase(
                        Preconditions.checkNotNull(appComponent.getSessionManager(), NON_NULL), seriesRecordingRepository())),
                Preconditions.checkNotNull(appComponent.getVodStatusRepository(), NON_NULL),
                Preconditions.checkNotNull(appComponent.localRecordingRepository(), NON_NULL),
                new app.hub.recording.options.OfflineRecordingTeaserMapper(),
                new app.hub.teasermapping.HubTeaserFactory(i),
                Preconditions.checkNotNull(appComponent.getDefaultBrandConfig(), NON_NULL));
    }

    // Other screens. Where a screen's presenter graph is not wired yet, only its base members and
    // its app-wide members are set (see the helper report).

    private void injectBase(app.base.core.fragment.AnalyticsTracker fragment) {
        // The one member every screen below shares; screens not otherwise wired get only this.
        BaseFragmentInjector.injectTrackingService(fragment, Preconditions.checkNotNull(appComponent.getTrackingDispatcher(), NON_NULL));
    }

    /**
     * Wires the hub content screen from the outer component's helpers: the presenter factory is
     * built once now, while the two live presenters and the sort dialog are handed over as method
     * references and built when the fragment asks.
     */
    @Override
    public void injectHelper(com.lanvonex.mobile.hub.content.HubContentFragment hubContentFragment) {
        injectBase(hubContentFragment);
        hubContentFragment.setTeaserCollectionPresenterFactory(hubRecordingOptionsPresenterFactory());
        hubContentFragment.setLiveProgressTimeViewPresenterProvider(this::liveTimeTextPresenter);
        hubContentFragment.setRecordingStatusLiveIconPresenterProvider(this::recordingStatePresenter);
        hubContentFragment.setZapiImageUrlFactory(Preconditions.checkNotNull(appComponent.getImageLoader(), NON_NULL));
        hubContentFragment.setFilterAndSortOptionsDialogProvider(this::sortAndFilterOptionsDialog);
        hubContentFragment.setAlertDialogProvider(Preconditions.checkNotNull(activityComponent.getDownloadManager(), NON_NULL));
        hubContentFragment.setDateFormatHelper(Preconditions.checkNotNull(appComponent.getProgramDateFormatter(), NON_NULL));
        hubContentFragment.setToastProvider(Preconditions.checkNotNull(appComponent.getToastFactory(), NON_NULL));
    }

    /**
     * Delegates to injectGuideFragment, which accepts it because GuideFavoritesFragment is a
     * GuideFragment, so both screens get the same guide graph.
     */
    @Override
    public void injectGuideFavoritesFragment(GuideFavoritesFragment guideFavoritesFragment) {
        injectGuideFragment(guideFavoritesFragment);
    }

    /**
     * The guide presenter comes from a static factory taking sixteen arguments positionally;
     * resources() is read twice in it, and its refresh timer and mapper are built new here.
     */
    @Override
    public void injectGuideFragment(GuideFragment guideFragment) {
        injectBase(guideFragment);
        com.lanvonex.mobile.components.guide.GuideFragmentInjector.injectCoreUtils(guideFragment, Preconditions.checkNotNull(appComponent.getAndroidOsProvider(), NON_NULL));
        com.lanvonex.mobile.components.guide.GuideFragmentInjector.injectPresenter(guideFragment, com.lanvonex.mobile.components.guide.PowerGuidePresenterFactory.create(
                Preconditions.checkNotNull(appComponent.getSessionManager(), NON_NULL), resources(),
                Preconditions.checkNotNull(appComponent.getSessionRepository(), NON_NULL),
                Preconditions.checkNotNull(appComponent.getChannelsDataProvider(), NON_NULL), new PixelConverter(resources()),
                Preconditions.checkNotNull(appComponent.getCoreUtil(), NON_NULL),
                new ChannelCursorMapper(new CoreService(), new ChannelData.ChannelDataBuilder()), new app.content.UrlBuilderProvider(),
                new app.channel.PreferenceManager(Preconditions.checkNotNull(appComponent.getContentRepository(), NON_NULL)),
                new lib.tv.core.deeplink.DeepLinkMatcher(),
                new app.content.ColorFormatter(Preconditions.checkNotNull(appComponent.getContext(), NON_NULL), Preconditions.checkNotNull(appComponent.getPlayerState(), NON_NULL)),
                new com.lanvonex.mobile.components.guide.EpgRefreshTimer(new app.content.Clock()),
                Preconditions.checkNotNull(appComponent.getRecordingActionResolver(), NON_NULL),
                Preconditions.checkNotNull(appComponent.getLocaleHelper(), NON_NULL),
                Preconditions.checkNotNull(appComponent.localRecordingRepository(), NON_NULL),
                new EpgUpdateScheduler(Preconditions.checkNotNull(appComponent.getWorkManager(), NON_NULL)),
                Preconditions.checkNotNull(appComponent.getDefaultBrandConfig(), NON_NULL)));
    }

    /**
     * A guide tab gets the ad controller provider, a tab pager adapter bound to the activity's
     * support fragment manager, a delegate over app preferences and a presenter over a guide ad
     * repository and the session manager.
     */
    @Override
    public void injectGuideItem(com.lanvonex.mobile.components.guide.GuideTabFragment guideTabFragment) {
        injectBase(guideTabFragment);
        com.lanvonex.mobile.components.guide.GuideBinder.bindStateSource(guideTabFragment, publisherAdControllerProvider);
        com.lanvonex.mobile.components.common.TabFragmentInjector.injectAdapter(guideTabFragment, new com.lanvonex.mobile.components.common.tabs.TabPagerAdapter(
                Preconditions.checkNotNull(appComponent.getPlayerState(), NON_NULL), activity.getSupportFragmentManager(),
                Preconditions.checkNotNull(appComponent.getLocaleHelper(), NON_NULL)));
        com.lanvonex.mobile.components.common.BaseTabFragmentInjector.injectDelegate(guideTabFragment, Preconditions.checkNotNull(appComponent.getAppPreferences(), NON_NULL));
        com.lanvonex.mobile.components.guide.GuideBinder.bindPresenter(guideTabFragment, new com.lanvonex.mobile.components.guide.GuideTabFragmentPresenter(
                new app.ads.GuideAdRepository(new app.ads.AdRepository(Preconditions.checkNotNull(appComponent.getZapiService2(), NON_NULL))),
                Preconditions.checkNotNull(appComponent.getSessionManager(), NON_NULL)));
    }

    /**
     * The upsell screen receives only the tracking service.
     */
    @Override
    public void injectPlayerItem(UpsellFragment upsellFragment) {
        injectBase(upsellFragment);
    }

    /**
     * The live preview screen gets an image loader, a new PlayerConfig as its adapter and a
     * presenter from a static factory over channels data and the session manager.
     */
    @Override
    public void injectLivePreviewFragment(LivePreviewFragment livePreviewFragment) {
        injectBase(livePreviewFragment);
        com.lanvonex.mobile.components.livepreview.LivePreviewFragmentInjector.injectImageLoader(livePreviewFragment, Preconditions.checkNotNull(appComponent.getToastFactory(), NON_NULL));
        com.lanvonex.mobile.components.livepreview.LivePreviewFragmentInjector.injectAdapter(livePreviewFragment, new com.lanvonex.mobile.adapter.PlayerConfig());
        com.lanvonex.mobile.components.livepreview.LivePreviewFragmentInjector.injectPresenter(livePreviewFragment, com.lanvonex.mobile.components.livepreview.LivePreviewPresenterFactory.create(
                Preconditions.checkNotNull(appComponent.getChannelsDataProvider(), NON_NULL), Preconditions.checkNotNull(appComponent.getSessionManager(), NON_NULL)));
    }

    /**
     * Same tab adapter and delegate wiring as a guide tab, without ads or a presenter.
     */
    @Override
    public void injectLivePreview(com.lanvonex.mobile.components.livepreview.LivePreviewNavFragment livePreviewNavFragment) {
        injectBase(livePreviewNavFragment);
        com.lanvonex.mobile.components.common.TabFragmentInjector.injectAdapter(livePreviewNavFragment, new com.lanvonex.mobile.components.common.tabs.TabPagerAdapter(
                Preconditions.checkNotNull(appComponent.getPlayerState(), NON_NULL), activity.getSupportFragmentManager(),
                Preconditions.checkNotNull(appComponent.getLocaleHelper(), NON_NULL)));
        com.lanvonex.mobile.components.common.BaseTabFragmentInjector.injectDelegate(livePreviewNavFragment, Preconditions.checkNotNull(appComponent.getAppPreferences(), NON_NULL));
    }

    /**
     * The search screen reads ten shared collaborators into locals first, so the program mapper,
     * the repositories and the three module results below all use the same instances of them; only
     * logo providers and availabilities are built per constructor, three of each.
     */
    @Override
    public void injectSearchFragment(com.lanvonex.mobile.search.SearchFragment searchFragment) {
        injectBase(searchFragment);
        app.storage2.SessionManager session = Preconditions.checkNotNull(appComponent.getSessionManager(), NON_NULL);
        com.lanvonex.core.util.ImageUrlBuilder images = Preconditions.checkNotNull(appComponent.getImageLoader(), NON_NULL);
        com.lanvonex.core.service.ZapiRestClient restClient = Preconditions.checkNotNull(appComponent.getZapiRestClient(), NON_NULL);
        com.lanvonex.core.epg.ZapiEpgDataSource epgDataSource = Preconditions.checkNotNull(appComponent.getZapiEpgDataSource(), NON_NULL);
        ChannelStore channelStore = Preconditions.checkNotNull(appComponent.getChannelStore(), NON_NULL);
        app.recording.actions.RecordingDataSource recordings = Preconditions.checkNotNull(appComponent.getContentRepository(), NON_NULL);
        app.recording.actions.RecordingActionResolver recordingActions = Preconditions.checkNotNull(appComponent.getRecordingActionResolver(), NON_NULL);
        com.lanvonex.core.util.ProgramDateFormatter dates = Preconditions.checkNotNull(appComponent.getProgramDateFormatter(), NON_NULL);
        app.base.DefaultBrandConfig brandConfig = Preconditions.checkNotNull(appComponent.getDefaultBrandConfig(), NON_NULL);
        app.content.LocaleHelper localeHelper = Preconditions.checkNotNull(appComponent.getLocaleHelper(), NON_NULL);
        program.search.ProgramDetailsMapper programMapper = new program.search.ProgramDetailsMapper(
                Preconditions.checkNotNull(appComponent.getCoreUtil(), NON_NULL), images,
                Preconditions.checkNotNull(appComponent.getNetworkTracker(), NON_NULL), channelLogoUrlProvider(), channelAvailability(),
                recordingActions, localeHelper);
        // A module bound to this fragment; its three create methods each receive the same five
        // collaborators, and their results fill three positional slots of the search use case.
        FragmentModule module = new FragmentModule(searchFragment);
        com.lanvonex.core.component.hub.vod.subscription.VodSubscriptionUtils vodSubscriptionUtils =
                new com.lanvonex.core.component.hub.vod.subscription.VodSubscriptionUtils(Preconditions.checkNotNull(appComponent.getAppPreferences(), NON_NULL),
                        Preconditions.checkNotNull(appComponent.getClock(), NON_NULL));
        // The use case takes nine positional sources in a fixed order: channels, AVOD, the three
        // module results, recordings, VOD and external content; the VOD mapper and the external
        // repository build their own details factory and app launcher.
        app.search.SearchUseCase searchUseCase = new app.search.SearchUseCase(
                new app.search.channel.ChannelSearchRepository(Preconditions.checkNotNull(appComponent.getContentResolver(), NON_NULL),
                        new ChannelCursorMapper(new CoreService(), new ChannelData.ChannelDataBuilder()), channelLogoUrlProvider(),
                        Preconditions.checkNotNull(appComponent.getNetworkTracker(), NON_NULL), channelAvailability()),
                new app.search.avod.AvodSearchRepository(restClient, session, images),
                module.createPresenterE(restClient, epgDataSource, channelStore, recordings, programMapper),
                module.createPresenterL(restClient, epgDataSource, channelStore, recordings, programMapper),
                module.createPresenterG(restClient, epgDataSource, channelStore, recordings, programMapper),
                new recording.search.RecordingSearch(recordings, channelStore, recordingActions, channelLogoUrlProvider(), images, dates),
                new vod.hub.mapper.VodSearchMapper(Preconditions.checkNotNull(appComponent.getVodZapiService(), NON_NULL), session,
                        Preconditions.checkNotNull(appComponent.getVodStatusRepository(), NON_NULL),
                        new vod.hub.mapper.VodMovieTeaserMapper(images, dates,
                                new com.lanvonex.core.component.hub.vod.action.state.VodMovieDetailsViewStateFactory(images,
                                        Preconditions.checkNotNull(appComponent.getPlayerState(), NON_NULL), dates, vodSubscriptionUtils, brandConfig)),
                        new vod.hub.mapper.VodSeriesTeaserMapper(images)),
                new com.lanvonex.core.search.results.external.ExternalContentSearchRepository(brandConfig,
                        Preconditions.checkNotNull(appComponent.getZapiService2(), NON_NULL), session,
                        new com.lanvonex.core.search.results.external.ExternalSearchResultFactory(images,
                                new com.lanvonex.core.component.external.ExternalContentActionUseCase(appLauncher()))));
        // The search presenter, built over the use case and the tracking dispatcher, is injected
        // under this injector's own method name; the remaining five members follow.
        com.lanvonex.mobile.search.ServiceFieldInjector.injectTimeProvider(searchFragment, new app.search.SearchPresenter(searchUseCase,
                Preconditions.checkNotNull(appComponent.getTrackingDispatcher(), NON_NULL)));
        com.lanvonex.mobile.search.ServiceFieldInjector.injectPlaybackLog(searchFragment, new com.lanvonex.mobile.search.SearchResultsAdapter());
        com.lanvonex.mobile.search.ServiceFieldInjector.injectSettingsStore(searchFragment, Preconditions.checkNotNull(activityComponent.getDownloadManager(), NON_NULL));
        com.lanvonex.mobile.search.ServiceFieldInjector.injectImageLoader(searchFragment, channelAvailability());
        com.lanvonex.mobile.search.ServiceFieldInjector.injectUserProfile(searchFragment, localeHelper);
        com.lanvonex.mobile.search.ServiceFieldInjector.injectAccountManager(searchFragment, brandConfig);
    }

    @Override
    public void injectFragment(com.lanvonex.mobile.fragments.MobilePlayerFragment f) {
        // The player screen gets the most members: injector calls, direct field writes and several
        // providers. The direct field writes below work only because those fields of
        // MobilePlayerFragment are writable from this package.
        injectBase(f);
        com.lanvonex.mobile.fragments.MobilePlayerFragmentInjector.injectVariant(f, Preconditions.checkNotNull(appComponent.getDefaultBrandConfig(), NON_NULL));
        com.lanvonex.mobile.fragments.MobilePlayerFragmentInjector.injectAndroidOSProvider(f, Preconditions.checkNotNull(appComponent.getAndroidOsProvider(), NON_NULL));
        com.lanvonex.mobile.fragments.MobilePlayerFragmentInjector.injectPictureInPictureProvider(f, Preconditions.checkNotNull(activityComponent.getUserPrefs(), NON_NULL));
        // A full programActionsPresenter graph is built just for the player screen.
        com.lanvonex.mobile.fragments.MobilePlayerFragmentInjector.injectMobileRecordingPresenter(f, programActionsPresenter());
        com.lanvonex.mobile.fragments.MobilePlayerFragmentInjector.injectZapiImageUrlFactory(f, Preconditions.checkNotNull(appComponent.getImageLoader(), NON_NULL));
        com.lanvonex.mobile.fragments.MobilePlayerFragmentInjector.injectChannelLogoUriFactory(f, channelLogoUrlProvider());
        com.lanvonex.mobile.fragments.MobilePlayerFragmentInjector.injectSnackBarProvider(f, Preconditions.checkNotNull(activityComponent.getAccountService(), NON_NULL));
        com.lanvonex.mobile.fragments.MobilePlayerFragmentInjector.injectStreamSettingsCache(f, Preconditions.checkNotNull(appComponent.getStreamSettingsCache(), NON_NULL));
        com.lanvonex.mobile.fragments.MobilePlayerFragmentInjector.injectCastHelper(f, Preconditions.checkNotNull(appComponent.getCastManager(), NON_NULL));
        com.lanvonex.mobile.fragments.MobilePlayerFragmentInjector.injectTrackingHelper(f, Preconditions.checkNotNull(appComponent.getTrackingDispatcher(), NON_NULL));
        com.lanvonex.mobile.fragments.MobilePlayerFragmentInjector.injectConnectivityProvider(f, Preconditions.checkNotNull(appComponent.getNetworkTracker(), NON_NULL));
        com.lanvonex.mobile.fragments.MobilePlayerFragmentInjector.injectStringProvider(f, Preconditions.checkNotNull(appComponent.getPlayerState(), NON_NULL));
        com.lanvonex.mobile.fragments.MobilePlayerFragmentInjector.injectChannelsDataProvider(f, Preconditions.checkNotNull(appComponent.getChannelsDataProvider(), NON_NULL));
        com.lanvonex.mobile.fragments.MobilePlayerFragmentInjector.injectChannelsDataSource(f, Preconditions.checkNotNull(appComponent.getChannelStore(), NON_NULL));
        com.lanvonex.mobile.fragments.MobilePlayerFragmentInjector.injectEasycastManager(f, Preconditions.checkNotNull(appComponent.getCastSession(), NON_NULL));
        com.lanvonex.mobile.fragments.MobilePlayerFragmentInjector.injectCastCoordinator(f, Preconditions.checkNotNull(appComponent.getNotificationService(), NON_NULL));
        com.lanvonex.mobile.fragments.MobilePlayerFragmentInjector.injectCastWrapper(f, Preconditions.checkNotNull(appComponent.getCastWrapper(), NON_NULL));
        // The player host's members, then the rest of the player screen's, as the first-commit wiring builds them.
        f.alertDialogProvider = Preconditions.checkNotNull(activityComponent.getDownloadManager(), NON_NULL);
        f.toastProvider = Preconditions.checkNotNull(appComponent.getToastFactory(), NON_NULL);
        // The host presenter combines watch manager, intent factory and cast wrapper with a resume
        // resolver, a channel restore use case, tracking data and a language names use case, all
        // built per injection.
        f.playerHostPresenter = new app.player.source.PlayerHostPresenter(Preconditions.checkNotNull(appComponent.getWatchManager(), NON_NULL),
                Preconditions.checkNotNull(appComponent.getWatchIntentFactory(), NON_NULL), Preconditions.checkNotNull(appComponent.getCastWrapper(), NON_NULL),
                new app.base.StreamResumeResolver(Preconditions.checkNotNull(appComponent.getStreamSettingsCache(), NON_NULL), Preconditions.checkNotNull(appComponent.getAppPreferences(), NON_NULL)),
                new com.lanvonex.core.component.channel.RestoreSelectedChannelUseCase(Preconditions.checkNotNull(appComponent.getAppPreferences(), NON_NULL)),
                Preconditions.checkNotNull(appComponent.getTrackingDispatcher(), NON_NULL), Preconditions.checkNotNull(appComponent.getPendingTrackingData(), NON_NULL),
                new com.lanvonex.core.component.language.LanguageNamesUseCase(Preconditions.checkNotNull(appComponent.languageRepository(), NON_NULL)));
        f.watchManager = Preconditions.checkNotNull(appComponent.getWatchManager(), NON_NULL);
        f.epgRepository = Preconditions.checkNotNull(appComponent.getEpgRepository2(), NON_NULL);
        f.lanvonexPlayerControl = Preconditions.checkNotNull(appComponent.playbackManager(), NON_NULL);
        f.programInfoHelper = Preconditions.checkNotNull(appComponent.getCoreUtil(), NON_NULL);
        // The player view presenter gets its own RecallTimer and availability instance; the watch
        // manager is read again here and not reused from the field set above.
        f.playerViewPresenter = new com.lanvonex.core.views.PlayerPresenter(Preconditions.checkNotNull(appComponent.getWatchManager(), NON_NULL), new RecallTimer(),
                Preconditions.checkNotNull(appComponent.getAppPreferences(), NON_NULL), channelAvailability());
        // The onboarding presenter uses a dialog factory from a static newFactory(), the cast
        // session and the activity's support fragment manager.
        com.lanvonex.mobile.fragments.MobilePlayerFragmentInjector.injectEasycastOnboardingPresenter(f, new com.lanvonex.mobile.components.easycast.onboarding.EasycastOnboardingPresenter(
                com.lanvonex.mobile.components.easycast.onboarding.EasycastFullOnboardingDialogFactoryProvider.newFactory(), Preconditions.checkNotNull(appComponent.getCastSession(), NON_NULL),
                activity.getSupportFragmentManager(), Preconditions.checkNotNull(appComponent.getAppPreferences(), NON_NULL),
                Preconditions.checkNotNull(appComponent.getPlayerState(), NON_NULL), Preconditions.checkNotNull(appComponent.getDefaultBrandConfig(), NON_NULL)));
        // A control view state factory built now; each controller presenter built later by the
        // provider below gets another.
        com.lanvonex.mobile.fragments.MobilePlayerFragmentInjector.injectPlayerControlViewStateProvider(f, playerControlsStateFactory());
        com.lanvonex.mobile.fragments.MobilePlayerFragmentInjector.injectPlayerControlStreamInfoViewStateProvider(f, new com.lanvonex.core.component.player.StreamInfoViewStateFactory());
        com.lanvonex.mobile.fragments.MobilePlayerFragmentInjector.injectPlaybackOrchestrator(f, new com.lanvonex.mobile.features.playback.PlaybackOrchestrator(
                Preconditions.checkNotNull(appComponent.getCastManager(), NON_NULL), Preconditions.checkNotNull(appComponent.getStreamSettingsCache(), NON_NULL)));
        com.lanvonex.mobile.fragments.MobilePlayerFragmentInjector.injectZappingFacade(f, Preconditions.checkNotNull(activityComponent.getDialogBuilder(), NON_NULL));
        com.lanvonex.mobile.fragments.MobilePlayerFragmentInjector.injectProgramBaseInfoMapper(f, Preconditions.checkNotNull(appComponent.getScreenNavigator(), NON_NULL));
        // The ad presenter combines resources, an ad repository, watch, session and cast state
        // with the shared ad controller provider, reading resources twice for itself and its
        // PixelConverter.
        com.lanvonex.mobile.fragments.MobilePlayerFragmentInjector.injectBrandingDayAdPresenter(f, new app.ads.VideoPlayerAdPresenter(resources(),
                new app.ads.AdRepository(Preconditions.checkNotNull(appComponent.getZapiService2(), NON_NULL)), Preconditions.checkNotNull(appComponent.getWatchManager(), NON_NULL),
                Preconditions.checkNotNull(appComponent.getSessionManager(), NON_NULL), publisherAdControllerProvider, new PixelConverter(resources()),
                Preconditions.checkNotNull(appComponent.getCastSession(), NON_NULL)));
        com.lanvonex.mobile.fragments.MobilePlayerFragmentInjector.injectWatchIntentFactory(f, Preconditions.checkNotNull(appComponent.getWatchIntentFactory(), NON_NULL));
        // This provider builds a full controller presenter on each get(), including a new control
        // state factory. Its last argument is itself a provider, so the bottom sheet presenter and
        // its two audio track mappers are created only when the controller asks for one.
        com.lanvonex.mobile.fragments.MobilePlayerFragmentInjector.injectMobileVideoControllerPresenterProvider(f, () -> new com.lanvonex.mobile.components.mediaplayer.MobileVideoControllerPresenter(
                new com.lanvonex.core.views.BaseViewControllerState(), Preconditions.checkNotNull(appComponent.getCoreUtil(), NON_NULL), new app.content.Clock(),
                new com.lanvonex.core.util.TimerFactory(), playerControlsStateFactory(), new com.lanvonex.core.component.player.StreamInfoViewStateFactory(),
                Preconditions.checkNotNull(appComponent.getEpgRepository2(), NON_NULL), channelLogoUrlProvider(), app.content.DefaultTimeouts.INSTANCE,
                () -> new com.lanvonex.mobile.components.bottomsheet.MediaBottomSheetPresenter(new com.lanvonex.mobile.components.bottomsheet.AudioSubtitleViewImpl(
                        new com.lanvonex.mobile.components.bottomsheet.AudioSubtitleBottomSheet(), activity.getSupportFragmentManager()),
                        new com.lanvonex.core.component.language.GetLanguageNameUseCase(Preconditions.checkNotNull(appComponent.languageRepository(), NON_NULL),
                                new app.shared.core.helpers.tracks.AudioTrackMapper(Preconditions.checkNotNull(appComponent.getLocaleHelper(), NON_NULL))),
                        new com.lanvonex.core.component.language.LanguageNameMediaTrackMapper(Preconditions.checkNotNull(appComponent.getPlayerState(), NON_NULL),
                                new app.shared.core.helpers.tracks.AudioTrackMapper(Preconditions.checkNotNull(appComponent.getLocaleHelper(), NON_NULL))),
                        Preconditions.checkNotNull(appComponent.getPlayerState(), NON_NULL))));
        // Each get() builds a PIN presenter with a new RecallTimer, countdown helper and device
        // detector over the player-state object.
        com.lanvonex.mobile.fragments.MobilePlayerFragmentInjector.injectYouthPinPresenterProvider(f, () -> new youth.pin.PinPresenter(new RecallTimer(),
                new com.lanvonex.core.util.CountDownTimerHelper(), Preconditions.checkNotNull(appComponent.getPlayerState(), NON_NULL), new app.content.AmazonDeviceDetector()));
        // The presenter injected here is a ProgramEndPresenter over the EPG repository and a new
        // Clock.
        com.lanvonex.mobile.fragments.MobilePlayerFragmentInjector.injectMobilePlayerPresenter(f, new com.lanvonex.mobile.views.ProgramEndPresenter(
                Preconditions.checkNotNull(appComponent.getEpgRepository2(), NON_NULL), new app.content.Clock()));
    }

    /**
     * Called once per player injection and once per controller presenter built by the provider,
     * each with its own Clock.
     */
    private com.lanvonex.core.component.player.PlayerControlsStateFactory playerControlsStateFactory() {
        return new com.lanvonex.core.component.player.PlayerControlsStateFactory(Preconditions.checkNotNull(appComponent.getCoreUtil(), NON_NULL),
                Preconditions.checkNotNull(appComponent.getPlayerState(), NON_NULL), Preconditions.checkNotNull(activityComponent.getUserPrefs(), NON_NULL), new app.content.Clock());
    }

    @Override
    public void injectViewModel(com.lanvonex.mobile.drilldown.DrillDownFragment drillDownFragment) {
        // The drill-down presenter takes the same recording use cases and repositories as the hub
        // presenter, in the same order, minus the highlights ad repository and the page loader;
        // that is five series recording repositories again.
        injectBase(drillDownFragment);
        drillDownFragment.setDrillDownPresenter(new com.lanvonex.mobile.drilldown.RecordSeriesPresenter(
                new RecordingUpdate(seriesRecordingRepository()),
                Preconditions.checkNotNull(appComponent.getEpgCache(), NON_NULL),
                new GetRecording(seriesRecordingRepository()),
                removeLocalRecordingUseCase(),
                new StopSeriesRecording(seriesRecordingRepository()),
                new UnDeleteRecording(seriesRecordingRepository()),
                new CancelRecording(seriesRecordingRepository(), Preconditions.checkNotNull(appComponent.getTrackingDispatcher(), NON_NULL)),
                Preconditions.checkNotNull(appComponent.getEpgRepository3(), NON_NULL),
                Preconditions.checkNotNull(appComponent.getEpgRepository2(), NON_NULL),
                new com.lanvonex.core.component.hub.vod.presenter.VodSeriesRepository(Preconditions.checkNotNull(appComponent.getVodZapiService(), NON_NULL))));
        // The remaining drill-down members match the hub screen's, including a new app launcher.
        drillDownFragment.setTrackingLabelFactory(Preconditions.checkNotNull(appComponent.getTrackingObjectFactory(), NON_NULL));
        drillDownFragment.setTrackingHelper(Preconditions.checkNotNull(appComponent.getTrackingDispatcher(), NON_NULL));
        drillDownFragment.setAlertDialogProvider(Preconditions.checkNotNull(activityComponent.getDownloadManager(), NON_NULL));
        drillDownFragment.setSnackBarProvider(Preconditions.checkNotNull(activityComponent.getAccountService(), NON_NULL));
        drillDownFragment.setToastProvider(Preconditions.checkNotNull(appComponent.getToastFactory(), NON_NULL));
        drillDownFragment.setPackageManagerWrapper(appLauncher());
    }

    @Override
    public void inject(DetailFragment detailFragment) {
        // The detail screen sets four members from the components, then reads four collaborators
        // into locals so the presenter, credits mapper and connected content resolver share them.
        injectBase(detailFragment);
        com.lanvonex.mobile.components.detail.DetailFragmentInjector.injectNavigator(detailFragment, Preconditions.checkNotNull(activityComponent.getDownloadManager(), NON_NULL));
        com.lanvonex.mobile.components.detail.DetailFragmentInjector.injectTracker(detailFragment, Preconditions.checkNotNull(activityComponent.getAccountService(), NON_NULL));
        com.lanvonex.mobile.components.detail.DetailFragmentInjector.injectPlayer(detailFragment, Preconditions.checkNotNull(appComponent.getPlayerState(), NON_NULL));
        com.lanvonex.mobile.components.detail.DetailFragmentInjector.injectDataSource(detailFragment, Preconditions.checkNotNull(appComponent.getToastFactory(), NON_NULL));
        app.storage2.SessionManager sessionManager = Preconditions.checkNotNull(appComponent.getSessionManager(), NON_NULL);
        com.lanvonex.core.util.ProgramAvailabilityChecker programAvailability = Preconditions.checkNotNull(appComponent.getCoreUtil(), NON_NULL);
        com.lanvonex.core.util.ImageUrlBuilder imageUrlBuilder = Preconditions.checkNotNull(appComponent.getImageLoader(), NON_NULL);
        com.lanvonex.core.component.hub.vod.zapi.VodZapiService vodZapiService = Preconditions.checkNotNull(appComponent.getVodZapiService(), NON_NULL);
        // The details presenter receives twenty-one positional arguments, among them a full
        // programActionsPresenter graph and three more availability instances. The connected
        // content resolver gets the local VOD service for both its movie and episode repositories,
        // plus its own subscription helper and an external content repository over the session and
        // intent helper.
        com.lanvonex.mobile.components.detail.DetailFragmentInjector.injectController(detailFragment, new com.lanvonex.mobile.components.detail.ProgramDetailsPresenter(
                programActionsPresenter(), sessionManager, programAvailability, appComponent.getPlayerState(),
                new com.lanvonex.core.component.detail.DetailTracker(Preconditions.checkNotNull(appComponent.getTrackingDispatcher(), NON_NULL), channelAvailability()),
                Preconditions.checkNotNull(activityComponent.getDownloadManager(), NON_NULL),
                Preconditions.checkNotNull(appComponent.getChannelsDataProvider(), NON_NULL), new ChannelData.ChannelDataBuilder(),
                new com.lanvonex.core.model.watchintent.WatchIntentParamsValidator(Preconditions.checkNotNull(appComponent.getChannelStore(), NON_NULL),
                        programAvailability, Preconditions.checkNotNull(appComponent.getNetworkTracker(), NON_NULL), channelAvailability()),
                Preconditions.checkNotNull(appComponent.getEpgRepository2(), NON_NULL), new com.lanvonex.core.model.watchintent.WatchIntentParamsFactory(),
                Preconditions.checkNotNull(appComponent.getProgramDateFormatter(), NON_NULL), imageUrlBuilder, channelLogoUrlProvider(), channelAvailability(),
                new com.lanvonex.core.component.detail.CreditsMapper(imageUrlBuilder, appComponent.getPlayerState()),
                Preconditions.checkNotNull(appComponent.getEpgRepository3(), NON_NULL),
                new app.di.factory.ConnectedContentResolver(Preconditions.checkNotNull(appComponent.getConnectedContentRepository(), NON_NULL),
                        new com.lanvonex.core.component.hub.vod.action.VodMovieRepository(vodZapiService),
                        new com.lanvonex.core.component.hub.vod.presenter.episode.VodEpisodeRepository(vodZapiService),
                        Preconditions.checkNotNull(appComponent.getVodStatusRepository(), NON_NULL),
                        new com.lanvonex.core.component.hub.vod.subscription.VodSubscriptionUtils(Preconditions.checkNotNull(appComponent.getAppPreferences(), NON_NULL),
                                Preconditions.checkNotNull(appComponent.getClock(), NON_NULL)),
                        new com.lanvonex.core.component.external.ExternalContentRepository(sessionManager, Preconditions.checkNotNull(appComponent.getIntentHelper(), NON_NULL)),
                        Preconditions.checkNotNull(appComponent.getDefaultBrandConfig(), NON_NULL)),
                new com.lanvonex.core.component.external.ExternalContentActionUseCase(appLauncher())));
    }

    @Override
    public void injectPresenter(com.lanvonex.mobile.dialog.inject.VodMovieDetailFragment vodMovieDetailFragment) {
        // The movie detail dialog reads the VOD service, status repository, watch list repository
        // and subscription helper once, so the interactor and the presenter act on the same status
        // and watch list instances.
        injectBase(vodMovieDetailFragment);
        com.lanvonex.mobile.dialog.inject.DialogMembersInjector.injectRepository(vodMovieDetailFragment, Preconditions.checkNotNull(activityComponent.getDownloadManager(), NON_NULL));
        com.lanvonex.mobile.dialog.inject.DialogMembersInjector.injectLoader(vodMovieDetailFragment, Preconditions.checkNotNull(appComponent.getToastFactory(), NON_NULL));
        com.lanvonex.core.component.hub.vod.zapi.VodZapiService vodZapiService = Preconditions.checkNotNull(appComponent.getVodZapiService(), NON_NULL);
        com.lanvonex.core.component.hub.vod.status.VodStatusRepository vodStatusRepository = Preconditions.checkNotNull(appComponent.getVodStatusRepository(), NON_NULL);
        com.lanvonex.core.component.hub.vod.watchlist.VodWatchListRepository vodWatchListRepository =
                new com.lanvonex.core.component.hub.vod.watchlist.VodWatchListRepository(vodZapiService);
        com.lanvonex.core.component.hub.vod.subscription.VodSubscriptionUtils vodSubscriptionUtils =
                new com.lanvonex.core.component.hub.vod.subscription.VodSubscriptionUtils(Preconditions.checkNotNull(appComponent.getAppPreferences(), NON_NULL),
                        Preconditions.checkNotNull(appComponent.getClock(), NON_NULL));
        // The presenter wraps an interactor that owns the view state factory; the order use case
        // shares the VOD service and status repository with both.
        com.lanvonex.mobile.dialog.inject.DialogMembersInjector.injectPresenter(vodMovieDetailFragment, new com.lanvonex.core.component.hub.vod.action.state.VodMovieDetailPresenter(
                new com.lanvonex.core.component.hub.vod.action.state.VodMovieDetailsInteractor(
                        new com.lanvonex.core.component.hub.vod.action.state.VodMovieDetailsViewStateFactory(
                                Preconditions.checkNotNull(appComponent.getImageLoader(), NON_NULL), Preconditions.checkNotNull(appComponent.getPlayerState(), NON_NULL),
                                Preconditions.checkNotNull(appComponent.getProgramDateFormatter(), NON_NULL), vodSubscriptionUtils,
                                Preconditions.checkNotNull(appComponent.getDefaultBrandConfig(), NON_NULL)),
                        vodStatusRepository, vodWatchListRepository),
                vodStatusRepository, vodWatchListRepository,
                new com.lanvonex.core.component.hub.vod.orderflow.VodOrderUseCase(vodZapiService, vodStatusRepository),
                vodSubscriptionUtils));
    }

    @Override
    public void injectSeriesDetail(com.lanvonex.mobile.series.inject.SeriesDetailFragment seriesDetailFragment) {
        // The series detail presenter gets a series repository and a watch list repository over
        // the same VOD service instance.
        injectBase(seriesDetailFragment);
        com.lanvonex.core.component.hub.vod.zapi.VodZapiService vodZapiService = Preconditions.checkNotNull(appComponent.getVodZapiService(), NON_NULL);
        com.lanvonex.mobile.series.inject.SeriesDetailsMembersInjector.injectRepository(seriesDetailFragment, Preconditions.checkNotNull(activityComponent.getDownloadManager(), NON_NULL));
        com.lanvonex.mobile.series.inject.SeriesDetailsMembersInjector.injectLoader(seriesDetailFragment, Preconditions.checkNotNull(appComponent.getToastFactory(), NON_NULL));
        com.lanvonex.mobile.series.inject.SeriesDetailsMembersInjector.injectSeriesInfo(seriesDetailFragment, new com.lanvonex.core.component.hub.vod.series.details.SeriesDetailPresenter(
                new com.lanvonex.core.component.hub.vod.presenter.VodSeriesRepository(vodZapiService),
                new com.lanvonex.core.component.hub.vod.watchlist.VodWatchListRepository(vodZapiService)));
    }

    @Override
    public void injectSeason(com.lanvonex.mobile.trailer.dagger.SeasonFragment seasonFragment) {
        // The season screen shares one status repository between the episode states, the episodes
        // presenter and the order use case, and one subscription helper with the episode view
        // state mapper.
        injectBase(seasonFragment);
        com.lanvonex.core.component.hub.vod.zapi.VodZapiService vodZapiService = Preconditions.checkNotNull(appComponent.getVodZapiService(), NON_NULL);
        com.lanvonex.core.component.hub.vod.status.VodStatusRepository vodStatusRepository = Preconditions.checkNotNull(appComponent.getVodStatusRepository(), NON_NULL);
        com.lanvonex.core.component.hub.vod.subscription.VodSubscriptionUtils vodSubscriptionUtils =
                new com.lanvonex.core.component.hub.vod.subscription.VodSubscriptionUtils(Preconditions.checkNotNull(appComponent.getAppPreferences(), NON_NULL),
                        Preconditions.checkNotNull(appComponent.getClock(), NON_NULL));
        com.lanvonex.mobile.trailer.dagger.TrailerMembersInjector.injectOrderFlow(seasonFragment, new com.lanvonex.core.component.hub.vod.presenter.episode.SeriesEpisodesPresenter(
                new com.lanvonex.mobile.vod.series.episodes.impl.VodSeriesEpisodeStates(new com.lanvonex.core.component.hub.vod.presenter.episode.VodEpisodeViewStateMapper(
                        Preconditions.checkNotNull(appComponent.getImageLoader(), NON_NULL), resources(),
                        Preconditions.checkNotNull(appComponent.getProgramDateFormatter(), NON_NULL), vodSubscriptionUtils,
                        Preconditions.checkNotNull(appComponent.getDefaultBrandConfig(), NON_NULL)), vodStatusRepository),
                vodStatusRepository, new com.lanvonex.core.component.hub.vod.series.details.ContentOrderFactory(),
                new com.lanvonex.core.component.hub.vod.orderflow.VodOrderUseCase(vodZapiService, vodStatusRepository),
                new com.lanvonex.core.component.hub.vod.presenter.episode.season.GetSeasonIdUseCase()));
        com.lanvonex.mobile.trailer.dagger.TrailerMembersInjector.injectRepository(seasonFragment, Preconditions.checkNotNull(activityComponent.getDownloadManager(), NON_NULL));
        com.lanvonex.mobile.trailer.dagger.TrailerMembersInjector.injectTracker(seasonFragment, Preconditions.checkNotNull(appComponent.getToastFactory(), NON_NULL));
        // A new RecallTimer is injected as the fragment's util member.
        com.lanvonex.mobile.trailer.dagger.TrailerMembersInjector.injectUtil(seasonFragment, new com.lanvonex.android.coremodule.util.RecallTimer());
    }

    @Override
    public void injectAdapter(com.lanvonex.mobile.onboarding.webview.ShopFragment shopFragment) {
        // The shop screen's presenter takes its collaborators positionally. The brand config,
        // session repository, cookie manager and work manager are read once so the presenter, the
        // two schedulers and the module's repository share them.
        injectBase(shopFragment);
        // The shop page's presenter; its purchase executor is the channel module's (Play billing, reported to ZAPI).
        ChannelModule channelModule = new ChannelModule(shopFragment);
        app.base.DefaultBrandConfig brandConfig = Preconditions.checkNotNull(appComponent.getDefaultBrandConfig(), NON_NULL);
        com.lanvonex.core.service.zapi.SessionRepository sessionRepository = Preconditions.checkNotNull(appComponent.getSessionRepository(), NON_NULL);
        app.content.SessionCookieManager cookieManager = Preconditions.checkNotNull(appComponent.getSessionCookieManager(), NON_NULL);
        androidx.work.WorkManager workManager = Preconditions.checkNotNull(appComponent.getWorkManager(), NON_NULL);
        // The deep link resolver wraps a LinkResolver over the player-state object used as its
        // string source; LinkResolver yields an empty string when the scheme or host string is
        // blank. The purchase client is assembled by the channel module from the application, a
        // data source for the brand, an image loader, a cache and a repository over the purchase
        // mapper and the session repository.
        shopFragment.presenter = new com.lanvonex.mobile.onboarding.webview.OnboardingWebviewPresenter(
                Preconditions.checkNotNull(appComponent.getPlayerState(), NON_NULL), brandConfig,
                Preconditions.checkNotNull(appComponent.getSessionManager(), NON_NULL), new app.content.UrlBuilderProvider(),
                new app.lib.core.deeplink.DeepLinkResolver(new app.deeplink2.LinkResolver(appComponent.getPlayerState())), cookieManager,
                sessionRepository, Preconditions.checkNotNull(appComponent.getTrackingDispatcher(), NON_NULL),
                new ChannelsUpdateScheduler(workManager), new EpgUpdateScheduler(workManager),
                channelModule.createClient(Preconditions.checkNotNull(appComponent.getApplication(), NON_NULL),
                        channelModule.createDataSource(brandConfig), channelModule.createImageLoader(), channelModule.createCache(),
                        channelModule.createRepository(Preconditions.checkNotNull(appComponent.getPurchaseJsonMapper(), NON_NULL), sessionRepository)));
        shopFragment.userSessionHelper = Preconditions.checkNotNull(activityComponent.getDownloadManager(), NON_NULL);
        // The cookie manager written here is the same instance the presenter received, so both see
        // one cookie state.
        shopFragment.cookieStoreProvider = cookieManager;
        shopFragment.analyticsTracker = Preconditions.checkNotNull(appComponent.getToastFactory(), NON_NULL);
    }

    @Override
    public void injectOnboardingFragment(OnboardingWebviewFragment onboardingWebviewFragment) {
        // The onboarding web view screen receives only the tracking service.
        injectBase(onboardingWebviewFragment);
    }

    @Override
    public void injectLoginFragment(LoginFragment loginFragment) {
        // Login gets both update schedulers, each over a separately read work manager, and the
        // player-state object as its state view.
        injectBase(loginFragment);
        // Two schedulers injected under the presenter names the members injector uses for them.
        com.lanvonex.mobile.components.login.LoginFragment_MembersInjector.injectChannelPresenter(loginFragment,
                new ChannelsUpdateScheduler(Preconditions.checkNotNull(appComponent.getWorkManager(), NON_NULL)));
        com.lanvonex.mobile.components.login.LoginFragment_MembersInjector.injectEpgPresenter(loginFragment,
                new EpgUpdateScheduler(Preconditions.checkNotNull(appComponent.getWorkManager(), NON_NULL)));
        com.lanvonex.mobile.components.login.LoginFragment_MembersInjector.injectStateView(loginFragment, Preconditions.checkNotNull(appComponent.getPlayerState(), NON_NULL));
        // The form's state controller over the login, progress and forgot-password steps, as the first-commit wiring builds it.
        com.lanvonex.mobile.components.login.LoginFragment_MembersInjector.injectLoginPresenter(loginFragment, new com.lanvonex.mobile.components.login.LoginPresenter(
                Preconditions.checkNotNull(appComponent.getPlayerState(), NON_NULL),
                new com.lanvonex.core.component.login.BaseLoginStateView(new com.lanvonex.core.component.login.LoginPresenter(
                        Preconditions.checkNotNull(appComponent.getSsoLogoutController(), NON_NULL),
                        Preconditions.checkNotNull(appComponent.getPlayerState(), NON_NULL),
                        Preconditions.checkNotNull(appComponent.getSessionManager(), NON_NULL),
                        Preconditions.checkNotNull(appComponent.getSessionRepository(), NON_NULL),
                        Preconditions.checkNotNull(appComponent.getNetworkTracker(), NON_NULL),
                        Preconditions.checkNotNull(appComponent.getDefaultBrandConfig(), NON_NULL),
                        new app.content.PlayServicesChecker(Preconditions.checkNotNull(appComponent.getContext(), NON_NULL),
                                Preconditions.checkNotNull(appComponent.getGoogleApiAvailability(), NON_NULL)),
                        new app.content.HtmlFormatter(),
                        com.lanvonex.android.coremodule.util.CrashReporter.INSTANCE,
                        dagger.internal.DoubleCheck.lazy((Provider<com.lanvonex.ssomanager.SsoManager>) () -> Preconditions.checkNotNull(appComponent.getFeatureManager(), NON_NULL))),
                        Preconditions.checkNotNull(appComponent.getPlayerState(), NON_NULL)),
                new com.lanvonex.core.component.login.ProgressLoginState(Preconditions.checkNotNull(appComponent.getPlayerState(), NON_NULL)),
                new com.lanvonex.core.component.login.BaseForgotPasswordStateView(new com.lanvonex.core.component.login.ResetPasswordPresenter(
                        Preconditions.checkNotNull(appComponent.getPlayerState(), NON_NULL),
                        Preconditions.checkNotNull(appComponent.getNetworkTracker(), NON_NULL),
                        Preconditions.checkNotNull(appComponent.getSessionRepository(), NON_NULL)),
                        Preconditions.checkNotNull(appComponent.getPlayerState(), NON_NULL)),
                Preconditions.checkNotNull(activityComponent.getDownloadManager(), NON_NULL),
                Preconditions.checkNotNull(appComponent.getDefaultBrandConfig(), NON_NULL)));
        // The member named for the forgot-password presenter receives a LoginFormPresenter with an
        // intent factory and a URL builder provider, each created new.
        com.lanvonex.mobile.components.login.LoginFragment_MembersInjector.injectForgotPasswordPresenter(loginFragment, new com.lanvonex.mobile.components.login.LoginFormPresenter(
                Preconditions.checkNotNull(appComponent.getPlayerState(), NON_NULL),
                app.content.IntentFactoryFactory.createIntentFactory(new app.content.UrlBuilderProvider()),
                new app.content.UrlBuilderProvider(),
                Preconditions.checkNotNull(appComponent.getDefaultBrandConfig(), NON_NULL)));
    }

    @Override
    public SeasonFragmentCallback plus(SeriesModule seriesModule) {
        // Each call returns a new series sub-component bound to the given module.
        return new SeriesComponentImpl(seriesModule);
    }

    /**
     * The series sub-component, bound to one series through its module.
     */
    private final class SeriesComponentImpl implements SeasonFragmentCallback {
        /**
         * Supplies the series arguments and the state loader; provideSeriesArgs is called anew
         * wherever the arguments are needed.
         */
        private final SeriesModule seriesModule;

        private SeriesComponentImpl(SeriesModule seriesModule) {
            // Checked with the one-argument form, like the hub module.
            this.seriesModule = Preconditions.checkNotNull(seriesModule);
        }

        /**
         * A data source over the service, built new each call; the season repository and the info
         * presenter's state loader get separate ones.
         */
        private app.series.info.episode.SeriesZapiDataSource seriesZapiDataSource() {
            return new app.series.info.episode.SeriesZapiDataSource(Preconditions.checkNotNull(appComponent.getZapiService2(), NON_NULL));
        }

        /**
         * The view state factory takes eight collaborators, including resources and its own logo
         * provider and availability.
         */
        private app.series.info.episode.SeriesViewStateFactory seriesViewStateFactory() {
            return new app.series.info.episode.SeriesViewStateFactory(Preconditions.checkNotNull(appComponent.getSessionManager(), NON_NULL),
                    Preconditions.checkNotNull(appComponent.getPlayerState(), NON_NULL),
                    Preconditions.checkNotNull(appComponent.getCoreUtil(), NON_NULL),
                    Preconditions.checkNotNull(appComponent.getAndroidOsProvider(), NON_NULL), resources(),
                    Preconditions.checkNotNull(appComponent.getImageLoader(), NON_NULL), channelLogoUrlProvider(), channelAvailability());
        }

        /**
         * Wraps the session manager and a new series recording repository; each presenter that
         * needs it gets its own.
         */
        private SeriesRecordingUseCase seriesRecordingUseCase() {
            return new SeriesRecordingUseCase(Preconditions.checkNotNull(appComponent.getSessionManager(), NON_NULL), seriesRecordingRepository());
        }

        /** A new presenter (with its own season repository and selection) for each season page. */
        private app.series.episodes.recording.SeriesRecordingPresenter seriesRecordingPresenter() {
            // provideSeriesArgs() is called twice here, once for the presenter and once for its
            // season repository; the presenter also gets a new RecordingSelection and a batch
            // removal over one more series recording repository.
            return new app.series.episodes.recording.SeriesRecordingPresenter(seriesModule.provideSeriesArgs(),
                    new app.series.episodes.recording.SeriesSeasonRepository(seriesModule.provideSeriesArgs(), seriesZapiDataSource(),
                            seriesViewStateFactory(), Preconditions.checkNotNull(appComponent.getChannelStore(), NON_NULL),
                            new app.hub.recording.options.RecordingPlaybackStates(Preconditions.checkNotNull(appComponent.getContentRepository(), NON_NULL),
                                    Preconditions.checkNotNull(appComponent.getWatchManager(), NON_NULL),
                                    Preconditions.checkNotNull(appComponent.localRecordingRepository(), NON_NULL))),
                    Preconditions.checkNotNull(appComponent.getTrackingDispatcher(), NON_NULL), seriesRecordingUseCase(),
                    new RecordingsBatchRemoval(seriesRecordingRepository(), Preconditions.checkNotNull(appComponent.getTrackingDispatcher(), NON_NULL)),
                    new com.lanvonex.core.component.hub.options.RecordingSelection());
        }

        @Override
        public void onFragmentCreated(com.lanvonex.mobile.hub.series.season.SeriesSeasonFragment fragment) {
            // A season fragment receives its presenters as providers: the sort dialog and the two
            // live presenters come from the outer component, the recording presenter from this
            // one, so each request builds a new object.
            injectBase(fragment);
            com.lanvonex.mobile.hub.series.season.LiveEventFieldSetters.injectAlertDialogPresenter(fragment,
                    Preconditions.checkNotNull(activityComponent.getDownloadManager(), NON_NULL));
            com.lanvonex.mobile.hub.series.season.LiveEventFieldSetters.injectSortAndFilterOptionsDialogProvider(fragment,
                    FragmentComponentImpl.this::sortAndFilterOptionsDialog);
            com.lanvonex.mobile.hub.series.season.LiveEventFieldSetters.injectLiveTimeTextPresenterProvider(fragment,
                    FragmentComponentImpl.this::liveTimeTextPresenter);
            com.lanvonex.mobile.hub.series.season.LiveEventFieldSetters.injectRecordingStatePresenterProvider(fragment,
                    FragmentComponentImpl.this::recordingStatePresenter);
            com.lanvonex.mobile.hub.series.season.LiveEventFieldSetters.injectSeriesRecordingPresenterProvider(fragment, this::seriesRecordingPresenter);
            com.lanvonex.mobile.hub.series.season.LiveEventFieldSetters.injectToastFactory(fragment,
                    Preconditions.checkNotNull(appComponent.getToastFactory(), NON_NULL));
        }

        @Override
        public void onSeasonChanged(com.lanvonex.mobile.series.SeriesFragment seriesFragment) {
            // The series screen's info presenter receives the module's arguments and state loader
            // plus the recording use cases; one call builds seven series recording repositories:
            // five inside the use cases, one in seriesRecordingUseCase and one passed bare.
            injectBase(seriesFragment);
            com.lanvonex.mobile.series.EventFieldSetters.injectSeriesInfoPresenter(seriesFragment, new app.series.info.episode.SeriesInfoPresenter(
                    seriesModule.provideSeriesArgs(),
                    seriesModule.provideSeriesStateLoader(seriesZapiDataSource(), seriesViewStateFactory(),
                            Preconditions.checkNotNull(appComponent.getChannelStore(), NON_NULL)),
                    new RecordingUpdate(seriesRecordingRepository()),
                    Preconditions.checkNotNull(appComponent.getEpgCache(), NON_NULL),
                    new RecallTimer(),
                    seriesRecordingUseCase(),
                    seriesRecordingRepository(),
                    Preconditions.checkNotNull(appComponent.getTrackingDispatcher(), NON_NULL),
                    Preconditions.checkNotNull(appComponent.getTrackingObjectFactory(), NON_NULL),
                    new GetRecording(seriesRecordingRepository()),
                    removeLocalRecordingUseCase(),
                    new StopSeriesRecording(seriesRecordingRepository()),
                    new UnDeleteRecording(seriesRecordingRepository()),
                    new CancelRecording(seriesRecordingRepository(), Preconditions.checkNotNull(appComponent.getTrackingDispatcher(), NON_NULL))));
            // The remaining six members come straight from the two components.
            com.lanvonex.mobile.series.EventFieldSetters.injectTrackingDispatcher(seriesFragment, Preconditions.checkNotNull(appComponent.getTrackingDispatcher(), NON_NULL));
            com.lanvonex.mobile.series.EventFieldSetters.injectTrackingObjectFactory(seriesFragment, Preconditions.checkNotNull(appComponent.getTrackingObjectFactory(), NON_NULL));
            com.lanvonex.mobile.series.EventFieldSetters.injectAlertDialogPresenter(seriesFragment, Preconditions.checkNotNull(activityComponent.getDownloadManager(), NON_NULL));
            com.lanvonex.mobile.series.EventFieldSetters.injectSnackbarPresenter(seriesFragment, Preconditions.checkNotNull(activityComponent.getAccountService(), NON_NULL));
            com.lanvonex.mobile.series.EventFieldSetters.injectLocalBroadcaster(seriesFragment, Preconditions.checkNotNull(appComponent.getLocalBroadcaster(), NON_NULL));
            com.lanvonex.mobile.series.EventFieldSetters.injectToastFactory(seriesFragment, Preconditions.checkNotNull(appComponent.getToastFactory(), NON_NULL));
        }
    }

    @Override
    public void injectSettingsFragment(SettingsFragment settingsFragment) {
        // Settings wires a tracking helper from a factory over context, player state and brand
        // config, and a settings store from static factories; everything else comes from the two
        // components or new URL and intent helpers.
        injectBase(settingsFragment);
        com.lanvonex.mobile.components.settings.SettingsFragmentInjector.injectDialogHelper(settingsFragment, Preconditions.checkNotNull(activityComponent.getDownloadManager(), NON_NULL));
        com.lanvonex.mobile.components.settings.SettingsFragmentInjector.injectLanguageManager(settingsFragment, Preconditions.checkNotNull(appComponent.getAppPreferences(), NON_NULL));
        com.lanvonex.mobile.components.settings.SettingsFragmentInjector.injectTrackingHelper(settingsFragment, com.lanvonex.core.tracking.AppboyTrackingFactory.newInstance(
                Preconditions.checkNotNull(appComponent.getContext(), NON_NULL), Preconditions.checkNotNull(appComponent.getPlayerState(), NON_NULL),
                Preconditions.checkNotNull(appComponent.getDefaultBrandConfig(), NON_NULL)));
        com.lanvonex.mobile.components.settings.SettingsFragmentInjector.injectSettingsStore(settingsFragment, app.content.RecordingStoreFactory.createStore(app.content.DefaultFactory.instance().get()));
        com.lanvonex.mobile.components.settings.SettingsFragmentInjector.injectServiceLocator(settingsFragment, Preconditions.checkNotNull(appComponent.getCoreService(), NON_NULL));
        com.lanvonex.mobile.components.settings.SettingsFragmentInjector.injectConsentHelper(settingsFragment, Preconditions.checkNotNull(appComponent.getSessionManager(), NON_NULL));
        // The settings presenter takes thirteen positional arguments; the URL builder provider is
        // created twice, once bare and once inside the intent factory.
        com.lanvonex.mobile.components.settings.SettingsFragmentInjector.injectPresenter(settingsFragment, new com.lanvonex.mobile.components.settings.SettingsPresenter(
                Preconditions.checkNotNull(appComponent.getAppPreferences(), NON_NULL),
                Preconditions.checkNotNull(appComponent.getSessionManager(), NON_NULL),
                Preconditions.checkNotNull(appComponent.getSessionRepository(), NON_NULL),
                Preconditions.checkNotNull(appComponent.getToggle(), NON_NULL),
                Preconditions.checkNotNull(activityComponent.getUserPrefs(), NON_NULL),
                Preconditions.checkNotNull(appComponent.getDefaultBrandConfig(), NON_NULL),
                Preconditions.checkNotNull(appComponent.getPlayerState(), NON_NULL),
                Preconditions.checkNotNull(appComponent.getConsentRepository(), NON_NULL),
                Preconditions.checkNotNull(appComponent.getTrackingDispatcher(), NON_NULL),
                new app.content.UrlBuilderProvider(),
                app.content.IntentFactoryFactory.createIntentFactory(new app.content.UrlBuilderProvider()),
                app.content.ContextFactory.create(Preconditions.checkNotNull(appComponent.getContext(), NON_NULL)),
                Preconditions.checkNotNull(appComponent.getNetworkTracker(), NON_NULL)));
        com.lanvonex.mobile.components.settings.SettingsFragmentInjector.injectResourceHelper(settingsFragment, Preconditions.checkNotNull(appComponent.getPlayerState(), NON_NULL));
        com.lanvonex.mobile.components.settings.SettingsFragmentInjector.injectConnectivity(settingsFragment, Preconditions.checkNotNull(appComponent.getToastFactory(), NON_NULL));
        // The tracking dispatcher is set here through the settings injector as well as by
        // injectBase at the start of this method.
        com.lanvonex.mobile.components.settings.SettingsFragmentInjector.injectTrackingService(settingsFragment, Preconditions.checkNotNull(appComponent.getTrackingDispatcher(), NON_NULL));
        com.lanvonex.mobile.components.settings.SettingsFragmentInjector.injectEndpoints(settingsFragment, Preconditions.checkNotNull(appComponent.getDefaultBrandConfig(), NON_NULL));
        com.lanvonex.mobile.components.settings.SettingsFragmentInjector.injectSessionService(settingsFragment, Preconditions.checkNotNull(appComponent.getSessionRepository(), NON_NULL));
    }
}
