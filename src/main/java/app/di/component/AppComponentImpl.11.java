/*
 * Builds the objects that the hub sub-menu, series and season screens need, taking each dependency
 * from a CoreComponent and checking every lookup for null before it is used. The outer class keeps
 * Provider fields and the core reference. Two non-static inner components read them through
 * AppComponentImpl.this, so those fields must be filled before either inner component is built or
 * used. HubComponentImpl builds new presenter trees on every injection call and asks its HubModule
 * for the hub data source and repository each time. SeriesComponentImpl wires a provider chain
 * once in its constructor and caches the series arguments and state loader. The small static
 * classes adapt single core getters to the Provider interface and ask the core again on every
 * get().
 */
package app.di.component;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import com.lanvonex.android.coremodule.util.AndroidOsProvider;
import com.lanvonex.android.coremodule.util.TimeProvider;
import com.lanvonex.core.component.channel.ChannelListRepository;
import com.lanvonex.core.component.hub.hubcontent.HubContentFactory;
import com.lanvonex.core.component.hub.options.FilterSortController_Factory;
import com.lanvonex.core.component.hub.options.OptionViewFactory;
import com.lanvonex.core.component.hub.vod.status.VodStatusRepository;
import com.lanvonex.core.service.zapi.ZapiService2;
import com.lanvonex.core.tracking.TrackingDispatcher;
import com.lanvonex.core.tracking.TrackingObjectFactory;
import com.lanvonex.core.util.ClockSource;
import com.lanvonex.core.util.TimeFormatter;
import com.lanvonex.core.views.live.LiveStreamPresenter;
import com.lanvonex.core.views.live.LiveViewPresenter;
import com.lanvonex.mobile.components.hub.options.SortAndFilterOptionsDialog;
import com.lanvonex.mobile.components.hub.toggle.HubTogglePresenter;
import com.lanvonex.mobile.pages.hub.HubComponent;
import com.lanvonex.mobile.hub.HubFragment;
import com.lanvonex.mobile.hub.HubModule;
import com.lanvonex.mobile.pages.hub.series.SeriesComponent;
import com.lanvonex.mobile.series.SeriesFragment;
import com.lanvonex.mobile.pages.hub.series.SeriesFragment_MembersInjector;
import com.lanvonex.mobile.pages.hub.series.season.SeasonFragment;
import com.lanvonex.mobile.pages.hub.series.season.SeasonFragment_MembersInjector;
import com.lanvonex.mobile.hub.submenu.HubSubMenuFragment;
import com.lanvonex.mobile.pages.hub.submenu.HubSubMenuFragment_MembersInjector;

import app.AccountManager;
import app.base.BaseFragment_MembersInjector;
import app.base.FragmentHelper;
import app.content.ContentRepository;
import app.content.NetworkStatus;
import app.data.GuideRepository;
import app.data.ImageLoader;
import app.di.core.CoreComponent;
import app.localrecording.tracking.RemoveLocalRecordingUseCase;
import app.playback.PlaybackController;
import app.recording.actions.RecordingActionResolver;
import app.recording.actions.RecordingDataSource;
import app.recording.actions.SeriesRecordingRepository;
import recording.seriesactive.SeriesRecordingUseCase;
import app.recording.flow.RecordingFlowController;
import app.hub.HubPageViewStateMapper;
import app.hub.HubViewStateFactory;
import app.hub.PageZapiDataSource;
import app.recording.pages.filter.sort.SortOptionsMapper;
import app.recording.pages.filter.sort.SortOptionsRepository;
import app.hub.page.HubPagePresenter;
import hub.recordings.loader.HubPageLoader;
import app.recording.pages.options.RecordingOptionPresenter;
import app.recording.pages.options.StreamQuality;
import app.recording.pages.options.StreamQualityOptionsPresenter;
import app.series.info.episode.SeriesArgs;
import app.series.info.episode.SeriesInfoPresenter;
import app.recording.pages.series.SeriesModule;
import app.recording.pages.series.SeriesModule_ProvideSeriesArgsFactory;
import app.recording.pages.series.SeriesModule_ProvideSeriesStateLoaderFactory;
import app.series.info.episode.SeriesStateLoader;
import app.series.info.episode.SeriesViewStateFactory;
import app.recording.pages.series.SeriesViewStateFactory_Factory;
import app.series.info.episode.SeriesZapiDataSource;
import app.recording.pages.series.SeriesZapiDataSource_Factory;
import app.series.episodes.recording.SeriesRecordingPresenter;
import app.recording.pages.series.season.SeriesRecordingPresenter_Factory;
import app.series.episodes.recording.SeriesSeasonRepository;
import app.recording.pages.series.season.SeriesSeasonRepository_Factory;
import recording.usecases.CancelRecording;
import app.recording.pages.usecase.DeleteRecording;
import recording.usecases.GetRecording;
import recording.usecases.RecordingsBatchRemoval;
import recording.usecases.StopSeriesRecording;
import recording.usecases.UnDeleteRecording;
import app.base.AppPreferences;
import dagger.internal.DoubleCheck;
import inject.internal.Preconditions;
import javax.inject.Provider;
import shared.vod.VodSearchRepository;

// Dagger component for the mobile screens, built on top of the core component.
public final class AppComponentImpl implements AppComponent {

  private Provider<RecordingActionResolver> recordingActionResolverProvider;

  private Provider<ChannelListRepository> channelListRepositoryProvider;

  /**
   * Passed to SeriesZapiDataSource_Factory when a SeriesComponentImpl is built, so it must be
   * assigned before that happens.
   */
  private Provider<ZapiService2> zapiServiceProvider;

  private Provider<SortOptionsMapper> sortOptionsMapperProvider;

  /**
   * Handed as a Provider to each SeasonFragment, not resolved here, so the fragment decides when
   * and how often to call get().
   */
  private Provider<LiveStreamPresenter> liveStreamPresenterProvider;

  /**
   * Handed to SeasonFragment as a Provider in the same way as the live stream presenter provider.
   */
  private Provider<LiveViewPresenter> liveViewPresenterProvider;

  private Provider<LayoutInflater> layoutInflaterProvider;

  private Provider<OptionViewFactory> optionViewFactoryProvider;

  /**
   * Handed to SeasonFragment as a Provider, so the fragment can ask for a dialog instance only
   * when it needs one.
   */
  private Provider<SortAndFilterOptionsDialog> sortAndFilterOptionsDialogProvider;

  /**
   * One of the eight outer providers given to SeriesViewStateFactory_Factory. The reference is
   * read when the series component is built, so a later reassignment here is not seen by that
   * factory.
   */
  private Provider<ClockSource> clockSourceProvider;

  private Provider<AndroidOsProvider> androidOsProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  /**
   * Read by SeriesSeasonRepository_Factory when a series component is built, as the last of its
   * five providers.
   */
  private Provider<SortOptionsRepository> sortOptionsRepositoryProvider;

  private Provider<VodSearchRepository> vodSearchRepositoryProvider;

  /**
   * Read together with recordingsBatchRemovalProvider and trackingDispatcherProvider when the
   * series recording presenter factory is created.
   */
  private Provider<SeriesRecordingUseCase> seriesRecordingUseCaseProvider;

  private Provider<RecordingsBatchRemoval> recordingsBatchRemovalProvider;

  /**
   * Every direct core lookup in both inner components goes through this reference by
   * AppComponentImpl.this, so it must be non-null before any inject method runs.
   */
  private CoreComponent coreComponent;

  private Provider<FragmentHelper> fragmentHelperProvider;

  private Provider<Context> contextProvider;

  private Provider<c.n.a.a> broadcastManagerProvider;

  private Provider<NetworkStatus> networkStatusProvider;

  private Provider<PlaybackController> playbackControllerProvider;

  private Provider<androidx.fragment.app.l_2> supportFragmentManagerProvider;

  /**
   * First of the eight providers given to SeriesViewStateFactory_Factory; the argument order there
   * has to match that factory's create signature.
   */
  private Provider<AppPreferences> appPreferencesProvider;

  private Provider<ContentRepository> contentRepositoryProvider;

  private Provider<Resources> resourcesProvider;

  private Provider<TimeFormatter> timeFormatterProvider;

  /**
   * Passed to SeriesRecordingPresenter_Factory, unlike the fragment fields, which get the
   * dispatcher straight from the core getter.
   */
  private Provider<TrackingDispatcher> trackingDispatcherProvider;

  private Provider<RecordingFlowController> recordingFlowControllerProvider;

  private Provider<androidx.fragment.app.l_2> childFragmentManagerProvider;

  private Provider<RecordingDataSource> recordingDataSourceProvider;

  /**
   * Shared by two series factories: the state loader factory and the season repository factory
   * both receive this same provider reference.
   */
  private Provider<GuideRepository> guideRepositoryProvider;

  // Providers below hand out the core component's objects and reject null results.
  private static class AccountServiceProvider implements Provider<ZapiService2> {
    /**
     * Kept so that get() can ask the core again on each call; this class holds no cached instance.
     */
    private final CoreComponent coreComponent;

    AccountServiceProvider(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public ZapiService2 get() {
      // Returns the ZapiService2 that the core hands out from getAccountService. A null result is
      // rejected here and is not passed on to whatever asked this provider.
      return Preconditions.checkNotNull(coreComponent.getAccountService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RecordingActionResolverProvider implements Provider<RecordingActionResolver> {
    private final CoreComponent coreComponent;

    RecordingActionResolverProvider(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public RecordingActionResolver get() {
      // Each get() repeats the core lookup. Whether callers share one resolver depends only on
      // what the core returns.
      return Preconditions.checkNotNull(coreComponent.getRecordingActionResolver(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RecordingDataSourceProvider implements Provider<RecordingDataSource> {
    private final CoreComponent coreComponent;

    RecordingDataSourceProvider(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public RecordingDataSource get() {
      // Same adapter pattern as above for the core's recording data source.
      return Preconditions.checkNotNull(coreComponent.getRecordingDataSource(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class TrackingDispatcherProvider implements Provider<TrackingDispatcher> {
    private final CoreComponent coreComponent;

    TrackingDispatcherProvider(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public TrackingDispatcher get() {
      // A null dispatcher from the core is rejected at this point, not later when a consumer first
      // uses it.
      return Preconditions.checkNotNull(coreComponent.getTrackingDispatcher(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapts the core's getAdManager result to the Provider interface. Like the other adapters, it
   * does no caching of its own.
   */
  private static class AdManagerProvider implements Provider<com.google.android.gms.ads.l.e_2> {
    private final CoreComponent coreComponent;

    AdManagerProvider(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public com.google.android.gms.ads.l.e_2 get() {
      return Preconditions.checkNotNull(coreComponent.getAdManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ContentRepositoryProvider implements Provider<ContentRepository> {
    private final CoreComponent coreComponent;

    ContentRepositoryProvider(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public ContentRepository get() {
      // Same adapter pattern, for the core's content repository.
      return Preconditions.checkNotNull(coreComponent.getContentRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class NetworkStatusProvider implements Provider<NetworkStatus> {
    private final CoreComponent coreComponent;

    NetworkStatusProvider(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public NetworkStatus get() {
      // Same adapter pattern, for the core's network status object.
      return Preconditions.checkNotNull(coreComponent.getNetworkStatus(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ContextProvider implements Provider<Context> {
    private final CoreComponent coreComponent;

    ContextProvider(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public Context get() {
      // Same adapter pattern, for the core's Context.
      return Preconditions.checkNotNull(coreComponent.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Non-static, so each instance reads coreComponent from the enclosing AppComponentImpl. No
   * provider is cached here, so every injection builds its object graph again.
   */
  private final class HubComponentImpl implements HubComponent {
    /**
     * Checked for null in the constructor, so the createHubRepository and createHubDataSource
     * calls below can use it without a check.
     */
    private final HubModule hubModule;

    /**
     * Sets fields on a fragment the caller already created. The four BaseFragment members are set
     * first, then the three HubSubMenuFragment presenters, each of them a new instance built for
     * this call.
     */
    private HubSubMenuFragment injectSubMenuFragmentMembers(HubSubMenuFragment subMenuFragment) {
      // Each core getter result goes through checkNotNull with a message that names the null
      // component method, so a null lookup is rejected before it reaches the fragment.
      BaseFragment_MembersInjector.injectTrackingDispatcher(subMenuFragment, Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.getTrackingDispatcher(), "Cannot return null from a non-@Nullable component method"));
      BaseFragment_MembersInjector.injectUserRepository(subMenuFragment, Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method"));
      BaseFragment_MembersInjector.injectDeviceInfo(subMenuFragment, Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.getDeviceInfo(), "Cannot return null from a non-@Nullable component method"));
      BaseFragment_MembersInjector.injectSchedulers(subMenuFragment, Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.getSchedulers(), "Cannot return null from a non-@Nullable component method"));
      // New on every injection: a StreamQuality wraps the account service, a
      // StreamQualityOptionsPresenter wraps that, and the RecordingOptionPresenter adds a new
      // TimeProvider and the tracking dispatcher.
      HubSubMenuFragment_MembersInjector.injectRecordingOptionPresenter(subMenuFragment,
          new RecordingOptionPresenter(new StreamQualityOptionsPresenter(new StreamQuality(Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.getAccountService(),
              "Cannot return null from a non-@Nullable component method"))),
              new TimeProvider(),
              Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.getTrackingDispatcher(), "Cannot return null from a non-@Nullable component method")));
      // Gets the core's account manager and tracking dispatcher. A second injection into another
      // fragment creates a separate HubTogglePresenter.
      HubSubMenuFragment_MembersInjector.injectHubTogglePresenter(subMenuFragment,
          new HubTogglePresenter(Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.getAccountManager(),
              "Cannot return null from a non-@Nullable component method"),
              Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.getTrackingDispatcher(), "Cannot return null from a non-@Nullable component method")));
      // Java evaluates the arguments left to right. So PageZapiDataSource is built first, then
      // hubModule.createHubDataSource runs inside the view state mapper, then the VOD search
      // repository is fetched, and only then does createHubRepository receive all three. The
      // loader also gets a new SeriesRecordingRepository from seven core objects, the recordings
      // and channel repositories, and a VodStatusRepository. One injection therefore calls the
      // module twice, data source first and repository second.
      HubSubMenuFragment_MembersInjector.injectHubPagePresenter(subMenuFragment,
          new HubPagePresenter(new HubPageLoader(Preconditions.checkNotNull(hubModule.createHubRepository(new PageZapiDataSource(Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.getAccountService(),
              "Cannot return null from a non-@Nullable component method"),
              Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.getFeatureFlags(), "Cannot return null from a non-@Nullable component method")),
              new HubPageViewStateMapper(new HubViewStateFactory(Preconditions.checkNotNull(hubModule.createHubDataSource(),
              "Cannot return null from a non-@Nullable @Provides method"))),
              Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.getVodSearchRepository(), "Cannot return null from a non-@Nullable component method")),
              "Cannot return null from a non-@Nullable @Provides method"),
              new SeriesRecordingRepository(Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.getPvrService(), "Cannot return null from a non-@Nullable component method"),
              Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.getAccountService(), "Cannot return null from a non-@Nullable component method"),
              Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method"),
              Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.getRecordingDataSource(), "Cannot return null from a non-@Nullable component method"),
              Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.getVodSearchRepository(), "Cannot return null from a non-@Nullable component method"),
              Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.getFeatureFlags(), "Cannot return null from a non-@Nullable component method"),
              Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.getTrackingDispatcher(), "Cannot return null from a non-@Nullable component method")),
              Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.getRecordingsRepository(), "Cannot return null from a non-@Nullable component method"),
              Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.getChannelRepository(), "Cannot return null from a non-@Nullable component method"),
              new VodStatusRepository(Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.getVodService(),
              "Cannot return null from a non-@Nullable component method"),
              Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method"))),
              new HubContentFactory()));
      // The fragment comes back after being filled in place; the public method below does not use
      // the return value.
      return subMenuFragment;
    }

    /**
     * Public entry point. The caller supplies the fragment, and its fields are set as a side
     * effect.
     */
    @Override
    public void injectHubSubMenuFragment(HubSubMenuFragment subMenuFragment) {
      injectSubMenuFragmentMembers(subMenuFragment);
    }

    /**
     * Entry point for HubFragment, routed through a private helper in the same way as the sub-menu
     * injection above.
     */
    @Override
    public void injectHubFragment(HubFragment hubFragment) {
      injectHubFragmentMembers(hubFragment);
    }

    /**
     * Private, so only AppComponentImpl creates instances. Rejecting a null module here keeps the
     * failure at construction time rather than at the first injection.
     */
    private HubComponentImpl(HubModule hubModule) {
      this.hubModule = Preconditions.checkNotNull(hubModule);
    }
  }

  /**
   * Unlike the hub component, this one builds its provider chain once in the constructor and
   * reuses it for every fragment it injects.
   */
  private final class SeriesComponentImpl implements SeriesComponent {
    /**
     * Wrapped in DoubleCheck by initialize, so every get() on one component instance returns the
     * same SeriesArgs.
     */
    private Provider<SeriesArgs> seriesArgsProvider;

    private Provider<SeriesZapiDataSource> seriesZapiDataSourceProvider;

    private Provider<SeriesViewStateFactory> seriesViewStateFactoryProvider;

    /**
     * Also wrapped in DoubleCheck, so the series info presenter and later injections from this
     * component share one loader.
     */
    private Provider<SeriesStateLoader> seriesStateLoaderProvider;

    private Provider<SeriesSeasonRepository> seriesSeasonRepositoryProvider;

    /**
     * Not wrapped in DoubleCheck, so no memoization is added here. SeasonFragment receives this
     * provider itself, not a presenter.
     */
    private Provider<SeriesRecordingPresenter> seriesRecordingPresenterProvider;

    private final SeriesModule seriesModule;

    /**
     * The order of the assignments matters. Each later provider is built from earlier ones, and
     * Java passes the field's current value. If the state loader line ran before the data source
     * line, SeriesModule_ProvideSeriesStateLoaderFactory would receive null instead of
     * seriesZapiDataSourceProvider.
     */
    private void initialize() {
      // DoubleCheck memoizes the module's result. The module's provide method runs at most once
      // per component instance, on the first get().
      seriesArgsProvider = DoubleCheck.provider(SeriesModule_ProvideSeriesArgsFactory.create(seriesModule));
      // Built from the outer zapiServiceProvider, so that field must already be set when this
      // series component is built.
      seriesZapiDataSourceProvider = SeriesZapiDataSource_Factory.create(AppComponentImpl.this.zapiServiceProvider);
      // Eight outer providers, passed in the order the factory's create method expects. All eight
      // are read now, so later changes to those outer fields do not reach this factory.
      seriesViewStateFactoryProvider = SeriesViewStateFactory_Factory.create(AppComponentImpl.this.appPreferencesProvider, AppComponentImpl.this.networkStatusProvider,
          AppComponentImpl.this.clockSourceProvider, AppComponentImpl.this.androidOsProvider, AppComponentImpl.this.resourcesProvider,
          AppComponentImpl.this.timeFormatterProvider, AppComponentImpl.this.channelListRepositoryProvider, AppComponentImpl.this.imageLoaderProvider);
      // Depends on the module, the two providers assigned just above and the outer guide
      // repository provider. Caching it means repeated SeriesFragment injections from this
      // component share one loader.
      seriesStateLoaderProvider = DoubleCheck.provider(SeriesModule_ProvideSeriesStateLoaderFactory.create(seriesModule, seriesZapiDataSourceProvider,
          seriesViewStateFactoryProvider, AppComponentImpl.this.guideRepositoryProvider));
      // Shares seriesArgsProvider, seriesZapiDataSourceProvider and seriesViewStateFactoryProvider
      // with the loader above. It adds the outer sort options repository provider.
      seriesSeasonRepositoryProvider = SeriesSeasonRepository_Factory.create(seriesArgsProvider, seriesZapiDataSourceProvider, seriesViewStateFactoryProvider,
          AppComponentImpl.this.guideRepositoryProvider, AppComponentImpl.this.sortOptionsRepositoryProvider);
      // Needs the season repository provider assigned on the previous line.
      // FilterSortController_Factory.create() takes no arguments, so the filter controller has no
      // inputs from this component.
      seriesRecordingPresenterProvider = SeriesRecordingPresenter_Factory.create(seriesArgsProvider, seriesSeasonRepositoryProvider,
          AppComponentImpl.this.trackingDispatcherProvider, AppComponentImpl.this.seriesRecordingUseCaseProvider, AppComponentImpl.this.recordingsBatchRemovalProvider,
          FilterSortController_Factory.create());
    }

    /**
     * BaseFragment members are set first, then a fully built SeriesInfoPresenter and six further
     * SeriesFragment fields, all on the fragment the caller passed in.
     */
    private SeriesFragment injectSeriesFragmentMembers(SeriesFragment seriesFragment) {
      BaseFragment_MembersInjector.injectTrackingDispatcher(seriesFragment, Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.getTrackingDispatcher(), "Cannot return null from a non-@Nullable component method"));
      BaseFragment_MembersInjector.injectUserRepository(seriesFragment, Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method"));
      BaseFragment_MembersInjector.injectDeviceInfo(seriesFragment, Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.getDeviceInfo(), "Cannot return null from a non-@Nullable component method"));
      BaseFragment_MembersInjector.injectSchedulers(seriesFragment, Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.getSchedulers(), "Cannot return null from a non-@Nullable component method"));
      // SeriesInfoPresenter receives fourteen arguments. The args and state loader come from the
      // cached providers, while everything else is new or fetched from the core. Seven separate
      // SeriesRecordingRepository instances are built from the same seven core getters: one for
      // GetRecording, one inside SeriesRecordingUseCase, one passed directly, and one each for
      // DeleteRecording, StopSeriesRecording, UnDeleteRecording and CancelRecording. They are
      // distinct objects, so any state a repository instance keeps is not shared between these use
      // cases.
      SeriesFragment_MembersInjector.injectSeriesInfoPresenter(seriesFragment,
          new SeriesInfoPresenter(seriesArgsProvider.get(), seriesStateLoaderProvider.get(),
          new GetRecording(new SeriesRecordingRepository(Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.getPvrService(),
          "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.getAccountService(), "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.getRecordingDataSource(), "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.getVodSearchRepository(), "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.getFeatureFlags(), "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.getTrackingDispatcher(), "Cannot return null from a non-@Nullable component method"))),
          Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.getVodSearchRepository(), "Cannot return null from a non-@Nullable component method"),
          new TimeProvider(),
          new SeriesRecordingUseCase(Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.getFeatureFlags(),
          "Cannot return null from a non-@Nullable component method"),
          new SeriesRecordingRepository(Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.getPvrService(), "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.getAccountService(), "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.getRecordingDataSource(), "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.getVodSearchRepository(), "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.getFeatureFlags(), "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.getTrackingDispatcher(), "Cannot return null from a non-@Nullable component method"))),
          new SeriesRecordingRepository(Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.getPvrService(), "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.getAccountService(), "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.getRecordingDataSource(), "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.getVodSearchRepository(), "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.getFeatureFlags(), "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.getTrackingDispatcher(), "Cannot return null from a non-@Nullable component method")),
          Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.getTrackingDispatcher(), "Cannot return null from a non-@Nullable component method"),
          new TrackingObjectFactory(),
          new DeleteRecording(new SeriesRecordingRepository(Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.getPvrService(),
          "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.getAccountService(), "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.getRecordingDataSource(), "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.getVodSearchRepository(), "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.getFeatureFlags(), "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.getTrackingDispatcher(), "Cannot return null from a non-@Nullable component method"))),
          new RemoveLocalRecordingUseCase(Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.getOfflineRecordingStore(),
          "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.getTrackingDispatcher(), "Cannot return null from a non-@Nullable component method")),
          new StopSeriesRecording(new SeriesRecordingRepository(Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.getPvrService(),
          "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.getAccountService(), "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.getRecordingDataSource(), "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.getVodSearchRepository(), "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.getFeatureFlags(), "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.getTrackingDispatcher(), "Cannot return null from a non-@Nullable component method"))),
          new UnDeleteRecording(new SeriesRecordingRepository(Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.getPvrService(),
          "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.getAccountService(), "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.getRecordingDataSource(), "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.getVodSearchRepository(), "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.getFeatureFlags(), "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.getTrackingDispatcher(), "Cannot return null from a non-@Nullable component method"))),
          new CancelRecording(new SeriesRecordingRepository(Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.getPvrService(),
          "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.getAccountService(), "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.getRecordingDataSource(), "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.getVodSearchRepository(), "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.getFeatureFlags(), "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.getTrackingDispatcher(), "Cannot return null from a non-@Nullable component method")),
          Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.getTrackingDispatcher(), "Cannot return null from a non-@Nullable component method"))));
      // SeriesFragment has its own tracking dispatcher and user repository fields. These are set
      // here from the same core getters used for the BaseFragment fields above.
      SeriesFragment_MembersInjector.injectTrackingDispatcher(seriesFragment,
          Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.getTrackingDispatcher(), "Cannot return null from a non-@Nullable component method"));
      // A second TrackingObjectFactory, separate from the one created for SeriesInfoPresenter in
      // the same call.
      SeriesFragment_MembersInjector.injectTrackingObjectFactory(seriesFragment, new TrackingObjectFactory());
      // Taken from the core, like the connection manager and analytics tracker below, and checked
      // for null in the same way.
      SeriesFragment_MembersInjector.injectUpdatePresenter(seriesFragment,
          Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.getUpdatePresenter(), "Cannot return null from a non-@Nullable component method"));
      SeriesFragment_MembersInjector.injectConnectionManager(seriesFragment,
          Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.getConnectionManager(), "Cannot return null from a non-@Nullable component method"));
      SeriesFragment_MembersInjector.injectUserRepository(seriesFragment,
          Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method"));
      SeriesFragment_MembersInjector.injectAnalyticsTracker(seriesFragment,
          Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.getAnalyticsTracker(), "Cannot return null from a non-@Nullable component method"));
      // The filled-in fragment is returned, but the public injectSeriesFragment method does not
      // use it.
      return seriesFragment;
    }

    /**
     * Unlike the series screen, most collaborators here are handed over as Providers, so the
     * fragment resolves them itself and can get new instances later.
     */
    private SeasonFragment injectSeasonFragmentMembers(SeasonFragment seasonFragment) {
      BaseFragment_MembersInjector.injectTrackingDispatcher(seasonFragment, Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.getTrackingDispatcher(), "Cannot return null from a non-@Nullable component method"));
      BaseFragment_MembersInjector.injectUserRepository(seasonFragment, Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method"));
      BaseFragment_MembersInjector.injectDeviceInfo(seasonFragment, Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.getDeviceInfo(), "Cannot return null from a non-@Nullable component method"));
      BaseFragment_MembersInjector.injectSchedulers(seasonFragment, Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.getSchedulers(), "Cannot return null from a non-@Nullable component method"));
      // Gives the fragment this component's uncached presenter provider. Presenters it obtains
      // still share the cached SeriesArgs of this component instance.
      SeasonFragment_MembersInjector.injectSeriesRecordingPresenterProvider(seasonFragment, seriesRecordingPresenterProvider);
      // Outer providers are passed straight through, so the SeasonFragment uses the same Provider
      // objects as the enclosing component.
      SeasonFragment_MembersInjector.injectLiveStreamPresenterProvider(seasonFragment, AppComponentImpl.this.liveStreamPresenterProvider);
      SeasonFragment_MembersInjector.injectLiveViewPresenterProvider(seasonFragment, AppComponentImpl.this.liveViewPresenterProvider);
      SeasonFragment_MembersInjector.injectUpdatePresenter(seasonFragment,
          Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.getUpdatePresenter(), "Cannot return null from a non-@Nullable component method"));
      SeasonFragment_MembersInjector.injectAnalyticsTracker(seasonFragment,
          Preconditions.checkNotNull(AppComponentImpl.this.coreComponent.getAnalyticsTracker(), "Cannot return null from a non-@Nullable component method"));
      // Also passed as a provider, so no dialog is created during injection.
      SeasonFragment_MembersInjector.injectSortAndFilterOptionsDialogProvider(seasonFragment, AppComponentImpl.this.sortAndFilterOptionsDialogProvider);
      // The fragment is returned after the in-place injection; the public method below does not
      // use the result.
      return seasonFragment;
    }

    /**
     * Public entry point; the caller supplies the fragment, and only its fields are changed.
     */
    @Override
    public void injectSeasonFragment(SeasonFragment seasonFragment) {
      injectSeasonFragmentMembers(seasonFragment);
    }

    /**
     * Each call builds a new SeriesInfoPresenter. Calls on the same component instance still share
     * the cached series args and state loader.
     */
    @Override
    public void injectSeriesFragment(SeriesFragment seriesFragment) {
      injectSeriesFragmentMembers(seriesFragment);
    }

    /**
     * seriesModule must be assigned before initialize() runs. If the two lines were swapped, the
     * args and state loader factories would be created with a null module.
     */
    private SeriesComponentImpl(SeriesModule seriesModule) {
      this.seriesModule = Preconditions.checkNotNull(seriesModule);
      initialize();
    }
  }

  /**
   * Same adapter pattern as the providers near the top, for the core's VOD search repository.
   */
  private static class VodSearchRepositoryProvider implements Provider<VodSearchRepository> {
    private final CoreComponent coreComponent;

    VodSearchRepositoryProvider(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public VodSearchRepository get() {
      // No caching: each get() repeats the core lookup and the null check.
      return Preconditions.checkNotNull(coreComponent.getVodSearchRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter pattern, for the core's AccountManager.
   */
  private static class AccountManagerProvider implements Provider<AccountManager> {
    private final CoreComponent coreComponent;

    AccountManagerProvider(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public AccountManager get() {
      // A null account manager from the core is rejected here, before any consumer receives it.
      return Preconditions.checkNotNull(coreComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
