/*
 * Hands out one shared factory instance; each get() call then builds a fresh SessionMapper that
 * needs no dependencies.
 */
package com.lanvonex.core.model.zapi.v3.session;

import inject.internal.Factory;

public final class SessionMapper_Factory implements Factory<SessionMapper> {
  private static final SessionMapper_Factory INSTANCE = new SessionMapper_Factory();

  public static Factory<SessionMapper> create() {
    return INSTANCE;
  }

  @Override
  public SessionMapper get() {
    return new SessionMapper();
  }
}
