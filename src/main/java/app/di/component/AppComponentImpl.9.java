/*
 * Wires dependencies into the mobile fragments and view holders by pulling shared objects from a
 * parent AppComponent and handing them to MembersInjector helpers. Each public inject method
 * forwards to a private helper that fills fields on the instance it receives. The Settings,
 * Overview and VodDetail helpers fill the BaseFragment fields first, then the subclass fields, and
 * build their presenters fresh on every call. The nested Provider classes turn single parent
 * getters into javax.inject.Provider objects. appComponent and fragmentModule are shared by all
 * helpers and are dereferenced directly, so both must be non-null before any inject call.
 */
package app.di.component;

import android.content.Context;
import android.content.res.Resources;
import com.lanvonex.core.model.VodTrailerInfo;
import com.lanvonex.core.service.zapi.WatchManager;
import com.lanvonex.core.service.zapi.SessionRepository;
import com.lanvonex.mobile.components.channel.ChannelsFragment;
import com.lanvonex.mobile.components.channel.list.ChannelFavoriteFragment;
import com.lanvonex.mobile.components.channel.list.ChannelViewHolder;
import com.lanvonex.mobile.components.detail.DetailFragment;
import com.lanvonex.mobile.components.guide.GuideFavoritesFragment;
import com.lanvonex.mobile.components.guide.GuideFragment;
import com.lanvonex.mobile.components.livepreview.LivePreviewFragment;
import com.lanvonex.mobile.components.login.LoginFragment;
import com.lanvonex.mobile.components.login.OnboardingWebviewFragment;
import com.lanvonex.mobile.components.settings.SettingsFragment;

import app.di.AppComponent;
import app.content.AppConfigReader;
import app.content.Clock;
import app.content.IntentFactoryFactory;
import app.content.NetworkStatus;
import app.content.SystemInfo;
import app.content.UrlBuilderProvider;
import app.recording.actions.RecordingActionResolver;
import app.recording.actions.RecordingDataSource;
import app.recording.actions.SeriesRecordingRepository;
import inject.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger component that injects the mobile fragments and views.
 */
public final class AppComponentImpl implements FragmentInjector {
  /**
   * Supplies the series recording use case through a Provider, so a consumer can obtain an
   * instance when it needs one instead of at wiring time.
   */
  private Provider<recording.seriesactive.SeriesRecordingUseCase> recordingProvider;

  /**
   * Provider of the SessionRepository, distinct from the SessionManager supplied by
   * sessionManagerProvider.
   */
  private Provider<SessionRepository> sessionRepositoryProvider;

  private Provider<player.core.PlayerFactory> playerFactoryProvider;

  /**
   * Provider of the recording data source used by recording features.
   */
  private Provider<RecordingDataSource> recordingDataSourceProvider;

  /**
   * Provider of the repository that holds recording action state.
   */
  private Provider<app.recording.actions.state.RecordingStateRepository> recordingStateRepositoryProvider;

  /**
   * Provider of the use case that removes several recordings in one operation.
   */
  private Provider<recording.usecases.RecordingsBatchRemoval> recordingsBatchRemovalProvider;

  private AppComponent appComponent;

  private Provider<app.base.ScreenTracker> screenTrackerProvider;

  /**
   * Provider of an Android Context, kept separate from resourcesProvider so Resources can be
   * fetched from the parent on their own.
   */
  private Provider<Context> contextProvider;

  private Provider<app.navigation.Navigator> navigatorProvider;

  private Provider<androidx.fragment.app.l_2> fragmentManagerProvider;

  /**
   * Provider of the SessionManager, filled from the parent's getSessionManager() through the
   * adapter class below that supplies that type.
   */
  private Provider<app.storage2.SessionManager> sessionManagerProvider;

  private Provider<app.content.ContentRepository> contentRepositoryProvider;

  private Provider<Resources> resourcesProvider;

  /**
   * Read by the VodDetail helper, which calls get() twice per injection: once for the details data
   * source and once for the DetailActionHandler. Whether both calls return the same object depends
   * on the binding behind this Provider.
   */
  private Provider<com.lanvonex.core.util.ImageUrlBuilder> imageUrlBuilderProvider;

  private app.di.component.ChannelModule channelModule;

  private Provider<com.google.android.gms.ads.l.e_2> adsProvider;

  /**
   * Provider of the scheduler used by recording lists.
   */
  private Provider<app.recording.list.RecordingListScheduler> recordingListSchedulerProvider;

  private FragmentModule fragmentModule;

  private Provider<androidx.fragment.app.l_2> activityProvider;

  /**
   * Turns the parent's getWatchManager() into a Provider. Nothing is cached here, so every get()
   * asks the parent again and returns whatever instance it hands out at that moment.
   */
  private static class ServiceProvider implements Provider<WatchManager> {
    private final AppComponent component;

    ServiceProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public WatchManager get() {
      // Throws a NullPointerException with this message if the parent returns null, so a missing
      // binding fails where it is used and not later inside a consumer.
      return Preconditions.checkNotNull(component.getWatchManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Provider view of the parent's AppUtils. Like the other adapters, it keeps only the component
   * reference and fetches the value on each get().
   */
  private static class AppUtilsProvider implements Provider<com.lanvonex.core.util.AppUtils> {
    private final AppComponent component;

    AppUtilsProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public com.lanvonex.core.util.AppUtils get() {
      return Preconditions.checkNotNull(component.getAppUtils(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Yields the parent's SeriesRecordingRepository from getSeriesRecordingRepository(), fetched
   * again on every get().
   */
  private static class CacheProvider implements Provider<SeriesRecordingRepository> {
    private final AppComponent component;

    CacheProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public SeriesRecordingRepository get() {
      return Preconditions.checkNotNull(component.getSeriesRecordingRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Yields the RecordingActionResolver from the parent on each call.
   */
  private static class ApiProvider implements Provider<RecordingActionResolver> {
    private final AppComponent component;

    ApiProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public RecordingActionResolver get() {
      return Preconditions.checkNotNull(component.getRecordingActionResolver(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Yields the AnalyticsTracker that the parent exposes through getTrackingDispatcher(). The
   * getter name and the returned type differ, so look up usages by type rather than by getter
   * name.
   */
  private static class TrackingProvider implements Provider<com.lanvonex.core.tracking.AnalyticsTracker> {
    private final AppComponent component;

    TrackingProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public com.lanvonex.core.tracking.AnalyticsTracker get() {
      return Preconditions.checkNotNull(component.getTrackingDispatcher(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards to the parent's getInterstitialAd() on every get() and rejects a null result.
   */
  private static class AdsProvider implements Provider<com.google.android.gms.ads.l.e_2> {
    private final AppComponent component;

    AdsProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public com.google.android.gms.ads.l.e_2 get() {
      return Preconditions.checkNotNull(component.getInterstitialAd(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Yields the parent's Resources, fetched per get(). A configuration change on the parent side is
   * therefore seen by later calls.
   */
  private static class ResourcesProvider implements Provider<Resources> {
    private final AppComponent component;

    ResourcesProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public Resources get() {
      return Preconditions.checkNotNull(component.getResources(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Yields the ContentRepository from the parent on every call.
   */
  private static class ContentRepositoryProvider implements Provider<app.content.ContentRepository> {
    private final AppComponent component;

    ContentRepositoryProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public app.content.ContentRepository get() {
      return Preconditions.checkNotNull(component.getContentRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Yields the parent's SessionManager through getSessionManager().
   */
  private static class DispatcherProvider implements Provider<app.storage2.SessionManager> {
    private final AppComponent component;

    DispatcherProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public app.storage2.SessionManager get() {
      return Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Yields the parent's NetworkStatus through getNetworkStatus().
   */
  private static class AppCoreProvider implements Provider<NetworkStatus> {
    private final AppComponent component;

    AppCoreProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public NetworkStatus get() {
      return Preconditions.checkNotNull(component.getNetworkStatus(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Fills a SettingsFragment in place and returns the same instance. Arguments are evaluated left
   * to right, so if a parent getter returns null partway through, the fields set by earlier lines
   * stay set and the fragment is left partly injected.
   */
  private SettingsFragment injectSettingsFragment2(SettingsFragment fragment) {
    // The BaseFragment fields go first (tracking, strings, feature flags, logger), followed by the
    // MobileBaseFragment user preferences, and only then the SettingsFragment fields.
    app.base.BaseFragment_MembersInjector.injectTrackingDispatcher(fragment, Preconditions.checkNotNull(appComponent.getTrackingDispatcher(), "Cannot return null from a non-@Nullable component method"));
    app.base.BaseFragment_MembersInjector.injectStringProvider(fragment, Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"));
    app.base.BaseFragment_MembersInjector.injectFeatureFlags(fragment, Preconditions.checkNotNull(appComponent.getFeatureFlags(), "Cannot return null from a non-@Nullable component method"));
    app.base.BaseFragment_MembersInjector.injectLogger(fragment, Preconditions.checkNotNull(appComponent.getLogger(), "Cannot return null from a non-@Nullable component method"));
    com.lanvonex.mobile.fragments.MobileBaseFragment_MembersInjector.injectUserPreferences(fragment,
        Preconditions.checkNotNull(appComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
    com.lanvonex.mobile.components.settings.SettingsFragment_MembersInjector.injectAccountManager(fragment,
        Preconditions.checkNotNull(appComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method"));
    com.lanvonex.mobile.components.settings.SettingsFragment_MembersInjector.injectSessionManager(fragment,
        Preconditions.checkNotNull(appComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
    com.lanvonex.mobile.components.settings.SettingsFragment_MembersInjector.injectAppPrefs(fragment,
        Preconditions.checkNotNull(appComponent.getAppPrefs(), "Cannot return null from a non-@Nullable component method"));
    // Tracking is injected a second time into SettingsFragment's own field, separate from the
    // BaseFragment field set above. Each call asks the parent again for its value.
    com.lanvonex.mobile.components.settings.SettingsFragment_MembersInjector.injectTrackingDispatcher(fragment,
        Preconditions.checkNotNull(appComponent.getTrackingDispatcher(), "Cannot return null from a non-@Nullable component method"));
    // Builds a new SettingsPresenter on every injection, with 13 arguments in constructor order.
    // Two separate SystemInfo objects are created: one is passed directly and the other only feeds
    // IntentFactoryFactory.create. The app config is wrapped by AppConfigReader.create rather than
    // passed raw.
    com.lanvonex.mobile.components.settings.SettingsFragment_MembersInjector.injectPresenter(fragment,
        new com.lanvonex.mobile.components.settings.SettingsPresenter(Preconditions.checkNotNull(appComponent.getAccountManager(),
        "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getAppPrefs(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getFeatureFlags(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getDebugSettings(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getNetworkStatus(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getLocaleProvider(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getTrackingDispatcher(), "Cannot return null from a non-@Nullable component method"), new SystemInfo(),
        IntentFactoryFactory.create(new SystemInfo()), AppConfigReader.create(Preconditions.checkNotNull(appComponent.getAppConfig(), "Cannot return null from a non-@Nullable component method")),
        Preconditions.checkNotNull(appComponent.getContentRepository(), "Cannot return null from a non-@Nullable component method")));
    com.lanvonex.mobile.components.settings.SettingsFragment_MembersInjector.injectUserPreferences(fragment,
        Preconditions.checkNotNull(appComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
    com.lanvonex.mobile.components.settings.SettingsFragment_MembersInjector.injectNetworkStatus(fragment,
        Preconditions.checkNotNull(appComponent.getNetworkStatus(), "Cannot return null from a non-@Nullable component method"));
    com.lanvonex.mobile.components.settings.SettingsFragment_MembersInjector.injectImageLoader(fragment,
        Preconditions.checkNotNull(appComponent.getImageLoader(), "Cannot return null from a non-@Nullable component method"));
    // Each injection gets its own Clock, built over a new SystemTimeSource.
    com.lanvonex.mobile.components.settings.SettingsFragment_MembersInjector.injectClock(fragment, Clock.create(new app.content.SystemTimeSource()));
    // The tracker is built per injection from the app config, network status and user preferences,
    // in that argument order.
    com.lanvonex.mobile.components.settings.SettingsFragment_MembersInjector.injectTracker(fragment,
        com.lanvonex.core.tracking.TrackerFactory.create(Preconditions.checkNotNull(appComponent.getAppConfig(),
        "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getNetworkStatus(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method")));
    com.lanvonex.mobile.components.settings.SettingsFragment_MembersInjector.injectAppInfo(fragment,
        Preconditions.checkNotNull(appComponent.getAppInfo(), "Cannot return null from a non-@Nullable component method"));
    // A new ServiceHelper for each fragment. It has no constructor arguments, so it does not
    // depend on the parent component.
    com.lanvonex.mobile.components.settings.SettingsFragment_MembersInjector.injectServiceHelper(fragment, new com.lanvonex.core.service.ServiceHelper());
    return fragment;
  }

  /**
   * Fills an OverviewFragment in place. Unlike the Settings and VodDetail helpers, it skips the
   * MobileBaseFragment user-preferences injector and goes straight from the BaseFragment fields to
   * the Overview fields.
   */
  private com.lanvonex.mobile.features.overview.OverviewFragment injectOverviewFragment2(com.lanvonex.mobile.features.overview.OverviewFragment fragment) {
    app.base.BaseFragment_MembersInjector.injectTrackingDispatcher(fragment, Preconditions.checkNotNull(appComponent.getTrackingDispatcher(), "Cannot return null from a non-@Nullable component method"));
    app.base.BaseFragment_MembersInjector.injectStringProvider(fragment, Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"));
    app.base.BaseFragment_MembersInjector.injectFeatureFlags(fragment, Preconditions.checkNotNull(appComponent.getFeatureFlags(), "Cannot return null from a non-@Nullable component method"));
    app.base.BaseFragment_MembersInjector.injectLogger(fragment, Preconditions.checkNotNull(appComponent.getLogger(), "Cannot return null from a non-@Nullable component method"));
    // The presenter gets a fresh NetworkStateObserver plus new ChannelsUseCase and EpgUseCase
    // objects, both of which take the program API. Its last argument is the content loader from
    // fragmentModule. That loader is built from the EPG provider, a filter derived from user
    // preferences, a sorter, a scheduler, and display options from player settings and app
    // preferences. Each of these is null-checked before the loader is created, and the loader is
    // checked again afterwards.
    com.lanvonex.mobile.features.overview.OverviewFragment_MembersInjector.injectPresenter(fragment,
        new com.lanvonex.mobile.features.overview.OverviewPresenter(Preconditions.checkNotNull(appComponent.getNetworkStatus(),
        "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method"), new SystemInfo(),
        new app.network.NetworkStateObserver(Preconditions.checkNotNull(appComponent.getNetworkStatus(), "Cannot return null from a non-@Nullable component method")),
        Preconditions.checkNotNull(appComponent.getChannelRepository(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getAppPrefs(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getTrackingDispatcher(), "Cannot return null from a non-@Nullable component method"),
        new com.lanvonex.core.component.channel.ChannelsUseCase(Preconditions.checkNotNull(appComponent.getProgramApi(),
        "Cannot return null from a non-@Nullable component method")),
        new com.lanvonex.core.epg.EpgUseCase(Preconditions.checkNotNull(appComponent.getProgramApi(),
        "Cannot return null from a non-@Nullable component method")),
        Preconditions.checkNotNull(fragmentModule.provideContentLoader(Preconditions.checkNotNull(appComponent.getEpgProvider(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(fragmentModule.provideFilter(Preconditions.checkNotNull(appComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method")),
        "Cannot return null from a non-@Nullable @Provides method"),
        Preconditions.checkNotNull(fragmentModule.provideSorter(), "Cannot return null from a non-@Nullable @Provides method"),
        Preconditions.checkNotNull(fragmentModule.provideScheduler(), "Cannot return null from a non-@Nullable @Provides method"),
        Preconditions.checkNotNull(fragmentModule.provideDisplayOptions(Preconditions.checkNotNull(appComponent.getPlayerSettings(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getAppPrefs(), "Cannot return null from a non-@Nullable component method")),
        "Cannot return null from a non-@Nullable @Provides method")),
        "Cannot return null from a non-@Nullable @Provides method")));
    // The image loader and channel repository are set directly on the fragment as well as passed
    // into the presenter. Fragment and presenter therefore hold whatever the parent returned on
    // separate calls.
    com.lanvonex.mobile.features.overview.OverviewFragment_MembersInjector.injectImageLoader(fragment,
        Preconditions.checkNotNull(appComponent.getImageLoader(), "Cannot return null from a non-@Nullable component method"));
    com.lanvonex.mobile.features.overview.OverviewFragment_MembersInjector.injectChannelRepository(fragment, Preconditions.checkNotNull(appComponent.getChannelRepository(), "Cannot return null from a non-@Nullable component method"));
    com.lanvonex.mobile.features.overview.OverviewFragment_MembersInjector.injectAppInfo(fragment, Preconditions.checkNotNull(appComponent.getAppInfo(), "Cannot return null from a non-@Nullable component method"));
    return fragment;
  }

  /**
   * Fills a VodDetailFragment in place: first the BaseFragment fields, then the MobileBaseFragment
   * user preferences, then the presenter, image loader and app info.
   */
  private com.lanvonex.mobile.features.hub.vod.detail.ui.VodDetailFragment injectVodDetailFragment2(com.lanvonex.mobile.features.hub.vod.detail.ui.VodDetailFragment fragment) {
    app.base.BaseFragment_MembersInjector.injectTrackingDispatcher(fragment, Preconditions.checkNotNull(appComponent.getTrackingDispatcher(), "Cannot return null from a non-@Nullable component method"));
    app.base.BaseFragment_MembersInjector.injectStringProvider(fragment, Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"));
    app.base.BaseFragment_MembersInjector.injectFeatureFlags(fragment, Preconditions.checkNotNull(appComponent.getFeatureFlags(), "Cannot return null from a non-@Nullable component method"));
    app.base.BaseFragment_MembersInjector.injectLogger(fragment, Preconditions.checkNotNull(appComponent.getLogger(), "Cannot return null from a non-@Nullable component method"));
    com.lanvonex.mobile.fragments.MobileBaseFragment_MembersInjector.injectUserPreferences(fragment,
        Preconditions.checkNotNull(appComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
    // Builds the object graph from the inside out. A VodDetailsDataSource (image URLs, network,
    // VOD API, a PriceFormatter, user preferences) feeds a VodDetailsRepository together with the
    // VOD and status repositories. That repository becomes the first presenter argument. The rest
    // are the VOD repository, the watch-status, download-status and order-flow use cases, a
    // trailer info factory, a mapper, a second and separate PriceFormatter, and a
    // DetailActionHandler.
    com.lanvonex.mobile.features.hub.vod.detail.ui.VodDetailFragment_MembersInjector.injectPresenter(fragment,
        new com.lanvonex.core.component.hub.vod.details.data.VodDetailsPresenter(new com.lanvonex.core.component.hub.vod.details.data.VodDetailsRepository(new com.lanvonex.core.component.hub.vod.details.data.VodDetailsDataSource(imageUrlBuilderProvider.get(),
        Preconditions.checkNotNull(appComponent.getNetworkStatus(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getVodApi(), "Cannot return null from a non-@Nullable component method"),
        new com.lanvonex.core.component.hub.vod.pricing.PriceFormatter(Preconditions.checkNotNull(appComponent.getAccountManager(),
        "Cannot return null from a non-@Nullable component method"), new UrlBuilderProvider()),
        Preconditions.checkNotNull(appComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method")),
        Preconditions.checkNotNull(appComponent.getVodRepository(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getVodStatusRepository(), "Cannot return null from a non-@Nullable component method")),
        Preconditions.checkNotNull(appComponent.getVodRepository(), "Cannot return null from a non-@Nullable component method"),
        new com.lanvonex.core.component.hub.vod.status.WatchStatusUseCase(Preconditions.checkNotNull(appComponent.getVodStatusRepository(),
        "Cannot return null from a non-@Nullable component method")),
        new com.lanvonex.core.component.hub.vod.status.DownloadStatusUseCase(Preconditions.checkNotNull(appComponent.getVodStatusRepository(),
        "Cannot return null from a non-@Nullable component method")),
        new com.lanvonex.core.component.hub.vod.orderflow.OrderFlowUseCase(Preconditions.checkNotNull(appComponent.getOrderRepository(),
        "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getVodRepository(), "Cannot return null from a non-@Nullable component method")),
        new VodTrailerInfo.Factory(), new com.lanvonex.core.component.hub.vod.details.data.VodDetailsMapper(),
        new com.lanvonex.core.component.hub.vod.pricing.PriceFormatter(Preconditions.checkNotNull(appComponent.getAccountManager(),
        "Cannot return null from a non-@Nullable component method"), new UrlBuilderProvider()),
        new com.lanvonex.core.component.detail.DetailActionHandler(imageUrlBuilderProvider.get(),
        Preconditions.checkNotNull(appComponent.getNetworkStatus(), "Cannot return null from a non-@Nullable component method"))));
    // The image loader is fetched after the presenter is built. A null from getImageLoader()
    // therefore fails after the presenter has already been injected.
    com.lanvonex.mobile.features.hub.vod.detail.ui.VodDetailFragment_MembersInjector.injectImageLoader(fragment,
        Preconditions.checkNotNull(appComponent.getImageLoader(), "Cannot return null from a non-@Nullable component method"));
    com.lanvonex.mobile.features.hub.vod.detail.ui.VodDetailFragment_MembersInjector.injectAppInfo(fragment,
        Preconditions.checkNotNull(appComponent.getAppInfo(), "Cannot return null from a non-@Nullable component method"));
    return fragment;
  }

  /**
   * Public entry point for GuideFragment. The helper's return value is dropped because injection
   * changes the argument in place.
   */
  @Override
  public void injectGuideFragment(GuideFragment fragment) {
    injectGuideFragment2(fragment);
  }

  /**
   * The method name and the helper name differ, but the target is a LivePreviewNavFragment. Search
   * by parameter type when you trace this path.
   */
  @Override
  public void injectLivePreview(com.lanvonex.mobile.components.livepreview.LivePreviewNavFragment fragment) {
    injectLivePreviewView(fragment);
  }

  /**
   * Takes a GuideTabFragment despite the "Item" in its name, and forwards to the guide view
   * helper.
   */
  @Override
  public void injectGuideItem(com.lanvonex.mobile.components.guide.GuideTabFragment fragment) {
    injectGuideView(fragment);
  }

  @Override
  public void injectHubContentFragment(com.lanvonex.mobile.hub.content.HubContentFragment fragment) {
    injectHubContentFragment2(fragment);
  }

  /**
   * Takes a ChannelListFragment and forwards it to the channel list helper.
   */
  @Override
  public void injectChannelItem(com.lanvonex.mobile.components.channel.list.ChannelListFragment fragment) {
    injectChannelList(fragment);
  }

  /**
   * Returns a new RecordingHubComponentImpl on each call. A caller that needs one shared
   * subcomponent must keep the returned object instead of calling this again.
   */
  @Override
  public com.lanvonex.mobile.features.hub.recording.RecordingHubComponent createRecordingHubComponent(app.recording.ui.hub.RecordingHubModule module) {
    return new RecordingHubComponentImpl(module);
  }

  /**
   * Forwards to the Overview helper, which reaches into fragmentModule and fails if that module is
   * null.
   */
  @Override
  public void injectOverviewFragment(com.lanvonex.mobile.features.overview.OverviewFragment fragment) {
    injectOverviewFragment2(fragment);
  }

  /**
   * Forwards to the Settings helper, which builds a new presenter, clock, tracker and service
   * helper on every call.
   */
  @Override
  public void injectSettingsFragment(SettingsFragment fragment) {
    injectSettingsFragment2(fragment);
  }

  @Override
  public void injectGuideFavoritesFragment(GuideFavoritesFragment fragment) {
    injectGuideFavoritesFragment2(fragment);
  }

  @Override
  public void injectOnboardingFragment(OnboardingWebviewFragment fragment) {
    injectOnboardingFragment2(fragment);
  }

  @Override
  public void injectMobilePlayerFragment(com.lanvonex.mobile.fragments.MobilePlayerFragment fragment) {
    injectMobilePlayerFragment2(fragment);
  }

  /**
   * Like the recording hub factory, this creates a new HubComponentImpl per call around the given
   * module, with no caching.
   */
  @Override
  public com.lanvonex.mobile.features.hub.HubComponent createHubComponent(com.lanvonex.mobile.hub.HubModule module) {
    return new HubComponentImpl(module);
  }

  /**
   * Injects a ChannelViewHolder rather than a fragment, so view holders go through the same
   * component as screens.
   */
  @Override
  public void injectChannelViewHolder(ChannelViewHolder holder) {
    injectChannelViewHolder2(holder);
  }

  @Override
  public void injectLoginFragment(LoginFragment fragment) {
    injectLoginFragment2(fragment);
  }

  /**
   * Entry point for DrillDownFragment, handled by its own helper.
   */
  @Override
  public void injectDrillDownFragment(com.lanvonex.mobile.drilldown.DrillDownFragment fragment) {
    injectDrillDownFragment2(fragment);
  }

  @Override
  public void injectSearchFragment(com.lanvonex.mobile.search.SearchFragment fragment) {
    injectSearchFragment2(fragment);
  }

  @Override
  public void injectDetailFragment(DetailFragment fragment) {
    injectDetailFragment2(fragment);
  }

  @Override
  public void injectLivePreviewFragment(LivePreviewFragment fragment) {
    injectLivePreviewFragment2(fragment);
  }

  /**
   * Forwards to the VodDetail helper. Each call rebuilds the full presenter graph, so re-injecting
   * a fragment replaces its presenter.
   */
  @Override
  public void injectVodDetailFragment(com.lanvonex.mobile.features.hub.vod.detail.ui.VodDetailFragment fragment) {
    injectVodDetailFragment2(fragment);
  }

  @Override
  public void injectUpsellFragment(com.lanvonex.mobile.hub.UpsellFragment fragment) {
    injectUpsellFragment2(fragment);
  }

  /**
   * Entry point for ChannelFavoriteFragment, forwarded unchanged to its helper.
   */
  @Override
  public void injectChannelFavoriteFragment(ChannelFavoriteFragment fragment) {
    injectChannelFavoriteFragment2(fragment);
  }

  @Override
  public void injectChannelsFragment(ChannelsFragment fragment) {
    injectChannelsFragment2(fragment);
  }

  /**
   * Private, so only code inside this class can create instances. All setup is delegated to
   * initialize with the given builder before any inject method can be used.
   */
  private AppComponentImpl(Builder builder) {
    initialize(builder);
  }

  /**
   * Non-static inner class, so each instance keeps an implicit reference to its AppComponentImpl
   * and keeps it reachable while the hub subcomponent is alive.
   */
  private final class HubComponentImpl implements com.lanvonex.mobile.features.hub.HubComponent {
    private final com.lanvonex.mobile.hub.HubModule hubModule;

    HubComponentImpl(com.lanvonex.mobile.hub.HubModule hubModule) {
      // Keeps the HubModule passed to createHubComponent. One module is stored per subcomponent
      // instance.
      this.hubModule = hubModule;
    }
  }
}
