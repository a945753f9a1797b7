/*
 * Wraps Icon.createWithResource so icons can be built through an injectable instance.
 */
package app.content;

import android.content.Context;
import android.graphics.drawable.Icon;

public class IconCreator {
    public Icon createIcon(Context context, int resId) {
        return Icon.createWithResource(context, resId);
    }
}
