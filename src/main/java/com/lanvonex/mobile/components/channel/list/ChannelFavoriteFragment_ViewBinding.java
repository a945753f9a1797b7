/*
 * Extends the base binding with the favorites placeholder view and a click handler on its button
 * that calls clickAllChannelsButton; unbind removes both before handing over to the base unbind.
 */
package com.lanvonex.mobile.components.channel.list;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.appmodule.osnatelTV.R;

public class ChannelFavoriteFragment_ViewBinding extends BaseChannelListFragment_ViewBinding {
  private ChannelFavoriteFragment target;

  private View emptyFavoritesButton;

  public ChannelFavoriteFragment_ViewBinding(final ChannelFavoriteFragment target, View source) {
    super(target, source);

    this.target = target;

    target.favoritesEmpty = Utils.findRequiredView(source, R.id.favorites_empty, "field 'favoritesEmpty'");
    View view;
    view = Utils.findRequiredView(source, R.id.empty_favorites_button, "method 'clickAllChannelsButton'");
    emptyFavoritesButton = view;
    // Butter Knife's debouncing listener drops rapid repeated clicks, so one tap does not trigger
    // clickAllChannelsButton twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAllChannelsButton();
      }
    });
  }

  @Override
  public void unbind() {
    ChannelFavoriteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.favoritesEmpty = null;

    // The listener holds the fragment, so it is removed before the super call clears the base
    // fields as well.
    emptyFavoritesButton.setOnClickListener(null);
    emptyFavoritesButton = null;

    super.unbind();
  }
}
