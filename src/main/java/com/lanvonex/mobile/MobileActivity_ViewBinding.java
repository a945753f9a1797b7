/*
 * Binds nine views of a MobileActivity layout to the activity's fields, and clears them again. The
 * constructor looks up each id under source and casts it to the field's type. A missing id or a
 * wrong type makes findRequiredViewAsType throw, so the layout must contain all nine. unbind()
 * drops the activity reference before nulling the fields, so a second call fails.
 */
package com.lanvonex.mobile;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonex.mobile.views.castcontroller.CastControllerView;

import net.appmodule.osnatelTV.R;

public class MobileActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; null after unbind(), which is how a repeat call is detected.
   */
  private MobileActivity target;

  public MobileActivity_ViewBinding(MobileActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the exception thrown when the view is missing or has
    // another type.
    target.mainContainer = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mainContainer'", LinearLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.main_layout_drawer, "field 'drawerLayout'", DrawerLayout.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.main_coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.main_toolbar, "field 'toolbar'", Toolbar.class);
    target.containerTop = Utils.findRequiredViewAsType(source, R.id.main_container_top, "field 'containerTop'", ViewGroup.class);
    target.containerBottom = Utils.findRequiredViewAsType(source, R.id.main_container_bottom, "field 'containerBottom'", ViewGroup.class);
    // The mini-details container comes from the main_container_top_mini id.
    target.containerMiniDetails = Utils.findRequiredViewAsType(source, R.id.main_container_top_mini, "field 'containerMiniDetails'", ViewGroup.class);
    target.castControl = Utils.findRequiredViewAsType(source, R.id.fragment_vp_cast_control, "field 'castControl'", CastControllerView.class);
    target.containerAd = Utils.findRequiredViewAsType(source, R.id.main_container_bottom_ad, "field 'containerAd'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MobileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so even if nulling were interrupted a later unbind() would still
    // throw rather than run twice.
    this.target = null;

    target.mainContainer = null;
    target.drawerLayout = null;
    target.coordinatorLayout = null;
    target.toolbar = null;
    target.containerTop = null;
    target.containerBottom = null;
    target.containerMiniDetails = null;
    target.castControl = null;
    target.containerAd = null;
  }
}
