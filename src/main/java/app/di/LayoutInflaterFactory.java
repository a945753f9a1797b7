/*
 * Obtains a LayoutInflater: it asks its provider for a Context and passes it to
 * FragmentActivityModule.provideLayoutInflater, which looks up the layout inflater system service.
 */
package app.di;

import android.content.Context;
import android.view.LayoutInflater;

import dagger.internal.Factory;
import inject.internal.Preconditions;
import javax.inject.Provider;

public final class LayoutInflaterFactory implements Factory<LayoutInflater> {
    private final FragmentActivityModule module;

    private final Provider<Context> contextProvider;

    public LayoutInflaterFactory(FragmentActivityModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static Factory<LayoutInflater> create(FragmentActivityModule module, Provider<Context> contextProvider) {
        return new LayoutInflaterFactory(module, contextProvider);
    }

    @Override
    public LayoutInflater get() {
        // The inflater comes from the given Context, so it inflates with that Context's theme; a
        // missing service is rejected by the null check.
        return Preconditions.checkNotNull(module.provideLayoutInflater(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
