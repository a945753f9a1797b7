/*
 * Supplies the Cast framework with its CastOptions: the receiver app id and launch locale from
 * DefaultBrandConfig, and a media notification with rewind, play/pause, forward and stop-casting
 * buttons. The intents from those buttons go to ZVideoIntentReceiver. getCastOptions first injects
 * this object's own fields through the app component, so variant and stringProvider are usable
 * only after that call. The Context it is given must be a BaseApplication, or the cast throws
 * ClassCastException.
 */
package com.lanvonex.mobile.cast;

import android.content.Context;

import com.google.android.gms.cast.LaunchOptions;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.MediaIntentReceiver;
import com.google.android.gms.cast.framework.media.NotificationOptions;
import com.lanvonex.mobile.MobileActivity;

import app.base.BaseApplication;
import app.base.DefaultBrandConfig;
import app.content.LegalTextBuilder;
import d.e.coroutines.Logger;

import java.util.ArrayList;
import java.util.List;

import net.appmodule.osnatelTV.R;

public class CastOptionsProvider implements OptionsProvider {

    public static final String TAG = "CastOptionsProvider";

    /**
     * Package-private so that CastOptionsInjector can set it.
     */
    DefaultBrandConfig variant;

    LegalTextBuilder stringProvider;

    /**
     * Reads the receiver app id from DefaultBrandConfig and logs it at debug level before
     * returning it.
     */
    private String getChromecastReceiverAppId() {

        stringProvider.isBlank("null");
        Logger.debug(TAG, "default chromecast receiver app id: " + variant.getChromecastReceiverAppId());
        return variant.getChromecastReceiverAppId();
    }

    @Override
    public CastOptions getCastOptions(Context appContext) {

        ((BaseApplication) appContext).getAppComponent().injectCastOptionsProvider(this);

        // The order matters, because compatButtonActionsIndices refers to positions in this list.
        List<String> buttonActions = new ArrayList<>();
        buttonActions.add(MediaIntentReceiver.ACTION_REWIND);
        buttonActions.add(MediaIntentReceiver.ACTION_TOGGLE_PLAYBACK);
        buttonActions.add(MediaIntentReceiver.ACTION_FORWARD);
        buttonActions.add(MediaIntentReceiver.ACTION_STOP_CASTING);

        // These are indices into buttonActions for the compact notification view. 1, 2 and 3 pick
        // toggle playback, forward and stop casting, which leaves rewind out of the compact
        // layout.
        int[] compatButtonActionsIndices = new int[] {1, 2, 3};

        // Each forward icon variant shares one drawable, and so does each rewind variant.
        NotificationOptions notificationOptions = new NotificationOptions.Builder()
                .setActions(buttonActions, compatButtonActionsIndices)
                .setSkipStepMs(30000L) // forward seek time
                .setTargetActivityClassName(MobileActivity.class.getName())
                .setStopLiveStreamDrawableResId(R.drawable.ic_notification_stop) // stop_button
                .setPauseDrawableResId(R.drawable.ic_notification_pause) // pause_drawable
                .setPlayDrawableResId(R.drawable.ic_notification_play) // play_drawable
                .setDisconnectDrawableResId(R.drawable.ic_notification_disconnect)
                .setForwardDrawableResId(R.drawable.ic_notification_forward)
                .setForward10DrawableResId(R.drawable.ic_notification_forward)
                .setForward30DrawableResId(R.drawable.ic_notification_forward)
                .setRewindDrawableResId(R.drawable.ic_notification_rewind)
                .setRewind10DrawableResId(R.drawable.ic_notification_rewind)
                .setRewind30DrawableResId(R.drawable.ic_notification_rewind)
                .setSmallIconDrawableResId(R.drawable.ic_stat_action_notification)
                .build();

        // Notification button intents are routed to ZVideoIntentReceiver, which handles stop
        // casting, seeking and toggling itself.
        CastMediaOptions mediaOptions = new CastMediaOptions.Builder()
                .setNotificationOptions(notificationOptions)
                .setMediaIntentReceiverClassName(ZVideoIntentReceiver.class.getName())
                .build();

        // The launch locale comes from the brand config's language.
        LaunchOptions launchOptions = new LaunchOptions.Builder()
                .setLocale(variant.getLanguage())
                .build();

        return new CastOptions.Builder()
                .setLaunchOptions(launchOptions)
                .setReceiverApplicationId(getChromecastReceiverAppId()) // receiverApplicationId
                .setCastMediaOptions(mediaOptions)
                .build();
    }

    @Override
    public List<SessionProvider> getAdditionalSessionProviders(Context context) {
        return null;
    }
}
