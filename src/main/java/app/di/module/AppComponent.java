package app.di.module;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lanvonex.core.epg.EpgUpdateScheduler2;
import com.lanvonex.core.util.ProgramAvailabilityChecker;
import com.lanvonex.mobile.MobileApp;
import com.lanvonex.mobile.cast.CastMediaManager;
import com.lanvonex.mobile.cast.CastNotificationService;
import com.lanvonex.mobile.cast.CastOptionsProvider;
import com.lanvonex.mobile.cast.CastSessionManager;
import com.lanvonex.mobile.cast.ZVideoIntentReceiver;
import com.lanvonex.mobile.external.feed.ExternalFeedMapper;
import com.lanvonex.mobile.views.image.ImageLoader;

import app.content.store.ContentRepository;
import app.pin.PinRepository;
import app.player.PlayerState;
import app.system.NetworkTracker;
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
    void injectVideoReceiver(ZVideoIntentReceiver receiver);

    void injectCastOptions(CastOptionsProvider provider);

    void injectApp(MobileApp mobileApp);

    // Getter names often differ from what they return. Callers receive the declared return type:
    // for example, getEpgCache yields a ZapiErrorMapper and getChannelService yields a
    // PinRepository.
    ProgramAvailabilityChecker getCoreUtil();

    CastNotificationService getNotificationService();

    EpgUpdateScheduler2 getEpgRepository3();

    LocalBroadcastManager getLocalBroadcast();

    OkHttpClient getHttpClient();

    ContentRepository getContentRepository();

    ZapiErrorMapper getEpgCache();

    CastMediaManager getCastManager();

    NetworkTracker getNetworkTracker();

    CastSessionManager getCastSession();

    SsoManager getFeatureManager();

    PinRepository getChannelService();

    ProgramStreamInfoFactory getScreenNavigator();

    ImageLoader getImageLoader();

    ExternalFeedMapper getIntentHelper();

    PlayerState getPlayerState();
}
