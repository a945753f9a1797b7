/*
 * Connects GuideFragment's four view fields to views found by id in the layout, and wires the date
 * spinner's selection events to spinnerItemSelected; unbind reverses this. Every lookup is
 * required, so a layout that lacks any of the ids makes the constructor throw.
 */
package com.lanvonex.mobile.components.guide;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonex.mobile.views.ListenerWebView;

import net.appmodule.osnatelTV.R;

public class GuideFragment_ViewBinding implements Unbinder {
  private GuideFragment target;

  private View spinnerView;

  public GuideFragment_ViewBinding(final GuideFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fragment_guide_date_spinner, "field 'dateSpinner' and method 'spinnerItemSelected'");
    target.dateSpinner = Utils.castView(view, R.id.fragment_guide_date_spinner, "field 'dateSpinner'", Spinner.class);
    // Kept separately because unbind nulls target.dateSpinner before it removes the listener.
    spinnerView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.spinnerItemSelected(Utils.castParam(p0, "onItemSelected", 0, "spinnerItemSelected", 0, Spinner.class), p2);
      }

      // Nothing reaches the fragment here; only onItemSelected forwards a position.
      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.fragment_guide_webview, "field 'webView'", ListenerWebView.class);
    target.guideContainerView = Utils.findRequiredView(source, R.id.fragment_guide_container, "field 'guideContainerView'");
    target.progress = Utils.findRequiredViewAsType(source, R.id.fragment_guide_progress, "field 'progress'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideFragment target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateSpinner = null;
    target.webView = null;
    target.guideContainerView = null;
    target.progress = null;

    ((AdapterView<?>) spinnerView).setOnItemSelectedListener(null);
    spinnerView = null;
  }
}
