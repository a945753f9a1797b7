/*
 * Setters that write the package-private variant and stringProvider fields of a
 * CastOptionsProvider directly. getCastOptions reads both fields.
 */
package com.lanvonex.mobile.cast;

import app.base.DefaultBrandConfig;
import app.content.LegalTextBuilder;

public final class CastOptionsInjector {
  public static void injectVariant(
      CastOptionsProvider instance,
      DefaultBrandConfig variant) {
    instance.variant = variant;
  }

  public static void injectStringProvider(
      CastOptionsProvider instance,
      LegalTextBuilder stringProvider) {
    instance.stringProvider = stringProvider;
  }
}
