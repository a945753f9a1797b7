/*
 * Builds Android intents: explicit ones aimed at an activity class, bare action intents, and
 * action intents whose data Uri is produced from a string by the injected UrlBuilderProvider's
 * builder.
 */
package app.content;

import android.content.Context;
import android.content.Intent;

public class IntentFactory {
    private final UrlBuilderProvider uriBuilder;

    IntentFactory(UrlBuilderProvider uriBuilder) {
        this.uriBuilder = uriBuilder;
    }

    public Intent createIntent(Context context, Class<?> activityClass, int flags) {
        Intent deleteUndoIntent = new Intent(context, activityClass);
        // Flags are set only when non-zero, so passing zero keeps the intent's defaults.
        if (flags != 0) {
            deleteUndoIntent.setFlags(flags);
        }
        return deleteUndoIntent;
    }

    public Intent createActionIntent(String action) {
        return new Intent(action);
    }

    public Intent createDataIntent(String action, String data) {
        Intent windowIntent = new Intent(action);
        windowIntent.setData(uriBuilder
                .createBuilderFrom(data)
                .build());
        return windowIntent;
    }
}
