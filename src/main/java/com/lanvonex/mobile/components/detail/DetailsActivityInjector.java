/*
 * Static setters that each store one supplied dependency in a DetailsActivity field: injectHelper
 * sets coreUtil, injectPresenter sets trackingReporter and injectRouter sets
 * detailsFragmentFactory.
 */
package com.lanvonex.mobile.components.detail;

import app.content.NetworkStatus;

import com.lanvonex.android.coremodule.util.AndroidOsProvider;

/**
 * Injector for {@link DetailsActivity} members.
 */
public final class DetailsActivityInjector {
  public static void injectHelper(final DetailsActivity target,
      final AndroidOsProvider mHelper) {
    target.coreUtil = mHelper;
  }

  public static void injectPresenter(final DetailsActivity target,
      final NetworkStatus mPresenter) {
    target.trackingReporter = mPresenter;
  }

  public static void injectRouter(final DetailsActivity target,
      final DetailFragmentFactory mRouter) {
    target.detailsFragmentFactory = mRouter;
  }
}
