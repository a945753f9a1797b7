/*
 * Binds GuideFavoritesFragment's empty-state view and button on top of the parent binding, whose
 * constructor first binds the shared guide views. Button clicks pass through a
 * DebouncingOnClickListener to clickAllChannelsButton. unbind clears this class's field and
 * listener before delegating to the parent's unbind.
 */
package com.lanvonex.mobile.components.guide;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.appmodule.osnatelTV.R;

public class GuideFavoritesFragment_ViewBinding extends GuideFragment_ViewBinding {
  private GuideFavoritesFragment target3;

  private View emptyButton;

  public GuideFavoritesFragment_ViewBinding(GuideFavoritesFragment target, View source) {
    super(target, source);
    target3 = target;

    target.favoritesEmptyView = Utils.findRequiredView(source, R.id.favorites_empty, "field 'favoritesEmptyView'");
    View view;
    view = Utils.findRequiredView(source, R.id.empty_favorites_button, "method 'clickAllChannelsButton'");
    emptyButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAllChannelsButton();
      }
    });
  }

  @Override
  public void unbind() {
    GuideFavoritesFragment target = target3;
    // A second unbind throws here, before the parent's bindings are touched.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    target3 = null;

    target.favoritesEmptyView = null;
    emptyButton.setOnClickListener(null);
    emptyButton = null;

    super.unbind();
  }
}
