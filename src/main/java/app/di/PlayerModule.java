/*
 * Builds player, device and purchase objects from their inputs. The purchase types line up across
 * separate methods: provideEventRecorder and provideAnalyticsTracker produce the two inputs of
 * provideCastSession. Its PurchaseHistoryListener, together with the helper from
 * provideCrossgradingHelper, forms the inputs of provideCrossgradingPresenter. The device helper
 * is chosen at runtime from a boolean resource. The media player presenter is assembled from
 * injected collaborators plus one fixed timeout object.
 */
package app.di;

import android.content.Context;

import com.lanvonex.android.iab.crossgrading.CrossGradingStorageFactory;
import com.lanvonex.core.component.channel.ChannelLogoUrlProvider;
import com.lanvonex.core.component.player.PlayerControlsStateFactory;
import com.lanvonex.core.component.player.StreamInfoViewStateFactory;
import com.lanvonex.core.epg.EpgRepository2;
import com.lanvonex.core.service.zapi.SessionRepository;
import com.lanvonex.core.util.ImageUrlBuilder;
import com.lanvonex.core.util.ProgramAvailabilityChecker;
import com.lanvonex.core.util.PurchaseJsonMapper;
import com.lanvonex.core.util.TimerFactory;
import com.lanvonex.mobile.cast.CastController;
import com.lanvonex.mobile.components.bottomsheet.TrackSelectionListener;
import com.lanvonex.mobile.components.mediaplayer.MediaPlayerPresenter;
import com.lanvonex.mobile.components.mediaplayer.MediaPlayerView;
import com.lanvonex.mobile.onboarding.webview.crossgrading.CrossGradingPresenter;
import com.lanvonex.mobile.onboarding.webview.crossgrading.CrossGradingPresenterImpl;
import com.lanvonex.mobile.device.DeviceHelper;
import com.lanvonex.mobile.device.PhoneHelper;
import com.lanvonex.mobile.device.TabletHelper;

import javax.inject.Provider;

import app.purchase2.LogcatLogger;
import app.purchase2.PurchaseSubscriptionRepository;
import app.content.Clock;
import app.content.ColorFormatter;
import app.content.DefaultTimeouts;
import app.content.LocalBroadcaster;
import app.iab.crossgrading.logging.LoggerAssistant;
import app.iab.crossgrading.notifier.PurchaseNotifierAssistant;
import app.purchase.listener.PurchaseHistoryListener;

import net.appmodule.osnatelTV.R;

public class PlayerModule {

    /**
     * Delegates to the companion object's create with the given Context.
     */
    CrossGradingStorageFactory provideCrossgradingHelper(Context context) {
        return CrossGradingStorageFactory.Companion.create(context);
    }

    /**
     * The choice follows the tablet_ui boolean resource, so it tracks the resource qualifiers of
     * the current configuration. A value of true yields a TabletHelper built without the Context;
     * false yields a PhoneHelper that is given the Context.
     */
    DeviceHelper provideDeviceHelper(Context context) {
        if (context.getResources().getBoolean(R.bool.tablet_ui)) {
            return new TabletHelper();
        }
        return new PhoneHelper(context);
    }

    CrossGradingPresenter provideCrossgradingPresenter(CrossGradingStorageFactory crossgradingHelper, PurchaseHistoryListener sessionProvider) {
        return new CrossGradingPresenterImpl(crossgradingHelper, sessionProvider);
    }

    /**
     * Backs LoggerAssistant with a new LogcatLogger on each call.
     */
    LoggerAssistant provideAnalyticsTracker() {
        return new LogcatLogger();
    }

    /**
     * TrackSelectionListener arrives as a Provider rather than an instance, so the presenter can
     * resolve it when needed instead of at construction.
     */
    MediaPlayerPresenter providePlayerPresenter(MediaPlayerView mediaPlayerView,
                                                LocalBroadcaster localBroadcaster,
                                                ProgramAvailabilityChecker availabilityChecker,
                                                Clock clock, TimerFactory timerFactory,
                                                Provider<TrackSelectionListener> selectionListenerProvider,
                                                PlayerControlsStateFactory playerControlsStateFactory,
                                                StreamInfoViewStateFactory streamInfoViewStateFactory,
                                                ColorFormatter colorFormatter,
                                                CastController castController,
                                                EpgRepository2 epgRepository,
                                                ImageUrlBuilder imageUrlBuilder,
                                                ChannelLogoUrlProvider channelLogoUrlProvider) {
        // DefaultTimeouts.INSTANCE is passed directly rather than injected, so every presenter
        // built here receives that same timeout object.
        return new MediaPlayerPresenter(mediaPlayerView, localBroadcaster, availabilityChecker, clock,
                timerFactory, selectionListenerProvider, playerControlsStateFactory, streamInfoViewStateFactory, colorFormatter,
                castController, epgRepository, imageUrlBuilder, channelLogoUrlProvider, DefaultTimeouts.INSTANCE);
    }

    /**
     * Binds PurchaseNotifierAssistant to a new PurchaseSubscriptionRepository built over the
     * mapper and the session repository.
     */
    PurchaseNotifierAssistant provideEventRecorder(PurchaseJsonMapper settingsProvider, SessionRepository serviceProvider) {
        return new PurchaseSubscriptionRepository(settingsProvider, serviceProvider);
    }

    PurchaseHistoryListener provideCastSession(PurchaseNotifierAssistant trackerProvider, LoggerAssistant analyticsProvider) {
        // Creation is delegated to the nested factory's create, so whether listeners are shared is
        // decided there, not in this module.
        return PurchaseHistoryListener.PurchaseHistoryListenerFactory.create(trackerProvider, analyticsProvider);
    }
}
