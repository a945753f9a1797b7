/*
 * Builds an OnboardingPresenter from its seven collaborators in constructor order. Being in the
 * same package is what lets it call the package-private constructor.
 */
package com.lanvonex.mobile.components.login;

import app.base.DefaultBrandConfig;
import app.content.NetworkStatus;
import app.storage2.SessionManager;

import com.lanvonex.android.coremodule.util.AndroidOsProvider;
import com.lanvonex.core.model.zapi.v3.session.SessionMapper;
import com.lanvonex.core.service.zapi.SessionRepository;

public final class OnboardingPresenter_Factory {
  /**
   * Each call returns a new presenter; nothing is cached here.
   */
  public static OnboardingPresenter newInstance(NetworkStatus userSettings, SessionManager sessionProvider, SessionMapper sessionMapper, SessionRepository sessionService, DefaultBrandConfig featureToggles, LoginFragment.Factory loginFragmentProvider, AndroidOsProvider osProvider) {
    return new OnboardingPresenter(userSettings, sessionProvider, sessionMapper, sessionService, featureToggles, loginFragmentProvider, osProvider);
  }
}
