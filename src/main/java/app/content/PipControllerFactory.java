/*
 * Dependency-injection factory for PipController. It holds one provider for each of the seven
 * collaborators and resolves none of them at construction. On every get call it asks each provider
 * for an instance and builds a new controller, so providers are consulted only when a controller
 * is requested.
 */
package app.content;

import android.content.pm.PackageManager;

import com.lanvonex.android.coremodule.util.AndroidOsProvider;

import app.base.AppPreferences;
import app.player.source.AdPlayer;
import app.common.base.content.StringProvider;

import inject.internal.Factory;

import javax.inject.Provider;

public final class PipControllerFactory implements Factory<PipController> {
    private final Provider<AndroidOsProvider> androidOsProvider;
    private final Provider<AdPlayer> playerControl;
    private final Provider<AppPreferences> appPreferences;
    private final Provider<StringProvider> stringProvider;
    private final Provider<IconCreator> iconProvider;
    private final Provider<IntentFactory> intentProvider;
    private final Provider<PackageManager> packageManager;

    /**
     * Stores the providers unresolved; get hands their results to PipController in this same
     * order.
     */
    public PipControllerFactory(Provider<AndroidOsProvider> androidOsProvider, Provider<AdPlayer> playerControl, Provider<AppPreferences> appPreferences, Provider<StringProvider> stringProvider, Provider<IconCreator> iconProvider, Provider<IntentFactory> intentProvider, Provider<PackageManager> packageManager) {
        this.androidOsProvider = androidOsProvider;
        this.playerControl = playerControl;
        this.appPreferences = appPreferences;
        this.stringProvider = stringProvider;
        this.iconProvider = iconProvider;
        this.intentProvider = intentProvider;
        this.packageManager = packageManager;
    }

    /**
     * Static entry point that wraps the seven providers in a new factory and does the same as
     * calling the constructor.
     */
    public static Factory<PipController> create(Provider<AndroidOsProvider> androidOsProvider, Provider<AdPlayer> playerControl, Provider<AppPreferences> appPreferences, Provider<StringProvider> stringProvider, Provider<IconCreator> iconProvider, Provider<IntentFactory> intentProvider, Provider<PackageManager> packageManager) {
        return new PipControllerFactory(androidOsProvider, playerControl, appPreferences, stringProvider, iconProvider, intentProvider, packageManager);
    }

    @Override
    public PipController get() {
        // Each call resolves every provider again, so whether two controllers share a collaborator
        // depends on how each provider is scoped.
        return new PipController(androidOsProvider.get(), playerControl.get(), appPreferences.get(), stringProvider.get(), iconProvider.get(), intentProvider.get(), packageManager.get());
    }
}
