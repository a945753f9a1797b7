/*
 * Wraps the Appboy SDK and is switched on or off as a whole by the brand config's push flag. The
 * flag is read once in the constructor; when it is false no Appboy instance is fetched, and every
 * public method calls Logger.d with the same message and returns early, giving null from
 * getCurrentUser, before touching appboy.
 */
package com.lanvonex.core.tracking;

import android.content.Context;
import android.util.Log;

import com.appboy.Appboy;
import com.appboy.AppboyUser;
import com.appboy.support.AppboyLogger;

import app.content.LegalTextBuilder;
import app.base.DefaultBrandConfig;
import d.e.coroutines.Logger;

public class AppboyTracking {
	public static final String TAG = "d";

	private final Appboy appboy;
	private final LegalTextBuilder eventNames;
	/**
	 * Fixed at construction; every method checks it before using appboy, which is null whenever
	 * this is false.
	 */
	private final boolean pushEnabled;

	AppboyTracking(final Context context, final LegalTextBuilder legalTextBuilder, final DefaultBrandConfig appSettings) {
		pushEnabled = appSettings.isPushEnabled();

		appboy = pushEnabled ? Appboy.getInstance(context) : null;
		if (appboy != null) {
			AppboyLogger.setLogLevel(Log.WARN);
		}

		eventNames = legalTextBuilder;
	}

	public void changeUser(final String userId) {
		if (!pushEnabled) {
			Logger.d(TAG, "no support for push notification");
			return;
		}
		appboy.changeUser(userId);
	}

	public AppboyUser getCurrentUser() {
		if (!pushEnabled) {
			Logger.d(TAG, "no support for push notification");
			return null;
		}
		return appboy.getCurrentUser();
	}

	/**
	 * The int is turned into the event name by eventNames.getString, and that name is both logged
	 * and sent.
	 */
	public void logCustomEvent(final int rawValue) {
		if (!pushEnabled) {
			Logger.d(TAG, "no support for push notification");
			return;
		}
		String eventName = eventNames.getString(rawValue);
		Logger.d(TAG, "logging Appboy custom event: " + eventName);
		appboy.logCustomEvent(eventName);
	}

	public void setCustomUserAttribute2(final String key, final String value) {
		if (!pushEnabled) {
			Logger.d(TAG, "no support for push notification");
			return;
		}
		appboy.getCurrentUser().setCustomUserAttribute(key, value);
	}
}
