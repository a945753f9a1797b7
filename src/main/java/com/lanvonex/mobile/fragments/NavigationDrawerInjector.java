/*
 * Fills the dependencies of a NavigationDrawerFragment: each static method writes one object
 * straight into one of the fragment's package-visible fields, which stay unset until their method
 * runs.
 */
package com.lanvonex.mobile.fragments;

import com.lanvonex.core.util.BrandLogoUrlProvider;

import app.base.AppPreferences;
import app.base.DefaultBrandConfig;
import app.content.UrlBuilderProvider;
import app.recording.actions.RecordingDataSource;
import app.storage2.SessionManager;

/** Static setters the activity component uses to fill NavigationDrawerFragment's injected fields, one field each. */
public final class NavigationDrawerInjector {
  /**
   * Private, because the class only holds static setters and no instance of it is ever made.
   */
  private NavigationDrawerInjector() {
  }

  public static void injectSessionManager(NavigationDrawerFragment instance, SessionManager sessionManager) {
    // The field names differ from the method names; here the session manager lands in presenter.
    instance.presenter = sessionManager;
  }

  public static void injectUserPrefs(NavigationDrawerFragment instance, AppPreferences appPreferences) {
    // The preferences go into appSettings.
    instance.appSettings = appPreferences;
  }

  public static void injectBrandLogoUrlProvider(NavigationDrawerFragment instance, BrandLogoUrlProvider brandLogoUrlProvider) {
    instance.logoResolver = brandLogoUrlProvider;
  }

  public static void injectUrlBuilder(NavigationDrawerFragment instance, UrlBuilderProvider urlBuilderProvider) {
    instance.uriBuilder = urlBuilderProvider;
  }

  public static void injectBrandConfig(NavigationDrawerFragment instance, DefaultBrandConfig defaultBrandConfig) {
    instance.appConfig = defaultBrandConfig;
  }

  public static void injectRecordingRepository(NavigationDrawerFragment instance, RecordingDataSource recordingDataSource) {
    // The recording data source lands in menuRepository.
    instance.menuRepository = recordingDataSource;
  }
}
