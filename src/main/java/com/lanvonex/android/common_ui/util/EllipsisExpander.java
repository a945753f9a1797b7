package com.lanvonex.android.common_ui.util;

import android.view.View;
import android.widget.ScrollView;

/**
 * Scroll helpers for long text screens.
 */
public final class EllipsisExpander {

    private EllipsisExpander() {
    }

    /**
     * Scrolls to the end of the content once the pending layout pass has run.
     */
    public static void scrollToBottom(final ScrollView scrollView) {
        scrollView.post(() -> scrollView.fullScroll(View.FOCUS_DOWN));
    }
}
