/*
 * Supplies the platform CookieManager through NetworkModule.createCookieManager, which returns
 * CookieManager.getInstance(), the process-wide WebView cookie store. Repeated get() calls
 * therefore yield that same shared object.
 */
package app.di.module;

import android.webkit.CookieManager;

import inject.internal.Factory;
import inject.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CookieManagerFactory implements Factory<CookieManager> {
    private final NetworkModule module;

    public CookieManagerFactory(final NetworkModule module) {
        this.module = module;
    }

    public static Factory<CookieManager> create(final NetworkModule module) {
        return new CookieManagerFactory(module);
    }

    @Override
    public CookieManager get() {
        return Preconditions.checkNotNull(module.createCookieManager(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
