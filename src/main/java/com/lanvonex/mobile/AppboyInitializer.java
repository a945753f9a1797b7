/*
 * Sets up the Appboy SDK for the whole application. On API 26 and above it also registers three
 * low-importance notification channels. configure() first sets the SDK log level and configures
 * Appboy with a config built from a string resource. It then registers Appboy's activity lifecycle
 * listener on the application and creates the channels. The held application supplies resources,
 * the notification service and lifecycle registration.
 */
package com.lanvonex.mobile;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.appboy.Appboy;
import com.appboy.AppboyLifecycleCallbackListener;
import com.appboy.configuration.AppboyConfig;
import com.appboy.support.AppboyLogger;

import app.base.BaseApplication;

import net.appmodule.osnatelTV.R;

public class AppboyInitializer {
    /**
     * The only state, used by every method; it must be non-null before configure() runs.
     */
    private BaseApplication application;

    public AppboyInitializer(BaseApplication application) {
        this.application = application;
    }

    /**
     * The only setting is the fallback channel name, read from the application's string resources.
     */
    private AppboyConfig createAppboyConfig() {
        return new AppboyConfig.Builder()
                .setDefaultNotificationChannelName(application.getString(R.string.notification_channel_name_fallback))
                .build();
    }

    /** Registers a low-importance notification channel with the given id and name. */
    private void createNotificationChannel(NotificationManager notificationManager, String channelId, String name) {
        // Creating a channel with an id that already exists does not add a second channel, so
        // configure() can run on every launch.
        int importance = NotificationManager.IMPORTANCE_LOW;
        NotificationChannel notificationChannel = new NotificationChannel(channelId, name, importance);
        notificationManager.createNotificationChannel(notificationChannel);
    }

    public void configure() {
        // Set before Appboy.configure so the level already applies while the SDK configures
        // itself.
        AppboyLogger.setLogLevel(Integer.MAX_VALUE);
        Appboy.configure(application, createAppboyConfig());

        application.registerActivityLifecycleCallbacks(new AppboyLifecycleCallbackListener());
        // NotificationChannel exists only from API 26, so older devices skip channel creation
        // entirely.
        if (Build.VERSION.SDK_INT >= 26) {
            final NotificationManager notificationManager =
                    (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
            createNotificationChannel(notificationManager, "tv_tipps", application.getString(R.string.notification_channel_name_program_tips));
            createNotificationChannel(notificationManager, "promotions", application.getString(R.string.notification_channel_name_promotions));
            createNotificationChannel(notificationManager, "lanvonex_updates", application.getString(R.string.notification_channel_name_service_updates));
        }
    }
}
