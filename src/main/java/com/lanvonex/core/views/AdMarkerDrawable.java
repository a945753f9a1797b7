/*
 * Paints a background over its whole bounds, then draws fixed-width marker stripes at fractional
 * positions along it. setMarkers stores the positions and requests a redraw. draw turns each
 * fraction into an x offset and clamps it through the two helper methods, so a stripe stays inside
 * the left and right edges.
 */
package com.lanvonex.core.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.util.List;

import net.appmodule.osnatelTV.R;

public class AdMarkerDrawable extends Drawable {
    private int markerWidth = 0;
    private int markerColor = 0;
    private int backgroundColor = 0;
    private List<Float> markers = null;
    private Paint paint = new Paint();

    public AdMarkerDrawable() {

    }

    /**
     * Width and colors come from resources; the no-argument constructor leaves all three at zero.
     */
    public AdMarkerDrawable(Context context) {
        markerWidth = context.getResources().getDimensionPixelSize(R.dimen.player_controls_ad_marker_width);
        markerColor = context.getResources().getColor(R.color.brand_primary);
        backgroundColor = context.getResources().getColor(R.color.progress_control_background);
    }

    private float getMarkerStartX(float positionX, Rect bounds) {
        // Near the left edge the stripe's centre is moved half a width in, so the stripe starts at
        // bounds.left; markerWidth / 2 is integer division.
        if (positionX < markerWidth / 2) {
            return bounds.left + markerWidth / 2;
        } else {
            return bounds.left + positionX;
        }
    }

    private float getMarkerEndX(float positionX, Rect bounds) {
        // This mirrors the start clamp. With width 100, markerWidth 4 and fraction 0.99, x is 99,
        // which is above 98, so the stripe ends at bounds.right.
        if (positionX > bounds.width() - markerWidth / 2) {
            return bounds.right - markerWidth / 2;
        } else {
            return bounds.left + positionX;
        }
    }

    public void setMarkers(List<Float> markers) {
        // The list is kept by reference, so later edits to it show at the next draw.
        this.markers = markers;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float canvasWidth = bounds.width();

        paint.setColor(backgroundColor);
        canvas.drawRect(bounds.left, bounds.top, bounds.right, bounds.bottom, paint);

        if (markers == null || markers.isEmpty() || canvasWidth <= 0) {
            return;
        }

        paint.setColor(markerColor);
        for (Float m : markers) {
            // For example, with width 200, m 0.5 and markerWidth 4, both helpers return left+100
            // and the stripe spans left+98 to left+102.
            float xMargin = canvasWidth * m;
            float startX = getMarkerStartX(xMargin, bounds);
            float endX = getMarkerEndX(xMargin, bounds);
            canvas.drawRect(startX - markerWidth / 2, bounds.top, endX + markerWidth / 2, bounds.bottom, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public ConstantState getConstantState() {
        // Copies made from this state use the no-argument constructor, so they get zero width,
        // zero colors and no markers.
        return new ConstantState() {
            @Override
            public Drawable newDrawable() {
                return new AdMarkerDrawable();
            }

            @Override
            public int getChangingConfigurations() {
                return 0;
            }
        };
    }

    @Override
    protected boolean onLevelChange(int level) {
        invalidateSelf();
        return true;
    }
}
