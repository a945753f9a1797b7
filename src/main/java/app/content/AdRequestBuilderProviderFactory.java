/*
 * Hands out one shared factory instance, whose every get call builds a new
 * AdRequestBuilderProvider with no dependencies.
 */
package app.content;

import inject.internal.Factory;

public final class AdRequestBuilderProviderFactory implements Factory<AdRequestBuilderProvider> {
    private static final AdRequestBuilderProviderFactory INSTANCE = new AdRequestBuilderProviderFactory();

    public static Factory<AdRequestBuilderProvider> create() {
        return INSTANCE;
    }

    @Override
    public AdRequestBuilderProvider get() {
        return new AdRequestBuilderProvider();
    }
}
