/*
 * List adapter for MediaRouter.RouteInfo items whose view holders come from an injected Provider.
 * Each holder it creates gets the click listener stored in this adapter at that moment.
 */
package com.lanvonex.mobile.components.easycast.list;

import app.shared.ui.common.list.recycler.base.BaseAdapter;

import androidx.mediarouter.media.MediaRouter;

import javax.inject.Provider;

public class CastDeviceAdapter extends BaseAdapter<MediaRouter.RouteInfo, CastDeviceViewHolder> {
    private CastDeviceViewHolder.OnCastDeviceClickListener clickListener;

    /**
     * Creates instance of the class.
     *
     * @param provider Item view holder provider.
     */
    CastDeviceAdapter(
        final Provider<CastDeviceViewHolder> provider) {
        super(provider);
      }

      @Override
      public CastDeviceViewHolder createViewHolder() {
        final CastDeviceViewHolder viewHolder = super.createViewHolder();
        // Holders created before setClickListener is called keep the earlier, possibly null,
        // listener. Set the listener before the list creates holders.
        viewHolder.setClickListener(clickListener);
        return viewHolder;
      }

      public void setClickListener(final
      CastDeviceViewHolder.OnCastDeviceClickListener clickListener) {
        this.clickListener = clickListener;
  }
}
