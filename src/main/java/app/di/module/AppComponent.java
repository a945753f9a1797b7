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

/**
 * The inject methods fill members of instances created outside the graph: the receiver, the cast
 * options provider and the application. The get methods expose bindings to code that is not itself
 * injected.
 */
@SuppressWarnings({
    "JavadocReference",
    "weakerAccess"
})
public interface AppComponent extends NetworkChangeReceiver {
    void injectReceiver(ZVideoIntentReceiver receiver);

    void injectCastOptionsProvider(CastOptionsProvider provider);

    void inject(MobileApp mobileApp);

    void inject(VpView vpView);

    void injectBaseComponent(BaseApplication baseApplication);

    // Getter names often differ from what they return. Callers receive the declared return type:
    // for example, getEpgCache yields a ZapiErrorMapper and getChannelService yields a
    // PinRepository.
    ProgramAvailabilityChecker getCoreUtil();

    CastController getNotificationService();

    EpgUpdateScheduler2 getEpgRepository3();

    LocalBroadcastManager getLocalBroadcast();

    // The workers' component (worker.inject) takes these two from here.
    com.lanvonex.core.service.zapi.ZapiService2 getZapiService2();

    app.storage2.SessionManager getSessionManager();

    OkHttpClient getHttpClient();

    RecordingDataSource getContentRepository();

    ZapiErrorMapper getEpgCache();

    CastHelper getCastManager();

    NetworkStatus getNetworkTracker();

    CastManager getCastSession();

    SsoManager getFeatureManager();

    PinRepository getChannelService();

    ProgramStreamInfoFactory getScreenNavigator();

    ImageUrlBuilder getImageLoader();

    ExternalContentService getIntentHelper();

    LegalTextBuilder getPlayerState();
}
