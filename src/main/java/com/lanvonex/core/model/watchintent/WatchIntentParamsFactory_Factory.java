/*
 * Hands out WatchIntentParamsFactory objects that need no dependencies: create() returns the one
 * shared INSTANCE every time, while each get() builds a new params factory.
 */
package com.lanvonex.core.model.watchintent;

import inject.internal.Factory;

public final class WatchIntentParamsFactory_Factory implements Factory<WatchIntentParamsFactory> {
  private static final WatchIntentParamsFactory_Factory INSTANCE = new WatchIntentParamsFactory_Factory();

  public static Factory<WatchIntentParamsFactory> create() {
    return INSTANCE;
  }

  @Override
  public WatchIntentParamsFactory get() {
    return new WatchIntentParamsFactory();
  }
}
