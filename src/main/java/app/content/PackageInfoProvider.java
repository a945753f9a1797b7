/*
 * Reports the application's package name from the Context passed to its package-private
 * constructor.
 */
package app.content;

import android.content.Context;

public class PackageInfoProvider {
    private final Context context;

    PackageInfoProvider(Context context) {
        this.context = context;
    }

    public String getPackageName() {
        return context.getPackageName();
    }
}
