/*
 * Static setters that each fill one field of EasyCastDialogFragment. Several store into fields
 * named differently from the setter: the CastDeviceAdapter goes into presenter, the DeviceAdapter
 * into deviceAdapter, the CastController into castSession.
 */
package com.lanvonex.mobile.fragments;

import com.lanvonex.mobile.cast.CastController;
import com.lanvonex.mobile.cast.CastManager;
import com.lanvonex.mobile.components.easycast.list.CastDeviceAdapter;

import app.base.AppPreferences;
import app.base.DefaultBrandConfig;
import app.base.common.util.ui.list.adapter.DeviceAdapter;
import app.content.LegalTextBuilder;

/** Static setters the activity component uses to fill EasyCastDialogFragment's injected fields, one field each. */
public final class EasyCastDialogFragmentInjector {
  /**
   * Private constructor, so the class is never instantiated and serves only as a holder of static
   * setters.
   */
  private EasyCastDialogFragmentInjector() {
  }

  public static void injectAdapter(EasyCastDialogFragment instance, CastDeviceAdapter castDeviceAdapter) {
    instance.presenter = castDeviceAdapter;
  }

  public static void injectDeviceSorter(EasyCastDialogFragment instance, DeviceAdapter deviceAdapter) {
    instance.deviceAdapter = deviceAdapter;
  }

  public static void injectCastManager(EasyCastDialogFragment instance, CastManager castManager) {
    instance.castManager = castManager;
  }

  /**
   * Named for a cast helper, but stores the CastController in castSession.
   */
  public static void injectCastHelper(EasyCastDialogFragment instance, CastController castController) {
    instance.castSession = castController;
  }

  /**
   * The AppPreferences is kept as accountStore.
   */
  public static void injectUserPreferences(EasyCastDialogFragment instance, AppPreferences appPreferences) {
    instance.accountStore = appPreferences;
  }

  /**
   * The DefaultBrandConfig is kept as appConfig.
   */
  public static void injectBrandConfig(EasyCastDialogFragment instance, DefaultBrandConfig defaultBrandConfig) {
    instance.appConfig = defaultBrandConfig;
  }

  /**
   * The LegalTextBuilder goes into the field resources.
   */
  public static void injectStringProvider(EasyCastDialogFragment instance, LegalTextBuilder legalTextBuilder) {
    instance.resources = legalTextBuilder;
  }
}
