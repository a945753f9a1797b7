/*
 * Assigns the given AppboyInitializer to MobileApp's package-visible appboyInitializer field.
 */
package com.lanvonex.mobile;

public final class MobileAppInjector {
  public static void injectAppboyInitializer(MobileApp instance, AppboyInitializer appboyInitializer) {
    instance.appboyInitializer = appboyInitializer;
  }
}
