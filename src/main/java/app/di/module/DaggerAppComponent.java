/*
 * Builds the app's object graph by hand and hands out its objects through the AppComponent
 * accessors and inject methods. Each binding is a Provider field; the constructor fills them in
 * three passes (initialize, initializeWatch, initializeCast), and most are wrapped in single so
 * the object is built on the first get() and reused after that. Bindings passed as a factory
 * argument are captured when the pass runs, so they must already be assigned. Bindings read inside
 * a lambda are only looked up when that lambda runs, which lets a binding point at one assigned
 * later. A few accessors build a new object on every call, and some bindings are created lazily
 * under synchronized.
 */
package app.di.module;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.webkit.CookieManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.WorkManager;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.lanvonex.android.coremodule.util.AndroidOsProvider;
import com.lanvonex.android.coremodule.util.EventLogger;
import com.lanvonex.android.coremodule.util.RecallTimer;
import com.lanvonex.core.component.channel.ChannelGroupStorage;
import com.lanvonex.core.component.channel.ChannelLogoUrlProvider;
import com.lanvonex.core.component.channel.ChannelsUpdateScheduler;
import com.lanvonex.core.component.channel.ChannelsUpdateUseCase;
import com.lanvonex.core.component.channel.FavoritesUpdateUseCase;
import com.lanvonex.core.component.external.ExternalContentService;
import com.lanvonex.core.component.player.StreamInfoOverlayPresenter;
import com.lanvonex.core.component.player.StreamInfoViewStateFactory;
import com.lanvonex.core.epg.CacheParamsHolder;
import com.lanvonex.core.epg.EpgEntityDao;
import com.lanvonex.core.epg.EpgEntityMapper;
import com.lanvonex.core.epg.EpgRepository;
import com.lanvonex.core.epg.EpgRepository2;
import com.lanvonex.core.epg.EpgUpdateScheduler;
import com.lanvonex.core.epg.EpgUpdateScheduler2;
import com.lanvonex.core.epg.PowerGuideService;
import com.lanvonex.core.epg.UpdateEpgUseCase;
import com.lanvonex.core.epg.ZapiEpgDataSource;
import com.lanvonex.core.model.DeviceIdentifier;
import com.lanvonex.core.model.zapi.v3.session.SessionMapper;
import com.lanvonex.core.model.zapi.v3.session.SessionMapper_Factory;
import com.lanvonex.core.room.LanvonexRoomDatabase;
import com.lanvonex.core.service.CoreService;
import com.lanvonex.core.service.account.AccountPinApi;
import com.lanvonex.core.service.zapi.SessionCookieHandler;
import com.lanvonex.core.service.zapi.SessionRepository;
import com.lanvonex.core.service.zapi.ZapiErrorHandler;
import com.lanvonex.core.service.zapi.ZapiService2;
import com.lanvonex.core.service.zapi.v3.SessionApi;
import com.lanvonex.core.system.advertisingid.AdvertisingIdProvider;
import com.lanvonex.core.tracking.AdjustTracking;
import com.lanvonex.core.tracking.AdjustTrackingFactory;
import com.lanvonex.core.tracking.AnalyticsModule;
import com.lanvonex.core.tracking.AnalyticsModuleFactory;
import com.lanvonex.core.tracking.AppboyTracking;
import com.lanvonex.core.tracking.AppboyTracking2;
import com.lanvonex.core.tracking.AppboyTrackingFactory;
import com.lanvonex.core.tracking.GoogleAnalyticsTracking;
import com.lanvonex.core.tracking.GoogleAnalyticsTrackingFactory;
import com.lanvonex.core.tracking.SessionTrackingValues;
import com.lanvonex.core.tracking.TrackerFactory;
import com.lanvonex.core.tracking.TrackingDispatcher;
import com.lanvonex.core.tracking.TrackingHubFactory;
import com.lanvonex.core.tracking.TrackingSetFactory;
import com.lanvonex.core.tracking.TrackingSink;
import com.lanvonex.core.util.ApiClientFactory;
import com.lanvonex.core.util.CookieSessionFactory;
import com.lanvonex.core.util.CookieStoreFactory;
import com.lanvonex.core.util.CookieSyncHelper;
import com.lanvonex.core.util.CookieTransferHelper;
import com.lanvonex.core.util.ImageUrlBuilder;
import com.lanvonex.core.util.ProgramAvailabilityChecker;
import com.lanvonex.core.util.SsoLogoutController;
import com.lanvonex.core.views.VpView;
import com.lanvonex.core.views.VpViewBindings;
import com.lanvonex.mobile.AppboyInitializer;
import com.lanvonex.mobile.MobileApp;
import com.lanvonex.mobile.MobileAppInjector;
import com.lanvonex.mobile.cast.CastController;
import com.lanvonex.mobile.cast.CastHelper;
import com.lanvonex.mobile.cast.CastManager;
import com.lanvonex.mobile.cast.CastOptionsInjector;
import com.lanvonex.mobile.cast.CastOptionsProvider;
import com.lanvonex.mobile.cast.ReceiverMembersInjector;
import com.lanvonex.mobile.cast.ZVideoIntentReceiver;
import com.lanvonex.mobile.views.channellist.ProgramStreamInfoFactory;
import com.lanvonex.ssomanager.SsoConfig;
import com.lanvonex.ssomanager.SsoManager;

import java.util.Set;

import javax.inject.Provider;

import app.cast.CastMediaLoadRequestFactory;
import app.cast.CastMediaMapper;
import app.cast.PlayableMediaInfoFactory;
import app.cast.load.MediaLoadResultMapper;
import app.cast.media.CastMediaInfoFactory;
import app.content.Clock;
import app.content.NoArgFactory;
import com.lanvonex.core.model.watchintent.WatchIntentFactory;
import com.lanvonex.core.model.watchintent.usecase.GetWatchIntentParamsUseCase;
import com.lanvonex.core.service.zapi.WatchManager;
import com.lanvonex.mobile.cast.CastContextProvider;
import com.lanvonex.mobile.cast.CastControllerFactory;
import com.lanvonex.mobile.cast.CastHelperFactory;
import com.lanvonex.mobile.cast.CastHolderFactory;
import com.lanvonex.mobile.cast.CastManagerFactory;
import com.lanvonex.mobile.cast.CastRepositoryFactory;
import com.lanvonex.mobile.cast.CastRouteProviderFactory;
import com.lanvonex.mobile.cast.CastRouteSelector;
import com.lanvonex.mobile.cast.CastWatchIntentHandlerFactory;
import com.lanvonex.mobile.cast.MediaRouterProvider;
import com.lanvonex.mobile.cast.PlayableCastResolver;
import com.lanvonex.mobile.cast.PlayerControllerFactory;
import com.lanvonex.mobile.cast.SessionManagerProvider;
import app.drm.WatchRequestDrmCapabilitiesFactory;
import app.offline.module.OfflineMetadataModule;
import app.pin.CheckPinUseCase;
import app.recording.actions.RecordingRepository;
import app.storage.StorageStats;
import com.lanvonex.core.component.hub.vod.AvodVideoLoader;
import com.lanvonex.core.component.hub.vod.action.VodMovieRepository;
import com.lanvonex.core.component.hub.vod.presenter.VodSeriesRepository;
import com.lanvonex.core.component.hub.vod.status.VodStatusRepository;
import com.lanvonex.core.component.hub.vod.subscription.VodSubscriptionUtils;
import com.lanvonex.core.component.hub.vod.zapi.VodZapiService;
import com.lanvonex.core.component.timeshift.TimeshiftState;
import com.lanvonex.core.lpvr.localrecording.data.ChunkCalculator;
import com.lanvonex.core.lpvr.offline.metadata.OfflineMetadataDataSourceProvider;
import com.lanvonex.core.lpvr.offline.metadata.OfflineMetadataDatabaseNameProvider;
import com.lanvonex.core.lpvr.offline.metadata.OfflineMetadataDbDataSourceFactory;
import com.lanvonex.core.lpvr.offline.metadata.OfflineMetadataStore;
import com.lanvonex.core.model.watchintent.StreamTypeResolver;
import com.lanvonex.core.model.watchintent.VodEpisodeWatchIntentParamsFactory;
import com.lanvonex.core.model.watchintent.VodMovieWatchIntentParamsFactory;
import com.lanvonex.core.model.watchintent.WatchIntentFactory_Factory;
import com.lanvonex.core.model.watchintent.WatchIntentParamsValidator;
import com.lanvonex.core.model.watchintent.usecase.GetAvodWatchIntentUseCase;
import com.lanvonex.core.model.watchintent.usecase.GetLiveWatchIntentUseCase;
import com.lanvonex.core.model.watchintent.usecase.GetRecordingWatchIntentUseCase;
import com.lanvonex.core.model.watchintent.usecase.GetReplayWatchIntentUseCase;
import com.lanvonex.core.model.watchintent.usecase.GetTimeShiftWatchIntentUseCase;
import com.lanvonex.core.model.watchintent.usecase.GetVodEpisodeWatchIntentUseCase;
import com.lanvonex.core.model.watchintent.usecase.GetVodMovieWatchIntentUseCase;
import com.lanvonex.core.player.telemetry.TelemetryReporter;
import com.lanvonex.core.player.telemetry.TelemetryReporter_Factory;
import com.lanvonex.core.player.types.AvodPlayableData_AvodPlayableFactory_Factory;
import com.lanvonex.core.player.types.LivePlayableData_LivePlayableFactory_Factory;
import com.lanvonex.core.player.types.LocalRecordingPlayableData_LocalRecordingPlayableFactory_Factory;
import com.lanvonex.core.player.types.RecordingPlayable_RecordingPlayableFactory_Factory;
import com.lanvonex.core.player.types.ReplayPlayable_ReplayPlayableFactory_Factory;
import com.lanvonex.core.player.types.TimeshiftPlayable;
import com.lanvonex.core.player.types.TimeshiftPlayable_TimeshiftPlayableFactory_Factory;
import com.lanvonex.core.player.types.TimeshiftPlayerType_TimeshiftFactory_Factory;
import com.lanvonex.core.player.types.VodEpisodePlayerType_VodEpisodeFactory_Factory;
import com.lanvonex.core.player.types.VodMoviePlayerType_VodMovieFactory_Factory;
import com.lanvonex.core.player.types.VodTrailerStream_VodTrailerStreamFactory_Factory;
import com.lanvonex.core.service.zapi.WatchManagerFactory;
import com.lanvonex.core.util.TimeUtils;
import app.player.source.StreamStartupTimeReporter;
import app.base.AppInjector;
import app.base.AppPreferences;
import app.base.BaseApplication;
import app.base.DefaultBrandConfig;
import app.base.StreamSettingsCache;
import app.channel.ChannelsDataProvider;
import app.channel.data.ChannelAvailability;
import app.channel.data.ChannelData;
import app.channel.data.ChannelQualityProvider;
import app.channel.data.ChannelStore;
import app.content.AmazonDeviceDetector;
import app.content.ApiUrlProvider;
import app.content.ChannelCursorMapper;
import app.content.DefaultFactory;
import app.content.LegalTextBuilder;
import app.content.LegalTextBuilderFactory;
import app.content.LocalBroadcaster;
import app.content.LocalBroadcasterFactory;
import app.content.LocaleHelper;
import app.content.LocaleHelperFactory;
import app.content.MainLooperFactory;
import app.content.NetworkStatus;
import app.content.PlayServicesChecker;
import app.content.PlayServicesHelperFactory;
import app.content.RecordingStoreFactory;
import app.content.ServiceBackedFactory;
import app.content.SessionCookieManager;
import app.content.SessionCookieManagerFactory;
import app.content.SessionLoggerFactory;
import app.content.SingletonDataFactory;
import app.content.Toggle;
import app.content.VersionProvider;
import app.drm.DrmCapabilitiesProvider;
import app.identity.DeviceIdProvider;
import app.pin.PinRepository;
import app.purchase.PurchaseInteractor;
import app.recording.actions.RecordingDataSource;
import app.storage2.CatalogCache;
import app.storage2.CatalogCacheFactory;
import app.storage2.SessionManager;
import app.storage2.SessionManagerFactory;
import app.storage2.SettingsManager;
import app.storage2.SettingsManagerFactory;
import consent.cache.ConsentRepository;
import dagger.internal.DoubleCheck;
import net.tortalix.ZapiErrorMapper;
import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import session.state.SessionInfoStore;

/**
 * The application component, written by hand in the form Dagger generates it from the factories
 * in this package and beside the bound classes. Every binding is held once per component
 * (DoubleCheck) and built on first use. BaseApplication builds it with
 * builder().appModule(new AppModule(this)).build(); the other modules have no state and are
 * created here.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * The only module that carries state (it is built around the Application); it supplies context,
   * resources, database, players and many factory methods, and is read both while the graph is
   * wired and later inside lambdas.
   */
  private final AppModule appModule;
  /**
   * These six modules are created in the field initializers, before the constructor body runs, so
   * each initialize pass can use them; each is one instance shared by all bindings that use it.
   */
  private final NetworkModule networkModule = new NetworkModule();
  private final NetworkModule2 networkModule2 = new NetworkModule2();
  private final SessionModule sessionModule = new SessionModule();
  private final AppModule2 appModule2 = new AppModule2();
  private final CastMediaModule castMediaModule = new CastMediaModule();
  private final CastMediaInfoModule castMediaInfoModule = new CastMediaInfoModule();

  /**
   * Provider fields instead of locals because later passes, lambdas and the accessor methods read
   * them after initialize has returned; a field is null until its pass assigns it.
   */
  private Provider<Context> contextProvider;
  private Provider<Application> applicationProvider;
  private Provider<Resources> resourcesProvider;
  private Provider<ContentResolver> contentResolverProvider;
  private Provider<Gson> gsonProvider;
  private Provider<CoreService> coreServiceProvider;
  private Provider<AndroidOsProvider> androidOsProvider;
  private Provider<DeviceIdProvider> deviceIdProvider;
  private Provider<AppPreferences> appPreferencesProvider;
  private Provider<DefaultBrandConfig> defaultBrandConfigProvider;
  private Provider<SessionMapper> sessionMapperProvider;
  private Provider<SessionManager> sessionManagerProvider;
  private Provider<LocaleHelper> localeHelperProvider;
  private Provider<LegalTextBuilder> legalTextBuilderProvider;
  private Provider<NetworkStatus> networkStatusProvider;
  private Provider<ChannelQualityProvider> channelQualityProvider;
  private Provider<ChannelAvailability> channelAvailabilityProvider;
  private Provider<ProgramAvailabilityChecker> programAvailabilityCheckerProvider;
  private Provider<Toggle> toggleProvider;
  private Provider<EventLogger> eventLoggerProvider;
  private Provider<LocalBroadcastManager> localBroadcastManagerProvider;
  private Provider<LocalBroadcaster> localBroadcasterProvider;
  private Provider<WorkManager> workManagerProvider;
  private Provider<AmazonDeviceDetector> amazonDeviceDetectorProvider;
  private Provider<PlayServicesChecker> playServicesCheckerProvider;
  private Provider<DeviceIdentifier> deviceIdentifierProvider;
  private Provider<ApiUrlProvider> apiUrlProvider;
  private Provider<CookieManager> cookieManagerProvider;
  private Provider<PersistentCookieJar> persistentCookieJarProvider;
  private Provider<JavaNetCookieJar> javaNetCookieJarProvider;
  private Provider<ZapiErrorMapper> zapiErrorMapperProvider;
  private Provider<OkHttpClient> okHttpClientProvider;
  private Provider<TelemetryReporter> telemetryReporterProvider;
  private Provider<Retrofit> retrofitProvider;
  private Provider<ZapiService2> zapiService2Provider;
  private Provider<SessionApi> sessionApiProvider;
  private Provider<AccountPinApi> accountPinApiProvider;
  private Provider<ExternalContentService> externalContentServiceProvider;
  private Provider<SessionCookieManager> sessionCookieManagerProvider;
  private Provider<ZapiErrorHandler> zapiErrorHandlerProvider;
  private Provider<PowerGuideService> powerGuideServiceProvider;
  private Provider<LanvonexRoomDatabase> databaseProvider;
  private Provider<EpgRepository> epgRepositoryProvider;
  private Provider<CacheParamsHolder> cacheParamsHolderProvider;
  private Provider<ChannelStore> channelStoreProvider;
  private Provider<ZapiEpgDataSource> zapiEpgDataSourceProvider;
  private Provider<EpgRepository2> epgRepository2Provider;
  private Provider<UpdateEpgUseCase> updateEpgUseCaseProvider;
  private Provider<EpgUpdateScheduler2> epgUpdateScheduler2Provider;
  private Provider<RecordingDataSource> recordingDataSourceProvider;
  private Provider<SessionTrackingValues> sessionTrackingValuesProvider;
  private Provider<Set<TrackingSink>> trackingSinksProvider;
  private Provider<TrackingDispatcher> trackingDispatcherProvider;
  private Provider<SsoConfig> ssoConfigProvider;
  private Provider<SsoManager> ssoManagerProvider;
  private Provider<SsoLogoutController> ssoLogoutControllerProvider;
  private Provider<SettingsManager> settingsManagerProvider;
  private Provider<StreamSettingsCache> streamSettingsCacheProvider;
  private Provider<SessionRepository> sessionRepositoryProvider;
  private Provider<PinRepository> pinRepositoryProvider;
  private Provider<ImageUrlBuilder> imageUrlBuilderProvider;
  private Provider<ChannelLogoUrlProvider> channelLogoUrlProvider;
  private Provider<ChannelsDataProvider> channelsDataProvider;
  private Provider<ProgramStreamInfoFactory> programStreamInfoFactoryProvider;
  private Provider<StreamInfoOverlayPresenter> streamInfoOverlayPresenterProvider;
  private Provider<CastManager> castManagerProvider;
  private Provider<CastHelper> castHelperProvider;
  private Provider<CastController> castControllerProvider;
  private Provider<WatchManager> watchManagerProvider;
  private Provider<StreamStartupTimeReporter> streamStartupTimeReporterProvider;
  private Provider<WatchIntentFactory> watchIntentFactoryProvider;
  private Provider<GetWatchIntentParamsUseCase> getWatchIntentParamsUseCaseProvider;
  private Provider<CatalogCache> catalogCacheProvider;
  private Provider<VodZapiService> vodZapiServiceProvider;
  private Provider<VodStatusRepository> vodStatusRepositoryProvider;
  private Provider<OfflineMetadataDataSourceProvider> offlineMetadataDataSourceProvider;
  private Provider<app.ui.toast.ToastFactory> toastFactoryProvider;

  /**
   * Only Builder.build calls this, so appModule has already been checked for null.
   */
  private DaggerAppComponent(AppModule appModule) {
    this.appModule = appModule;
    // The passes must run in this order: initializeWatch passes retrofitProvider,
    // sessionRepositoryProvider and zapiErrorHandlerProvider into factories, and initializeCast
    // passes watchManagerProvider, watchIntentFactoryProvider and
    // getWatchIntentParamsUseCaseProvider. Factory arguments are captured at call time, so a field
    // still null then would stay null inside that factory.
    initialize();
    initializeWatch();
    initializeCast();
  }

  /**
   * The only way to get an instance, since the constructor is private.
   */
  public static Builder builder() {
    return new Builder();
  }

  /** Holds one instance for as long as this component lives. */
  private static <T> Provider<T> single(Provider<T> provider) {
    // Dagger's DoubleCheck calls the wrapped provider once, on the first get(), and returns that
    // same object on every later get(). It locks so that two threads calling get() at the same
    // time still build only one object.
    return DoubleCheck.provider(provider);
  }

  /**
   * Wires the core bindings: Android objects, preferences, session, network stack, Retrofit
   * services, EPG, tracking, SSO, the session repository and channel data.
   */
  private void initialize() {
    // Context, Application, Resources and ContentResolver are not wrapped in single, so each get()
    // goes back to AppModule; whether that returns the same object depends on AppModule, not on
    // this class.
    contextProvider = ContextFactory.create(appModule);
    applicationProvider = ApplicationFactory.create(appModule);
    resourcesProvider = ResourcesFactory.create(appModule, contextProvider);
    contentResolverProvider = ContentResolverFactory.create(appModule);
    gsonProvider = single(appModule::createGson);
    coreServiceProvider = single(CoreService::new);
    androidOsProvider = single(AppUtilFactory.create(appModule));
    // The lambda reads three AppModule values only when the binding is first needed, and single
    // keeps the resulting DeviceIdProvider.
    deviceIdProvider = single(() -> new DeviceIdProvider(appModule.getAppIdentifier(), appModule.getDeviceSerial(), appModule.createTrackingEvents()));
    // Preferences depend on deviceIdProvider, so that field has to be assigned first, on the line
    // above; many later bindings are built on top of these preferences.
    appPreferencesProvider = single(StorageFactory.create(appModule, contextProvider, deviceIdProvider));
    defaultBrandConfigProvider = single(SessionFactory.create(sessionModule, appPreferencesProvider));
    // Left uncached here, unlike the session manager built from it on the next line.
    sessionMapperProvider = SessionMapper_Factory.create();
    sessionManagerProvider = single(SessionManagerFactory.create(contextProvider, sessionMapperProvider));
    localeHelperProvider = single(LocaleHelperFactory.create(resourcesProvider, androidOsProvider));
    // The legal text builder needs resources, locale and session manager, so those three are
    // assigned first.
    legalTextBuilderProvider = single(LegalTextBuilderFactory.create(resourcesProvider, localeHelperProvider, sessionManagerProvider));
    networkStatusProvider = single(PreferencesFactory.create(appModule, contextProvider));
    // A three-step chain: network status feeds channel quality, and channel quality feeds channel
    // availability (next line); each step is cached once.
    channelQualityProvider = single(() -> new ChannelQualityProvider(networkStatusProvider.get()));
    channelAvailabilityProvider = single(() -> new ChannelAvailability(channelQualityProvider.get()));
    // The availability checker is built from the session manager, legal text builder and channel
    // availability, so all three must already be set.
    programAvailabilityCheckerProvider = single(CoreUtilFactory.create(appModule, sessionManagerProvider, legalTextBuilderProvider, channelAvailabilityProvider));
    toggleProvider = single(SingletonDataFactory.instance());
    eventLoggerProvider = single(EventLogger::new);
    // Not cached, so each get() asks AppModule again; the same goes for WorkManager at 353 and the
    // Amazon detector at 354.
    localBroadcastManagerProvider = ContextCacheProvider.create(appModule, contextProvider);
    localBroadcasterProvider = single(LocalBroadcasterFactory.create(contextProvider));
    workManagerProvider = WorkManagerFactory.create(appModule, contextProvider);
    amazonDeviceDetectorProvider = DefaultFactory.instance();
    // The method reference is a Provider, so AppModule.getGoogleApiAvailability runs each time the
    // factory asks for it, not once at wiring time.
    playServicesCheckerProvider = single(PlayServicesHelperFactory.create(contextProvider, appModule::getGoogleApiAvailability));
    deviceIdentifierProvider = single(() -> new DeviceIdentifier(resourcesProvider.get(), defaultBrandConfigProvider.get()));
    apiUrlProvider = single(SessionLoggerFactory.create(defaultBrandConfigProvider, appPreferencesProvider));
    // Unlike the two cookie jars below, the CookieManager binding is not cached.
    cookieManagerProvider = CookieManagerFactory.create(networkModule);
    persistentCookieJarProvider = single(CookieJarProvider.create(networkModule2, contextProvider));
    // SessionCookieHandler::new works as a Provider, so the factory receives a fresh handler each
    // time it calls get().
    javaNetCookieJarProvider = single(ChannelListFactory.create(networkModule, SessionCookieHandler::new));
    zapiErrorMapperProvider = single(GsonAdapterFactory.create(networkModule2, gsonProvider));
    // The helper providers (config, socket factory, error interceptor, service provider) are
    // created and read inside the lambda. They therefore exist only while the client is being
    // built, and single means that happens once. Every Retrofit service below, the stream-startup
    // reporter, the latency measurer and getHttpClient share this one client, which uses the
    // persistent cookie jar.
    okHttpClientProvider = single(() -> networkModule2.provideOkHttpClient(
        applicationProvider.get(),
        ConfigProvider.create(networkModule2).get(),
        persistentCookieJarProvider.get(),
        SocketFactoryProvider.create(networkModule2).get(),
        ClientProvider.create(networkModule2, zapiErrorMapperProvider).get(),
        networkModule2.provideInternetConnectionInterceptor(),
        ServiceProviderFactory.create(networkModule2, AuthFactory.create(appModule)).get(),
        appModule.createUserSettings()));
    // A single Retrofit instance built from the shared client, the API base URL and the shared
    // Gson; the services at 372–375, 380 and 456 are all created from it.
    retrofitProvider = single(RetrofitFactory.create(networkModule, okHttpClientProvider, apiUrlProvider, gsonProvider));
    zapiService2Provider = single(AccountFactory.create(networkModule, retrofitProvider));
    // The SessionApi binding is the result of networkModule.createPurchaseService on the shared
    // Retrofit.
    sessionApiProvider = single(() -> networkModule.createPurchaseService(retrofitProvider.get()));
    accountPinApiProvider = single(ReminderServiceFactory.create(networkModule, retrofitProvider));
    externalContentServiceProvider = single(ExternalServiceFactory.create(networkModule, retrofitProvider));
    // The session cookie manager takes the shared client, base URL, WebView CookieManager, brand
    // config, OS info and preferences, so it must come after all of them.
    sessionCookieManagerProvider = single(SessionCookieManagerFactory.create(okHttpClientProvider, apiUrlProvider, cookieManagerProvider, defaultBrandConfigProvider, androidOsProvider, appPreferencesProvider));
    // SessionRepository reaches the EPG service through the error handler, which needs the
    // repository back: the handler reads the field when it is first asked for.
    zapiErrorHandlerProvider = single(() -> new ZapiErrorHandler(appPreferencesProvider.get(), sessionCookieManagerProvider.get(), sessionRepositoryProvider.get()));
    // zapiErrorHandlerProvider is passed as a factory argument here, so its assignment on the line
    // above has to stay before this one.
    powerGuideServiceProvider = single(ProgramFactory.create(networkModule, retrofitProvider, zapiErrorHandlerProvider, zapiErrorMapperProvider));
    // The Room database is created once from the context; the EPG cache on the next line takes its
    // DAO from it.
    databaseProvider = single(() -> appModule.createDatabase(contextProvider.get()));
    // The EPG cache pairs the database DAO with a new EpgEntityMapper, built once through single.
    epgRepositoryProvider = single(() -> appModule.createEpgCache(appModule.getEpgDao(databaseProvider.get()), new EpgEntityMapper()));
    cacheParamsHolderProvider = single(() -> new CacheParamsHolder(appPreferencesProvider.get()));
    // The ChannelData builder provider passes through ServiceBackedFactory, and its get() runs
    // inside the lambda, so the result is made once along with the store.
    channelStoreProvider = single(() -> new ChannelStore(contentResolverProvider.get(), ServiceBackedFactory.create(coreServiceProvider, ChannelData.ChannelDataBuilder::new).get()));
    // The remote EPG source combines the power-guide service, session manager and Gson; both
    // EpgRepository2 and UpdateEpgUseCase take this same instance.
    zapiEpgDataSourceProvider = single(() -> new ZapiEpgDataSource(powerGuideServiceProvider.get(), sessionManagerProvider.get(), gsonProvider.get()));
    // EpgRepository2 ties the local cache, the remote source, availability checks and the channel
    // store together through AppModule.createEpgManager.
    epgRepository2Provider = single(() -> appModule.createEpgManager(epgRepositoryProvider.get(), zapiEpgDataSourceProvider.get(), programAvailabilityCheckerProvider.get(), channelStoreProvider.get()));
    updateEpgUseCaseProvider = single(() -> new UpdateEpgUseCase(sessionManagerProvider.get(), zapiEpgDataSourceProvider.get(), epgRepositoryProvider.get(), localBroadcasterProvider.get()));
    // The update scheduler only gets the provider of the use case, so the use case is built when
    // the scheduler first asks for it.
    epgUpdateScheduler2Provider = single(EpgFactory.create(appModule, updateEpgUseCaseProvider));
    recordingDataSourceProvider = single(ContentDataSourceFactory.create(appModule, contentResolverProvider));
    sessionTrackingValuesProvider = single(TrackerFactory.create(sessionManagerProvider, appPreferencesProvider));
    // These tracker providers are local and uncached; they are only passed into the sink-set
    // factory at 397, which is cached. They are therefore built when that set is first built.
    Provider<AdjustTracking> adjustTrackingProvider = AdjustTrackingFactory.create(contextProvider, deviceIdentifierProvider, sessionTrackingValuesProvider, defaultBrandConfigProvider, appPreferencesProvider);
    Provider<AppboyTracking> appboyTrackingProvider = AppboyTrackingFactory.create(contextProvider, legalTextBuilderProvider, defaultBrandConfigProvider);
    Provider<AppboyTracking2> appboyTracking2Provider = TrackingHubFactory.create(appboyTrackingProvider, sessionTrackingValuesProvider, defaultBrandConfigProvider);
    Provider<AnalyticsModule> analyticsModuleProvider = AnalyticsModuleFactory.create(contextProvider);
    // Reads AppModule.createAnalytics on each get(); nothing caches it apart from whatever holds
    // on to the tracker built from it.
    Provider<FirebaseAnalytics> firebaseAnalyticsProvider = () -> appModule.createAnalytics(contextProvider.get());
    Provider<GoogleAnalyticsTracking> googleAnalyticsTrackingProvider = GoogleAnalyticsTrackingFactory.create(analyticsModuleProvider, firebaseAnalyticsProvider, sessionTrackingValuesProvider, defaultBrandConfigProvider, appPreferencesProvider, channelStoreProvider, recordingDataSourceProvider);
    // The tracking sinks set is built by AppModule from the Adjust, Appboy and Google Analytics
    // trackers; the dispatcher on the next line sends to this one set.
    trackingSinksProvider = single(TrackersFactory.create(appModule, adjustTrackingProvider, appboyTracking2Provider, googleAnalyticsTrackingProvider));
    trackingDispatcherProvider = single(TrackingSetFactory.create(trackingSinksProvider));
    ssoConfigProvider = single(NetworkFactory.create(appModule, defaultBrandConfigProvider, playServicesCheckerProvider, contextProvider));
    // The SSO manager is created and set up through AppModule from the context and the SSO config,
    // which needs the brand config and the Play Services checker.
    ssoManagerProvider = single(() -> appModule.createInitializedFeature(contextProvider.get(), ssoConfigProvider.get()));
    ssoLogoutControllerProvider = single(ApiClientFactory.create(defaultBrandConfigProvider, ssoManagerProvider));
    settingsManagerProvider = single(SettingsManagerFactory.create(contextProvider, coreServiceProvider));
    streamSettingsCacheProvider = single(StreamSettingsCache::new);
    catalogCacheProvider = single(CatalogCacheFactory.create(contextProvider));
    // Cached but kept local: only the session repository lambda reads it.
    Provider<AdvertisingIdProvider> advertisingIdProvider = single(AdvertisingIdFactory.create(appModule, contextProvider, playServicesCheckerProvider, amazonDeviceDetectorProvider));
    // The two cookie helpers are uncached and, like the advertising id, only used when the session
    // repository is built.
    Provider<CookieSyncHelper> cookieSyncHelperProvider = CookieSessionFactory.create(persistentCookieJarProvider, javaNetCookieJarProvider, apiUrlProvider, appPreferencesProvider);
    Provider<CookieTransferHelper> cookieTransferHelperProvider = CookieStoreFactory.create(persistentCookieJarProvider, apiUrlProvider);
    Provider<PurchaseInteractor> purchaseInteractorProvider = single(AnalyticsProviderFactory.create(appModule2, applicationProvider));
    // The central session object. All its arguments are resolved inside the lambda, so nothing
    // runs until the first get(). The SessionInfoStore, ConsentRepository and the two update
    // schedulers are new objects that belong to this one repository. The tenth argument comes from
    // com.lanvonex.core.util.SessionManagerFactory, which is a different class from the
    // app.storage2 SessionManagerFactory used at 342.
    sessionRepositoryProvider = single(() -> new SessionRepository(
        contextProvider.get(),
        zapiService2Provider.get(),
        sessionApiProvider.get(),
        sessionManagerProvider.get(),
        new SessionInfoStore(),
        sessionMapperProvider.get(),
        appPreferencesProvider.get(),
        catalogCacheProvider.get(),
        epgRepositoryProvider.get(),
        com.lanvonex.core.util.SessionManagerFactory.create(appPreferencesProvider, contextProvider, apiUrlProvider, cookieManagerProvider).get(),
        ssoLogoutControllerProvider.get(),
        trackingDispatcherProvider.get(),
        localBroadcasterProvider.get(),
        MainLooperFactory.instance().get(),
        defaultBrandConfigProvider.get(),
        advertisingIdProvider.get(),
        sessionCookieManagerProvider.get(),
        deviceIdentifierProvider.get(),
        localeHelperProvider.get(),
        settingsManagerProvider.get(),
        new ConsentRepository(zapiService2Provider.get(), sessionManagerProvider.get()),
        zapiErrorMapperProvider.get(),
        streamSettingsCacheProvider.get(),
        appModule2.provideLoginListener(),
        channelAvailabilityProvider.get(),
        new ChannelsUpdateScheduler(workManagerProvider.get()),
        new EpgUpdateScheduler(workManagerProvider.get()),
        cookieSyncHelperProvider.get(),
        purchaseInteractorProvider.get(),
        cookieTransferHelperProvider.get()));
    // The PIN repository is built by AppModule over the account PIN API; CheckPinUseCase in
    // initializeWatch reads it.
    pinRepositoryProvider = single(ServiceHelperFactory.create(appModule, accountPinApiProvider));
    imageUrlBuilderProvider = single(() -> new ImageUrlBuilder(sessionManagerProvider.get(), networkStatusProvider.get(), resourcesProvider.get()));
    channelLogoUrlProvider = single(() -> new ChannelLogoUrlProvider(sessionManagerProvider.get(), channelQualityProvider.get()));
    // A single ChannelGroupStorage is shared by both use cases in channelsDataProvider, so channel
    // and favorite updates work on the same storage.
    Provider<ChannelGroupStorage> channelGroupStorageProvider = single(() -> new ChannelGroupStorage(contextProvider.get()));
    channelsDataProvider = single(() -> new ChannelsDataProvider(
        channelStoreProvider.get(),
        new ChannelsUpdateUseCase(channelGroupStorageProvider.get(), zapiService2Provider.get(), sessionManagerProvider.get()),
        new FavoritesUpdateUseCase(zapiService2Provider.get(), channelGroupStorageProvider.get(), localBroadcastManagerProvider.get())));
    // The program stream-info factory reuses the cached channels data and logo URL provider,
    // together with a new view-state factory.
    programStreamInfoFactoryProvider = single(() -> new ProgramStreamInfoFactory(new StreamInfoViewStateFactory(), channelsDataProvider.get(), channelLogoUrlProvider.get()));
    // Uncached; telemetry at 459 calls this same factory again and gets its own provider, not this
    // one.
    Provider<VersionProvider> versionProvider = RecordingStoreFactory.create(amazonDeviceDetectorProvider);
    // Not wrapped in single, so each get() makes a new presenter. inject(VpView) therefore gives
    // every view its own presenter.
    streamInfoOverlayPresenterProvider = () -> new StreamInfoOverlayPresenter(appPreferencesProvider.get(), localeHelperProvider.get(), versionProvider.get(), new DrmCapabilitiesProvider());
    // The toast factory binding is whatever appModule2.provideBatteryHelper returns for the
    // context and legal text builder, cached once.
    toastFactoryProvider = single(() -> appModule2.provideBatteryHelper(contextProvider.get(), legalTextBuilderProvider.get()));
  }

  /**
   * Wires VOD, telemetry, the watch manager, the watch-intent use cases and the
   * WatchIntentFactory; it uses fields from initialize, so it must run after it.
   */
  private void initializeWatch() {
    // Uncached, so each get() may return a new Clock; the lambdas below read it separately.
    Provider<Clock> clockProvider = NoArgFactory.instance();
    vodZapiServiceProvider = single(VodFactory.create(networkModule, retrofitProvider, zapiErrorHandlerProvider, zapiErrorMapperProvider));
    vodStatusRepositoryProvider = single(() -> new VodStatusRepository(vodZapiServiceProvider.get()));
    // One timeshift playable factory provider, passed to both the watch manager and the
    // WatchIntentFactory at 475.
    Provider<TimeshiftPlayable.TimeshiftPlayableFactory> timeshiftPlayableFactoryProvider = TimeshiftPlayable_TimeshiftPlayableFactory_Factory.create(sessionRepositoryProvider);
    telemetryReporterProvider = single(TelemetryReporter_Factory.create(contextProvider, RecordingStoreFactory.create(amazonDeviceDetectorProvider), androidOsProvider, deviceIdentifierProvider, defaultBrandConfigProvider, clockProvider, workManagerProvider));
    // One reporter: the watch manager gives it the watch's pixel URL, the stream player reports the start to it.
    streamStartupTimeReporterProvider = single(() -> new StreamStartupTimeReporter(okHttpClientProvider.get(), clockProvider.get()));
    // The TimeshiftState lambda is not cached, so each time the factory calls it, a new state is
    // made with a fresh clock.
    watchManagerProvider = single(WatchManagerFactory.create(sessionRepositoryProvider, () -> new TimeshiftState(clockProvider.get()), ChannelData.ChannelDataBuilder::new, trackingDispatcherProvider,
        streamStartupTimeReporterProvider, telemetryReporterProvider, zapiErrorHandlerProvider, zapiErrorMapperProvider, timeshiftPlayableFactoryProvider));
    // The seven per-type use cases, and the repositories inside them, are created once inside this
    // lambda. The VOD movie and series repositories use the same cached VOD service and status
    // repository.
    getWatchIntentParamsUseCaseProvider = single(() -> new GetWatchIntentParamsUseCase(
        new GetLiveWatchIntentUseCase(),
        new GetRecordingWatchIntentUseCase(new RecordingRepository(sessionRepositoryProvider.get())),
        new GetAvodWatchIntentUseCase(new AvodVideoLoader(sessionRepositoryProvider.get())),
        new GetReplayWatchIntentUseCase(zapiEpgDataSourceProvider.get()),
        new GetTimeShiftWatchIntentUseCase(),
        new GetVodMovieWatchIntentUseCase(new VodMovieWatchIntentParamsFactory(new VodMovieRepository(vodZapiServiceProvider.get()), vodStatusRepositoryProvider.get(), new VodSubscriptionUtils(appPreferencesProvider.get(), clockProvider.get()))),
        new GetVodEpisodeWatchIntentUseCase(new VodEpisodeWatchIntentParamsFactory(new VodSeriesRepository(vodZapiServiceProvider.get()), vodStatusRepositoryProvider.get()))));
    // A local module instance that the lambdas below keep hold of. getDownloadLookup and
    // getLpvrStorageManager make their own new OfflineMetadataModule on each call, so they do not
    // share this one.
    OfflineMetadataModule offlineMetadataModule = new OfflineMetadataModule();
    offlineMetadataDataSourceProvider = single(() -> offlineMetadataModule.createOfflineMetadataDataSourceProvider(contextProvider.get(),
        new OfflineMetadataStore(contextProvider.get()), new OfflineMetadataDbDataSourceFactory(), new OfflineMetadataDatabaseNameProvider(), offlineMetadataModule.provideLpvrStorageManager()));
    // castControllerProvider is only read inside the StreamTypeResolver lambda, so the fact that
    // it is assigned later, in initializeCast, does not matter. Fields passed directly, such as
    // channelStoreProvider and sessionRepositoryProvider, must already be assigned. The playable
    // factories and the other lambda and method-reference arguments are also handed over as
    // providers.
    watchIntentFactoryProvider = single(WatchIntentFactory_Factory.create(
        channelStoreProvider,
        networkStatusProvider,
        () -> new StreamTypeResolver(appModule2.provideCastHelper(castControllerProvider.get())),
        () -> new WatchIntentParamsValidator(channelStoreProvider.get(), programAvailabilityCheckerProvider.get(), networkStatusProvider.get(), channelAvailabilityProvider.get()),
        zapiService2Provider,
        sessionApiProvider,
        LivePlayableData_LivePlayableFactory_Factory.create(sessionRepositoryProvider),
        RecordingPlayable_RecordingPlayableFactory_Factory.create(sessionRepositoryProvider, TimeUtils::new),
        ReplayPlayable_ReplayPlayableFactory_Factory.create(sessionRepositoryProvider),
        TimeshiftPlayerType_TimeshiftFactory_Factory.create(sessionRepositoryProvider),
        AvodPlayableData_AvodPlayableFactory_Factory.create(sessionRepositoryProvider),
        VodTrailerStream_VodTrailerStreamFactory_Factory.create(sessionRepositoryProvider),
        VodMoviePlayerType_VodMovieFactory_Factory.create(sessionRepositoryProvider, vodStatusRepositoryProvider),
        VodEpisodePlayerType_VodEpisodeFactory_Factory.create(sessionRepositoryProvider, vodStatusRepositoryProvider),
        LocalRecordingPlayableData_LocalRecordingPlayableFactory_Factory.create(sessionRepositoryProvider, offlineMetadataDataSourceProvider),
        () -> new WatchRequestDrmCapabilitiesFactory(new DrmCapabilitiesProvider()),
        appModule2::provideFeatureFlags,
        imageUrlBuilderProvider,
        channelAvailabilityProvider,
        offlineMetadataModule::provideDownloadDataSource,
        androidOsProvider,
        defaultBrandConfigProvider,
        offlineMetadataModule::provideLpvrStorageManager,
        timeshiftPlayableFactoryProvider,
        StorageStats::new,
        ChunkCalculator::new,
        () -> new CheckPinUseCase(pinRepositoryProvider.get(), new app.playback.errors.ZapiErrorMapper(zapiErrorMapperProvider.get()))));
  }

  /**
   * Runs last: the cast resolver at 523 takes providers assigned in initializeWatch, and
   * castControllerProvider is set here for the watch-intent factory to read later.
   */
  private void initializeCast() {
    // A separate clock provider from the one in initializeWatch, used only by the cast helper.
    Provider<Clock> clockProvider = NoArgFactory.instance();
    Provider<CastContextProvider> castContextProvider = single(CastHolderFactory.create(contextProvider, defaultBrandConfigProvider));
    Provider<SessionManagerProvider> castSessionManagerProvider = single(CastRepositoryFactory.create(castContextProvider));
    Provider<CastRouteSelector> castRouteSelectorProvider = single(CastHelperFactory.create(appPreferencesProvider, legalTextBuilderProvider));
    Provider<MediaRouterProvider> mediaRouterProvider = single(CastRouteProviderFactory.create(contextProvider));
    // RecallTimer::new gives the cast manager a fresh timer each time it calls get().
    castManagerProvider = single(CastManagerFactory.create(appPreferencesProvider, contextProvider, legalTextBuilderProvider, RecallTimer::new, sessionManagerProvider, androidOsProvider, defaultBrandConfigProvider, castRouteSelectorProvider, mediaRouterProvider));
    Provider<CastMediaMapper> castMediaMapperProvider = single(castMediaModule::provideCastMediaMapper);
    // The media-info factory is put together only from castMediaInfoModule parts; Gson is the only
    // object it takes from the graph.
    Provider<CastMediaInfoFactory> castMediaInfoFactoryProvider = single(() -> castMediaInfoModule.provideMediaInfoFactory(
        castMediaInfoModule.provideMediaInfoCustomDataFactory(),
        castMediaInfoModule.provideMediaInfoBuilderFactory(castMediaInfoModule.provideCastContentIdFactory(), gsonProvider.get()),
        castMediaInfoModule.provideMetaDataBuilder(),
        castMediaInfoModule.provideStartAbsoluteTimeCalculator(),
        castMediaInfoModule.provideDurationCalculator()));
    // Maps a playable to cast media info using EPG data, image and logo URLs, the channel store
    // and the two cached cast mappers above.
    Provider<PlayableMediaInfoFactory> playableMediaInfoFactoryProvider = single(() -> castMediaModule.provideChannelMediaInfoMapper(epgRepository2Provider.get(), imageUrlBuilderProvider.get(), channelStoreProvider.get(), channelLogoUrlProvider.get(), castMediaMapperProvider.get(), castMediaInfoFactoryProvider.get()));
    // The load-request factory reuses the cached playable media info factory and mapper, plus a
    // request-data use case that has its own current-time calculator.
    Provider<CastMediaLoadRequestFactory> castMediaLoadRequestFactoryProvider = single(() -> castMediaModule.provideCastMediaLoadMapper(playableMediaInfoFactoryProvider.get(), castMediaMapperProvider.get(),
        castMediaInfoModule.provideBuildMediaLoadRequestDataUseCase(castMediaInfoModule.provideCurrentTimeCalculator())));
    Provider<MediaLoadResultMapper> mediaLoadResultMapperProvider = single(() -> castMediaInfoModule.provideMediaInfoDataUseCase(castMediaInfoModule.provideMediaInfoCustomDataDeserializer(gsonProvider.get())));
    // Resolves loaded cast media back into playback through the watch-intent use cases, the intent
    // factory and the watch manager, all taken from initializeWatch.
    Provider<PlayableCastResolver> playableCastResolverProvider = single(CastWatchIntentHandlerFactory.create(mediaLoadResultMapperProvider, getWatchIntentParamsUseCaseProvider, watchIntentFactoryProvider, watchManagerProvider));
    // The cast helper gets its whole cast pipeline as providers and is cached, so the pipeline is
    // only built when the helper is first needed.
    castHelperProvider = single(PlayerControllerFactory.create(contextProvider, coreServiceProvider, defaultBrandConfigProvider, appPreferencesProvider, clockProvider, RecallTimer::new, ChannelData.ChannelDataBuilder::new,
        castSessionManagerProvider, imageUrlBuilderProvider, channelAvailabilityProvider, channelLogoUrlProvider, ProfileProvider.create(appModule), castContextProvider, sessionManagerProvider,
        playableMediaInfoFactoryProvider, castMediaLoadRequestFactoryProvider, playableCastResolverProvider, castMediaInfoModule::provideCastContentIdFactory, castMediaMapperProvider));
    // The cast controller wraps the cast manager and the cast helper; getNotificationService
    // returns it and getCastWrapper wraps it.
    castControllerProvider = single(CastControllerFactory.create(castManagerProvider, castHelperProvider));
  }

  @Override
  public AppPreferences appPreferences() {
    return appPreferencesProvider.get();
  }

  @Override
  public void injectReceiver(ZVideoIntentReceiver receiver) {
    // Fills the receiver's three fields with the cached cast helper, cast controller and watch
    // manager; calling it again hands over the same objects.
    ReceiverMembersInjector.injectPlayerController(receiver, castHelperProvider.get());
    ReceiverMembersInjector.injectCastController(receiver, castControllerProvider.get());
    ReceiverMembersInjector.injectPlaybackService(receiver, watchManagerProvider.get());
  }

  @Override
  public void injectCastOptionsProvider(CastOptionsProvider provider) {
    // Cast options get the brand config and legal text builder, both cached.
    CastOptionsInjector.injectVariant(provider, defaultBrandConfigProvider.get());
    CastOptionsInjector.injectStringProvider(provider, legalTextBuilderProvider.get());
  }

  @Override
  public void inject(MobileApp mobileApp) {
    // Base fields are filled first; then each call sets a new AppboyInitializer built around the
    // app.
    injectBaseComponent(mobileApp);
    MobileAppInjector.injectAppboyInitializer(mobileApp, new AppboyInitializer(mobileApp));
  }

  @Override
  public void inject(VpView vpView) {
    // Each view gets a new presenter (that provider is uncached) but the shared DeviceIdentifier.
    VpViewBindings.setPlayer(vpView, streamInfoOverlayPresenterProvider.get());
    VpViewBindings.setDeviceIdentifier(vpView, deviceIdentifierProvider.get());
  }

  @Override
  public void injectBaseComponent(BaseApplication baseApplication) {
    // Gives the application its brand config, toggle, preferences, event logger, network status
    // and tracking dispatcher, all cached.
    AppInjector.setSessionHelper(baseApplication, defaultBrandConfigProvider.get());
    AppInjector.setAppInitializer(baseApplication, toggleProvider.get());
    AppInjector.setPreferences(baseApplication, appPreferencesProvider.get());
    AppInjector.setCoreUtil(baseApplication, eventLoggerProvider.get());
    AppInjector.setLifecycleHandler(baseApplication, networkStatusProvider.get());
    AppInjector.setTracker(baseApplication, trackingDispatcherProvider.get());
  }

  @Override
  public ProgramAvailabilityChecker getCoreUtil() {
    return programAvailabilityCheckerProvider.get();
  }

  @Override
  public CastController getNotificationService() {
    // The same cached controller that getCastWrapper passes to appModule2.provideCastHelper.
    return castControllerProvider.get();
  }

  @Override
  public EpgUpdateScheduler2 getEpgRepository3() {
    return epgUpdateScheduler2Provider.get();
  }

  @Override
  public LocalBroadcastManager getLocalBroadcast() {
    return localBroadcastManagerProvider.get();
  }

  @Override
  public TelemetryReporter getTelemetryReporter() {
    return telemetryReporterProvider.get();
  }

  @Override
  public ZapiService2 getZapiService2() {
    return zapiService2Provider.get();
  }

  @Override
  public SessionManager getSessionManager() {
    return sessionManagerProvider.get();
  }

  @Override
  public OkHttpClient getHttpClient() {
    return okHttpClientProvider.get();
  }

  @Override
  public RecordingDataSource getContentRepository() {
    return recordingDataSourceProvider.get();
  }

  @Override
  public ZapiErrorMapper getEpgCache() {
    return zapiErrorMapperProvider.get();
  }

  @Override
  public CastHelper getCastManager() {
    return castHelperProvider.get();
  }

  @Override
  public NetworkStatus getNetworkTracker() {
    return networkStatusProvider.get();
  }

  @Override
  public CastManager getCastSession() {
    return castManagerProvider.get();
  }

  @Override
  public SsoManager getFeatureManager() {
    return ssoManagerProvider.get();
  }

  @Override
  public PinRepository getChannelService() {
    return pinRepositoryProvider.get();
  }

  @Override
  public ProgramStreamInfoFactory getScreenNavigator() {
    return programStreamInfoFactoryProvider.get();
  }

  @Override
  public ImageUrlBuilder getImageLoader() {
    return imageUrlBuilderProvider.get();
  }

  @Override
  public ExternalContentService getIntentHelper() {
    return externalContentServiceProvider.get();
  }

  @Override
  public LegalTextBuilder getPlayerState() {
    return legalTextBuilderProvider.get();
  }

  @Override
  public EpgRepository getEpgRepository() {
    return epgRepositoryProvider.get();
  }

  @Override
  public ZapiEpgDataSource getZapiEpgDataSource() {
    return zapiEpgDataSourceProvider.get();
  }

  @Override
  public LocalBroadcaster getLocalBroadcaster() {
    return localBroadcasterProvider.get();
  }

  @Override
  public CacheParamsHolder getCacheParamsHolder() {
    return cacheParamsHolderProvider.get();
  }

  @Override
  public android.app.Application getApplication() {
    return applicationProvider.get();
  }

  @Override
  public android.content.Context getContext() {
    return contextProvider.get();
  }

  @Override
  public android.content.res.Resources getResources() {
    return resourcesProvider.get();
  }

  @Override
  public android.content.ContentResolver getContentResolver() {
    return contentResolverProvider.get();
  }

  @Override
  public androidx.work.WorkManager getWorkManager() {
    return workManagerProvider.get();
  }

  @Override
  public SessionRepository getSessionRepository() {
    return sessionRepositoryProvider.get();
  }

  @Override
  public WatchManager getWatchManager() {
    return watchManagerProvider.get();
  }

  @Override
  public WatchIntentFactory getWatchIntentFactory() {
    return watchIntentFactoryProvider.get();
  }

  @Override
  public CoreService getCoreService() {
    return coreServiceProvider.get();
  }

  @Override
  public TrackingDispatcher getTrackingDispatcher() {
    return trackingDispatcherProvider.get();
  }

  @Override
  public DefaultBrandConfig getDefaultBrandConfig() {
    return defaultBrandConfigProvider.get();
  }

  @Override
  public AndroidOsProvider getAndroidOsProvider() {
    return androidOsProvider.get();
  }

  @Override
  public EventLogger getEventLogger() {
    return eventLoggerProvider.get();
  }

  @Override
  public EpgRepository2 getEpgRepository2() {
    return epgRepository2Provider.get();
  }

  @Override
  public AppPreferences getAppPreferences() {
    return appPreferencesProvider.get();
  }

  @Override
  public ConsentRepository getConsentRepository() {
    // A new repository per call, built like the one handed to the application above.
    return new ConsentRepository(zapiService2Provider.get(), sessionManagerProvider.get());
  }

  @Override
  public com.lanvonex.core.util.PurchaseJsonMapper getPurchaseJsonMapper() {
    // A new factory is created on each call and read once; nothing here caches what it returns.
    return com.lanvonex.core.util.ServiceBundleFactory.create(sessionRepositoryProvider, appPreferencesProvider, trackingDispatcherProvider, contextProvider).get();
  }

  @Override
  public com.lanvonex.core.tracking.TrackingObjectFactory getTrackingObjectFactory() {
    // A new factory object on every call.
    return new com.lanvonex.core.tracking.TrackingObjectFactory();
  }

  @Override
  public com.lanvonex.core.service.ZapiRestClient getZapiRestClient() {
    // A new provider chain on each call over the shared client and base URL; the result is not
    // cached by this component.
    return ServiceFactory.create(networkModule, okHttpClientProvider, apiUrlProvider).get();
  }

  @Override
  public com.lanvonex.core.util.ProgramDateFormatter getProgramDateFormatter() {
    // Constructor order: context, strings, locale (as ViewConfigFactory builds it).
    return new com.lanvonex.core.util.ProgramDateFormatter(contextProvider.get(), legalTextBuilderProvider.get(), localeHelperProvider.get());
  }

  @Override
  public app.cast.CastWrapper getCastWrapper() {
    // provideCastHelper runs on every call over the cached controller; checkNotNull throws a
    // NullPointerException with this message if it returns null.
    return inject.internal.Preconditions.checkNotNull(appModule2.provideCastHelper(getNotificationService()), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public app.download.lookup.DownloadLookup getDownloadLookup() {
    // Makes a new module and a new lookup on every call; the recording resolver and the stream
    // player each call this.
    return new OfflineMetadataModule().provideDownloadDataSource();
  }

  @Override
  public app.player.config.ConfigProvider getConfigProvider() {
    // A new default config provider on every call.
    return new app.player.configimpl.DefaultConfigProvider();
  }

  @Override
  public com.lanvonex.core.tracking.PendingTrackingData getPendingTrackingData() {
    // Each call wraps the shared tracking dispatcher in new pending data.
    return new com.lanvonex.core.tracking.PendingTrackingData(trackingDispatcherProvider.get());
  }

  @Override
  public com.lanvonex.core.component.language.GetLanguageNameUseCase getLanguageNameUseCase() {
    // Reads the cached language repository through languageRepository(), plus a new audio-track
    // mapper over the locale helper.
    return new com.lanvonex.core.component.language.GetLanguageNameUseCase(languageRepository(), new app.shared.core.helpers.tracks.AudioTrackMapper(localeHelperProvider.get()));
  }

  /** Built on first use and kept, so its three-hour content cache lives as long as the app component. */
  private app.di.factory.ConnectedContentRepository connectedContentRepository;

  @Override
  public app.recording.actions.RecordingActionResolver getRecordingActionResolver() {
    // Each call builds a resolver over a new local-recording status mapper and a new download
    // lookup; checkNotNull throws if AppModule returns null.
    return inject.internal.Preconditions.checkNotNull(appModule.createPlaybackRepository(sessionManagerProvider.get(), programAvailabilityCheckerProvider.get(), new app.download.status.LocalRecordingStatusMapper(getDownloadLookup())), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Clock getClock() {
    // A new Clock on every call; components that need a cached clock must keep it themselves.
    return new Clock();
  }

  @Override
  public synchronized app.di.factory.ConnectedContentRepository getConnectedContentRepository() {
    // synchronized together with this null check means concurrent first calls build only one
    // repository; after that the same one is returned.
    if (connectedContentRepository == null) {
      connectedContentRepository = new app.di.factory.ConnectedContentRepository(sessionManagerProvider.get(), zapiService2Provider.get(), new Clock());
    }
    return connectedContentRepository;
  }

  @Override
  public StreamSettingsCache getStreamSettingsCache() {
    return streamSettingsCacheProvider.get();
  }

  @Override
  public LocaleHelper getLocaleHelper() {
    return localeHelperProvider.get();
  }

  @Override
  public Toggle getToggle() {
    return toggleProvider.get();
  }

  @Override
  public SsoLogoutController getSsoLogoutController() {
    return ssoLogoutControllerProvider.get();
  }

  @Override
  public SessionApi getSessionApi() {
    return sessionApiProvider.get();
  }

  @Override
  public ChannelStore getChannelStore() {
    return channelStoreProvider.get();
  }

  @Override
  public PlayServicesChecker getPlayServicesChecker() {
    return playServicesCheckerProvider.get();
  }

  @Override
  public GoogleApiAvailability getGoogleApiAvailability() {
    // Passes straight through to AppModule on each call, without caching.
    return appModule.getGoogleApiAvailability();
  }

  @Override
  public SessionCookieManager getSessionCookieManager() {
    return sessionCookieManagerProvider.get();
  }

  @Override
  public app.ui.toast.ToastFactory getToastFactory() {
    return toastFactoryProvider.get();
  }

  @Override
  public CatalogCache getCatalogCache() {
    return catalogCacheProvider.get();
  }

  @Override
  public VodZapiService getVodZapiService() {
    return vodZapiServiceProvider.get();
  }

  @Override
  public VodStatusRepository getVodStatusRepository() {
    return vodStatusRepositoryProvider.get();
  }

  @Override
  public DeviceIdentifier getDeviceIdentifier() {
    return deviceIdentifierProvider.get();
  }

  @Override
  public OfflineMetadataDataSourceProvider getOfflineMetadataDataSourceProvider() {
    return offlineMetadataDataSourceProvider.get();
  }

  @Override
  public app.storage.lpvr.LpvrStorageManager getLpvrStorageManager() {
    // A new module on every call, separate from the one kept in initializeWatch.
    return new OfflineMetadataModule().provideLpvrStorageManager();
  }

  /**
   * Stays null until localRecordingRepository() is first called; this binding is not created in
   * the constructor.
   */
  private Provider<com.lanvonex.core.lpvr.localrecording.data.LocalRecordingRepository> localRecordingRepositoryProvider;

  @Override
  public synchronized com.lanvonex.core.lpvr.localrecording.data.LocalRecordingRepository localRecordingRepository() {
    // The null check runs under synchronized, so only one cached provider is ever created; single
    // then builds the repository once.
    if (localRecordingRepositoryProvider == null) {
      localRecordingRepositoryProvider = single(() -> {
        // One ZAPI data source is shared by the repository and its RecorderIdDataSource, and the
        // metadata repository reads the cached offline metadata source.
        com.lanvonex.core.lpvr.localrecording.data.LocalRecordingZapiDataSource zapiDataSource =
            new com.lanvonex.core.lpvr.localrecording.data.LocalRecordingZapiDataSource(networkModule.createAuthService(retrofitProvider.get()));
        return new com.lanvonex.core.lpvr.localrecording.data.LocalRecordingRepository(zapiDataSource,
            new com.lanvonex.core.lpvr.localrecording.data.LocalRecordingStore(),
            new com.lanvonex.core.lpvr.offline.metadata.OfflineMetadataRepository(offlineMetadataDataSourceProvider.get(), new com.lanvonex.core.lpvr.offline.metadata.OfflineMetadata.Factory()),
            new com.lanvonex.core.lpvr.localrecording.data.OfflineLocalRecording.Factory(),
            new com.lanvonex.core.lpvr.localrecording.data.RecorderIdDataSource(zapiDataSource, defaultBrandConfigProvider.get(), appPreferencesProvider.get()),
            sessionManagerProvider.get(), defaultBrandConfigProvider.get());
      });
    }
    return localRecordingRepositoryProvider.get();
  }

  @Override
  public app.channel.ChannelsDataProvider getChannelsDataProvider() {
    return channelsDataProvider.get();
  }

  /**
   * Null until getDeepLinkHandler is first called.
   */
  private Provider<app.deeplink.DeepLinkHandler> deepLinkHandlerProvider;

  /** AppModule's deep-link handler over its partner-link config, built on first use and kept. */
  @Override
  public synchronized app.deeplink.DeepLinkHandler getDeepLinkHandler() {
    if (deepLinkHandlerProvider == null) {
      // The partner-link config is built from the session repository, so the session repository is
      // built first if it does not exist yet.
      deepLinkHandlerProvider = single(() -> appModule.createEventBus(appModule.configStorage(sessionRepositoryProvider.get())));
    }
    return deepLinkHandlerProvider.get();
  }

  /**
   * Null until languageRepository() is first called.
   */
  private Provider<com.lanvonex.core.component.language.LanguageRepository> languageRepositoryProvider;

  /** The backend's language names, loaded once per app component. */
  @Override
  public synchronized com.lanvonex.core.component.language.LanguageRepository languageRepository() {
    // synchronized lazy creation: the first call stores a cached provider, and later calls reuse
    // the same repository.
    if (languageRepositoryProvider == null) {
      languageRepositoryProvider = single(() -> new com.lanvonex.core.component.language.LanguageRepository(zapiService2Provider.get()));
    }
    return languageRepositoryProvider.get();
  }

  /**
   * The provider holds a StreamPlayer while playbackManager returns an AdPlayer, so the cached
   * player must also be an AdPlayer for this to compile.
   */
  private Provider<app.playback.StreamPlayer> streamPlayerProvider;

  /** The app's one stream player (AppModule.createChannelPlayer: an ExoStreamPlayer), built on first use and kept. */
  @Override
  public synchronized app.player.source.AdPlayer playbackManager() {
    // Built once under synchronized. Media sources and DRM each get their own new
    // DataSourceFactoryProvider, and a new download lookup is taken from getDownloadLookup. The
    // shared client, telemetry, startup reporter, toast factory and settings come from cached
    // bindings.
    if (streamPlayerProvider == null) {
      streamPlayerProvider = single(() -> appModule.createChannelPlayer(streamSettingsCacheProvider.get(), trackingDispatcherProvider.get(),
          streamStartupTimeReporterProvider.get(), settingsManagerProvider.get(), appPreferencesProvider.get(),
          new app.content.NetworkMonitor(contextProvider.get()), new app.player.source.PlayerFactory(contextProvider.get()),
          new app.player.source.MediaSourceFactory(new app.player.source.DataSourceFactoryProvider(contextProvider.get()), app.download.lookup.empty.AbsentCacheSource.INSTANCE, getDownloadLookup()),
          new app.player.source.AdsLoaderFactory(contextProvider.get(), localeHelperProvider.get()), new app.store.di.ContextStore(contextProvider.get()),
          new app.content.UrlBuilderProvider(), defaultBrandConfigProvider.get(), new app.ads.AdReporter(zapiService2Provider.get()), toastFactoryProvider.get(),
          new app.player.source.DrmSessionManagerFactory(new app.player.source.DataSourceFactoryProvider(contextProvider.get())),
          new app.player.source.LatencyMeasurerFactory(okHttpClientProvider.get()), new app.player.source.BandwidthEstimateListener(new Clock()),
          telemetryReporterProvider.get(), new app.player.buffer.SmartBufferManager(appPreferencesProvider.get(), deviceIdentifierProvider.get())));
    }
    return streamPlayerProvider.get();
  }

  /**
   * Collects the one required module before the component can be built.
   */
  public static final class Builder {
    private AppModule appModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      // A null module is rejected right here with a NullPointerException, before build is called.
      this.appModule = java.util.Objects.requireNonNull(appModule);
      return this;
    }

    public AppComponent build() {
      // Builder is only used through its fluent methods, so a missing module is found here and
      // reported with the module's class name.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(appModule);
    }
  }
}
