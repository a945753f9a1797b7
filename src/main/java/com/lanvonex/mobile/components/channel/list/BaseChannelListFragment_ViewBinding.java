/*
 * Binds the list and swipe-refresh views of a BaseChannelListFragment from its root view by id,
 * failing if either is missing or of the wrong type, and clears both fields on unbind.
 */
package com.lanvonex.mobile.components.channel.list;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonex.mobile.views.CustomSwipeRefreshLayout;

import net.appmodule.osnatelTV.R;

public class BaseChannelListFragment_ViewBinding implements Unbinder {
  private BaseChannelListFragment target;

  public BaseChannelListFragment_ViewBinding(BaseChannelListFragment target, View source) {
    this.target = target;

    target.channelListView = Utils.findRequiredViewAsType(source, R.id.channel_list, "field 'channelListView'", ChannelListView.class);
    target.customSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.channel_list_swiperefreshlayout, "field 'customSwipeRefreshLayout'", CustomSwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BaseChannelListFragment target = this.target;
    // A second unbind throws, because the target was already dropped the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.channelListView = null;
    target.customSwipeRefreshLayout = null;
  }
}
