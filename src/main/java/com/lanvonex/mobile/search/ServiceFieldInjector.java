/*
 * Static setters that each write one collaborator into a SearchFragment field. Method names do not
 * follow the fields they set, so go by parameter type and field.
 */
package com.lanvonex.mobile.search;

import app.base.DefaultBrandConfig;
import app.channel.data.ChannelAvailability;
import app.content.AlertDialogPresenter;
import app.content.LocaleHelper;
import app.search.SearchPresenter;

public final class ServiceFieldInjector {
  public static void injectSettingsStore(SearchFragment instance,
      AlertDialogPresenter alertDialogProvider) {
    instance.alertDialogProvider = alertDialogProvider;
  }

  /**
   * Sets resourceProvider from a ChannelAvailability.
   */
  public static void injectImageLoader(SearchFragment instance,
      ChannelAvailability resourceProvider) {
    instance.resourceProvider = resourceProvider;
  }

  /**
   * Sets uiHelper from a LocaleHelper.
   */
  public static void injectUserProfile(SearchFragment instance, LocaleHelper uiHelper) {
    instance.uiHelper = uiHelper;
  }

  public static void injectTimeProvider(SearchFragment instance, SearchPresenter searchPresenter) {
    instance.searchPresenter = searchPresenter;
  }

  /**
   * Sets searchResultsListAdapter from a SearchResultsAdapter.
   */
  public static void injectPlaybackLog(SearchFragment instance,
      SearchResultsAdapter searchResultsListAdapter) {
    instance.searchResultsListAdapter = searchResultsListAdapter;
  }

  public static void injectAccountManager(SearchFragment instance,
      DefaultBrandConfig configProvider) {
    instance.configProvider = configProvider;
  }
}
