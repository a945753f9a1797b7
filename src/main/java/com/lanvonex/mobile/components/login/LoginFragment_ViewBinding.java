/*
 * Connects a LoginFragment's fields to views found in a given root, reads the tablet flag from
 * resources and attaches focus listeners to the login email and password fields when they exist.
 * Views found with findViewById or findOptionalViewAsType may be left null, while findRequiredView
 * lookups throw if the id is absent. unbind reverses all of this once.
 */
package com.lanvonex.mobile.components.login;

import android.content.res.Resources;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.appmodule.osnatelTV.R;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the binding as cleared.
   */
  private LoginFragment target;

  /**
   * Kept so unbind can remove the focus listener; stays null when the layout lacks the field.
   */
  private View loginEmailView;

  private View loginPasswordView;

  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findOptionalViewAsType(source, R.id.overlay_toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    view = source.findViewById(R.id.overlay_toolbar_logo_view);
    target.loginToolbarLogoView = view;
    view = source.findViewById(R.id.fullscreen_transparent_overlay);
    target.fullOverlayView = view;
    target.loginTitleTextView = Utils.findOptionalViewAsType(source, R.id.login_state_title, "field 'loginTitleTextView'", TextView.class);
    view = source.findViewById(R.id.login_confirmation_icon);
    target.confirmationIcon = view;
    target.loginHeaderLogoView = Utils.findRequiredView(source, R.id.login_header_logo, "field 'loginHeaderLogoView'");
    target.forgotPasswordTextView = Utils.findOptionalViewAsType(source, R.id.login_forgot_password, "field 'forgotPasswordTextView'", TextView.class);
    view = source.findViewById(R.id.forgot_password_cancel);
    target.forgotPasswordCancelButton = view;
    target.forgotPasswordEmailView = Utils.findRequiredView(source, R.id.til_forgot_password, "field 'forgotPasswordEmailView'");
    target.forgotPasswordCustomerSupportView = Utils.findRequiredViewAsType(source, R.id.forgot_password_customer_support, "field 'forgotPasswordCustomerSupportView'", TextView.class);
    target.overlayContainerView = Utils.findRequiredView(source, R.id.overlay_container_view, "field 'overlayContainerView'");
    target.loginScrollView = Utils.findRequiredViewAsType(source, R.id.login_scrollview, "field 'loginScrollView'", ScrollView.class);
    // A missing field gets no listener, matching @Optional on the fragment's handlers.
    view = source.findViewById(R.id.login_email);
    if (view != null) {
      loginEmailView = view;
      view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View focusedView, boolean hasFocus) {
          target.onEmailFocusChanged(hasFocus);
        }
      });
    }
    view = source.findViewById(R.id.login_password);
    if (view != null) {
      loginPasswordView = view;
      view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View focusedView, boolean hasFocus) {
          target.onPasswordFocusChanged(hasFocus);
        }
      });
    }

    // Read through the source view's context, so it reflects the current resource configuration.
    Resources res = source.getContext().getResources();
    target.isTablet = res.getBoolean(R.bool.tablet_ui);
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.loginToolbarLogoView = null;
    target.fullOverlayView = null;
    target.loginTitleTextView = null;
    target.confirmationIcon = null;
    target.loginHeaderLogoView = null;
    target.forgotPasswordTextView = null;
    target.forgotPasswordCancelButton = null;
    target.forgotPasswordEmailView = null;
    target.forgotPasswordCustomerSupportView = null;
    target.overlayContainerView = null;
    target.loginScrollView = null;

    // The listeners are removed so these views no longer reference the fragment.
    if (loginEmailView != null) {
      loginEmailView.setOnFocusChangeListener(null);
      loginEmailView = null;
    }
    if (loginPasswordView != null) {
      loginPasswordView.setOnFocusChangeListener(null);
      loginPasswordView = null;
    }
  }
}
