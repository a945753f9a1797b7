/*
 * Sets an OnboardingActivity's presenter and its lazily resolved SsoManager. The presenter arrives
 * as Object and is cast, so any argument that is not an OnboardingPresenter throws
 * ClassCastException.
 */
package com.lanvonex.mobile.components.login;

import com.lanvonex.ssomanager.SsoManager;

import dagger.Lazy;

public final class OnboardingActivity_MembersInjector {
  public static void injectPresenter(OnboardingActivity instance, Object presenter) {
    instance.presenter = (OnboardingPresenter) presenter;
  }

  public static void injectProvider(OnboardingActivity instance, Lazy<SsoManager> componentProvider) {
    instance.componentProvider = componentProvider;
  }
}
