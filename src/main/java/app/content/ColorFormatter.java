/*
 * Resolves color resources and renders numeric colors as hex strings through the injected
 * LegalTextBuilder.
 */
package app.content;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class ColorFormatter {
    private final Context context;
    private final LegalTextBuilder formatter;

    public ColorFormatter(Context context, LegalTextBuilder formatter) {
        this.context = context;
        this.formatter = formatter;
    }

    public int getColor(int resourceId) {
        return ContextCompat.getColor(context, resourceId);
    }

    /**
     * Values up to 0xFFFFFF, negatives included, are masked to 24 bits and passed with a six-digit
     * pattern. Values up to 0xFFFFFFFF use an eight-digit pattern that keeps alpha. Anything
     * larger returns #FFFFFFFF directly.
     */
    public String formatHexColor(long color) {
        if (color <= 0xFFFFFF) {
            return formatter.formatLocalized("#%06X", 0xFFFFFF & color);
        }
        if (color <= 0xFFFFFFFFL) {
            return formatter.formatLocalized("#%08X", 0xFFFFFFFFL & color);
        }
        return "#FFFFFFFF";
    }
}
