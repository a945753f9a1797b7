/*
 * Static setters that each write one supplied dependency into a field of a DetailFragment. The
 * field names, not the method names, show where each value lands: injectNavigator sets
 * alertDialogProvider, injectController sets detailPresenter, injectTracker sets snackBarProvider,
 * injectPlayer sets stringProvider and injectDataSource sets toastProvider.
 */
package com.lanvonex.mobile.components.detail;

import app.content.AlertDialogPresenter;
import app.content.LegalTextBuilder;
import app.content.SnackbarPresenter;
import app.ui.toast.ToastFactory;

/**
 * Injector for {@link DetailFragment} members.
 */
public final class DetailFragmentInjector {
  public static void injectNavigator(final DetailFragment target,
      final AlertDialogPresenter mNavigator) {
    target.alertDialogProvider = mNavigator;
  }

  public static void injectController(final DetailFragment target,
      final ProgramDetailsPresenter mController) {
    target.detailPresenter = mController;
  }

  public static void injectTracker(final DetailFragment target, final SnackbarPresenter mTracker) {
    target.snackBarProvider = mTracker;
  }

  public static void injectPlayer(final DetailFragment target,
      final LegalTextBuilder mPlayer) {
    target.stringProvider = mPlayer;
  }

  public static void injectDataSource(final DetailFragment target,
      final ToastFactory mDataSource) {
    target.toastProvider = mDataSource;
  }
}
