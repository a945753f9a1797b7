/*
 * The constructor looks up each view by id in source and stores it in the matching
 * MobilePlayerView field; unbind later sets the same fields back to null.
 */
package com.lanvonex.mobile.views;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonex.core.views.VpView;
import com.lanvonex.mobile.components.mediaplayer.MobileVideoControllerView;
import com.lanvonex.mobile.views.zapping.viewpager.ZappingViewPager;

import net.appmodule.osnatelTV.R;

/**
 * Binds the @BindView fields of MobilePlayerView from player_view_mobile; unbind clears them once.
 */
public class MobilePlayerView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the binding as used up.
   */
  private MobilePlayerView target;

  public MobilePlayerView_ViewBinding(MobilePlayerView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source lacks the id or the view has another type, and the
    // quoted field name goes into that error message.
    target.fragmentRootLayout = Utils.findRequiredViewAsType(source, R.id.fragmentRootView, "field 'fragmentRootLayout'", ConstraintLayout.class);
    target.brandingDayAdContainer = Utils.findRequiredViewAsType(source, R.id.brandingDayAdContainer, "field 'brandingDayAdContainer'", FrameLayout.class);
    target.videoPlayerView = Utils.findRequiredViewAsType(source, R.id.videoPlayerView, "field 'videoPlayerView'", VpView.class);
    target.mobileVideoControllerView = Utils.findRequiredViewAsType(source, R.id.playerControlView, "field 'mobileVideoControllerView'", MobileVideoControllerView.class);
    target.zapViewPager = Utils.findRequiredViewAsType(source, R.id.channelViewPager, "field 'zapViewPager'", ZappingViewPager.class);
  }

  @Override
  public void unbind() {
    // Kept in a local so the fields can still be cleared after the reference below is dropped.
    MobilePlayerView target = this.target;
    // A second unbind fails here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentRootLayout = null;
    target.brandingDayAdContainer = null;
    target.videoPlayerView = null;
    target.mobileVideoControllerView = null;
    target.zapViewPager = null;
  }
}
