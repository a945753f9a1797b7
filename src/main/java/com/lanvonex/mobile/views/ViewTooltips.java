/*
 * Shows a short toast near a view when it is long-pressed, as a tooltip for the given text.
 * attachLongClickToast installs the listener; showTooltip positions the toast from the view's
 * screen location and the window's visible frame, placing it below the view when the view sits
 * near the top of the screen and above it otherwise.
 */
package com.lanvonex.mobile.views;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

public class ViewTooltips {
    public static void attachLongClickToast(View view, final CharSequence text) {
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The long press counts as consumed only when a toast was shown; null or empty
                // text leaves it unhandled.
                return showTooltip(v, text);
            }
        });
    }

    private static boolean showTooltip(final View anchor, CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }

        final int[] loc = new int[2];
        final Rect r = new Rect();
        anchor.getLocationOnScreen(loc);
        anchor.getWindowVisibleDisplayFrame(r);
        Context context = anchor.getContext();
        final int touchYPos = anchor.getHeight();
        // The x offset is measured from the screen center because of CENTER_HORIZONTAL: a view
        // centered at 300 on a 1080-pixel screen gives 300 - 540 = -240.
        final int horizontalCenter = loc[0] + anchor.getWidth() / 2;
        final int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        final int textHeight = (int) (60 * context.getResources().getDisplayMetrics().density);

        Toast cheatSheet = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        // A view whose top is within 60 dips of the screen top gets the toast just below it,
        // offset by its height; otherwise the toast goes 60 dips above its top. Subtracting r.top
        // makes y relative to the visible frame.
        if (loc[1] < textHeight) {
            cheatSheet.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, horizontalCenter - screenWidth / 2, loc[1] - r.top + touchYPos);
        } else {
            cheatSheet.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, horizontalCenter - screenWidth / 2, loc[1] - r.top - textHeight);
        }
        cheatSheet.show();
        return true;
    }

}
