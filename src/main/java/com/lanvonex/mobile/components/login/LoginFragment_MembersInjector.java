/*
 * Static helpers that each put one dependency into a field of a LoginFragment. Parameter, method
 * and field names do not line up (channelPresenter goes into channelManager, loginPresenter into
 * loginDelegate), so follow the assignment rather than the name.
 */
package com.lanvonex.mobile.components.login;

import app.content.LegalTextBuilder;

import com.lanvonex.core.component.channel.ChannelsUpdateScheduler;
import com.lanvonex.core.epg.EpgUpdateScheduler;

public final class LoginFragment_MembersInjector {
  public static void injectChannelPresenter(LoginFragment instance, ChannelsUpdateScheduler channelPresenter) {
    instance.channelManager = channelPresenter;
  }

  public static void injectEpgPresenter(LoginFragment instance, EpgUpdateScheduler epgPresenter) {
    instance.epgManager = epgPresenter;
  }

  public static void injectLoginPresenter(LoginFragment instance, LoginPresenter loginPresenter) {
    instance.loginDelegate = loginPresenter;
  }

  public static void injectForgotPasswordPresenter(LoginFragment instance,
      LoginFormPresenter forgotPasswordPresenter) {
    instance.presenter = forgotPasswordPresenter;
  }

  /**
   * The LegalTextBuilder goes into textUtils. Nothing here checks for null, so a null argument is
   * stored as it is.
   */
  public static void injectStateView(LoginFragment instance, LegalTextBuilder stateViewHelper) {
    instance.textUtils = stateViewHelper;
  }
}
