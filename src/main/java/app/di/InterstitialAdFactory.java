package app.di;

import android.content.Context;

import com.google.android.gms.ads.l.e_2;

import dagger.internal.Factory;
import inject.internal.Preconditions;
import javax.inject.Provider;

public final class InterstitialAdFactory implements Factory<e_2> {
    private final FragmentActivityModule module;

    private final Provider<Context> contextProvider;

    public InterstitialAdFactory(FragmentActivityModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static Factory<e_2> create(FragmentActivityModule module, Provider<Context> contextProvider) {
        return new InterstitialAdFactory(module, contextProvider);
    }

    @Override
    public e_2 get() {
        // Each call constructs a new e_2 from the current Context, so callers never share an
        // instance.
        return Preconditions.checkNotNull(module.provideInterstitialAd(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
