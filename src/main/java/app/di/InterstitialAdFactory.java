/*
 * Creates a PublisherAdView from the Context its provider returns, through
 * FragmentActivityModule.provideInterstitialAd, with a new view on each get() call.
 */
package app.di;

import android.content.Context;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

import dagger.internal.Factory;
import inject.internal.Preconditions;
import javax.inject.Provider;

public final class InterstitialAdFactory implements Factory<PublisherAdView> {
    private final FragmentActivityModule module;

    /**
     * Asked on each get(). The view is constructed with that Context, so an activity Context binds
     * the view to that activity.
     */
    private final Provider<Context> contextProvider;

    public InterstitialAdFactory(FragmentActivityModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static Factory<PublisherAdView> create(FragmentActivityModule module, Provider<Context> contextProvider) {
        return new InterstitialAdFactory(module, contextProvider);
    }

    @Override
    public PublisherAdView get() {
        return Preconditions.checkNotNull(module.provideInterstitialAd(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
