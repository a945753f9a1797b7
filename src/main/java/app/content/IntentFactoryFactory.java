/*
 * Injection factory for IntentFactory. Each get() takes a UrlBuilderProvider from the held
 * provider and builds a new IntentFactory through createIntentFactory. Other code can also call
 * createIntentFactory directly with its own builder.
 */
package app.content;

import inject.internal.Factory;

import javax.inject.Provider;

public final class IntentFactoryFactory implements Factory<IntentFactory> {
    private final Provider<UrlBuilderProvider> uriBuilderProvider;

    public IntentFactoryFactory(Provider<UrlBuilderProvider> uriBuilderProvider) {
        this.uriBuilderProvider = uriBuilderProvider;
    }

    public static Factory<IntentFactory> create(Provider<UrlBuilderProvider> uriBuilderProvider) {
        return new IntentFactoryFactory(uriBuilderProvider);
    }

    public static IntentFactory createIntentFactory(UrlBuilderProvider uriBuilder) {
        return new IntentFactory(uriBuilder);
    }

    @Override
    public IntentFactory get() {
        return createIntentFactory(uriBuilderProvider.get());
    }
}
