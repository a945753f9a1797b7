/*
 * Binds a TabFragment's pager and tab strip to views found by id, and throws if either is missing
 * or of the wrong type. unbind clears both fields again.
 */
package com.lanvonex.mobile.components.common;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonex.mobile.views.SlidingTabLayout;
import com.lanvonex.mobile.views.SwipeFixableViewPager;

import net.appmodule.osnatelTV.R;

public class TabFragment_ViewBinding implements Unbinder {
  private TabFragment target;

  public TabFragment_ViewBinding(TabFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.fragment_tabs_viewpager, "field 'viewPager'", SwipeFixableViewPager.class);
    target.pagerTabs = Utils.findRequiredViewAsType(source, R.id.fragment_tabs_slidingtablayout, "field 'pagerTabs'", SlidingTabLayout.class);
  }

  @Override
  public void unbind() {
    TabFragment target = this.target;
    // A second unbind is rejected because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.pagerTabs = null;
  }
}
