/*
 * Returns the PackageManager for whatever Context its provider gives, through
 * FragmentActivityModule.providePackageManager and its call to getPackageManager.
 */
package app.di;

import android.content.Context;
import android.content.pm.PackageManager;

import dagger.internal.Factory;
import inject.internal.Preconditions;
import javax.inject.Provider;

public final class PackageManagerFactory implements Factory<PackageManager> {
    private final FragmentActivityModule module;

    private final Provider<Context> contextProvider;

    public PackageManagerFactory(FragmentActivityModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static Factory<PackageManager> create(FragmentActivityModule module, Provider<Context> contextProvider) {
        return new PackageManagerFactory(module, contextProvider);
    }

    @Override
    public PackageManager get() {
        // The Context is fetched on every get(), and no PackageManager is stored in this class.
        return Preconditions.checkNotNull(module.providePackageManager(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
