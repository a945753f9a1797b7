/*
 * Injection factory for CatalogCache. get() takes a Context from the held provider and builds a
 * new cache through createCatalogCache, which is public so code outside the package can reach the
 * package-private constructor.
 */
package app.storage2;

import android.content.Context;

import inject.internal.Factory;

import javax.inject.Provider;

public final class CatalogCacheFactory implements Factory<CatalogCache> {

    private final Provider<Context> contextProvider;

    public CatalogCacheFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static Factory<CatalogCache> create(Provider<Context> contextProvider) {
        return new CatalogCacheFactory(contextProvider);
    }

    public static CatalogCache createCatalogCache(Context context) {
        return new CatalogCache(context);
    }

    @Override
    public CatalogCache get() {
        return createCatalogCache(contextProvider.get());
    }
}
