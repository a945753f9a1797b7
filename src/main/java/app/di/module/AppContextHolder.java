/*
 * Wraps an Android Context as a CommandHolder.Command and exposes it through the public final
 * field context.
 */
package app.di.module;

import android.content.Context;

import com.lanvonex.core.util.command.CommandHolder;

@SuppressWarnings("WeakerAccess")
public final class AppContextHolder implements CommandHolder.Command {
    public final Context context;

    public AppContextHolder(final Context context) {
        this.context = context;
    }
}
