package app.content;

import android.content.Context;

import inject.internal.d_2;

public final class ContextFactory implements d_2<PackageInfoProvider> {
    /**
     * Returns a new PackageInfoProvider for the given context on every call.
     */
    public static PackageInfoProvider create(Context context) {
        return new PackageInfoProvider(context);
    }
}
