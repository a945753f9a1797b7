package app.content;

import android.content.pm.PackageManager;

import com.lanvonex.android.coremodule.util.AndroidOsProvider;

import app.base.AppPreferences;
import app.player.source.AdPlayer;

import inject.internal.d_2;

import g.a.a;

/**
 * Holds one provider per PipController dependency. Nothing is resolved until get(), and each get()
 * builds a new controller.
 */
public final class PipControllerFactory implements d_2<PipController> {
    private final a<AndroidOsProvider> androidOsProvider;
    private final a<AdPlayer> playerControl;
    private final a<AppPreferences> appPreferences;
    private final a<StringProvider> stringProvider;
    private final a<IconProvider> iconProvider;
    private final a<IntentProvider> intentProvider;
    private final a<PackageManager> packageManager;

    public PipControllerFactory(a<AndroidOsProvider> androidOsProvider, a<AdPlayer> playerControl, a<AppPreferences> appPreferences, a<StringProvider> stringProvider, a<IconProvider> iconProvider, a<IntentProvider> intentProvider, a<PackageManager> packageManager) {
        this.androidOsProvider = androidOsProvider;
        this.playerControl = playerControl;
        this.appPreferences = appPreferences;
        this.stringProvider = stringProvider;
        this.iconProvider = iconProvider;
        this.intentProvider = intentProvider;
        this.packageManager = packageManager;
    }

    public static d_2<PipController> create(a<AndroidOsProvider> androidOsProvider, a<AdPlayer> playerControl, a<AppPreferences> appPreferences, a<StringProvider> stringProvider, a<IconProvider> iconProvider, a<IntentProvider> intentProvider, a<PackageManager> packageManager) {
        return new PipControllerFactory(androidOsProvider, playerControl, appPreferences, stringProvider, iconProvider, intentProvider, packageManager);
    }

    @Override
    public PipController get() {
        // Arguments follow PipController's constructor order. Reordering providers of the same
        // declared type would still compile but wire the wrong objects.
        return new PipController(androidOsProvider.get(), playerControl.get(), appPreferences.get(), stringProvider.get(), iconProvider.get(), intentProvider.get(), packageManager.get());
    }
}
