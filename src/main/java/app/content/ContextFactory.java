/*
 * Creates a new PackageInfoProvider for the given Context on each call; no instance is cached.
 */
package app.content;

import android.content.Context;

import inject.internal.Factory;

public final class ContextFactory {
    public static PackageInfoProvider create(Context context) {
        return new PackageInfoProvider(context);
    }
}
