/*
 * Gives every RecyclerView item the same spacing on its left and right; when built with vertical
 * false, it adds that spacing above and below as well.
 */
package com.lanvonex.core.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;
    private final boolean vertical;

    public SpacingItemDecoration(int spacing, boolean vertical) {
        this.spacing = spacing;
        this.vertical = vertical;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // In vertical mode the top and bottom offsets are left unchanged.
        if (!this.vertical) {
            outRect.bottom = spacing;
            outRect.top = spacing;
        }
        outRect.left = spacing;
        outRect.right = spacing;
    }
}
