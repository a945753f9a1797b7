/*
 * Injection factory that wraps the CookieManager from its provider in a new SessionCookieCleaner
 * on every get call; the static create method only wraps the provider.
 */
package com.lanvonex.core.service.zapi;

import android.webkit.CookieManager;

import inject.internal.Factory;

import javax.inject.Provider;

public final class CookieManagerFactory implements Factory<SessionCookieCleaner> {
  private final Provider<CookieManager> cookieManagerProvider;

  public CookieManagerFactory(Provider<CookieManager> cookieManagerProvider) {
    this.cookieManagerProvider = cookieManagerProvider;
  }

  @Override
  public SessionCookieCleaner get() {
    return new SessionCookieCleaner(cookieManagerProvider.get());
  }

  public static Factory<SessionCookieCleaner> create(Provider<CookieManager> cookieManagerProvider) {
    return new CookieManagerFactory(cookieManagerProvider);
  }
}
