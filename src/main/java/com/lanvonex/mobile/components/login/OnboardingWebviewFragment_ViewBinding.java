/*
 * Binds the fragment's WebView from the given root, throwing if shop_webview is missing, and
 * clears it in unbind; a second unbind throws because target was set to null the first time.
 */
package com.lanvonex.mobile.components.login;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.appmodule.osnatelTV.R;

public class OnboardingWebviewFragment_ViewBinding implements Unbinder {
  private OnboardingWebviewFragment target;

  public OnboardingWebviewFragment_ViewBinding(OnboardingWebviewFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.shop_webview, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    OnboardingWebviewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
