/*
 * Connects a VpView's six child-view fields to its inflated layout and later clears them. The
 * constructor looks up each id under source with findRequiredViewAsType, which throws if a view is
 * absent or of another type. unbind sets all six fields back to null.
 */
package com.lanvonex.core.views;

import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.SubtitleView;

import net.appmodule.osnatelTV.R;

public class VpView_ViewBinding implements Unbinder {
    private VpView target;

    public VpView_ViewBinding(VpView target, View source) {
        // target is kept so that unbind knows which view to clear.
        this.target = target;

        target.adContainer = Utils.findRequiredViewAsType(source, R.id.view_ad_layout_ima_ui_container, "field 'adContainer'", FrameLayout.class);
        target.debugTextViewLeft = Utils.findRequiredViewAsType(source, R.id.player_debug_text_view_left, "field 'debugTextViewLeft'", TextView.class);
        target.debugTextViewRight = Utils.findRequiredViewAsType(source, R.id.player_debug_text_view_right, "field 'debugTextViewRight'", TextView.class);
        target.debugTextViewBottomRight = Utils.findRequiredViewAsType(source, R.id.player_debug_text_view_bottom_right, "field 'debugTextViewBottomRight'", TextView.class);
        target.subtitlesView = Utils.findRequiredViewAsType(source, R.id.view_vp_subtitles, "field 'subtitlesView'", SubtitleView.class);
        target.surfaceView = Utils.findRequiredViewAsType(source, R.id.view_vp_surface, "field 'surfaceView'", SurfaceView.class);
    }

    @Override
    public void unbind() {
        VpView target = this.target;
        // Unbinding twice throws, because the first call sets target to null before clearing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.adContainer = null;
        target.debugTextViewLeft = null;
        target.debugTextViewRight = null;
        target.debugTextViewBottomRight = null;
        target.subtitlesView = null;
        target.surfaceView = null;
    }
}
