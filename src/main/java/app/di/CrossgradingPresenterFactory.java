/*
 * Assembles a CrossGradingPresenter from a CrossGradingStorageFactory and a
 * PurchaseHistoryListener. Both are resolved lazily and passed to
 * PlayerModule.provideCrossgradingPresenter, which builds a CrossGradingPresenterImpl.
 * CrossgradingHelperFactory and PlaybackSessionFactory produce exactly the two input types this
 * factory consumes.
 */
package app.di;

import com.lanvonex.android.iab.crossgrading.CrossGradingStorageFactory;
import com.lanvonex.mobile.onboarding.webview.crossgrading.CrossGradingPresenter;

import app.purchase.listener.PurchaseHistoryListener;

import dagger.internal.Factory;
import inject.internal.Preconditions;
import javax.inject.Provider;

public final class CrossgradingPresenterFactory implements Factory<CrossGradingPresenter> {
    private final PlayerModule module;

    private final Provider<CrossGradingStorageFactory> crossgradingProvider;

    /**
     * Supplies the PurchaseHistoryListener that becomes the presenter's second constructor
     * argument.
     */
    private final Provider<PurchaseHistoryListener> sessionProvider;

    public CrossgradingPresenterFactory(PlayerModule module, Provider<CrossGradingStorageFactory> crossgradingProvider, Provider<PurchaseHistoryListener> sessionProvider) {
        this.module = module;
        this.crossgradingProvider = crossgradingProvider;
        this.sessionProvider = sessionProvider;
    }

    public static Factory<CrossGradingPresenter> create(PlayerModule module, Provider<CrossGradingStorageFactory> crossgradingProvider, Provider<PurchaseHistoryListener> sessionProvider) {
        return new CrossgradingPresenterFactory(module, crossgradingProvider, sessionProvider);
    }

    @Override
    public CrossGradingPresenter get() {
        // Both providers are called on every get(), storage helper first. Each presenter therefore
        // gets its own pair of inputs unless those providers cache.
        return Preconditions.checkNotNull(module.provideCrossgradingPresenter(crossgradingProvider.get(), sessionProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
