package com.lanvonex.core.service;

import dagger.internal.Factory;

/** Dagger factory: a new CoreService (the app's Gson holder) on each get(). */
public final class CoreServiceFactory implements Factory<CoreService> {
  private static final CoreServiceFactory INSTANCE = new CoreServiceFactory();

  @Override
  public CoreService get() {
    return new CoreService();
  }

  public static CoreServiceFactory create() {
    return INSTANCE;
  }

  public static CoreService newInstance() {
    return new CoreService();
  }
}
