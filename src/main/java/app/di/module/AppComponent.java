/*
 * Declares the application-wide injection component. The void inject methods take an object that
 * already exists and fill its injected members. Each no-argument getter hands out one binding, so
 * other components can take these objects from this one. Getter names often do not match their
 * return types, so go by the type: getEpgCache returns a ZapiErrorMapper and getCastSession
 * returns a CastManager, for example. The interface also extends NetworkChangeReceiver and carries
 * whatever that type declares.
 */
package app.di.module;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lanvonex.core.epg.EpgUpdateScheduler2;
import com.lanvonex.core.util.ProgramAvailabilityChecker;
import com.lanvonex.mobile.MobileApp;
import com.lanvonex.core.views.VpView;
import app.base.BaseApplication;
import com.lanvonex.mobile.cast.CastHelper;
import com.lanvonex.mobile.cast.CastController;
import com.lanvonex.mobile.cast.CastOptionsProvider;
import com.lanvonex.mobile.cast.CastManager;
import com.lanvonex.mobile.cast.ZVideoIntentReceiver;
import com.lanvonex.core.component.external.ExternalContentService;
import com.lanvonex.core.util.ImageUrlBuilder;

import app.recording.actions.RecordingDataSource;
import app.pin.PinRepository;
import app.content.LegalTextBuilder;
import app.content.NetworkStatus;
import com.lanvonex.mobile.views.channellist.ProgramStreamInfoFactory;
import okhttp3.OkHttpClient;
import com.lanvonex.ssomanager.SsoManager;
import net.tortalix.ZapiErrorMapper;

@SuppressWarnings({
    "JavadocReference",
    "weakerAccess"
})
public interface AppComponent extends NetworkChangeReceiver {
    // Member injection for a ZVideoIntentReceiver passed in from outside. The component fills its
    // fields but does not create it.
    void injectReceiver(ZVideoIntentReceiver receiver);

    void injectCastOptionsProvider(CastOptionsProvider provider);

    void inject(MobileApp mobileApp);

    void inject(VpView vpView);

    void injectBaseComponent(BaseApplication baseApplication);

    // Returns a ProgramAvailabilityChecker. AppModule.createUtilManager builds this type from a
    // SessionManager, a LegalTextBuilder and a ChannelAvailability.
    ProgramAvailabilityChecker getCoreUtil();

    // The return type is CastController, whatever the name suggests.
    CastController getNotificationService();

    // AppModule.createEpgRepository binds this type to UpdateEpgInteractorImpl, giving it
    // Dispatchers.getIO().
    EpgUpdateScheduler2 getEpgRepository3();

    // AppModule.createLocalBroadcast obtains this from LocalBroadcastManager.getInstance with the
    // Context it is given.
    LocalBroadcastManager getLocalBroadcast();

    // The workers' component (worker.inject) takes these two from here.
    com.lanvonex.core.service.zapi.ZapiService2 getZapiService2();

    com.lanvonex.core.player.telemetry.TelemetryReporter getTelemetryReporter();

    app.storage2.SessionManager getSessionManager();

    // NetworkModule.createRetrofit and createServiceClient both take an OkHttpClient, so the
    // client exposed here is the kind they are built on.
    OkHttpClient getHttpClient();

    // Returns the RecordingDataSource that AppModule.createContentDataSource builds over a
    // ContentResolver.
    RecordingDataSource getContentRepository();

    // Returns a ZapiErrorMapper. GsonAdapterFactory gets it from NetworkModule2 using a Gson, and
    // NetworkModule hands it to the session-safe VOD and EPG wrappers.
    ZapiErrorMapper getEpgCache();

    CastHelper getCastManager();

    NetworkStatus getNetworkTracker();

    CastManager getCastSession();

    // Returns an SsoManager. AppModule.createInitializedFeature has already called inject() on it
    // before it is handed out.
    SsoManager getFeatureManager();

    // Returns a PinRepository, which AppModule binds to a PinRepositoryImpl over AccountPinApi.
    PinRepository getChannelService();

    ProgramStreamInfoFactory getScreenNavigator();

    ImageUrlBuilder getImageLoader();

    // ExternalContentService is a Retrofit interface that NetworkModule.createExternalService
    // turns into an implementation.
    ExternalContentService getIntentHelper();

    LegalTextBuilder getPlayerState();

    // The EPG workers' component (EpgComponentFactory) takes these from here.
    com.lanvonex.core.epg.EpgRepository getEpgRepository();

    com.lanvonex.core.epg.ZapiEpgDataSource getZapiEpgDataSource();

    app.content.LocalBroadcaster getLocalBroadcaster();

    com.lanvonex.core.epg.CacheParamsHolder getCacheParamsHolder();

    // The activity component (app.di.DaggerMobileAppComponent) takes these app-wide singletons from here.
    android.app.Application getApplication();

    // AppModule.getContext returns the BaseApplication itself, so this is the application context
    // and not an activity's.
    android.content.Context getContext();

    android.content.res.Resources getResources();

    android.content.ContentResolver getContentResolver();

    // AppModule.getWorkManager obtains this from WorkManager.getInstance with the given Context.
    androidx.work.WorkManager getWorkManager();

    com.lanvonex.core.service.zapi.SessionRepository getSessionRepository();

    com.lanvonex.core.service.zapi.WatchManager getWatchManager();

    com.lanvonex.core.tracking.TrackingDispatcher getTrackingDispatcher();

    app.base.DefaultBrandConfig getDefaultBrandConfig();

    com.lanvonex.android.coremodule.util.AndroidOsProvider getAndroidOsProvider();

    com.lanvonex.android.coremodule.util.EventLogger getEventLogger();

    // AppModule.createEpgManager builds this from an EpgRepository, a ZapiEpgDataSource, a
    // ProgramAvailabilityChecker and a ChannelStore.
    com.lanvonex.core.epg.EpgRepository2 getEpgRepository2();

    app.base.StreamSettingsCache getStreamSettingsCache();

    // AppModule.createPreferences builds this over a private SharedPreferences file plus two
    // environment providers and a DeviceIdProvider.
    app.base.AppPreferences getAppPreferences();

    consent.cache.ConsentRepository getConsentRepository();

    com.lanvonex.core.util.PurchaseJsonMapper getPurchaseJsonMapper();

    com.lanvonex.core.tracking.TrackingObjectFactory getTrackingObjectFactory();

    com.lanvonex.core.service.ZapiRestClient getZapiRestClient();

    com.lanvonex.core.util.ProgramDateFormatter getProgramDateFormatter();

    app.cast.CastWrapper getCastWrapper();

    app.download.lookup.DownloadLookup getDownloadLookup();

    app.player.config.ConfigProvider getConfigProvider();

    com.lanvonex.core.tracking.PendingTrackingData getPendingTrackingData();

    com.lanvonex.core.component.language.GetLanguageNameUseCase getLanguageNameUseCase();

    app.di.factory.ConnectedContentRepository getConnectedContentRepository();

    app.content.Clock getClock();

    app.recording.actions.RecordingActionResolver getRecordingActionResolver();

    app.content.LocaleHelper getLocaleHelper();

    app.content.Toggle getToggle();

    com.lanvonex.core.util.SsoLogoutController getSsoLogoutController();

    com.lanvonex.core.service.zapi.v3.SessionApi getSessionApi();

    app.channel.data.ChannelStore getChannelStore();

    app.content.PlayServicesChecker getPlayServicesChecker();

    // AppModule returns the shared instance from GoogleApiAvailability.getInstance().
    com.google.android.gms.common.GoogleApiAvailability getGoogleApiAvailability();

    app.content.SessionCookieManager getSessionCookieManager();

    app.ui.toast.ToastFactory getToastFactory();

    app.storage2.CatalogCache getCatalogCache();

    com.lanvonex.core.component.hub.vod.zapi.VodZapiService getVodZapiService();

    com.lanvonex.core.component.hub.vod.status.VodStatusRepository getVodStatusRepository();

    com.lanvonex.core.model.DeviceIdentifier getDeviceIdentifier();

    com.lanvonex.core.lpvr.offline.metadata.OfflineMetadataDataSourceProvider getOfflineMetadataDataSourceProvider();

    app.storage.lpvr.LpvrStorageManager getLpvrStorageManager();

    com.lanvonex.core.lpvr.localrecording.data.LocalRecordingRepository localRecordingRepository();

    app.channel.ChannelsDataProvider getChannelsDataProvider();

    app.deeplink.DeepLinkHandler getDeepLinkHandler();

    com.lanvonex.core.component.language.LanguageRepository languageRepository();

    app.player.source.AdPlayer playbackManager();

    com.lanvonex.core.service.CoreService getCoreService();

    com.lanvonex.core.model.watchintent.WatchIntentFactory getWatchIntentFactory();
}
