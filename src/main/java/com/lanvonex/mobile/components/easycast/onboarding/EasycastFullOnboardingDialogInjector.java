/*
 * Stores the lazily resolved adapter in the dialog's adapterProvider field, which onCreateDialog
 * and the page callbacks read.
 */
package com.lanvonex.mobile.components.easycast.onboarding;

import dagger.Lazy;

/**
 * Injector for {@link EasycastFullOnboardingDialog} members.
 */
public final class EasycastFullOnboardingDialogInjector {
  public static void injectAdapter(final EasycastFullOnboardingDialog target,
      final Lazy<EasycastFullOnboardingAdapter> mAdapter) {
    target.adapterProvider = mAdapter;
  }
}
