/*
 * Creates a CrossGradingStorageFactory from a Context through
 * PlayerModule.provideCrossgradingHelper, which calls the type's companion create method.
 */
package app.di;

import android.content.Context;

import com.lanvonex.android.iab.crossgrading.CrossGradingStorageFactory;

import dagger.internal.Factory;
import inject.internal.Preconditions;
import javax.inject.Provider;

public final class CrossgradingHelperFactory implements Factory<CrossGradingStorageFactory> {
    private final PlayerModule module;

    /**
     * Asked once per get(), so each helper is created against the Context returned at that call.
     */
    private final Provider<Context> contextProvider;

    public CrossgradingHelperFactory(PlayerModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static Factory<CrossGradingStorageFactory> create(PlayerModule module, Provider<Context> contextProvider) {
        return new CrossgradingHelperFactory(module, contextProvider);
    }

    @Override
    public CrossGradingStorageFactory get() {
        // Nothing is cached here; two get() calls run the companion create method twice.
        return Preconditions.checkNotNull(module.provideCrossgradingHelper(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
