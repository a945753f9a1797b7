/*
 * Binds OverlayFragment's optional toolbar and its click targets. The transparent overlay is
 * looked up without failing when absent and, if present, routes taps to the close handler.
 * include_container is required, and its clicks go to doNothing. unbind clears the toolbar and
 * both listeners, and throws if called twice.
 */
package com.lanvonex.mobile.fragments;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.appmodule.osnatelTV.R;

public class OverlayFragment_ViewBinding implements Unbinder {
  private OverlayFragment target;

  private View transparentOverlay;

  private View includeContainer;

  public OverlayFragment_ViewBinding(final OverlayFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.overlay_toolbar, "field 'toolbar'", Toolbar.class);
    // Plain findViewById returns null when the layout has no overlay, matching the @Optional
    // marking on the handler.
    view = source.findViewById(R.id.fullscreen_transparent_overlay);
    if (view != null) {
      transparentOverlay = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onTransparentOverlayClicked();
        }
      });
    }
    view = Utils.findRequiredView(source, R.id.include_container, "method 'doNothing'");
    includeContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doNothing();
      }
    });
  }

  @Override
  public void unbind() {
    OverlayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;

    // Null-checked because the overlay may never have been found in the layout.
    if (transparentOverlay != null) {
      transparentOverlay.setOnClickListener(null);
      transparentOverlay = null;
    }
    includeContainer.setOnClickListener(null);
    includeContainer = null;
  }
}
