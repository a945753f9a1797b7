/*
 * Supplies Resources by taking a Context from its provider and calling AppModule.getResources,
 * which returns context.getResources(). Because that module method is protected, a subclass of
 * AppModule can return other Resources. Nothing is cached, so each get() asks the Context again.
 */
package app.di.module;

import android.content.Context;
import android.content.res.Resources;

import inject.internal.Factory;
import inject.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ResourcesFactory implements Factory<Resources> {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    public ResourcesFactory(final AppModule module,
                                    final Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static Factory<Resources> create(final AppModule module,
                                            final Provider<Context> contextProvider) {
        return new ResourcesFactory(module, contextProvider);
    }

    @Override
    public Resources get() {
        return Preconditions.checkNotNull(module.getResources(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
