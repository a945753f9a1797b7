/*
 * Supplies the objects the app's injection graph needs. Each method builds an object from its
 * parameters, returns a platform or library singleton, or returns the BaseApplication held in the
 * class's only field. Factories in this package call these methods from their get() and pass in
 * values fetched from providers, so the module keeps no state beyond the application. Several
 * methods choose an implementation at run time: crash logging from brand and preference flags,
 * advertising IDs from device checks, and SSO options from the brand's provider list. Protected
 * methods can be overridden in a subclass to swap an implementation.
 */
package app.di.module;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.room.Room;
import androidx.work.WorkManager;

import inject.internal.Preconditions;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.lanvonex.android.coremodule.util.AndroidOsProvider;
import com.lanvonex.android.coremodule.util.Environment;
import com.lanvonex.android.coremodule.util.CrashLogger;
import com.lanvonex.core.component.hub.vod.status.VodStatusDao;
import com.lanvonex.core.epg.EpgRepository;
import com.lanvonex.core.epg.EpgRepository2;
import com.lanvonex.core.epg.EpgUpdateScheduler2;
import com.lanvonex.core.epg.UpdateEpgInteractorImpl;
import com.lanvonex.core.epg.EpgEntityDao;
import com.lanvonex.core.epg.EpgEntityMapper;
import com.lanvonex.core.epg.UpdateEpgUseCase;
import com.lanvonex.core.epg.ZapiEpgDataSource;
import com.lanvonex.core.model.SsoProvider;
import com.lanvonex.core.player.telemetry.TelemetryReporter;
import com.lanvonex.core.room.LanvonexRoomDatabase;
import com.lanvonex.core.service.CoreService;
import com.lanvonex.core.service.account.AccountPinApi;
import com.lanvonex.core.service.zapi.SessionRepository;
import com.lanvonex.core.system.advertisingid.AdvertisingIdProvider;
import com.lanvonex.core.system.advertisingid.AmazonAdvertisingIdProvider;
import com.lanvonex.core.system.advertisingid.GoogleAdvertisingIdProvider;
import com.lanvonex.core.system.advertisingid.NoAdvertisingIdProvider;
import com.lanvonex.core.tracking.AdjustTracking;
import com.lanvonex.core.tracking.AppboyTracking2;
import com.lanvonex.core.tracking.GoogleAnalyticsTracking;
import com.lanvonex.core.tracking.TrackingDispatcher;
import com.lanvonex.core.tracking.TrackingSink;
import com.lanvonex.core.util.ProgramAvailabilityChecker;
import com.lanvonex.core.util.command.CommandHolder;
import com.lanvonex.core.util.crashlytics.CrashlyticsLogger;
import com.lanvonex.core.util.crashlytics.DisabledCrashlyticsLogger;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import app.base.AppVersionInfo;
import app.base.BaseApplication;
import app.base.BrandConfig;
import app.base.StreamSettingsCache;
import app.base.AppPreferences;
import app.channel.data.ChannelAvailability;
import app.channel.data.ChannelStore;
import app.ads.AdReporter;
import recording.noop.NoopRecordingMarker;
import recording.noop.RecordingMarker;
import app.recording.actions.RecordingActionResolver;
import app.recording.actions.RecordingDataSource;
import app.identity.DeviceIdProvider;
import app.identity.GenerateRandomUuidUseCase;
import app.environment.AlternateEnvironmentProvider;
import app.environment.DefaultEnvironmentProvider;
import app.deeplink2.ZapiPartnerLinker;
import app.pin.PinRepository;
import app.pin.PinRepositoryImpl;
import app.player.source.AdsLoaderFactory;
import app.player.source.BandwidthEstimateListener;
import app.player.source.DrmSessionManagerFactory;
import app.player.source.ExoStreamPlayer;
import app.player.source.LatencyMeasurerFactory;
import app.player.source.MediaSourceFactory;
import app.player.source.PlayerFactory;
import app.playback.StreamPlayer;
import app.player.source.StreamStartupTimeReporter;
import app.player.buffer.SmartBufferManager;
import app.download.status.LocalRecordingStatusMapper;
import app.storage2.SessionManager;
import app.storage2.SettingsManager;
import app.content.AmazonDeviceDetector;
import app.content.NetworkMonitor;
import app.content.DefaultTimeouts;
import app.content.LegalTextBuilder;
import app.content.NetworkMonitor;
import app.content.PlayServicesChecker;
import app.content.TimeRange;
import app.content.UrlBuilderProvider;
import app.store.di.ContextStore;
import d.e.coroutines.ProviderInfo;
import app.ui.toast.ToastFactory;
import app.deeplink.DeepLinkHandler;
import app.config.ConfigAssistant;
import com.lanvonex.ssomanager.GoogleSsoConfig;
import com.lanvonex.ssomanager.SsoConfig;
import com.lanvonex.ssomanager.SsoHost;
import com.lanvonex.ssomanager.SsoManager;

@SuppressWarnings({
    "WeakerAccess",
    "unused",
    "SameReturnValue"
})
public class AppModule {
    private final BaseApplication application;

    public AppModule(BaseApplication application) {
        // The application goes through Preconditions.checkNotNull here because getContext,
        // getApplication, getBaseApplication and getContentResolver all read this one field.
        this.application = Preconditions.checkNotNull(application);
    }

    // Wraps whichever CommandHolder.Command is bound. ContextWrapperFactory feeds it from a
    // provider, and AppContextHolder is one Command type, carrying a Context.
    CommandHolder createWrapper(CommandHolder.Command command) {
        return new CommandHolder(command);
    }

    EpgRepository createEpgCache(EpgEntityDao dao, EpgEntityMapper programFactory) {
        return new EpgRepository(dao, programFactory);
    }

    DeepLinkHandler createEventBus(ConfigAssistant configStorage) {
        return DeepLinkHandler.DeepLinkHandlerFactory.Companion.create(configStorage);
    }

    EpgEntityDao getEpgDao(LanvonexRoomDatabase database) {
        return database.epgEntityDao$osnateltv();
    }

    VodStatusDao createVodDao(LanvonexRoomDatabase database) {
        return database.vodStatusDao();
    }

    // Binds ConfigAssistant to a ZapiPartnerLinker over the session repository. createEventBus
    // then builds the DeepLinkHandler from a ConfigAssistant through the handler's companion
    // factory.
    ConfigAssistant configStorage(SessionRepository sessionRepository) {
        return new ZapiPartnerLinker(sessionRepository);
    }

    // Returns a no-op RecordingMarker. Because the method is protected, a subclass can return a
    // different marker.
    protected RecordingMarker createDeviceInfo() {
        return new NoopRecordingMarker();
    }

    // Collects the three sinks into a HashSet, so iteration order does not follow the order
    // written. If the same object were passed twice, it would appear only once.
    Set<TrackingSink> createTrackingSet(AdjustTracking adjustTracking,
                                        AppboyTracking2 appboyTracking,
                                        GoogleAnalyticsTracking googleAnalyticsTracking) {
        return new HashSet<>(Arrays.asList(new TrackingSink[]{adjustTracking, appboyTracking, googleAnalyticsTracking}));
    }

    String getAppIdentifier() {
        return "exampleUiMobileApp";
    }

    // inject() runs on the new SsoManager before it is returned, so every consumer receives an
    // instance on which it has already been called.
    SsoManager createInitializedFeature(Context context, SsoConfig config) {
        final SsoManager ssoManager = new SsoManager(context, config);
        ssoManager.inject();
        return ssoManager;
    }

    RecordingActionResolver createPlaybackRepository(SessionManager storage,
                                                     ProgramAvailabilityChecker coreUtil,
                                                     LocalRecordingStatusMapper tracking) {
        return new RecordingActionResolver(storage, coreUtil, tracking);
    }

    // Reads Build.SERIAL on every call. What it yields depends on the Android version and the
    // app's permissions.
    String getDeviceSerial() {
        return Build.SERIAL;
    }

    protected Resources getResources(Context context) {
        return context.getResources();
    }

    // Binds EpgUpdateScheduler2 to UpdateEpgInteractorImpl and passes Dispatchers.getIO(), the
    // coroutine dispatcher intended for blocking I/O work.
    EpgUpdateScheduler2 createEpgRepository(UpdateEpgUseCase useCase) {
        return new UpdateEpgInteractorImpl(useCase, kotlinx.coroutines.Dispatchers.getIO());
    }

    // CrashlyticsLogger is chosen only when both isPremiumOnly() and isCrashlyticsEnabled() are
    // true; any other combination gives DisabledCrashlyticsLogger. For example, true and false
    // gives the disabled logger. The && skips reading the preference when the brand flag is false.
    // Both branches return a CrashLogger, so consumers never branch on the choice.
    CrashLogger createNetworkInfoProvider(AppPreferences exoPlayConfig, BrandConfig brandConfig) {
        if (brandConfig.isPremiumOnly() && exoPlayConfig.isCrashlyticsEnabled()) {
            return new CrashlyticsLogger();
        } else {
            return new DisabledCrashlyticsLogger();
        }
    }

    AppPreferences createPreferences(Context context, DeviceIdProvider provider) {
        // Preferences are opened from the application context. The name "lanvonex.prefs" is what
        // locates the stored values, so renaming it starts from an empty file. MODE_PRIVATE limits
        // the file to this app.
        Context appContext = context.getApplicationContext();
        final SharedPreferences sharedPreferences = appContext.getSharedPreferences("lanvonex.prefs", Context.MODE_PRIVATE);
        final DefaultEnvironmentProvider defaultEnvironmentProvider = new DefaultEnvironmentProvider();
        final AlternateEnvironmentProvider alternateEnvironmentProvider = new AlternateEnvironmentProvider();
        return new AppPreferences(sharedPreferences, defaultEnvironmentProvider, alternateEnvironmentProvider, provider);
    }

    // Checks run in a fixed order, and getAmazonDevice() wins even when Play services are present.
    // Only when it is false does isPlayServicesAvailable() decide between
    // GoogleAdvertisingIdProvider and NoAdvertisingIdProvider. For example, false then true gives
    // GoogleAdvertisingIdProvider, and false then false gives NoAdvertisingIdProvider. Only the
    // Amazon and Google providers receive the Context.
    protected AdvertisingIdProvider createAdvertisingId(Context context, PlayServicesChecker playServicesChecker, AmazonDeviceDetector amazonDeviceDetector) {
        if (amazonDeviceDetector.getAmazonDevice()) {
            return new AmazonAdvertisingIdProvider(context);
        } else {
            if (playServicesChecker.isPlayServicesAvailable()) {
                return new GoogleAdvertisingIdProvider(context);
            } else {
                return new NoAdvertisingIdProvider();
            }
        }
    }

    AndroidOsProvider createUtilProvider() {
        return new AndroidOsProvider();
    }

    // Returns the application itself. getContext, getApplication and getBaseApplication hand out
    // this one object under three types.
    Context getContext() {
        return application;
    }

    EpgRepository2 createEpgManager(EpgRepository cache2, ZapiEpgDataSource zapiEpgDataSource,
                                    ProgramAvailabilityChecker coreUtil, ChannelStore source) {
        return new EpgRepository2(cache2, zapiEpgDataSource, coreUtil, source);
    }

    ContentResolver getContentResolver() {
        return application.getContentResolver();
    }

    GoogleApiAvailability getGoogleApiAvailability() {
        return GoogleApiAvailability.getInstance();
    }

    protected NetworkMonitor createPlatformInfo(Context context) {
        return new NetworkMonitor(context);
    }

    // FirebaseAnalytics.getInstance returns the library's shared instance for the app.
    FirebaseAnalytics createAnalytics(Context context) {
        return FirebaseAnalytics.getInstance(context);
    }

    // Returns the DefaultTimeouts singleton as the TimeRange binding. A subclass can override this
    // protected method to supply other timeouts.
    protected TimeRange getBuildSettings() {
        return DefaultTimeouts.INSTANCE;
    }

    Environment getEnvironment() {
        return Environment.DEFAULT;
    }

    GenerateRandomUuidUseCase createTrackingEvents() {
        return new GenerateRandomUuidUseCase();
    }

    PinRepository createAuthProvider(AccountPinApi authService) {
        return new PinRepositoryImpl(authService);
    }

    LocalBroadcastManager createLocalBroadcast(Context context) {
        return LocalBroadcastManager.getInstance(context);
    }

    // Delegates to CoreService.createGson instead of creating a new Gson, so every consumer of
    // this binding gets whatever configuration that method applies.
    Gson createGson() {
        return CoreService.createGson();
    }

    // Each SSO option is enabled only if getSsoProviders() contains its constant. GOOGLE and
    // GOOGLE_JWT fill the first and third GoogleSsoConfig arguments, with
    // isPlayServicesAvailable() between them and getTermsUrl() last. For example, providers
    // {GOOGLE, FACEBOOK} give amazonEnabled false, GoogleSsoConfig(true, play-services result,
    // false, terms URL) and facebookEnabled true.
    SsoConfig createSsoManager(BrandConfig brandConfig, PlayServicesChecker playServicesChecker, Context context) {
        final SsoHost ssoHost = new SsoHost(context);
        final boolean amazonEnabled = brandConfig.getSsoProviders().contains(SsoProvider.AMAZON);
        final GoogleSsoConfig googleSsoConfig = new GoogleSsoConfig(brandConfig.getSsoProviders().contains(SsoProvider.GOOGLE), playServicesChecker.isPlayServicesAvailable(), brandConfig.getSsoProviders().contains(SsoProvider.GOOGLE_JWT), brandConfig.getTermsUrl());
        final boolean facebookEnabled = brandConfig.getSsoProviders().contains(SsoProvider.FACEBOOK);
        return new SsoConfig(ssoHost, amazonEnabled, googleSsoConfig, facebookEnabled);
    }

    // fallbackToDestructiveMigration makes Room drop and recreate the tables when no migration
    // covers a schema version change. Stored rows, such as those read through the EPG and VOD
    // status DAOs, do not survive such a change.
    LanvonexRoomDatabase createDatabase(Context context) {
        // The database file is "lanvonex.db". A different name opens a separate, empty database.
        return Room.databaseBuilder(context, LanvonexRoomDatabase.class, "lanvonex.db").fallbackToDestructiveMigration().build();
    }

    WorkManager getWorkManager(Context context) {
        return WorkManager.getInstance(context);
    }

    RecordingDataSource createContentDataSource(ContentResolver resolver) {
        return new RecordingDataSource(resolver);
    }

    Application getApplication() {
        return application;
    }

    BaseApplication getBaseApplication() {
        return application;
    }

    ProgramAvailabilityChecker createUtilManager(SessionManager storage, LegalTextBuilder builder, ChannelAvailability availability) {
        return new ProgramAvailabilityChecker(storage, builder, availability);
    }

    // Binds ProviderInfo to a new AppVersionInfo. ServiceProviderFactory passes a ProviderInfo to
    // NetworkModule2 to build the UserAgentProvider.
    ProviderInfo createUserSettings() {
        return new AppVersionInfo();
    }

    // Binds StreamPlayer to ExoStreamPlayer and passes all nineteen dependencies in parameter
    // order. Adding or moving one means changing both this signature and the constructor call to
    // match.
    StreamPlayer createChannelPlayer(StreamSettingsCache settingsCache,
                                     TrackingDispatcher trackerService,
                                     StreamStartupTimeReporter timeReporter,
                                     SettingsManager settings,
                                     AppPreferences preferences,
                                     NetworkMonitor platformInfo,
                                     PlayerFactory factory,
                                     MediaSourceFactory mediaSourceFactory,
                                     AdsLoaderFactory loaderFactory,
                                     ContextStore contextStore,
                                     UrlBuilderProvider urlBuilderProvider,
                                     BrandConfig brandConfig,
                                     AdReporter adReporter,
                                     ToastFactory toastFactory,
                                     DrmSessionManagerFactory drmSessionManagerFactory, LatencyMeasurerFactory latencyMeasurerFactory, BandwidthEstimateListener listener,
                                     TelemetryReporter reporter, SmartBufferManager smartBufferManager) {
        return new ExoStreamPlayer(settingsCache, trackerService, timeReporter, settings, preferences, platformInfo, factory, mediaSourceFactory, loaderFactory, contextStore, urlBuilderProvider, brandConfig, adReporter, toastFactory, drmSessionManagerFactory, latencyMeasurerFactory, listener, reporter, smartBufferManager);
    }
}
