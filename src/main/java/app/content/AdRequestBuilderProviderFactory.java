package app.content;

import inject.internal.d_2;

public final class AdRequestBuilderProviderFactory implements d_2<AdRequestBuilderProvider> {
    /**
     * The factory is a shared singleton, yet get() still creates a new AdRequestBuilderProvider
     * each call.
     */
    private static final AdRequestBuilderProviderFactory INSTANCE = new AdRequestBuilderProviderFactory();

    public static d_2<AdRequestBuilderProvider> create() {
        return INSTANCE;
    }

    @Override
    public AdRequestBuilderProvider get() {
        return new AdRequestBuilderProvider();
    }
}
