package com.lanvonex.mobile.components.easycast.onboarding;

import android.content.Context;
import android.view.LayoutInflater;

import com.lanvonex.mobile.cast.menuicon.CastMenuIconController;

import inject.internal.Factory;

import javax.inject.Provider;

/**
 * Builds onboarding adapters from provided context, inflater and cast icon controller.
 */
public final class EasycastFullOnboardingAdapterFactory implements Factory<EasycastFullOnboardingAdapter> {
    private final Provider<Context> contextProvider;
    private final Provider<LayoutInflater> inflaterProvider;
    private final Provider<CastMenuIconController> castManagerProvider;

    public EasycastFullOnboardingAdapterFactory(
            final Provider<Context> contextProvider,
            final Provider<LayoutInflater> inflaterProvider,
            final Provider<CastMenuIconController> castManagerProvider) {

        this.contextProvider = contextProvider;
        this.inflaterProvider = inflaterProvider;
        this.castManagerProvider = castManagerProvider;
    }

    public static Factory<EasycastFullOnboardingAdapter> create(
            final Provider<Context> contextProvider,
            final Provider<LayoutInflater> inflaterProvider,
            final Provider<CastMenuIconController> castManagerProvider
    ) {
        return new EasycastFullOnboardingAdapterFactory(contextProvider, inflaterProvider, castManagerProvider);
    }

    @Override
    public EasycastFullOnboardingAdapter get() {
      // Every get builds a new adapter with fresh values from each provider. The dialog holds it
      // behind Lazy, so it keeps one adapter for its lifetime.
      return new EasycastFullOnboardingAdapter(contextProvider.get(), inflaterProvider.get(), castManagerProvider.get());
    }
}
