package com.lanvonex.mobile.components.channel;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import com.lanvonex.mobile.views.SlidingTabLayout;
import com.lanvonex.mobile.views.SwipeFixableViewPager;

import net.appmodule.osnatelTV.R;

/**
 * Binds the pager, tab strip and ad frame from the fragment layout. unbind() sets them to null so the
 * fragment drops its view references, and may run only once.
 */
public class ChannelsFragment_ViewBinding implements Unbinder {
  private ChannelsFragment target;

  public ChannelsFragment_ViewBinding(ChannelsFragment target, View source) {
    this.target = target;

    target.viewPager =
        butterknife.internal.Utils.findRequiredViewAsType(source, R.id.fragment_tabs_viewpager, "field 'viewPager'", SwipeFixableViewPager.class);
    target.pagerTabs =
        butterknife.internal.Utils.findRequiredViewAsType(source, R.id.fragment_tabs_slidingtablayout, "field 'pagerTabs'", SlidingTabLayout.class);
    target.adFrameLayout =
        butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tabs_ad_layout, "field 'adFrameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ChannelsFragment target = this.target;
    // A second call throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.pagerTabs = null;
    target.adFrameLayout = null;
  }
}
