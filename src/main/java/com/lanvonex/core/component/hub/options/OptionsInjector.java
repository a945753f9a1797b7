/*
 * Assigns each injected dependency straight to the matching lateinit field of the dialog, which
 * Kotlin exposes as a public field. All three must run before the dialog's view is created.
 */
package com.lanvonex.core.component.hub.options;

import app.base.AppPreferences;

/**
 * Writes the injected fields of a BaseFilterAndSortOptionsDialog (used by OptionsFactory).
 */
public final class OptionsInjector {
  public static void injectSettings(BaseFilterAndSortOptionsDialog instance, AppPreferences settings) {
    instance.settings = settings;
  }

  public static void injectOptionViewFactory(BaseFilterAndSortOptionsDialog instance, OptionViewFactory optionViewFactory) {
    instance.optionViewFactory = optionViewFactory;
  }

  public static void injectPresenter(BaseFilterAndSortOptionsDialog instance, HubOptionsPresenter presenter) {
    instance.presenter = presenter;
  }
}
