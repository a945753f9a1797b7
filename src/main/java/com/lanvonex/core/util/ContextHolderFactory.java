/*
 * Wraps an Android Context from the stored provider in a new ContextHolder on every get call. The
 * constructor and create only keep the provider and resolve nothing.
 */
package com.lanvonex.core.util;

import android.content.Context;

import inject.internal.Factory;

import javax.inject.Provider;

public final class ContextHolderFactory implements Factory<ContextHolder> {
    private final Provider<Context> contextProvider;

    public ContextHolderFactory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    public static Factory<ContextHolder> create(Provider<Context> provider) {
        return new ContextHolderFactory(provider);
    }

    @Override
    public ContextHolder get() {
        return new ContextHolder(this.contextProvider.get());
    }
}
