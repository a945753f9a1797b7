package app.di;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import app.shared.account.data.AccountManager;
import app.shared.android.billing.purchase.data.api.PurchaseApi;
import app.shared.android.billing.purchase.data.store.PurchaseStore;
import app.shared.android.billing.purchase.domain.repository.PurchaseRepository;
import app.shared.android.ui.device.list.sort.DeviceListSorter;
import app.shared.android.ui.device.list.sort.DeviceOrdering;
import app.ui.toast.ToastFactory;
import consent.cache.ConsentRepository;
import app.base.ActivityInjector;
import app.shared.core.ConnectivityHelper;
import app.base.DefaultBrandConfig;
import app.shared.core.UserPreferences;
import app.shared.core.analytics.AnalyticsTracker;
import app.shared.core.channels.ChannelCursorLoader;
import app.shared.core.channels.ChannelCursorLoaderFactory;
import app.shared.core.channels.ChannelParserFactory;
import app.channel.data.ChannelQualityProvider;
import app.shared.core.channels.ChannelQualityProviderFactory;
import app.channel.data.ChannelStore;
import app.shared.core.channels.ChannelStoreFactory;
import app.shared.core.config.RemoteConfig;

import app.shared.core.format.TextFormatter;
import app.shared.core.format.ValueFormatter;
import app.content.AlertDialogPresenter;
import app.content.ChannelCursorMapper;
import app.shared.core.helpers.ChannelCursorMapperFactory;
import app.shared.core.helpers.ChannelDataSource;
import app.content.Clock;
import app.shared.core.helpers.CurrentTimeProvider;
import app.shared.core.helpers.DateHelper;
import app.shared.core.helpers.DeviceInfo;
import app.shared.core.helpers.DeviceModelProviderFactory;
import app.drm.DrmCapabilitiesProvider;
import app.shared.core.helpers.DrmCapabilitiesProviderFactory;
import app.shared.core.helpers.DrmInfoProviderFactory;
import app.shared.core.helpers.DrmSecurityLevelProvider;
import app.shared.core.helpers.DrmSecurityLevelProviderFactory;
import app.content.LocaleHelper;
import app.shared.core.helpers.Navigator;
import app.content.PipController;
import app.shared.core.helpers.PlayServicesHelper;
import app.content.PlayServicesHelperFactory;
import app.shared.core.helpers.ShareIntentBuilder;
import app.shared.core.helpers.ShareIntentBuilderFactory;
import app.shared.core.helpers.ShareLinkBuilderFactory;
import app.content.SnackbarPresenter;
import app.content.SnackbarPresenterFactory;
import app.common.base.content.StringProvider;
import app.shared.core.helpers.UrlBuilder;
import app.shared.core.helpers.tracks.AudioTrackMapper;
import app.shared.core.helpers.tracks.AudioTrackMapperFactory;
import app.shared.core.integration.IntegrationManager;
import app.content.NetworkStatus;
import app.shared.core.offline.local.actions.DownloadRecording;
import app.shared.core.offline.local.actions.DownloadRecordingFactory;
import app.shared.core.offline.local.actions.LocalRecordingTrackingFactory;
import app.localrecording.tracking.RemoveLocalRecordingUseCase;
import app.shared.core.offline.local.actions.RemoveLocalRecordingUseCaseFactory;
import app.shared.core.offline.status.DownloadStatusProvider;
import app.shared.core.offline.storage.OfflineStorage;
import app.shared.core.playback.PlaybackManager;
import app.shared.core.playback.stats.PlaybackStatsTracker;
import app.shared.core.recordings.banner.RecordingAvailability;
import app.shared.core.recordings.config.RecordingConfig;
import app.shared.core.recordings.data.RecordingActionsRepository;
import app.shared.core.recordings.data.RecordingActionsRepositoryFactory;
import app.shared.core.recordings.data.RecordingRepository;
import app.recording.actions.SeriesRecordingRepository;
import app.shared.core.recordings.format.ProgramInfoFormatter;
import app.shared.core.recordings.format.ProgramTimeFormatter;
import app.shared.core.recordings.usecase.GetRecordingStatus;
import recording.usecases.CancelRecording;
import app.shared.core.recordings.usecase.actions.CancelRecordingFactory;
import app.shared.core.recordings.usecase.actions.DeleteRecording;
import app.shared.core.recordings.usecase.actions.DeleteRecordingFactory;
import app.shared.core.recordings.usecase.actions.StartRecording;
import app.shared.core.recordings.usecase.actions.StartRecordingFactory;
import recording.usecases.StopSeriesRecording;
import app.shared.core.recordings.usecase.actions.StopSeriesRecordingFactory;
import app.shared.core.session.Session;
import app.shared.core.session.SessionPersistence;
import app.shared.core.settings.general.SettingsRepository;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.lanvonex.android.coremodule.util.AndroidOsProvider;
import com.lanvonex.android.coremodule.util.RecallTimer;
import com.lanvonex.android.coremodule.util.Schedulers;
import com.lanvonex.android.iab.crossgrading.CrossGradingStorage;
import app.channel.data.ChannelAvailability;
import com.lanvonex.core.component.channel.ChannelAvailabilityFactory;
import com.lanvonex.core.component.channel.ChannelsUpdateScheduler;
import com.lanvonex.core.component.external.ExternalContentService;
import com.lanvonex.core.component.hub.vod.data.VodRepository;
import com.lanvonex.core.component.hub.vod.action.VodMovieRepository;
import com.lanvonex.core.component.hub.vod.recommendations.VodRecommendations;
import com.lanvonex.core.component.hub.vod.presenter.VodSeriesRepository;
import com.lanvonex.core.component.hub.vod.status.VodStatusRepository;
import com.lanvonex.core.component.hub.vod.subscription.VodSubscriptionUtils;
import com.lanvonex.core.component.language.LanguageNameMapper;
import com.lanvonex.core.component.language.LanguageNameMapperFactory;
import com.lanvonex.core.component.language.LanguageRepository;
import com.lanvonex.core.component.language.LanguageStore;
import com.lanvonex.core.component.language.LanguageStoreFactory;
import com.lanvonex.core.component.login.LoginPlaceholder;
import com.lanvonex.core.component.login.LoginPlaceholderFactory;
import com.lanvonex.core.component.login.LoginSessionManager;
import com.lanvonex.core.component.player.PlayerControlsStateFactory;
import com.lanvonex.core.component.player.StreamInfoViewStateFactory;
import com.lanvonex.core.epg.EpgCache;
import com.lanvonex.core.epg.EpgRepository;
import com.lanvonex.core.epg.EpgUpdateScheduler;
import com.lanvonex.core.epg.LoadProgramInfoUseCase;
import com.lanvonex.core.epg.LoadProgramInfoUseCaseFactory;
import com.lanvonex.core.epg.ProgramInfoRepository;
import com.lanvonex.core.epg.ZapiEpgDataSource;
import com.lanvonex.core.lpvr.localrecording.data.LocalRecordingRepository;
import com.lanvonex.core.lpvr.offline.metadata.OfflineMetadataRepository;
import com.lanvonex.core.model.watchintent.VodEpisodeWatchIntentParamsFactory;
import com.lanvonex.core.model.watchintent.VodMovieWatchIntentParamsFactory;
import com.lanvonex.core.model.zapi.v3.session.SessionMapper;
import com.lanvonex.core.service.ServiceConverterFactory;
import com.lanvonex.core.service.ServiceFactory;
import com.lanvonex.core.service.ZapiService;
import com.lanvonex.core.service.ZapiServiceBuilderFactory;
import com.lanvonex.core.service.zapi.RecordingService;
import com.lanvonex.core.service.zapi.SessionRepository;
import com.lanvonex.core.service.zapi.WatchManager;
import com.lanvonex.core.service.zapi.v3.SessionApi;
import com.lanvonex.core.tracking.PendingTrackingData;
import com.lanvonex.core.tracking.Tracker;
import com.lanvonex.core.tracking.TrackingHelperFactory;
import com.lanvonex.core.tracking.TrackingObjectFactory;
import com.lanvonex.core.util.AppInfoProvider;
import com.lanvonex.core.util.BrandLogoUrlProvider;
import com.lanvonex.core.util.ChannelLogoProvider;
import com.lanvonex.core.util.ChannelLogoProviderFactory;
import com.lanvonex.core.util.ContextHolder;
import com.lanvonex.core.util.ContextHolderFactory;
import com.lanvonex.core.util.ImageUrlBuilder;
import com.lanvonex.core.util.PlaybackTimer;
import com.lanvonex.core.util.ProgramDateFormatter;
import com.lanvonex.core.util.PurchaseJsonMapper;
import com.lanvonex.core.util.SsoLogoutController;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.MobileActivityInjector;
import com.lanvonex.mobile.interstitial.InterstitialAdPresenter;
import com.lanvonex.mobile.cast.CastController;
import com.lanvonex.mobile.cast.CastHelper;
import com.lanvonex.mobile.cast.CastManager;
import com.lanvonex.mobile.cast.menuicon.CastMenuIconPresenter;
import com.lanvonex.mobile.cast.menuicon.CastMenuIconPresenterFactory;
import com.lanvonex.mobile.components.bottomsheet.BottomSheetNavigator;
import com.lanvonex.mobile.components.bottomsheet.BottomSheetPresenter;
import com.lanvonex.mobile.components.bottomsheet.MediaBottomSheetPresenter;
import com.lanvonex.mobile.components.bottomsheet.MediaBottomSheetPresenterFactory;
import com.lanvonex.mobile.components.common.bottomsheet.ActionBottomSheetFragment;
import com.lanvonex.mobile.components.common.bottomsheet.ProgramBottomSheetDialogFragment;
import com.lanvonex.mobile.components.common.bottomsheet.ProgramBottomSheetInjector;
import com.lanvonex.mobile.components.common.bottomsheet.view.BottomSheetViewImpl;
import com.lanvonex.mobile.components.detail.DetailFragmentFactory;
import com.lanvonex.mobile.components.detail.DetailsActivity;
import com.lanvonex.mobile.components.detail.DetailsActivityInjector;
import com.lanvonex.mobile.components.detail.MiniDetailPresenter;
import com.lanvonex.mobile.components.detail.MiniDetailRepository;
import com.lanvonex.mobile.components.easycast.list.CastDeviceAdapterFactory;
import com.lanvonex.mobile.components.easycast.list.CastDevicePresenterFactory;
import com.lanvonex.mobile.components.easycast.list.CastDeviceViewHolder;
import com.lanvonex.mobile.components.easycast.list.CastDeviceViewHolderFactory;
import com.lanvonex.mobile.components.easycast.onboarding.EasycastFullOnboardingAdapter;
import com.lanvonex.mobile.components.easycast.onboarding.EasycastFullOnboardingAdapterFactory;
import com.lanvonex.mobile.components.easycast.onboarding.EasycastFullOnboardingDialog;
import com.lanvonex.mobile.components.easycast.onboarding.EasycastFullOnboardingDialogInjector;
import com.lanvonex.mobile.components.login.LoginFragment;
import com.lanvonex.mobile.components.login.OnboardingActivity;
import com.lanvonex.mobile.components.login.OnboardingActivity_MembersInjector;
import com.lanvonex.mobile.components.login.OnboardingPresenterFactory;
import com.lanvonex.mobile.components.mediaplayer.MediaPlayerPresenter;
import com.lanvonex.mobile.components.mediaplayer.MediaPlayerView;
import com.lanvonex.mobile.fragments.EasyCastDialogFragment;
import com.lanvonex.mobile.fragments.EasyCastDialogFragmentInjector;
import com.lanvonex.mobile.fragments.EasycastHowToDialogFragment;
import com.lanvonex.mobile.fragments.EasycastHowToDialogInjector;
import com.lanvonex.mobile.fragments.NavigationDrawerFragment;
import com.lanvonex.mobile.fragments.NavigationDrawerInjector;
import com.lanvonex.mobile.components.consent.ConsentDialogPresenter;
import com.lanvonex.mobile.screens.dialog.DialogFactory;
import com.lanvonex.mobile.drawer.DrawerFragmentFactory;
import com.lanvonex.mobile.external.app.ExternalAppDialogFragment;
import com.lanvonex.mobile.external.app.ExternalAppDialogPresenter;
import com.lanvonex.mobile.screens.external.dialog.ExternalAppInjector;
import com.lanvonex.mobile.confirm.ProgramActionsPresenter;
import com.lanvonex.mobile.confirm.ProgramActionsPresenterFactory;
import com.lanvonex.mobile.onboarding.webview.crossgrading.CrossGradingPresenter;
import com.lanvonex.mobile.shortcuts.ShortcutsHelperFactory;
import com.lanvonex.mobile.tablet.TabletUiHelper;
import com.lanvonex.mobile.views.castcontroller.CastControllerPresenter;
import com.lanvonex.mobile.views.castplayer.ZappingDialogFragment;
import com.lanvonex.mobile.views.castplayer.ZappingDialogInjector;
import com.lanvonex.mobile.views.channellist.ChannelListController;
import com.lanvonex.mobile.views.channellist.ChannelListControllerFactory;
import com.lanvonex.mobile.views.channellist.ChannelListDataSource;
import com.lanvonex.mobile.views.channellist.ChannelListDataSourceFactory;
import com.lanvonex.mobile.views.channellist.ChannelListInteractor;
import com.lanvonex.mobile.views.channellist.ChannelListInteractorFactory;
import com.lanvonex.mobile.views.channellist.ChannelListSelector;

import dagger.internal.DoubleCheck;
import inject.internal.Preconditions;
import dagger.internal.SingleCheck;
import javax.inject.Provider;

/**
 * Component for the mobile screens. It gets its objects from three places. Members of the parent
 * AppComponent0 are fetched on every call and null-checked. Objects are also built from the three
 * modules. The rest comes from providers set up once in initialize(). A provider wrapped in
 * DoubleCheck or SingleCheck holds one instance for as long as this component lives. An unwrapped
 * factory returns a new object on every get().
 */
public final class DaggerMobileAppComponent implements AppComponent {
  private Provider<ChannelStore> channelStoreProvider;

  private Provider<Navigator> navigatorProvider;

  private Provider<ChannelQualityProvider> channelQualityProviderProvider;

  private Provider<ChannelAvailability> channelAvailabilityProvider;

  private Provider<ContentResolver> contentResolverProvider;

  private Provider<DownloadRecording> downloadRecordingProvider;

  private Provider<ChannelCursorMapper> channelCursorMapperProvider;

  private Provider<RemoveLocalRecordingUseCase> removeLocalRecordingUseCaseProvider;

  private Provider<ChannelCursorLoader> channelCursorLoaderProvider;

  private Provider<ProgramInfoRepository> programInfoRepositoryProvider;

  private Provider<ZapiEpgDataSource> epgDataSourceProvider;

  private Provider<LoadProgramInfoUseCase> loadProgramInfoUseCaseProvider;

  private Provider<ChannelListDataSource> channelListDataSourceProvider;

  private Provider<ProgramActionsPresenter> programActionsPresenterProvider;

  private Provider<ChannelListInteractor> channelListInteractorProvider;

  private Provider<ChannelListController> channelListControllerProvider;

  /**
   * The type here is FragmentManager. Its value is memoized per component and shared by the bottom-sheet
   * navigator and the program actions presenter.
   */
  private Provider<FragmentManager> fragmentManagerProvider;

  private Provider<BottomSheetNavigator> bottomSheetNavigatorProvider;

  private Provider<LanguageRepository> languageRepositoryProvider;

  private Provider<LocaleHelper> localeHelperProvider;

  private Provider<AudioTrackMapper> audioTrackMapperProvider;

  private Provider<LanguageNameMapper> languageNameMapperProvider;

  private Provider<LanguageStore> languageStoreProvider;

  private Provider<MediaBottomSheetPresenter> mediaBottomSheetPresenterProvider;

  private Provider<BottomSheetPresenter> bottomSheetPresenterProvider;

  private Provider<Session> sessionProvider;

  private Provider<ChannelLogoProvider> channelLogoProviderProvider;

  /**
   * This is kept so that mediaPlayerPresenter() can call the module after construction.
   */
  private PlayerModule playerModule;

  private Provider<TabletUiHelper> tabletUiHelperProvider;

  private Provider<PublisherAdView> adHelperProvider;

  private Provider<ContextHolder> contextHolderProvider;

  private Provider<Tracker> trackerProvider;

  private Provider<ShareIntentBuilder> shareIntentBuilderProvider;

  /**
   * This is the parent component. Most getters in this class forward to it.
   */
  private app.di.module.AppComponent dependencies;

  private Provider<CrossGradingStorage> crossGradingStorageProvider;

  private Provider<Context> contextProvider;

  private Provider<PurchaseJsonMapper> purchaseJsonMapperProvider;

  private Provider<AlertDialog.Builder> alertDialogBuilderProvider;

  private Provider<PurchaseStore> purchaseStoreProvider;

  private Provider<LayoutInflater> layoutInflaterProvider;

  private Provider<PurchaseApi> purchaseApiProvider;

  private Provider<GoogleSignInOptions> googleSignInOptionsProvider;

  private Provider<PurchaseRepository> purchaseRepositoryProvider;

  private Provider<DefaultBrandConfig> defaultBrandConfigProvider;

  private Provider<CrossGradingPresenter> crossGradingPresenterProvider;

  private Provider<GoogleApiAvailability> googleApiAvailabilityProvider;

  private Provider<ConsentRepository> consentRepositoryProvider;

  private Provider<PlayServicesHelper> playServicesHelperProvider;

  private Provider<CastDeviceViewHolder> castDeviceViewHolderProvider;

  private Provider<GoogleApiClient> googleApiClientProvider;

  private Provider<CastHelper> castHelperProvider;

  private Provider<GoogleSignInApi> googleSignInClientProvider;

  private Provider<CastManager> castManagerProvider;

  private Provider<LoginPlaceholder> loginPlaceholderProvider;

  private Provider<CastMenuIconPresenter> castMenuIconPresenterProvider;

  /**
   * This is kept so that the activity config and the bottom-sheet factory can be provided on
   * demand.
   */
  private AppModule appModule;

  private Provider<EasycastFullOnboardingAdapter> easycastFullOnboardingAdapterProvider;

  /**
   * This is kept so that adHelper() and packageManager() can call the module on each request.
   */
  private FragmentActivityModule fragmentActivityModule;

  private Provider<RecordingRepository> recordingRepositoryProvider;

  private Provider<Activity> activityProvider;

  private Provider<WatchManager> watchManagerProvider;

  private Provider<StringProvider> stringProvider;

  private Provider<AccountManager> accountManagerProvider;

  private Provider<Resources> resourcesProvider;

  private Provider<RecordingActionsRepository> recordingActionsRepositoryProvider;

  private Provider<SessionRepository> sessionRepositoryProvider;

  private Provider<StartRecording> startRecordingProvider;

  private Provider<ToastFactory> toastFactoryProvider;

  private Provider<CancelRecording> cancelRecordingProvider;

  private Provider<SnackbarPresenter> snackbarPresenterProvider;

  private Provider<DeleteRecording> deleteRecordingProvider;

  private Provider<Schedulers> schedulersProvider;

  private Provider<StopSeriesRecording> stopSeriesRecordingProvider;

  private Provider<PlaybackManager> playbackManagerProvider;

  private Provider<ProgramDateFormatter> programDateFormatterProvider;

  private Provider<UserPreferences> userPreferencesProvider;

  private Provider<ProgramBottomSheetDialogFragment.ProgramBottomSheetFactory> programBottomSheetFactoryProvider;

  private Provider<DrmSecurityLevelProvider> drmSecurityLevelProviderProvider;

  private Provider<ZapiService.Builder> zapiServiceBuilderProvider;

  private Provider<PackageManager> packageManagerProvider;

  private Provider<LocalRecordingRepository> localRecordingRepositoryProvider;

  private Provider<DrmCapabilitiesProvider> drmCapabilitiesProviderProvider;

  private Provider<SeriesRecordingRepository> seriesRecordingRepositoryProvider;

  private Provider<ChannelDataSource> channelDataSourceProvider;

  private Provider<RecordingService> recordingServiceProvider;

  /**
   * All wiring runs once, here. After this, the only state that changes is the instance cached
   * inside each memoized provider.
   */
  private DaggerMobileAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * This is the single entry point. FragmentActivityModule and AppComponent0 must be set before
   * build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order of these assignments is a dependency order. Each factory keeps the Provider
   * reference it is handed at this moment. If a line passes a field that is assigned further down,
   * that factory holds null for good and fails on its first get(). Any new line must go below
   * every provider it consumes.
   */
  private void initialize(final Builder builder) {
    // Every injection method and delegating getter reads dependencies, so it has to be set before
    // the component is used.
    this.dependencies = builder.appComponent;
    // Context is assigned first because most of the providers below take contextProvider as an
    // argument. DoubleCheck keeps the first Context the module returns. Everything in this
    // component that asks for a Context therefore shares that one object, including context(),
    // MediaPlayerView, PipController and the shortcuts and tracking helpers.
    this.contextProvider = DoubleCheck.provider(ContextFactory.create(builder.fragmentActivityModule));
    this.alertDialogBuilderProvider = AlertDialogBuilderFactory.create(builder.appModule, contextProvider);
    this.layoutInflaterProvider = DoubleCheck.provider(LayoutInflaterFactory.create(builder.fragmentActivityModule, contextProvider));
    this.googleSignInOptionsProvider = DoubleCheck.provider(GoogleSignInOptionsFactory.create(builder.fragmentActivityModule));
    this.defaultBrandConfigProvider = new DefaultBrandConfigProvider(builder.appComponent);
    this.googleApiAvailabilityProvider = new GoogleApiAvailabilityProvider(builder.appComponent);
    this.playServicesHelperProvider = PlayServicesHelperFactory.create(contextProvider, googleApiAvailabilityProvider);
    // The Google API client depends on the sign-in options, brand config and Play Services helper.
    // All three must be assigned above this line.
    this.googleApiClientProvider = DoubleCheck.provider(GoogleApiClientFactory.create(builder.fragmentActivityModule, googleSignInOptionsProvider, defaultBrandConfigProvider, playServicesHelperProvider));
    this.googleSignInClientProvider = DoubleCheck.provider(GoogleSignInClientFactory.create(builder.fragmentActivityModule));
    this.loginPlaceholderProvider = DoubleCheck.provider(LoginPlaceholderFactory.create());
    // The modules are kept in fields for the component methods that call them directly after
    // construction: programBottomSheetFactory(), adHelper(), packageManager(),
    // mediaPlayerPresenter() and the activity injection.
    this.appModule = builder.appModule;
    this.fragmentActivityModule = builder.fragmentActivityModule;
    this.activityProvider = DoubleCheck.provider(ActivityFactory.create(builder.fragmentActivityModule));
    this.stringProvider = new StringProviderProvider(builder.appComponent);
    this.resourcesProvider = new ResourcesProvider(builder.appComponent);
    this.sessionRepositoryProvider = new SessionRepositoryProvider(builder.appComponent);
    this.toastFactoryProvider = new ToastFactoryProvider(builder.appComponent);
    this.snackbarPresenterProvider = DoubleCheck.provider(SnackbarPresenterFactory.create(activityProvider, stringProvider, resourcesProvider, sessionRepositoryProvider, toastFactoryProvider));
    this.schedulersProvider = new SchedulersProvider(builder.appComponent);
    this.playbackManagerProvider = new PlaybackManagerProvider(builder.appComponent);
    this.userPreferencesProvider = new UserPreferencesProvider(builder.appComponent);
    // The device-model provider exists only inside this factory and is not stored in a field.
    this.drmSecurityLevelProviderProvider = DrmSecurityLevelProviderFactory.create(DeviceModelProviderFactory.create());
    this.packageManagerProvider = PackageManagerFactory.create(builder.fragmentActivityModule, contextProvider);
    // DRM capabilities are memoized because they are built from seven inputs. The security-level
    // provider and the DRM info provider are unscoped, so they are created once, when this
    // provider is first read.
    this.drmCapabilitiesProviderProvider = DoubleCheck.provider(DrmCapabilitiesProviderFactory.create(schedulersProvider, playbackManagerProvider, userPreferencesProvider, stringProvider, DrmInfoProviderFactory.create(), drmSecurityLevelProviderProvider, packageManagerProvider));
    this.channelDataSourceProvider = new ChannelDataSourceProvider(builder.appComponent);
    this.channelStoreProvider = ChannelStoreFactory.create(channelDataSourceProvider);
    this.channelQualityProviderProvider = ChannelQualityProviderFactory.create(channelStoreProvider);
    this.contentResolverProvider = new ContentResolverProvider(builder.appComponent);
    // The converter and parser factories are created inline and are reachable only through the
    // cursor mapper.
    this.channelCursorMapperProvider = ChannelCursorMapperFactory.create(ServiceConverterFactory.create(), ChannelParserFactory.create());
    this.channelCursorLoaderProvider = ChannelCursorLoaderFactory.create(contentResolverProvider, channelCursorMapperProvider);
    this.epgDataSourceProvider = new EpgDataSourceProvider(builder.appComponent);
    // The channel list data source is memoized and combines preferences, channels, quality, the
    // cursor loader and EPG data. The interactor on the next line is unscoped. Because the
    // controller that uses it is memoized too, the interactor is built when the controller is
    // first built.
    this.channelListDataSourceProvider = DoubleCheck.provider(ChannelListDataSourceFactory.create(userPreferencesProvider, channelDataSourceProvider, channelQualityProviderProvider, channelCursorLoaderProvider, epgDataSourceProvider));
    this.channelListInteractorProvider = ChannelListInteractorFactory.create(channelListDataSourceProvider);
    this.channelListControllerProvider = DoubleCheck.provider(ChannelListControllerFactory.create(channelListInteractorProvider));
    this.fragmentManagerProvider = DoubleCheck.provider(FragmentManagerFactory.create(builder.fragmentActivityModule));
    this.bottomSheetNavigatorProvider = BottomSheetNavigatorFactory.create(builder.appModule, fragmentManagerProvider);
    this.languageRepositoryProvider = new LanguageRepositoryProvider(builder.appComponent);
    this.localeHelperProvider = new LocaleHelperProvider(builder.appComponent);
    this.audioTrackMapperProvider = AudioTrackMapperFactory.create(localeHelperProvider);
    this.languageNameMapperProvider = LanguageNameMapperFactory.create(languageRepositoryProvider, audioTrackMapperProvider);
    this.languageStoreProvider = LanguageStoreFactory.create(stringProvider, audioTrackMapperProvider);
    this.mediaBottomSheetPresenterProvider = MediaBottomSheetPresenterFactory.create(bottomSheetNavigatorProvider, languageNameMapperProvider, languageStoreProvider, stringProvider);
    this.bottomSheetPresenterProvider = BottomSheetPresenterFactory.create(builder.appModule, mediaBottomSheetPresenterProvider);
    this.sessionProvider = new SessionProvider(builder.appComponent);
    // SingleCheck caches the first ChannelLogoProvider it builds, but it takes no lock. Two
    // threads that both make the first get() can each build one. After that, every get() returns
    // the cached instance. The zapping dialog, the external-app dialog and mediaPlayerPresenter()
    // share it once it exists.
    this.channelLogoProviderProvider = SingleCheck.provider(ChannelLogoProviderFactory.create(sessionProvider, channelDataSourceProvider, resourcesProvider));
    this.playerModule = builder.playerModule;
    this.tabletUiHelperProvider = DoubleCheck.provider(TabletUiHelperFactory.create(builder.playerModule, contextProvider));
    this.adHelperProvider = AdHelperFactory.create(builder.fragmentActivityModule, contextProvider);
    this.contextHolderProvider = ContextHolderFactory.create(contextProvider);
    this.trackerProvider = new TrackerProvider(builder.appComponent);
    // ShareLinkBuilderFactory is created inline, and only the share-intent builder sees it.
    this.shareIntentBuilderProvider = ShareIntentBuilderFactory.create(adHelperProvider, resourcesProvider, contextHolderProvider, trackerProvider, ShareLinkBuilderFactory.create());
    // These objects come from PlayerModule and are memoized per component.
    this.crossGradingStorageProvider = DoubleCheck.provider(CrossGradingStorageFactory.create(builder.playerModule, contextProvider));
    this.purchaseJsonMapperProvider = new PurchaseJsonMapperProvider(builder.appComponent);
    this.purchaseStoreProvider = PurchaseStoreFactory.create(builder.playerModule, purchaseJsonMapperProvider, sessionRepositoryProvider);
    this.purchaseApiProvider = PurchaseApiFactory.create(builder.playerModule);
    // The purchase store and API providers are unscoped, but in this class only this memoized
    // repository consumes them. Each is therefore read when the repository is first built.
    this.purchaseRepositoryProvider = DoubleCheck.provider(PurchaseRepositoryFactory.create(builder.playerModule, purchaseStoreProvider, purchaseApiProvider));
    this.crossGradingPresenterProvider = DoubleCheck.provider(CrossGradingPresenterFactory.create(builder.playerModule, crossGradingStorageProvider, purchaseRepositoryProvider));
    this.consentRepositoryProvider = new ConsentRepositoryProvider(builder.appComponent);
    this.castDeviceViewHolderProvider = CastDeviceViewHolderFactory.create(contextProvider, CastDevicePresenterFactory.create());
    this.castHelperProvider = new CastHelperProvider(builder.appComponent);
    this.castManagerProvider = new CastManagerProvider(builder.appComponent);
    this.castMenuIconPresenterProvider = CastMenuIconPresenterFactory.create(defaultBrandConfigProvider, castHelperProvider, castManagerProvider, resourcesProvider, playServicesHelperProvider);
    this.easycastFullOnboardingAdapterProvider = EasycastFullOnboardingAdapterFactory.create(contextProvider, layoutInflaterProvider, castMenuIconPresenterProvider);
    this.recordingRepositoryProvider = new RecordingRepositoryProvider(builder.appComponent);
    this.watchManagerProvider = new WatchManagerProvider(builder.appComponent);
    this.accountManagerProvider = new AccountManagerProvider(builder.appComponent);
    // All four recording actions below are built over this same unscoped repository provider. Each
    // action therefore gets its own repository instance when it is built.
    this.recordingActionsRepositoryProvider = RecordingActionsRepositoryFactory.create(sessionRepositoryProvider, watchManagerProvider, userPreferencesProvider, recordingRepositoryProvider, accountManagerProvider, sessionProvider, trackerProvider);
    this.startRecordingProvider = StartRecordingFactory.create(recordingActionsRepositoryProvider);
    this.cancelRecordingProvider = CancelRecordingFactory.create(recordingActionsRepositoryProvider);
    this.deleteRecordingProvider = DeleteRecordingFactory.create(recordingActionsRepositoryProvider);
    this.stopSeriesRecordingProvider = StopSeriesRecordingFactory.create(recordingActionsRepositoryProvider, trackerProvider);
    this.programDateFormatterProvider = new ProgramDateFormatterProvider(builder.appComponent);
    this.programBottomSheetFactoryProvider = ProgramBottomSheetFactoryFactory.create(builder.appModule);
    this.zapiServiceBuilderProvider = ZapiServiceBuilderFactory.create(contextProvider);
    this.localRecordingRepositoryProvider = new LocalRecordingRepositoryProvider(builder.appComponent);
    this.seriesRecordingRepositoryProvider = new SeriesRecordingRepositoryProvider(builder.appComponent);
    this.recordingServiceProvider = new RecordingServiceProvider(builder.appComponent);
    // navigatorProvider is assigned late but before line 488, which is its only consumer in
    // initialize().
    this.navigatorProvider = new NavigatorProvider(builder.appComponent);
    this.channelAvailabilityProvider = ChannelAvailabilityFactory.create(sessionProvider, channelStoreProvider);
    this.downloadRecordingProvider = DownloadRecordingFactory.create(localRecordingRepositoryProvider, trackerProvider);
    this.removeLocalRecordingUseCaseProvider = RemoveLocalRecordingUseCaseFactory.create(localRecordingRepositoryProvider, trackerProvider);
    this.programInfoRepositoryProvider = new ProgramInfoRepositoryProvider(builder.appComponent);
    this.loadProgramInfoUseCaseProvider = LoadProgramInfoUseCaseFactory.create(programInfoRepositoryProvider);
    // This call takes 25 arguments, and their order must match
    // ProgramActionsPresenterFactory.create. Several of them are assigned only on the six lines
    // just above, so this statement has to stay last. The result is not memoized. Every get()
    // builds a new presenter and asks each unscoped dependency for a fresh object.
    this.programActionsPresenterProvider = ProgramActionsPresenterFactory.create(recordingRepositoryProvider, startRecordingProvider, cancelRecordingProvider, deleteRecordingProvider, stopSeriesRecordingProvider, fragmentManagerProvider, stringProvider, programDateFormatterProvider, channelCursorLoaderProvider, programBottomSheetFactoryProvider, zapiServiceBuilderProvider, localRecordingRepositoryProvider, seriesRecordingRepositoryProvider, recordingServiceProvider, accountManagerProvider, channelQualityProviderProvider, navigatorProvider,
        recordingActionsRepositoryProvider, channelAvailabilityProvider, downloadRecordingProvider, removeLocalRecordingUseCaseProvider, LocalRecordingTrackingFactory.create(), loadProgramInfoUseCaseProvider, sessionProvider, defaultBrandConfigProvider);
  }

  private ActionBottomSheetFragment injectBottomSheetFragment(ActionBottomSheetFragment instance) {
    // Each fragment receives a fresh BottomSheetViewImpl as its listener.
    ProgramBottomSheetInjector.injectListener(instance, new BottomSheetViewImpl());
    return instance;
  }

  private DetailsActivity injectDetailsActivity(DetailsActivity instance) {
    ActivityInjector.injectTracker(instance, Preconditions.checkNotNull(dependencies.tracker(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectNavigator(instance, Preconditions.checkNotNull(dependencies.navigator(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectPresenter(instance, new AlertDialogPresenter(Preconditions.checkNotNull(dependencies.defaultBrandConfig(), "Cannot return null from a non-@Nullable component method"), alertDialogBuilderProvider, Preconditions.checkNotNull(dependencies.stringProvider(), "Cannot return null from a non-@Nullable component method")));
    ActivityInjector.injectRecordingService(instance, Preconditions.checkNotNull(dependencies.recordingService(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectCoreUtil(instance, Preconditions.checkNotNull(dependencies.androidOsProvider(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectSecondaryNavigator(instance, Preconditions.checkNotNull(dependencies.navigator(), "Cannot return null from a non-@Nullable component method"));
    DetailsActivityInjector.injectPresenter(instance, Preconditions.checkNotNull(dependencies.channelDataSource(), "Cannot return null from a non-@Nullable component method"));
    // The details activity gets a new DetailFragmentFactory on each injection.
    DetailsActivityInjector.injectHelper(instance, Preconditions.checkNotNull(dependencies.schedulers(), "Cannot return null from a non-@Nullable component method"));
    DetailsActivityInjector.injectRouter(instance, new DetailFragmentFactory());
    return instance;
  }

  private EasyCastDialogFragment injectEasyCastDialogFragment(EasyCastDialogFragment instance) {
    EasyCastDialogFragmentInjector.injectAdapter(instance, CastDeviceAdapterFactory.newInstance(castDeviceViewHolderProvider));
    // Each dialog gets a new sorter built from the default device ordering, and a new adapter over
    // the unscoped view-holder provider.
    EasyCastDialogFragmentInjector.injectDeviceSorter(instance, DeviceListSorter.create(DeviceOrdering.defaultOrder()));
    EasyCastDialogFragmentInjector.injectCastManager(instance, Preconditions.checkNotNull(dependencies.castManager(), "Cannot return null from a non-@Nullable component method"));
    EasyCastDialogFragmentInjector.injectCastHelper(instance, Preconditions.checkNotNull(dependencies.castHelper(), "Cannot return null from a non-@Nullable component method"));
    EasyCastDialogFragmentInjector.injectUserPreferences(instance, Preconditions.checkNotNull(dependencies.userPreferences(), "Cannot return null from a non-@Nullable component method"));
    EasyCastDialogFragmentInjector.injectBrandConfig(instance, Preconditions.checkNotNull(dependencies.defaultBrandConfig(), "Cannot return null from a non-@Nullable component method"));
    EasyCastDialogFragmentInjector.injectStringProvider(instance, Preconditions.checkNotNull(dependencies.stringProvider(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private EasycastHowToDialogFragment injectEasycastHowToDialogFragment(
      EasycastHowToDialogFragment instance) {
    // Each injection wraps the shared Context in a new ContextHolder. The unscoped
    // contextHolderProvider is not used here.
    EasycastHowToDialogInjector.injectContextHolder(instance, new ContextHolder(contextProvider.get()));
    return instance;
  }

  private EasycastFullOnboardingDialog injectEasycastFullOnboardingDialog(
      EasycastFullOnboardingDialog instance) {
    // DoubleCheck.lazy defers building the adapter, and with it the layout inflater and cast menu
    // presenter, until the dialog first calls get(). A new Lazy is created per injection, so each
    // dialog caches its own adapter.
    EasycastFullOnboardingDialogInjector.injectAdapter(instance, DoubleCheck.lazy(easycastFullOnboardingAdapterProvider));
    return instance;
  }

  private ExternalAppDialogFragment injectExternalAppDialogFragment(ExternalAppDialogFragment instance) {
    // Both calls return the same cached instance when made on one thread, so the preferences and
    // the presenter share one ChannelLogoProvider.
    ExternalAppInjector.setPreferences(instance, channelLogoProviderProvider.get());
    ExternalAppInjector.setViewModel(instance, new ExternalAppDialogPresenter(channelLogoProviderProvider.get(), Preconditions.checkNotNull(dependencies.externalAppLauncher(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  private ZappingDialogFragment injectZappingDialogFragment(ZappingDialogFragment instance) {
    ZappingDialogInjector.injectSchedulers(instance, Preconditions.checkNotNull(dependencies.schedulers(), "Cannot return null from a non-@Nullable component method"));
    // The controller is memoized. This dialog and channelListController() return the same
    // ChannelListController for the life of the component.
    ZappingDialogInjector.injectChannelListController(instance, channelListControllerProvider.get());
    ZappingDialogInjector.injectChannelLogoProvider(instance, channelLogoProviderProvider.get());
    ZappingDialogInjector.injectRecordingService(instance, Preconditions.checkNotNull(dependencies.recordingService(), "Cannot return null from a non-@Nullable component method"));
    // The formatter gets its own RecallTimer. The RecallTimer injected into the dialog a few lines
    // below is a separate instance.
    ZappingDialogInjector.injectProgramInfoFormatter(instance, new ProgramInfoFormatter(new RecallTimer(), ProgramTimeFormatter.getInstance(), Preconditions.checkNotNull(dependencies.stringProvider(), "Cannot return null from a non-@Nullable component method"), new DateHelper()));
    ZappingDialogInjector.injectChannelListSelector(instance, Preconditions.checkNotNull(dependencies.channelListSelector(), "Cannot return null from a non-@Nullable component method"));
    // The dialog receives the provider, not a presenter. ProgramActionsPresenterProvider is
    // unscoped, so each get() made by the dialog yields a separate ProgramActionsPresenter.
    ZappingDialogInjector.injectProgramActionsPresenterProvider(instance, programActionsPresenterProvider);
    ZappingDialogInjector.injectRecallTimer(instance, new RecallTimer());
    // The snackbar presenter is memoized. It is shared with snackbarPresenter() and with every
    // other zapping dialog injected by this component.
    ZappingDialogInjector.injectSnackbarPresenter(instance, snackbarPresenterProvider.get());
    ZappingDialogInjector.injectAlertDialogPresenter(instance, new AlertDialogPresenter(Preconditions.checkNotNull(dependencies.defaultBrandConfig(), "Cannot return null from a non-@Nullable component method"), alertDialogBuilderProvider, Preconditions.checkNotNull(dependencies.stringProvider(), "Cannot return null from a non-@Nullable component method")));
    ZappingDialogInjector.injectToastFactory(instance, Preconditions.checkNotNull(dependencies.toastFactory(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Members behind ActivityInjector are set first, then those behind MobileActivityInjector. The
   * tracker is fetched from the parent twice and handed to both injectors. The activity also gets
   * two separate AlertDialogPresenter instances, one through injectPresenter and one through
   * injectAlertDialogPresenter.
   */
  private MobileActivity injectMobileActivity(MobileActivity instance) {
    ActivityInjector.injectTracker(instance, Preconditions.checkNotNull(dependencies.tracker(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectNavigator(instance, Preconditions.checkNotNull(dependencies.navigator(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectPresenter(instance, new AlertDialogPresenter(Preconditions.checkNotNull(dependencies.defaultBrandConfig(), "Cannot return null from a non-@Nullable component method"), alertDialogBuilderProvider, Preconditions.checkNotNull(dependencies.stringProvider(), "Cannot return null from a non-@Nullable component method")));
    ActivityInjector.injectRecordingService(instance, Preconditions.checkNotNull(dependencies.recordingService(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectCoreUtil(instance, Preconditions.checkNotNull(dependencies.androidOsProvider(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectSecondaryNavigator(instance, Preconditions.checkNotNull(dependencies.navigator(), "Cannot return null from a non-@Nullable component method"));
    MobileActivityInjector.injectSessionRepository(instance, Preconditions.checkNotNull(dependencies.sessionRepository(), "Cannot return null from a non-@Nullable component method"));
    MobileActivityInjector.injectPurchaseJsonMapper(instance, Preconditions.checkNotNull(dependencies.purchaseJsonMapper(), "Cannot return null from a non-@Nullable component method"));
    // The shortcuts helper receives a TextFormatter of its own. The activity's injected
    // TextFormatter, set further down, is a separate instance.
    MobileActivityInjector.injectShortcutsHelper(instance, ShortcutsHelperFactory.newInstance(contextProvider.get(),
        Preconditions.checkNotNull(dependencies.userPreferences(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(dependencies.session(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(dependencies.stringProvider(), "Cannot return null from a non-@Nullable component method"),
        new TextFormatter(Preconditions.checkNotNull(dependencies.stringProvider(), "Cannot return null from a non-@Nullable component method"))));
    MobileActivityInjector.injectCastController(instance, Preconditions.checkNotNull(dependencies.castController(), "Cannot return null from a non-@Nullable component method"));
    MobileActivityInjector.injectCastHelper(instance, Preconditions.checkNotNull(dependencies.castHelper(), "Cannot return null from a non-@Nullable component method"));
    MobileActivityInjector.injectTracker(instance, Preconditions.checkNotNull(dependencies.tracker(), "Cannot return null from a non-@Nullable component method"));
    // The activity config is built in three nested @Provides calls. Brand settings come from the
    // parent's brand config, and default options come from the module. Both are passed with the
    // application to provideActivityConfig. The brand settings, the default options and the final
    // config are each null-checked on their own.
    MobileActivityInjector.injectActivityConfig(instance, Preconditions.checkNotNull(appModule.provideActivityConfig(Preconditions.checkNotNull(dependencies.application(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appModule.provideBrandSettings(Preconditions.checkNotNull(dependencies.defaultBrandConfig(), "Cannot return null from a non-@Nullable component method")), "Cannot return null from a non-@Nullable @Provides method"),
        Preconditions.checkNotNull(appModule.provideDefaultOptions(), "Cannot return null from a non-@Nullable @Provides method")),
        "Cannot return null from a non-@Nullable @Provides method"));
    MobileActivityInjector.injectUserPreferences(instance, Preconditions.checkNotNull(dependencies.userPreferences(), "Cannot return null from a non-@Nullable component method"));
    MobileActivityInjector.injectSession(instance, Preconditions.checkNotNull(dependencies.session(), "Cannot return null from a non-@Nullable component method"));
    // SessionPersistence is created from the memoized Context each time an activity is injected.
    MobileActivityInjector.injectSessionPersistence(instance, SessionPersistence.of(contextProvider.get()));
    MobileActivityInjector.injectRecallTimer(instance, new RecallTimer());
    MobileActivityInjector.injectBrandConfig(instance, Preconditions.checkNotNull(dependencies.defaultBrandConfig(), "Cannot return null from a non-@Nullable component method"));
    MobileActivityInjector.injectSchedulers(instance, Preconditions.checkNotNull(dependencies.schedulers(), "Cannot return null from a non-@Nullable component method"));
    MobileActivityInjector.injectAlertDialogPresenter(instance, new AlertDialogPresenter(Preconditions.checkNotNull(dependencies.defaultBrandConfig(), "Cannot return null from a non-@Nullable component method"), alertDialogBuilderProvider, Preconditions.checkNotNull(dependencies.stringProvider(), "Cannot return null from a non-@Nullable component method")));
    MobileActivityInjector.injectIntegrationManager(instance, Preconditions.checkNotNull(dependencies.integrationManager(), "Cannot return null from a non-@Nullable component method"));
    MobileActivityInjector.injectTrackingHelper(instance, TrackingHelperFactory.create(contextProvider.get(),
        Preconditions.checkNotNull(dependencies.stringProvider(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(dependencies.defaultBrandConfig(), "Cannot return null from a non-@Nullable component method")));
    MobileActivityInjector.injectStringProvider(instance, Preconditions.checkNotNull(dependencies.stringProvider(), "Cannot return null from a non-@Nullable component method"));
    MobileActivityInjector.injectCastManager(instance, Preconditions.checkNotNull(dependencies.castManager(), "Cannot return null from a non-@Nullable component method"));
    MobileActivityInjector.injectToastFactory(instance, Preconditions.checkNotNull(dependencies.toastFactory(), "Cannot return null from a non-@Nullable component method"));
    MobileActivityInjector.injectTextFormatter(instance, new TextFormatter(Preconditions.checkNotNull(dependencies.stringProvider(), "Cannot return null from a non-@Nullable component method")));
    MobileActivityInjector.injectValueFormatter(instance, new ValueFormatter(Preconditions.checkNotNull(dependencies.valueSource(), "Cannot return null from a non-@Nullable component method")));
    MobileActivityInjector.injectTabletUiHelper(instance, tabletUiHelperProvider.get());
    MobileActivityInjector.injectDialogFactory(instance, Preconditions.checkNotNull(dependencies.dialogFactory(), "Cannot return null from a non-@Nullable component method"));
    MobileActivityInjector.injectCastControllerPresenter(instance, new CastControllerPresenter());
    // This presenter is built inline with its own PlayServicesHelper. It is a different instance
    // from the one castMenuIconPresenterProvider gives the Easycast onboarding adapter.
    MobileActivityInjector.injectCastMenuIconPresenter(instance, new CastMenuIconPresenter(Preconditions.checkNotNull(dependencies.defaultBrandConfig(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(dependencies.castHelper(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(dependencies.castManager(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(dependencies.resources(), "Cannot return null from a non-@Nullable component method"),
        new PlayServicesHelper(contextProvider.get(), Preconditions.checkNotNull(dependencies.googleApiAvailability(), "Cannot return null from a non-@Nullable component method"))));
    // The share-intent builder is passed as an unscoped provider, so the presenter gets a new
    // ShareIntentBuilder on each get(). The detail presenter also gets its own
    // MiniDetailRepository and RecordingAvailability.
    MobileActivityInjector.injectMiniDetailPresenter(instance, new MiniDetailPresenter(Preconditions.checkNotNull(dependencies.resources(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(dependencies.recordingService(), "Cannot return null from a non-@Nullable component method"),
        new MiniDetailRepository(Preconditions.checkNotNull(dependencies.programInfoRepository(), "Cannot return null from a non-@Nullable component method")),
        Preconditions.checkNotNull(dependencies.session(), "Cannot return null from a non-@Nullable component method"), shareIntentBuilderProvider,
        new RecordingAvailability(Preconditions.checkNotNull(dependencies.watchManager(), "Cannot return null from a non-@Nullable component method")),
        Preconditions.checkNotNull(dependencies.castManager(), "Cannot return null from a non-@Nullable component method"),
        new DetailFragmentFactory()));
    MobileActivityInjector.injectConsentDialogPresenter(instance, new ConsentDialogPresenter(Preconditions.checkNotNull(dependencies.recordingConfig(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(dependencies.session(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(dependencies.stringProvider(), "Cannot return null from a non-@Nullable component method")));
    MobileActivityInjector.injectProgramInfoRepository(instance, Preconditions.checkNotNull(dependencies.programInfoRepository(), "Cannot return null from a non-@Nullable component method"));
    MobileActivityInjector.injectRecordingRepository(instance, Preconditions.checkNotNull(dependencies.recordingRepository(), "Cannot return null from a non-@Nullable component method"));
    MobileActivityInjector.injectLocalRecordingRepository(instance, Preconditions.checkNotNull(dependencies.localRecordingRepository(), "Cannot return null from a non-@Nullable component method"));
    MobileActivityInjector.injectInterstitialAdPresenter(instance, new InterstitialAdPresenter(Preconditions.checkNotNull(dependencies.session(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(dependencies.watchManager(), "Cannot return null from a non-@Nullable component method")));
    MobileActivityInjector.injectDrawerFragmentFactory(instance, new DrawerFragmentFactory(new GetRecordingStatus(Preconditions.checkNotNull(dependencies.session(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(dependencies.stringProvider(), "Cannot return null from a non-@Nullable component method"))));
    MobileActivityInjector.injectPendingTrackingData(instance, new PendingTrackingData());
    MobileActivityInjector.injectConnectivityHelper(instance, Preconditions.checkNotNull(dependencies.connectivityHelper(), "Cannot return null from a non-@Nullable component method"));
    // Both schedulers are built over whatever the parent's workManager() returns. Each call to the
    // parent is null-checked on its own.
    MobileActivityInjector.injectChannelsUpdateScheduler(instance, new ChannelsUpdateScheduler(Preconditions.checkNotNull(dependencies.workManager(), "Cannot return null from a non-@Nullable component method")));
    MobileActivityInjector.injectEpgUpdateScheduler(instance, new EpgUpdateScheduler(Preconditions.checkNotNull(dependencies.workManager(), "Cannot return null from a non-@Nullable component method")));
    // The presenter is memoized, so this activity and any later injection in the same component
    // receive the same CrossGradingPresenter. It sits on top of a memoized storage and a memoized
    // purchase repository.
    MobileActivityInjector.injectCrossGradingPresenter(instance, crossGradingPresenterProvider.get());
    // VodSeriesRepository and VodMovieRepository are each built twice in this method. One instance
    // is injected directly, and another is wrapped inside the matching watch-intent params
    // factory. The two share only the parent's VodRepository.
    MobileActivityInjector.injectVodSeriesRepository(instance, new VodSeriesRepository(Preconditions.checkNotNull(dependencies.vodRepository(), "Cannot return null from a non-@Nullable component method")));
    MobileActivityInjector.injectVodMovieRepository(instance, new VodMovieRepository(Preconditions.checkNotNull(dependencies.vodRepository(), "Cannot return null from a non-@Nullable component method")));
    MobileActivityInjector.injectVodMovieWatchIntentParamsFactory(instance, new VodMovieWatchIntentParamsFactory(new VodMovieRepository(Preconditions.checkNotNull(dependencies.vodRepository(), "Cannot return null from a non-@Nullable component method")),
        Preconditions.checkNotNull(dependencies.vodSubscriptionUtils(), "Cannot return null from a non-@Nullable component method"),
        new VodStatusRepository(Preconditions.checkNotNull(dependencies.userPreferences(), "Cannot return null from a non-@Nullable component method"), new CurrentTimeProvider())));
    MobileActivityInjector.injectVodEpisodeWatchIntentParamsFactory(instance, new VodEpisodeWatchIntentParamsFactory(new VodSeriesRepository(Preconditions.checkNotNull(dependencies.vodRepository(), "Cannot return null from a non-@Nullable component method")),
        Preconditions.checkNotNull(dependencies.vodSubscriptionUtils(), "Cannot return null from a non-@Nullable component method")));
    MobileActivityInjector.injectLoginSessionManager(instance, new LoginSessionManager(Preconditions.checkNotNull(dependencies.sessionRepository(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(dependencies.accountManager(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  private NavigationDrawerFragment injectNavigationDrawerFragment(NavigationDrawerFragment instance) {
    NavigationDrawerInjector.injectSessionManager(instance, Preconditions.checkNotNull(dependencies.session(), "Cannot return null from a non-@Nullable component method"));
    NavigationDrawerInjector.injectUserPrefs(instance, Preconditions.checkNotNull(dependencies.userPreferences(), "Cannot return null from a non-@Nullable component method"));
    NavigationDrawerInjector.injectBrandLogoUrlProvider(instance, new BrandLogoUrlProvider(Preconditions.checkNotNull(dependencies.session(), "Cannot return null from a non-@Nullable component method")));
    NavigationDrawerInjector.injectUrlBuilder(instance, new UrlBuilder());
    NavigationDrawerInjector.injectBrandConfig(instance, Preconditions.checkNotNull(dependencies.defaultBrandConfig(), "Cannot return null from a non-@Nullable component method"));
    NavigationDrawerInjector.injectRecordingRepository(instance, Preconditions.checkNotNull(dependencies.recordingRepository(), "Cannot return null from a non-@Nullable component method"));
    // All drawer members come from the parent, except BrandLogoUrlProvider and UrlBuilder, which
    // are created fresh for each fragment.
    return instance;
  }

  private OnboardingActivity injectOnboardingActivity(OnboardingActivity instance) {
    ActivityInjector.injectTracker(instance, Preconditions.checkNotNull(dependencies.tracker(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectNavigator(instance, Preconditions.checkNotNull(dependencies.navigator(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectPresenter(instance, new AlertDialogPresenter(Preconditions.checkNotNull(dependencies.defaultBrandConfig(), "Cannot return null from a non-@Nullable component method"), alertDialogBuilderProvider, Preconditions.checkNotNull(dependencies.stringProvider(), "Cannot return null from a non-@Nullable component method")));
    ActivityInjector.injectRecordingService(instance, Preconditions.checkNotNull(dependencies.recordingService(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectCoreUtil(instance, Preconditions.checkNotNull(dependencies.androidOsProvider(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectSecondaryNavigator(instance, Preconditions.checkNotNull(dependencies.navigator(), "Cannot return null from a non-@Nullable component method"));
    // The onboarding presenter is built once per activity with a new SessionMapper and
    // LoginFragment.Factory.
    OnboardingActivity_MembersInjector.injectPresenter(instance, OnboardingPresenterFactory.newInstance(Preconditions.checkNotNull(dependencies.channelDataSource(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(dependencies.session(), "Cannot return null from a non-@Nullable component method"), new SessionMapper(),
        Preconditions.checkNotNull(dependencies.sessionRepository(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(dependencies.defaultBrandConfig(), "Cannot return null from a non-@Nullable component method"), new LoginFragment.Factory(),
        Preconditions.checkNotNull(dependencies.schedulers(), "Cannot return null from a non-@Nullable component method")));
    // The parent's consentRepository() is called only when the activity first reads this Lazy. Its
    // null check runs at that time, not during injection.
    OnboardingActivity_MembersInjector.injectProvider(instance, DoubleCheck.lazy(consentRepositoryProvider));
    return instance;
  }

  @Override
  public WatchManager watchManager() {
    // Each delegating getter asks the parent again on every call, and the parent decides whether
    // the instance is shared. A null result is rejected here with the component-method message.
    return Preconditions.checkNotNull(dependencies.watchManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public void inject(ZappingDialogFragment fragment) {
    injectZappingDialogFragment(fragment);
  }

  @Override
  public ConsentRepository consentRepository() {
    return Preconditions.checkNotNull(dependencies.consentRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ProgramBottomSheetDialogFragment.ProgramBottomSheetFactory programBottomSheetFactory() {
    // This asks AppModule directly on every call. programBottomSheetFactoryProvider, which
    // ProgramActionsPresenter uses, is a separate path through the same module.
    return Preconditions.checkNotNull(appModule.provideProgramBottomSheetFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public IntegrationManager integrationManager() {
    return Preconditions.checkNotNull(dependencies.integrationManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DownloadStatusProvider downloadStatusProvider() {
    return Preconditions.checkNotNull(dependencies.downloadStatusProvider(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PurchaseJsonMapper purchaseJsonMapper() {
    return Preconditions.checkNotNull(dependencies.purchaseJsonMapper(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public LocaleHelper localeHelper() {
    return Preconditions.checkNotNull(dependencies.localeHelper(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ToastFactory toastFactory() {
    return Preconditions.checkNotNull(dependencies.toastFactory(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public UserPreferences userPreferences() {
    return Preconditions.checkNotNull(dependencies.userPreferences(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DeviceInfo deviceInfo() {
    return Preconditions.checkNotNull(dependencies.deviceInfo(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SessionRepository sessionRepository() {
    return Preconditions.checkNotNull(dependencies.sessionRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public LocalRecordingRepository localRecordingRepository() {
    return Preconditions.checkNotNull(dependencies.localRecordingRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DefaultBrandConfig defaultBrandConfig() {
    return Preconditions.checkNotNull(dependencies.defaultBrandConfig(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public VodSubscriptionUtils vodSubscriptionUtils() {
    return Preconditions.checkNotNull(dependencies.vodSubscriptionUtils(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PlaybackStatsTracker playbackStatsTracker() {
    return Preconditions.checkNotNull(dependencies.playbackStatsTracker(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public CastManager castManager() {
    return Preconditions.checkNotNull(dependencies.castManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RecordingConfig recordingConfig() {
    return Preconditions.checkNotNull(dependencies.recordingConfig(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public GoogleApiAvailability googleApiAvailability() {
    return Preconditions.checkNotNull(dependencies.googleApiAvailability(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AppInfoProvider appInfoProvider() {
    return Preconditions.checkNotNull(dependencies.appInfoProvider(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ChannelListSelector channelListSelector() {
    return Preconditions.checkNotNull(dependencies.channelListSelector(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ImageUrlBuilder imageUrlBuilder() {
    return Preconditions.checkNotNull(dependencies.imageUrlBuilder(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Tracker tracker() {
    return Preconditions.checkNotNull(dependencies.tracker(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PlaybackManager playbackManager() {
    return Preconditions.checkNotNull(dependencies.playbackManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public CastHelper castHelper() {
    return Preconditions.checkNotNull(dependencies.castHelper(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Clock clock() {
    return Preconditions.checkNotNull(dependencies.clock(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Session session() {
    return Preconditions.checkNotNull(dependencies.session(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public LanguageRepository languageRepository() {
    return Preconditions.checkNotNull(dependencies.languageRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RecordingRepository recordingRepository() {
    return Preconditions.checkNotNull(dependencies.recordingRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public EpgRepository epgRepository() {
    return Preconditions.checkNotNull(dependencies.epgRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RecordingService recordingService() {
    return Preconditions.checkNotNull(dependencies.recordingService(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public androidx.work.v workManager() {
    return Preconditions.checkNotNull(dependencies.workManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ServiceFactory serviceFactory() {
    return Preconditions.checkNotNull(dependencies.serviceFactory(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AndroidOsProvider androidOsProvider() {
    return Preconditions.checkNotNull(dependencies.androidOsProvider(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Application application() {
    return Preconditions.checkNotNull(dependencies.application(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public NetworkStatus networkStatus() {
    return Preconditions.checkNotNull(dependencies.networkStatus(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public OfflineStorage offlineStorage() {
    return Preconditions.checkNotNull(dependencies.offlineStorage(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AccountManager accountManager() {
    return Preconditions.checkNotNull(dependencies.accountManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Navigator navigator() {
    return Preconditions.checkNotNull(dependencies.navigator(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ContentResolver contentResolver() {
    return Preconditions.checkNotNull(dependencies.contentResolver(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SessionApi sessionApi() {
    return Preconditions.checkNotNull(dependencies.sessionApi(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Context context() {
    // Unlike the delegating methods, this returns the memoized Context with no null check.
    return contextProvider.get();
  }

  @Override
  public Resources resources() {
    return Preconditions.checkNotNull(dependencies.resources(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public void inject(NavigationDrawerFragment fragment) {
    injectNavigationDrawerFragment(fragment);
  }

  @Override
  public OfflineMetadataRepository offlineMetadataRepository() {
    return Preconditions.checkNotNull(dependencies.offlineMetadataRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public void inject(ActionBottomSheetFragment fragment) {
    injectBottomSheetFragment(fragment);
  }

  @Override
  public ProgramDateFormatter programDateFormatter() {
    return Preconditions.checkNotNull(dependencies.programDateFormatter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public MediaPlayerPresenter mediaPlayerPresenter() {
    // A new presenter graph is built on every call. That graph includes a new MediaPlayerView over
    // the shared Context, and a new ChannelAvailability over a new ChannelStore. The
    // channelAvailabilityProvider and channelStoreProvider fields are not used here. Two separate
    // CurrentTimeProvider instances are created: one for the presenter and one for the stream-info
    // state. DRM capabilities and channel logos are the exceptions, because they come from the
    // memoized providers.
    return Preconditions.checkNotNull(playerModule.provideMediaPlayerPresenter(new MediaPlayerView(contextProvider.get()),
        Preconditions.checkNotNull(dependencies.navigator(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(dependencies.programDateFormatter(), "Cannot return null from a non-@Nullable component method"), new CurrentTimeProvider(),
        new PlaybackTimer(), bottomSheetPresenterProvider,
        new StreamInfoViewStateFactory(Preconditions.checkNotNull(dependencies.programDateFormatter(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(dependencies.stringProvider(), "Cannot return null from a non-@Nullable component method"), drmCapabilitiesProviderProvider.get(), new CurrentTimeProvider()),
        new PlayerControlsStateFactory(),
        new PipController(contextProvider.get(), Preconditions.checkNotNull(dependencies.stringProvider(), "Cannot return null from a non-@Nullable component method")),
        Preconditions.checkNotNull(dependencies.castHelper(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(dependencies.programInfoRepository(), "Cannot return null from a non-@Nullable component method"), channelLogoProviderProvider.get(),
        new ChannelAvailability(Preconditions.checkNotNull(dependencies.session(), "Cannot return null from a non-@Nullable component method"),
            new ChannelStore(Preconditions.checkNotNull(dependencies.channelDataSource(), "Cannot return null from a non-@Nullable component method")))),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public DialogFactory dialogFactory() {
    return Preconditions.checkNotNull(dependencies.dialogFactory(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public TrackingObjectFactory trackingObjectFactory() {
    return Preconditions.checkNotNull(dependencies.trackingObjectFactory(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SeriesRecordingRepository seriesRecordingRepository() {
    return Preconditions.checkNotNull(dependencies.seriesRecordingRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public void inject(OnboardingActivity activity) {
    injectOnboardingActivity(activity);
  }

  @Override
  public SettingsRepository settingsRepository() {
    return Preconditions.checkNotNull(dependencies.settingsRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public void inject(DetailsActivity activity) {
    injectDetailsActivity(activity);
  }

  @Override
  public Schedulers schedulers() {
    return Preconditions.checkNotNull(dependencies.schedulers(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public LayoutInflater layoutInflater() {
    return layoutInflaterProvider.get();
  }

  @Override
  public ConnectivityHelper connectivityHelper() {
    return Preconditions.checkNotNull(dependencies.connectivityHelper(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public void inject(EasyCastDialogFragment fragment) {
    injectEasyCastDialogFragment(fragment);
  }

  @Override
  public ChannelDataSource channelDataSource() {
    return Preconditions.checkNotNull(dependencies.channelDataSource(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public VodRepository vodRepository() {
    return Preconditions.checkNotNull(dependencies.vodRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public void inject(EasycastHowToDialogFragment dialogFragment) {
    injectEasycastHowToDialogFragment(dialogFragment);
  }

  @Override
  public CastController castController() {
    return Preconditions.checkNotNull(dependencies.castController(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public void inject(MobileActivity activity) {
    injectMobileActivity(activity);
  }

  @Override
  public ProgramInfoRepository programInfoRepository() {
    return Preconditions.checkNotNull(dependencies.programInfoRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PublisherAdView adHelper() {
    // The module is called on every request and does not go through adHelperProvider, so callers
    // do not share an instance.
    return Preconditions.checkNotNull(fragmentActivityModule.provideAdHelper(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public VodRecommendations vodRecommendations() {
    return Preconditions.checkNotNull(dependencies.vodRecommendations(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public void inject(EasycastFullOnboardingDialog dialogFragment) {
    injectEasycastFullOnboardingDialog(dialogFragment);
  }

  @Override
  public AnalyticsTracker analyticsTracker() {
    return Preconditions.checkNotNull(dependencies.analyticsTracker(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * A new presenter is returned on every call. The alert-dialog builder provider is unscoped, so
   * each builder the presenter asks for comes straight from the module.
   */
  @Override
  public AlertDialogPresenter alertDialogPresenter() {
    return new AlertDialogPresenter(Preconditions.checkNotNull(dependencies.defaultBrandConfig(), "Cannot return null from a non-@Nullable component method"), alertDialogBuilderProvider,
        Preconditions.checkNotNull(dependencies.stringProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public RemoteConfig remoteConfig() {
    return Preconditions.checkNotNull(dependencies.remoteConfig(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DrmCapabilitiesProvider drmCapabilitiesProvider() {
    // The memoized instance is returned, so every caller, including the stream-info state in
    // mediaPlayerPresenter(), shares one DrmCapabilitiesProvider.
    return drmCapabilitiesProviderProvider.get();
  }

  @Override
  public SsoLogoutController ssoLogoutController() {
    return Preconditions.checkNotNull(dependencies.ssoLogoutController(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PackageManager packageManager() {
    // This calls the module on every request and does not go through packageManagerProvider. The
    // value is null-checked with the @Provides message instead of the component-method message.
    return Preconditions.checkNotNull(fragmentActivityModule.providePackageManager(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ExternalContentService externalContentService() {
    return Preconditions.checkNotNull(dependencies.externalContentService(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public void inject(ExternalAppDialogFragment externalAppDialogFragment) {
    injectExternalAppDialogFragment(externalAppDialogFragment);
  }

  @Override
  public EpgCache epgCache() {
    return Preconditions.checkNotNull(dependencies.epgCache(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ChannelListController channelListController() {
    return channelListControllerProvider.get();
  }

  @Override
  public StringProvider stringProvider() {
    return Preconditions.checkNotNull(dependencies.stringProvider(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SnackbarPresenter snackbarPresenter() {
    return snackbarPresenterProvider.get();
  }

  /**
   * Calling this has no effect. The fragment takes no members from this component.
   */
  @Override
  public void inject(ProgramBottomSheetDialogFragment fragment) {
    // Nothing to inject.
  }

  public static final class Builder {
    private FragmentActivityModule fragmentActivityModule;

    private AppModule appModule;

    private PlayerModule playerModule;

    private app.di.module.AppComponent appComponent;

    private Builder() {
    }

    public Builder fragmentActivityModule(FragmentActivityModule fragmentActivityModule) {
      // The module is null-checked at once, so a null module fails here and not later inside
      // build(). Calling the setter again replaces the earlier module.
      this.fragmentActivityModule = Preconditions.checkNotNull(fragmentActivityModule);
      return this;
    }

    /**
     * Every component method that delegates to the parent reads this object. The constructor
     * copies it into dependencies before any injection can run.
     */
    public Builder appComponent(app.di.module.AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * The two modules that have defaults are filled in before appComponent is checked. If both
     * FragmentActivityModule and AppComponent0 are missing, the exception names only
     * FragmentActivityModule. Its message has the form "app.di.FragmentActivityModule must be
     * set".
     */
    public AppComponent build() {
      if (fragmentActivityModule == null) {
        throw new IllegalStateException(FragmentActivityModule.class.getCanonicalName() + " must be set");
      }
      // This builder has no setter for AppModule or PlayerModule. build() therefore always
      // supplies fresh default instances of both.
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      if (playerModule == null) {
        this.playerModule = new PlayerModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(app.di.module.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMobileAppComponent(this);
    }
  }

  /**
   * This adapts one parent getter to Provider so that factories can take it. It caches nothing, so
   * each get() calls the parent again and repeats the null check. The other nested provider
   * classes below follow the same pattern.
   */
  private static class ProgramInfoRepositoryProvider implements Provider<ProgramInfoRepository> {
    private final app.di.module.AppComponent appComponent;

    ProgramInfoRepositoryProvider(app.di.module.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ProgramInfoRepository get() {
      return Preconditions.checkNotNull(appComponent.programInfoRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class NavigatorProvider implements Provider<Navigator> {
    private final app.di.module.AppComponent appComponent;

    NavigatorProvider(app.di.module.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Navigator get() {
      return Preconditions.checkNotNull(appComponent.navigator(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RecordingServiceProvider implements Provider<RecordingService> {
    private final app.di.module.AppComponent appComponent;

    RecordingServiceProvider(app.di.module.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RecordingService get() {
      return Preconditions.checkNotNull(appComponent.recordingService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SeriesRecordingRepositoryProvider implements Provider<SeriesRecordingRepository> {
    private final app.di.module.AppComponent appComponent;

    SeriesRecordingRepositoryProvider(app.di.module.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SeriesRecordingRepository get() {
      return Preconditions.checkNotNull(appComponent.seriesRecordingRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class LocalRecordingRepositoryProvider implements Provider<LocalRecordingRepository> {
    private final app.di.module.AppComponent appComponent;

    LocalRecordingRepositoryProvider(app.di.module.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalRecordingRepository get() {
      return Preconditions.checkNotNull(appComponent.localRecordingRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ProgramDateFormatterProvider implements Provider<ProgramDateFormatter> {
    private final app.di.module.AppComponent appComponent;

    ProgramDateFormatterProvider(app.di.module.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ProgramDateFormatter get() {
      return Preconditions.checkNotNull(appComponent.programDateFormatter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AccountManagerProvider implements Provider<AccountManager> {
    private final app.di.module.AppComponent appComponent;

    AccountManagerProvider(app.di.module.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AccountManager get() {
      return Preconditions.checkNotNull(appComponent.accountManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class WatchManagerProvider implements Provider<WatchManager> {
    private final app.di.module.AppComponent appComponent;

    WatchManagerProvider(app.di.module.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public WatchManager get() {
      return Preconditions.checkNotNull(appComponent.watchManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RecordingRepositoryProvider implements Provider<RecordingRepository> {
    private final app.di.module.AppComponent appComponent;

    RecordingRepositoryProvider(app.di.module.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RecordingRepository get() {
      return Preconditions.checkNotNull(appComponent.recordingRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class CastManagerProvider implements Provider<CastManager> {
    private final app.di.module.AppComponent appComponent;

    CastManagerProvider(app.di.module.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CastManager get() {
      return Preconditions.checkNotNull(appComponent.castManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class CastHelperProvider implements Provider<CastHelper> {
    private final app.di.module.AppComponent appComponent;

    CastHelperProvider(app.di.module.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CastHelper get() {
      return Preconditions.checkNotNull(appComponent.castHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ConsentRepositoryProvider implements Provider<ConsentRepository> {
    private final app.di.module.AppComponent appComponent;

    ConsentRepositoryProvider(app.di.module.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ConsentRepository get() {
      return Preconditions.checkNotNull(appComponent.consentRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class PurchaseJsonMapperProvider implements Provider<PurchaseJsonMapper> {
    private final app.di.module.AppComponent appComponent;

    PurchaseJsonMapperProvider(app.di.module.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PurchaseJsonMapper get() {
      return Preconditions.checkNotNull(appComponent.purchaseJsonMapper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class TrackerProvider implements Provider<Tracker> {
    private final app.di.module.AppComponent appComponent;

    TrackerProvider(app.di.module.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Tracker get() {
      return Preconditions.checkNotNull(appComponent.tracker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SessionProvider implements Provider<Session> {
    private final app.di.module.AppComponent appComponent;

    SessionProvider(app.di.module.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Session get() {
      return Preconditions.checkNotNull(appComponent.session(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class LocaleHelperProvider implements Provider<LocaleHelper> {
    private final app.di.module.AppComponent appComponent;

    LocaleHelperProvider(app.di.module.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocaleHelper get() {
      return Preconditions.checkNotNull(appComponent.localeHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class LanguageRepositoryProvider implements Provider<LanguageRepository> {
    private final app.di.module.AppComponent appComponent;

    LanguageRepositoryProvider(app.di.module.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LanguageRepository get() {
      return Preconditions.checkNotNull(appComponent.languageRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * This wraps the parent's epgDataSource(). The only consumer in this class is the channel list
   * data source.
   */
  private static class EpgDataSourceProvider implements Provider<ZapiEpgDataSource> {
    private final app.di.module.AppComponent appComponent;

    EpgDataSourceProvider(app.di.module.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ZapiEpgDataSource get() {
      return Preconditions.checkNotNull(appComponent.epgDataSource(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ContentResolverProvider implements Provider<ContentResolver> {
    private final app.di.module.AppComponent appComponent;

    ContentResolverProvider(app.di.module.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ContentResolver get() {
      return Preconditions.checkNotNull(appComponent.contentResolver(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The channel store and the channel list data source read from this wrapper. The channel-logo
   * provider and the onboarding presenter also take channel data from the parent.
   */
  private static class ChannelDataSourceProvider implements Provider<ChannelDataSource> {
    private final app.di.module.AppComponent appComponent;

    ChannelDataSourceProvider(app.di.module.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ChannelDataSource get() {
      return Preconditions.checkNotNull(appComponent.channelDataSource(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class UserPreferencesProvider implements Provider<UserPreferences> {
    private final app.di.module.AppComponent appComponent;

    UserPreferencesProvider(app.di.module.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserPreferences get() {
      return Preconditions.checkNotNull(appComponent.userPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class PlaybackManagerProvider implements Provider<PlaybackManager> {
    private final app.di.module.AppComponent appComponent;

    PlaybackManagerProvider(app.di.module.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PlaybackManager get() {
      return Preconditions.checkNotNull(appComponent.playbackManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SchedulersProvider implements Provider<Schedulers> {
    private final app.di.module.AppComponent appComponent;

    SchedulersProvider(app.di.module.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Schedulers get() {
      return Preconditions.checkNotNull(appComponent.schedulers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ToastFactoryProvider implements Provider<ToastFactory> {
    private final app.di.module.AppComponent appComponent;

    ToastFactoryProvider(app.di.module.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ToastFactory get() {
      return Preconditions.checkNotNull(appComponent.toastFactory(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SessionRepositoryProvider implements Provider<SessionRepository> {
    private final app.di.module.AppComponent appComponent;

    SessionRepositoryProvider(app.di.module.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SessionRepository get() {
      return Preconditions.checkNotNull(appComponent.sessionRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ResourcesProvider implements Provider<Resources> {
    private final app.di.module.AppComponent appComponent;

    ResourcesProvider(app.di.module.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Resources get() {
      return Preconditions.checkNotNull(appComponent.resources(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class StringProviderProvider implements Provider<StringProvider> {
    private final app.di.module.AppComponent appComponent;

    StringProviderProvider(app.di.module.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StringProvider get() {
      return Preconditions.checkNotNull(appComponent.stringProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * This wrapper is used by PlayServicesHelperFactory. The direct path in the activity injection
   * calls the parent getter itself.
   */
  private static class GoogleApiAvailabilityProvider implements Provider<GoogleApiAvailability> {
    private final app.di.module.AppComponent appComponent;

    GoogleApiAvailabilityProvider(app.di.module.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public GoogleApiAvailability get() {
      return Preconditions.checkNotNull(appComponent.googleApiAvailability(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The brand config wrapper feeds the Google API client and the cast menu presenter.
   * ProgramActionsPresenter is a third consumer.
   */
  private static class DefaultBrandConfigProvider implements Provider<DefaultBrandConfig> {
    private final app.di.module.AppComponent appComponent;

    DefaultBrandConfigProvider(app.di.module.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DefaultBrandConfig get() {
      return Preconditions.checkNotNull(appComponent.defaultBrandConfig(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
