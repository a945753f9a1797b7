/*
 * Connects the inflated layout to LivePreviewFragment. The constructor fills gridView and
 * favoritesEmpty and sends clicks on the empty-favorites button to clickAllChannelsButton; unbind
 * undoes all of this. A binding can be unbound only once.
 */
package com.lanvonex.mobile.components.livepreview;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.appmodule.osnatelTV.R;

/** Binds views for {@link LivePreviewFragment}. */
public class LivePreviewFragment_ViewBinding implements Unbinder {
    private LivePreviewFragment target;

    private View emptyFavoritesView;

    public LivePreviewFragment_ViewBinding(final LivePreviewFragment target, final View view) {
        this.target = target;
        // findRequiredView throws if the id is missing from the layout, so the layout must contain
        // all three views.
        target.gridView = Utils.findRequiredViewAsType(view, R.id.channels_gridview, "field 'gridView'", GridView.class);
        target.favoritesEmpty = Utils.findRequiredView(view, R.id.favorites_empty, "field 'favoritesEmpty'");

        emptyFavoritesView = Utils.findRequiredView(view, R.id.empty_favorites_button, "method 'clickAllChannelsButton'");
        // DebouncingOnClickListener drops rapid repeat clicks before it calls doClick.
        emptyFavoritesView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View v) {
                target.clickAllChannelsButton();
            }
        });
    }

    @Override
    public void unbind() {
        LivePreviewFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.gridView = null;
        target.favoritesEmpty = null;

        emptyFavoritesView.setOnClickListener(null);
        emptyFavoritesView = null;
    }
}
