/*
 * Static factory that passes its five arguments, in order, to ShortcutBuilder's package-private
 * constructor. It sits in the same package so it can reach that constructor.
 */
package com.lanvonex.mobile.shortcuts;

import android.content.Context;

import app.base.AppPreferences;
import app.content.LegalTextBuilder;
import app.deeplink2.LinkResolver;
import app.storage2.SessionManager;

import inject.internal.Factory;

public final class ShortcutBuilderFactory {
  public static ShortcutBuilder create(Context context, AppPreferences sessionStore,
      SessionManager channelRepository, LegalTextBuilder configRepository,
      LinkResolver linkResolver) {
    return new ShortcutBuilder(context, sessionStore, channelRepository, configRepository, linkResolver);
  }
}
