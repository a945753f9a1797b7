/*
 * Static setters that each put one dependency into an OnboardingWebviewFragment field. Names do
 * not match their targets, so follow the assignments: injectAlertDialogProvider fills navigator,
 * injectNavigator fills resources, and injectTrackingProvider fills presenter.
 */
package com.lanvonex.mobile.components.login;

import app.content.AlertDialogPresenter;
import app.content.ColorFormatter;
import app.ui.toast.ToastFactory;

import com.lanvonex.core.component.login.LoginPresenter;
import com.lanvonex.mobile.onboarding.webview.OnboardingWebviewPresenter;

public final class OnboardingWebviewFragment_MembersInjector {
  public static void injectAlertDialogProvider(OnboardingWebviewFragment instance,
      AlertDialogPresenter alertDialogProvider) {
    instance.navigator = alertDialogProvider;
  }

  /**
   * This LoginPresenter comes from the core login package, not the class of the same name in this
   * package, and it is stored in ssoPresenter.
   */
  public static void injectPresenter(OnboardingWebviewFragment instance, LoginPresenter presenter) {
    instance.ssoPresenter = presenter;
  }

  public static void injectNavigator(OnboardingWebviewFragment instance, ColorFormatter resources) {
    instance.resources = resources;
  }

  public static void injectTrackingProvider(OnboardingWebviewFragment instance,
      OnboardingWebviewPresenter trackingProvider) {
    instance.presenter = trackingProvider;
  }

  public static void injectToastProvider(OnboardingWebviewFragment instance,
      ToastFactory toastProvider) {
    instance.toaster = toastProvider;
  }
}
