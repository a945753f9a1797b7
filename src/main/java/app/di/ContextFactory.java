/*
 * Exposes the module's FragmentActivity as a plain Context, so factories that take a Context
 * provider, such as LayoutInflaterFactory, can be fed from it.
 */
package app.di;

import android.content.Context;

import dagger.internal.Factory;
import inject.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
    private final FragmentActivityModule module;

    public ContextFactory(FragmentActivityModule module) {
        this.module = module;
    }

    public static Factory<Context> create(FragmentActivityModule module) {
        return new ContextFactory(module);
    }

    @Override
    public Context get() {
        // A null activity in the module is caught here with this message rather than later in a
        // consumer.
        return Preconditions.checkNotNull(module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
