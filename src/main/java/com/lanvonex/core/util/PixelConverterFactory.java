package com.lanvonex.core.util;

import android.content.Context;

import inject.internal.Factory;

import javax.inject.Provider;

/** Dagger factory for PixelConverter: each get() builds one over the resources of the Context the provider returns then. */
public final class PixelConverterFactory implements Factory<PixelConverter> {
    private final Provider<Context> contextProvider;

    public PixelConverterFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static Factory<PixelConverter> create(Provider<Context> contextProvider) {
        return new PixelConverterFactory(contextProvider);
    }

    @Override
    public PixelConverter get() {
        return new PixelConverter(contextProvider.get().getResources());
    }
}
