/*
 * Builds a graph of javax.inject providers once, in the constructor, from the app, data, channel
 * and fragment modules handed over by the builder, and then fills channel list fragments and a
 * player config with their dependencies. Many leaf providers are small static classes that hold
 * the AppModule and call one of its getters on every get(). Factories combine these providers, and
 * DoubleCheck or SingleCheck wrappers cache the objects that must be shared. The inject methods
 * draw on two sources: cached providers held in fields, and AppModule getters called directly on
 * each injection, with every getter result passed through checkNotNull. initialize must finish
 * before any inject method runs, because those methods read fields that it sets.
 */
package app.di.component;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import app.base.AppPreferences;
import app.base.AnalyticsHost;
import app.base.FragmentInjector;
import app.channel.data.ChannelAvailability;
import app.channel.data.ChannelAvailabilityFactory;
import app.channel.data.ChannelDataSourceFactory;
import app.channel.data.ChannelQualityProvider;
import app.channel.data.ChannelQualityProviderFactory;
import app.channel.data.ChannelStore;
import app.channel.data.ChannelStoreFactory;
import app.content.AdRequestFactory;
import app.content.DefaultFactory;
import app.content.LegalTextBuilder;
import app.content.NetworkStatus;
import app.content.PublisherAdController;
import app.content.PublisherAdControllerFactory;
import app.content.ServiceBackedDataSource;
import app.content.ServiceBackedFactory;
import app.di.module.AppModule;
import app.image.ChannelImageLoader;
import app.image.PreferenceManagerFactory;
import app.recording.actions.RecordingActionResolver;
import app.recording.actions.RecordingDataSource;
import app.recording.actions.RecordingPresenter;
import app.recording.actions.RecordingPresenter_Factory;
import app.recording.actions.viewmodel.RecordingViewModel;
import recording.seriesactive.RecordingViewModelFactory;
import app.hub.recording.options.RecordingPlaybackStates;
import app.recording.list.playback.state.RecordingPlaybackStatesFactory;
import app.hub.recording.options.TeaserCollectionFetcher;
import app.recording.list.playback.state.TeaserCollectionFetcherFactory;
import recording.usecases.RecordingsBatchRemoval;
import app.recording.list.removal.RecordingsBatchRemovalFactory;
import app.recording.pin.AmazonLibraryCheckFactory;
import youth.pin.PinPresenter;
import app.recording.pin.PinPresenterFactory;
import recording.search.RecordingSearch;
import app.search.results.recordings.RecordingSearchFactory;
import app.storage2.SessionManager;
import com.lanvonex.android.coremodule.util.AndroidOsFactory;
import com.lanvonex.android.coremodule.util.AndroidOsProvider;
import com.lanvonex.core.component.channel.ChannelLogoUrlProvider;
import com.lanvonex.core.component.channel.ChannelLogoUrlProviderFactory;
import com.lanvonex.core.component.hub.options.HubOptions;
import com.lanvonex.core.component.hub.options.HubOptionsDefaults;
import com.lanvonex.mobile.components.hub.options.OptionsFactory;
import com.lanvonex.core.lpvr.localrecording.data.LocalRecordingRepository;
import com.lanvonex.core.service.ZapiService;
import com.lanvonex.core.service.ZapiServiceFactory;
import com.lanvonex.core.service.zapi.SessionRepository;
import com.lanvonex.core.service.zapi.WatchManager;
import com.lanvonex.core.service.zapi.ZapiService2;
import com.lanvonex.core.tracking.TrackingDispatcher;
import com.lanvonex.core.util.ContextHolder;
import com.lanvonex.core.util.ContextHolderFactory;
import com.lanvonex.core.util.ImageUrlBuilder;
import com.lanvonex.core.util.ProgramAvailabilityChecker;
import com.lanvonex.core.util.ProgramDateFormatter;
import com.lanvonex.core.util.ResourcesHolderFactory;
import com.lanvonex.core.views.live.LiveControls;
import com.lanvonex.core.views.live.LiveControlsFactory;
import com.lanvonex.core.views.live.LiveView;
import com.lanvonex.core.views.live.LiveViewFactory;
import app.di.component.ChannelModule;
import com.lanvonex.mobile.components.channel.list.BaseChannelListFragmentInjector;
import com.lanvonex.mobile.components.channel.list.ChannelFavoriteFragment;
import com.lanvonex.mobile.components.channel.list.ChannelListAdapter;
import com.lanvonex.mobile.components.channel.list.ChannelListFragment;
import com.lanvonex.mobile.components.hub.options.MobileHubOptions;
import com.lanvonex.mobile.components.mediaplayer.MediaPlayerController;
import com.lanvonex.mobile.player.PlayerConfig;
import com.lanvonex.mobile.player.PlayerConfigInjector;
import com.lanvonex.mobile.player.tracking.TrackingHelper_Factory;
import dagger.internal.DoubleCheck;
import inject.internal.Preconditions;
import dagger.internal.SingleCheck;
import javax.inject.Provider;
import com.lanvonex.ssomanager.SsoManager;
import net.tortalix.ZapiErrorMapper;

// Dagger component that wires the provider graph from its modules and injects the channel
// list screens.
public final class AppComponentImpl implements AppComponent {

  /**
   * Holds the builder's dataModule. initialize also reads that module to create the analytics,
   * loader manager and both fragment manager providers.
   */
  private FragmentModule epgModule;

  /**
   * The builder's channelModule, stored as it is during initialize.
   */
  private ChannelModule channelComponent;

  /**
   * The builder's fragmentModule. Both channel list inject methods ask it to create the fragment
   * model through createChannelAdapter.
   */
  private ChannelListComponent childComponentHolder;

  /**
   * The AppModule that the inject methods query directly. Its getters run again on every
   * injection, so any caching of what they return is up to the module.
   */
  private AppModule appComponent2;

  /**
   * Context source for both the preference manager factory and ContextHolderFactory, so it must be
   * assigned before either of them is created.
   */
  private Provider<Context> contextProvider;

  /**
   * Resources provider shared by the image URL builder factory, the ad controller factory and the
   * hub options factory.
   */
  private Provider<Resources> resourcesProvider;
  /**
   * Wrapped in DoubleCheck, so every channel list injection builds its TrackingHelper on the same
   * AnalyticsHost instance.
   */
  private Provider<AnalyticsHost> analyticsProvider2;

  /**
   * RecordingActionResolver taken straight from AppModule and captured by both recording search
   * and live controls.
   */
  private Provider<RecordingActionResolver> sessionProvider;
  /**
   * Quality provider built from the app core provider. Channel logo URLs and channel availability
   * both depend on it.
   */
  private Provider<ChannelQualityProvider> cacheFactoryProvider;
  /**
   * Channel logo URL source that combines the dispatcher provider with the quality provider above.
   */
  private Provider<ChannelLogoUrlProvider> channelListProvider;
  /**
   * ProgramDateFormatter from AppModule, handed to both recording search and LiveView.
   */
  private Provider<ProgramDateFormatter> errorHandlerProvider;
  /**
   * Recording search cached by DoubleCheck, so every caller shares one instance built from six
   * providers.
   */
  private Provider<RecordingSearch> contentHubProvider;
  /**
   * ZapiService2 from AppModule, shared by the teaser fetcher and the recording presenter.
   */
  private Provider<ZapiService2> accountProvider;
  private Provider<TeaserCollectionFetcher> liveDataProvider;
  private Provider<LiveView> liveStreamProvider;
  private Provider<LiveControls> liveViewProvider;
  private Provider<LayoutInflater> inflaterProvider;
  /**
   * Hub options built from resources, the layout inflater and the context holder. The mobile hub
   * options provider wraps this one.
   */
  private Provider<HubOptions> hubOptionsProvider;
  private Provider<MobileHubOptions> mobileHubOptionsProvider;
  private Provider<ProgramAvailabilityChecker> clockSourceProvider;
  private Provider<AndroidOsProvider> coreUtilProvider;
  private Provider<ChannelAvailability> imageLoaderProvider;
  private Provider<WatchManager> serviceProvider;
  private Provider<LocalRecordingRepository> localRecordingProvider;
  /**
   * Playback states built from the recording data source, the WatchManager and the local recording
   * repository.
   */
  private Provider<RecordingPlaybackStates> recordingPlaybackStatesProvider;
  private Provider<SessionRepository> playbackServiceProvider;
  private Provider<AppPreferences> appSession;
  private Provider<ZapiErrorMapper> analyticsProvider;
  /**
   * Recording presenter provider with no caching wrapper. The view model and batch removal
   * providers each obtain their presenter through it.
   */
  private Provider<RecordingPresenter> channelPresenterProvider;
  private Provider<RecordingViewModel> recordingProvider;
  private Provider<RecordingsBatchRemoval> accountProvider2;
  /**
   * Created from the data module and passed, together with the context and legal text builder
   * providers, into the preference manager factory.
   */
  private Provider<c.n.a.a> broadcastManagerProvider;
  private Provider<LegalTextBuilder> preferencesProvider;
  /**
   * Image loader built by PreferenceManagerFactory under DoubleCheck. Every channel list injection
   * therefore passes the same instance to createChannelAdapter.
   */
  private Provider<ChannelImageLoader> cacheProvider;
  /**
   * Fragment manager taken from the data module and cached with DoubleCheck.
   */
  private Provider<androidx.fragment.app.l_2> fragmentManagerProvider;
  private Provider<SessionManager> dispatcherProvider;
  private Provider<NetworkStatus> appCoreProvider;
  /**
   * Cached with SingleCheck, which remembers the first result but does not lock, so concurrent
   * first calls may each build one. injectBaseActivity reads it.
   */
  private Provider<ImageUrlBuilder> timeProvider;
  private Provider<com.google.android.gms.ads.l.e_2> adsProvider;
  private Provider<ContextHolder> schedulerProvider;
  private Provider<TrackingDispatcher> trackerProvider;
  /**
   * Ad controller built from the ads, resources, context holder and tracking providers, plus a
   * request factory. No caching wrapper is applied to it.
   */
  private Provider<PublisherAdController> playbackProvider;
  private Provider<MediaPlayerController> mediaPlayerProvider;
  /**
   * Pin presenter built from the OS and library check factories, the legal text builder provider
   * and the default instance.
   */
  private Provider<PinPresenter> sessionProvider2;
  private Provider<SsoManager> analyticsProvider3;
  /**
   * Child fragment manager from the data module. It has its own DoubleCheck wrapper and its own
   * field, so its cache is separate from the other fragment manager provider.
   */
  private Provider<androidx.fragment.app.l_2> activityProvider;
  private Provider<RecordingDataSource> streamProvider;
  private Provider<ContentResolver> contentResolverProvider;
  /**
   * Channel data source backed by a service factory and a channel data source factory.
   * ChannelStore reads through it.
   */
  private Provider<ServiceBackedDataSource> epgProvider;
  /**
   * Channel store that combines the content resolver with the service-backed data source above.
   */
  private Provider<ChannelStore> guideProvider;

  /**
   * Only the builder creates the component, and initialize runs before any inject method can be
   * reached.
   */
  private AppComponentImpl(AppComponentBuilder builder) {
    initialize(builder);
  }

  /**
   * Each call returns a new builder, so modules set on one builder never reach another component.
   */
  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  /**
   * Assigns fields strictly in dependency order. A factory's create receives each field's value as
   * it stands at that moment, so moving an assignment below its first use would hand a null
   * provider to that factory. Module references that the inject methods need later are also copied
   * into fields here.
   */
  private void initialize(AppComponentBuilder builder) {
    // Kept in a field because the inject methods call AppModule getters directly rather than going
    // through providers.
    this.appComponent2 = builder.appModule;
    this.analyticsProvider2 =
        DoubleCheck.provider(HostProvider.create(builder.dataModule));
    this.contextProvider = new ContextProvider(builder.appModule);
    this.broadcastManagerProvider =
        LoaderManagerProvider.create(builder.dataModule);
    this.preferencesProvider = new StorageProvider(builder.appModule);
    // All three inputs are assigned on the lines just above. DoubleCheck makes the resulting
    // ChannelImageLoader one shared instance for this component.
    this.cacheProvider =
        DoubleCheck.provider(
            PreferenceManagerFactory.create(
                contextProvider, broadcastManagerProvider, preferencesProvider));
    this.fragmentManagerProvider =
        DoubleCheck.provider(FragmentManagerProvider.create(builder.dataModule));
    this.dispatcherProvider = new DispatcherProvider(builder.appModule);
    this.appCoreProvider = new AppCoreProvider(builder.appModule);
    this.resourcesProvider = new ResourcesProvider(builder.appModule);
    this.timeProvider =
        SingleCheck.provider(
            ResourcesHolderFactory.create(
                dispatcherProvider, appCoreProvider, resourcesProvider));
    this.channelComponent = builder.channelModule;
    this.adsProvider = new AdsProvider(builder.appModule);
    // No caching wrapper here, so whether each get() builds a new ContextHolder is left to
    // ContextHolderFactory. The ad controller, hub options and mobile hub options all take this
    // provider.
    this.schedulerProvider =
        ContextHolderFactory.create(contextProvider);
    this.trackerProvider = new TrackingProvider(builder.appModule);
    this.playbackProvider =
        PublisherAdControllerFactory.create(
            adsProvider, resourcesProvider, schedulerProvider, trackerProvider, AdRequestFactory.create());
    this.mediaPlayerProvider =
        new MediaPlayerProvider(builder.appModule);
    // Uses the legal text builder provider that was assigned near the start of initialize.
    this.sessionProvider2 =
        PinPresenterFactory.create(
            AndroidOsFactory.create(),
            AmazonLibraryCheckFactory.create(),
            preferencesProvider,
            DefaultFactory.instance());
    this.childComponentHolder = builder.fragmentModule;
    this.analyticsProvider3 =
        new FeatureFlagProvider(builder.appModule);
    this.activityProvider =
        DoubleCheck.provider(
            ChildFragmentManagerProvider.create(builder.dataModule));
    this.epgModule = builder.dataModule;
    this.streamProvider =
        new ApiClientProvider(builder.appModule);
    this.contentResolverProvider = new ContentResolverProvider(builder.appModule);
    // Built only from factories, with no module provider, so this data source does not depend on
    // any builder module.
    this.epgProvider =
        ServiceBackedFactory.create(
            ZapiServiceFactory.create(), ChannelDataSourceFactory.create());
    this.guideProvider =
        ChannelStoreFactory.create(contentResolverProvider, epgProvider);
    // Must come before recording search and live controls further down, because both of them
    // capture this provider.
    this.sessionProvider = new ApiProvider(builder.appModule);
    // Needs appCoreProvider, which is assigned earlier. The result feeds the logo URL provider
    // next and channel availability later.
    this.cacheFactoryProvider =
        ChannelQualityProviderFactory.create(appCoreProvider);
    this.channelListProvider =
        ChannelLogoUrlProviderFactory.create(dispatcherProvider, cacheFactoryProvider);
    this.errorHandlerProvider = new CoreUtilProvider(builder.appModule);
    // All six inputs are assigned above this point. DoubleCheck caches one RecordingSearch for the
    // component.
    this.contentHubProvider =
        DoubleCheck.provider(
            RecordingSearchFactory.create(
                streamProvider,
                guideProvider,
                sessionProvider,
                channelListProvider,
                timeProvider,
                errorHandlerProvider));
    this.accountProvider = new AccountServiceProvider(builder.appModule);
    this.liveDataProvider =
        TeaserCollectionFetcherFactory.create(accountProvider, dispatcherProvider);
    this.liveStreamProvider =
        LiveViewFactory.create(AndroidOsFactory.create(), errorHandlerProvider);
    this.liveViewProvider =
        LiveControlsFactory.create(AndroidOsFactory.create(), sessionProvider);
    this.inflaterProvider = new LayoutInflaterProvider(builder.appModule);
    // Hub options must exist before the mobile hub options factory, which takes this provider
    // along with the context holder and the defaults.
    this.hubOptionsProvider =
        OptionsFactory.create(resourcesProvider, inflaterProvider, schedulerProvider);
    this.mobileHubOptionsProvider =
        com.lanvonex.mobile.components.hub.options.OptionsFactory.create(
            schedulerProvider, hubOptionsProvider, HubOptionsDefaults.defaults());
    this.clockSourceProvider = new ClockProvider(builder.appModule);
    this.coreUtilProvider = new CoreModuleUtilProvider(builder.appModule);
    this.imageLoaderProvider =
        ChannelAvailabilityFactory.create(cacheFactoryProvider);
    this.serviceProvider = new ServiceProvider(builder.appModule);
    this.localRecordingProvider =
        new LocalRecordingProvider(builder.appModule);
    // streamProvider was assigned earlier in the method, while the watch manager and local
    // recording providers are created just above.
    this.recordingPlaybackStatesProvider =
        RecordingPlaybackStatesFactory.create(
            streamProvider, serviceProvider, localRecordingProvider);
    this.playbackServiceProvider = new ServiceProvider2(builder.appModule);
    this.appSession = new ConfigProvider(builder.appModule);
    this.analyticsProvider = new ApiClientProvider2(builder.appModule);
    // playbackServiceProvider, appSession and analyticsProvider are assigned on the lines just
    // above. The other four inputs come from earlier in the method.
    this.channelPresenterProvider =
        RecordingPresenter_Factory.create(
            playbackServiceProvider, accountProvider, appSession, streamProvider, analyticsProvider, dispatcherProvider, trackerProvider);
    // This view model and the batch removal provider below both take channelPresenterProvider, so
    // it must be assigned before either of them.
    this.recordingProvider =
        RecordingViewModelFactory.create(dispatcherProvider, channelPresenterProvider);
    this.accountProvider2 =
        RecordingsBatchRemovalFactory.create(channelPresenterProvider, trackerProvider);
  }

  /**
   * Fills a favorites fragment in a fixed order: first the four base fragment fields, then the
   * adapter, util, presenter and model of the channel list base. The adapter and the
   * ChannelAvailability are new objects on every call. The AnalyticsHost behind the tracking
   * helper and the image loader come from DoubleCheck providers and are shared.
   */
  private ChannelFavoriteFragment injectChannelFavoriteFragment(ChannelFavoriteFragment instance) {
    FragmentInjector.injectTrackingDispatcher(instance,
        Preconditions.checkNotNull(
            appComponent2.getTrackingDispatcher(),
            "Cannot return null from a non-@Nullable component method"));
    FragmentInjector.injectSettings(instance,
        Preconditions.checkNotNull(
            appComponent2.getSettingsStore(),
            "Cannot return null from a non-@Nullable component method"));
    FragmentInjector.injectSessionManager(instance,
        Preconditions.checkNotNull(
            appComponent2.getSessionManager(),
            "Cannot return null from a non-@Nullable component method"));
    FragmentInjector.injectSchedulers(instance,
        Preconditions.checkNotNull(
            appComponent2.getSchedulers(),
            "Cannot return null from a non-@Nullable component method"));
    // A new adapter per injection, made of a tracking helper over the shared AnalyticsHost, a
    // Config that wraps the module's zapi config, and the module's channel store.
    BaseChannelListFragmentInjector.setFragmentAdapter(instance,
        new ChannelListAdapter(
            TrackingHelper_Factory.newTrackingHelper(
                analyticsProvider2.get()),
            new ZapiService.Config(
                Preconditions.checkNotNull(
                    appComponent2.getZapiConfig(),
                    "Cannot return null from a non-@Nullable component method")),
            Preconditions.checkNotNull(
                appComponent2.getChannelStore(),
                "Cannot return null from a non-@Nullable component method")));
    BaseChannelListFragmentInjector.setFragmentUtil(instance,
        Preconditions.checkNotNull(
            appComponent2.getConnectivityHelper(),
            "Cannot return null from a non-@Nullable component method"));
    BaseChannelListFragmentInjector.setChannelListPresenter(instance,
        Preconditions.checkNotNull(
            appComponent2.getChannelListPresenter(),
            "Cannot return null from a non-@Nullable component method"));
    // getConnectivityProvider is called twice here, once for the adapter argument and once for a
    // new ChannelQualityProvider, so the module is asked for it two times per injection. The
    // availability object is built directly rather than taken from imageLoaderProvider. A null
    // from createChannelAdapter itself is rejected with the @Provides message.
    BaseChannelListFragmentInjector.setFragmentModel(instance,
        Preconditions.checkNotNull(
            childComponentHolder.createChannelAdapter(
                Preconditions.checkNotNull(
                    appComponent2.getPreferences(),
                    "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                    appComponent2.getConnectivityProvider(),
                    "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                    appComponent2.getChannelRepository(),
                    "Cannot return null from a non-@Nullable component method"),
                cacheProvider.get(),
                new ChannelAvailability(
                    new ChannelQualityProvider(Preconditions.checkNotNull(
                        appComponent2.getConnectivityProvider(),
                        "Cannot return null from a non-@Nullable component method")))),
            "Cannot return null from a non-@Nullable @Provides method"));
    // Returns the same instance it was given, now filled.
    return instance;
  }

  /**
   * Fills a PlayerConfig with the SingleCheck-cached image URL builder, the module's connectivity
   * provider and a new ChannelAvailability. The connectivity getter is called twice, once for each
   * of the last two.
   */
  private PlayerConfig injectBaseActivity(PlayerConfig instance) {
    PlayerConfigInjector.injectImageUrlBuilder(instance, timeProvider.get());
    PlayerConfigInjector.injectConnectivityProvider(instance,
        Preconditions.checkNotNull(
            appComponent2.getConnectivityProvider(),
            "Cannot return null from a non-@Nullable component method"));
    PlayerConfigInjector.injectChannelAvailability(instance,
        new ChannelAvailability(
            new ChannelQualityProvider(Preconditions.checkNotNull(
                appComponent2.getConnectivityProvider(),
                "Cannot return null from a non-@Nullable component method"))));
    return instance;
  }

  /**
   * Runs the same steps, in the same order, as the favorites injection, but on a
   * ChannelListFragment, so both screens receive matching dependencies.
   */
  private ChannelListFragment injectChannelList(ChannelListFragment instance) {
    FragmentInjector.injectTrackingDispatcher(instance,
        Preconditions.checkNotNull(
            appComponent2.getTrackingDispatcher(),
            "Cannot return null from a non-@Nullable component method"));
    FragmentInjector.injectSettings(instance,
        Preconditions.checkNotNull(
            appComponent2.getSettingsStore(),
            "Cannot return null from a non-@Nullable component method"));
    FragmentInjector.injectSessionManager(instance,
        Preconditions.checkNotNull(
            appComponent2.getSessionManager(),
            "Cannot return null from a non-@Nullable component method"));
    FragmentInjector.injectSchedulers(instance,
        Preconditions.checkNotNull(
            appComponent2.getSchedulers(),
            "Cannot return null from a non-@Nullable component method"));
    // Each fragment gets its own adapter instance. Only the AnalyticsHost behind the tracking
    // helper is shared with other injections.
    BaseChannelListFragmentInjector.setFragmentAdapter(instance,
        new ChannelListAdapter(
            TrackingHelper_Factory.newTrackingHelper(
                analyticsProvider2.get()),
            new ZapiService.Config(
                Preconditions.checkNotNull(
                    appComponent2.getZapiConfig(),
                    "Cannot return null from a non-@Nullable component method")),
            Preconditions.checkNotNull(
                appComponent2.getChannelStore(),
                "Cannot return null from a non-@Nullable component method")));
    BaseChannelListFragmentInjector.setFragmentUtil(instance,
        Preconditions.checkNotNull(
            appComponent2.getConnectivityHelper(),
            "Cannot return null from a non-@Nullable component method"));
    BaseChannelListFragmentInjector.setChannelListPresenter(instance,
        Preconditions.checkNotNull(
            appComponent2.getChannelListPresenter(),
            "Cannot return null from a non-@Nullable component method"));
    // Receives the same image loader as the favorites screen, because cacheProvider is wrapped in
    // DoubleCheck.
    BaseChannelListFragmentInjector.setFragmentModel(instance,
        Preconditions.checkNotNull(
            childComponentHolder.createChannelAdapter(
                Preconditions.checkNotNull(
                    appComponent2.getPreferences(),
                    "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                    appComponent2.getConnectivityProvider(),
                    "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                    appComponent2.getChannelRepository(),
                    "Cannot return null from a non-@Nullable component method"),
                cacheProvider.get(),
                new ChannelAvailability(
                    new ChannelQualityProvider(Preconditions.checkNotNull(
                        appComponent2.getConnectivityProvider(),
                        "Cannot return null from a non-@Nullable component method")))),
            "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Provider classes like this one hold the AppModule and call its getter on every get() without
   * caching, so every request reaches the module and is checked with checkNotNull each time. This
   * one supplies AppPreferences to the recording presenter factory.
   */
  private static class ConfigProvider implements Provider<AppPreferences> {

    private final AppModule appModule;

    ConfigProvider(AppModule appModule) {
      this.appModule = appModule;
    }

    @Override
    public AppPreferences get() {
      return Preconditions.checkNotNull(
          appModule.getAppPreferences(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the RecordingActionResolver that recording search and live controls capture.
   */
  private static class ApiProvider implements Provider<RecordingActionResolver> {

    private final AppModule coreModule;

    ApiProvider(AppModule coreModule) {
      this.coreModule = coreModule;
    }

    @Override
    public RecordingActionResolver get() {
      return Preconditions.checkNotNull(
          coreModule.getRecordingActionResolver(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds the WatchManager into the recording playback states factory.
   */
  private static class ServiceProvider implements Provider<WatchManager> {

    private final AppModule coreModule;

    ServiceProvider(AppModule coreModule) {
      this.coreModule = coreModule;
    }

    @Override
    public WatchManager get() {
      return Preconditions.checkNotNull(
          coreModule.getWatchManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies SessionRepository as the first argument of the recording presenter factory.
   */
  private static class ServiceProvider2 implements Provider<SessionRepository> {

    private final AppModule coreModule;

    ServiceProvider2(AppModule coreModule) {
      this.coreModule = coreModule;
    }

    @Override
    public SessionRepository get() {
      return Preconditions.checkNotNull(
          coreModule.getSessionRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Source of ZapiService2 for both the teaser fetcher and the recording presenter.
   */
  private static class AccountServiceProvider implements Provider<ZapiService2> {

    private final AppModule coreModule;

    AccountServiceProvider(AppModule coreModule) {
      this.coreModule = coreModule;
    }

    @Override
    public ZapiService2 get() {
      return Preconditions.checkNotNull(
          coreModule.getZapiService2(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Delegates to getAdsLoader on each get(). The result goes to the recording presenter factory as
   * its ZapiErrorMapper argument.
   */
  private static class ApiClientProvider2 implements Provider<ZapiErrorMapper> {

    private final AppModule dependencies;

    ApiClientProvider2(AppModule dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public ZapiErrorMapper get() {
      return Preconditions.checkNotNull(
          dependencies.getAdsLoader(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Only the hub options factory consumes this inflater provider.
   */
  private static class LayoutInflaterProvider implements Provider<LayoutInflater> {

    private final AppModule coreModule;

    LayoutInflaterProvider(AppModule coreModule) {
      this.coreModule = coreModule;
    }

    @Override
    public LayoutInflater get() {
      return Preconditions.checkNotNull(
          coreModule.getLayoutInflater(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Each get() asks the module for its ProgramAvailabilityChecker again.
   */
  private static class ClockProvider implements Provider<ProgramAvailabilityChecker> {

    private final AppModule coreModule;

    ClockProvider(AppModule coreModule) {
      this.coreModule = coreModule;
    }

    @Override
    public ProgramAvailabilityChecker get() {
      return Preconditions.checkNotNull(
          coreModule.getProgramAvailabilityChecker(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Source of local recordings for the recording playback states factory.
   */
  private static class LocalRecordingProvider implements Provider<LocalRecordingRepository> {

    private final AppModule coreModule;

    LocalRecordingProvider(AppModule coreModule) {
      this.coreModule = coreModule;
    }

    @Override
    public LocalRecordingRepository get() {
      return Preconditions.checkNotNull(
          coreModule.getLocalRecordingRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Returns the module's getConnectivityHelper result, typed as AndroidOsProvider. The inject
   * methods call that same getter directly for setFragmentUtil instead of using this provider.
   */
  private static class CoreModuleUtilProvider implements Provider<AndroidOsProvider> {

    private final AppModule coreModule;

    CoreModuleUtilProvider(AppModule coreModule) {
      this.coreModule = coreModule;
    }

    @Override
    public AndroidOsProvider get() {
      return Preconditions.checkNotNull(
          coreModule.getConnectivityHelper(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Shared by the ad controller, the recording presenter and batch removal. The inject methods
   * read getTrackingDispatcher from the module directly instead.
   */
  private static class TrackingProvider implements Provider<TrackingDispatcher> {

    private final AppModule appModule;

    TrackingProvider(AppModule appModule) {
      this.appModule = appModule;
    }

    @Override
    public TrackingDispatcher get() {
      return Preconditions.checkNotNull(appModule.getTrackingDispatcher(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Delegates to getTracker on each get() and returns the result as the SsoManager.
   */
  private static class FeatureFlagProvider implements Provider<SsoManager> {

    private final AppModule coreModule;

    FeatureFlagProvider(AppModule coreModule) {
      this.coreModule = coreModule;
    }

    @Override
    public SsoManager get() {
      return Preconditions.checkNotNull(
          coreModule.getTracker(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the ads object that PublisherAdControllerFactory takes as its first argument.
   */
  private static class AdsProvider implements Provider<com.google.android.gms.ads.l.e_2> {

    private final AppModule coreModule;

    AdsProvider(AppModule coreModule) {
      this.coreModule = coreModule;
    }

    @Override
    public com.google.android.gms.ads.l.e_2 get() {
      return Preconditions.checkNotNull(
          coreModule.getInterstitialAd(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Resources source behind the image URL builder, the ad controller and hub options. Each get()
   * asks the module again.
   */
  private static class ResourcesProvider implements Provider<Resources> {

    private final AppModule component;

    ResourcesProvider(AppModule component) {
      this.component = component;
    }

    @Override
    public Resources get() {
      return Preconditions.checkNotNull(
          component.getResources(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

}
