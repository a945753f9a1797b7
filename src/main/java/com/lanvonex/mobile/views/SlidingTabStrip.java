/*
 * Draws a bottom border and a selection indicator under the child tab views of a horizontal strip,
 * sliding the indicator between tabs as a pager scrolls. onPageScrolled records the current tab
 * and scroll fraction and requests a redraw; onDraw then places the indicator by interpolating
 * between the current and next child's edges. The indicator color comes from a custom colorizer if
 * one is set, otherwise from a default colorizer cycling through an array; until a color setter
 * has been called, a fixed resource color is used instead.
 */
package com.lanvonex.mobile.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import net.appmodule.osnatelTV.R;

class SlidingTabStrip extends LinearLayout {

    private static final int DEFAULT_BOTTOM_BORDER_THICKNESS_DIPS = 1;
    private static final int SELECTED_INDICATOR_THICKNESS_DIPS = 2;

    private final int bottomBorderThickness;
    private final Paint bottomBorderPaint;

    private final int selectedIndicatorThickness;
    private final Paint selectedIndicatorPaint;

    private final DefaultColorizer defaultColorizer;
    private SlidingTabLayout.TabColorizer customColorizer;

    /**
     * Index of the tab the scroll starts from; onDraw uses it as a child index, so it must lie
     * within the child count.
     */
    private int selectedPosition;
    /**
     * Fraction of the way toward the next tab; onDraw's interpolation reads it as 0 to 1.
     */
    private float positionOffset;

    private boolean bottomBorderEnabled = true;
    /**
     * Stays false until one of the color setters runs; while false, onDraw ignores both
     * colorizers.
     */
    private boolean useCustomColors;

    SlidingTabStrip(Context context) {
        this(context, null);
    }

    SlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A LinearLayout, as a ViewGroup, skips onDraw by default; clearing this flag lets the
        // border and indicator be drawn.
        setWillNotDraw(false);

        final float density = getResources().getDisplayMetrics().density;

        defaultColorizer = new DefaultColorizer();
        defaultColorizer.setIndicatorColors(androidx.core.content.ContextCompat.getColor(context, R.color.nuance80));

        // Dips become pixels by truncation: at density 2.5 the 1-dip border is 2 px and the 2-dip
        // indicator 5 px.
        bottomBorderThickness = (int) (DEFAULT_BOTTOM_BORDER_THICKNESS_DIPS * density);
        bottomBorderPaint = new Paint();
        bottomBorderPaint.setColor(androidx.core.content.ContextCompat.getColor(context, R.color.nuance40));

        selectedIndicatorThickness = (int) (SELECTED_INDICATOR_THICKNESS_DIPS * density);
        selectedIndicatorPaint = new Paint();
    }

    void onPageScrolled(int position, float positionOffset) {
        selectedPosition = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    void setCustomTabColorizer(SlidingTabLayout.TabColorizer customTabColorizer) {
        customColorizer = customTabColorizer;
        useCustomColors = true;
        invalidate();
    }

    void setSelectedIndicatorColors(int... colors) {
        // Clearing the custom colorizer makes onDraw fall back to defaultColorizer, which now
        // holds these colors.
        customColorizer = null;
        defaultColorizer.setIndicatorColors(colors);
        useCustomColors = true;
        invalidate();
    }

    void setBottomBorderEnabled(boolean enabled) {
        // Does not invalidate, so the change shows only at the next redraw.
        bottomBorderEnabled = enabled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int height = getHeight();
        final int childCount = getChildCount();
        final SlidingTabLayout.TabColorizer tabColorizer = customColorizer != null ? customColorizer : defaultColorizer;

        // Thin border along the bottom of the strip
        if (bottomBorderEnabled) {
            canvas.drawRect(0, height - bottomBorderThickness, getWidth(), height, bottomBorderPaint);
        }

        if (childCount > 0) {
            View selectedTitle = getChildAt(selectedPosition);
            int left = selectedTitle.getLeft();
            int right = selectedTitle.getRight();
            int color;
            if (useCustomColors) {
                color = tabColorizer.getIndicatorColor(selectedPosition);
            } else {
                // With no color set, the indicator uses a fixed resource color and the tab under
                // it is marked unselected on each draw.
                color = androidx.core.content.ContextCompat.getColor(getContext(), R.color.nuance70);
                selectedTitle.setSelected(false);
            }

            // Interpolation runs only while scrolled past the current tab and a next tab exists,
            // so on the last tab the indicator stays put.
            if (positionOffset > 0f && selectedPosition < (getChildCount() - 1)) {
                if (useCustomColors) {
                    int nextColor = tabColorizer.getIndicatorColor(selectedPosition + 1);
                    if (color != nextColor) {
                        // blendColors weights nextColor by the offset: at 0.25 the indicator is
                        // one quarter next color, three quarters current.
                        color = blendColors(nextColor, color, positionOffset);
                    }
                }

                // Draw the selection partway between the tabs
                View nextTitle = getChildAt(selectedPosition + 1);
                // Example: current left 0, next left 200, offset 0.25 gives 0.25*200 + 0.75*0 =
                // 50.
                left = (int) (positionOffset * nextTitle.getLeft() +
                        (1.0f - positionOffset) * left);
                right = (int) (positionOffset * nextTitle.getRight() +
                        (1.0f - positionOffset) * right);
            }

            selectedIndicatorPaint.setColor(color);
            // Drawn after the border, so the indicator covers it along the bottom
            // selectedIndicatorThickness pixels.
            canvas.drawRect(left, height - selectedIndicatorThickness, right, height,
                    selectedIndicatorPaint);
        }
    }

    /**
     * Blend {@code color1} and {@code color2} using the given ratio.
     *
     * @param ratio of which to blend. 1.0 will return {@code color1}, 0.5 will give an even blend,
     *              0.0 will return {@code color2}.
     */
    private static int blendColors(int color1, int color2, float ratio) {
        // Mixes each channel linearly and truncates: red 200 and 100 at ratio 0.25 gives 50 + 75 =
        // 125. Alpha is not carried over; Color.rgb returns an opaque color.
        final float inverseRatio = 1f - ratio;
        float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRatio);
        float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRatio);
        float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRatio);
        return Color.rgb((int) r, (int) g, (int) b);
    }

    private static class DefaultColorizer implements SlidingTabLayout.TabColorizer {
        private int[] colors;

        @Override
        public final int getIndicatorColor(int position) {
            // Modulo cycles the colors: with three colors, position 4 uses colors[1].
            return colors[position % colors.length];
        }

        void setIndicatorColors(int... colors) {
            this.colors = colors;
        }
    }
}
