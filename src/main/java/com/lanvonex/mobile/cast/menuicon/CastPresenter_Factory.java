package com.lanvonex.mobile.cast.menuicon;

import android.content.res.Resources;

import app.base.DefaultBrandConfig;
import app.content.PlayServicesChecker;

import com.lanvonex.mobile.cast.CastController;
import com.lanvonex.mobile.cast.CastManager;

/**
 * Builds a new CastMenuIconController on every get(). Each dependency is read from its provider at
 * that moment, so nothing is cached between calls.
 */
public final class CastPresenter_Factory implements e.b.d_2<CastMenuIconController> {
    private final g.a.a<DefaultBrandConfig> sessionProvider;
    private final g.a.a<CastController> castDeviceProvider;
    private final g.a.a<CastManager> castManagerProvider;
    private final g.a.a<Resources> resourcesProvider;
    private final g.a.a<PlayServicesChecker> settingsProvider;

    public CastPresenter_Factory(g.a.a<DefaultBrandConfig> sessionProvider, g.a.a<CastController> castDeviceProvider, g.a.a<CastManager> castManagerProvider, g.a.a<Resources> resourcesProvider, g.a.a<PlayServicesChecker> settingsProvider) {
        this.sessionProvider = sessionProvider;
        this.castDeviceProvider = castDeviceProvider;
        this.castManagerProvider = castManagerProvider;
        this.resourcesProvider = resourcesProvider;
        this.settingsProvider = settingsProvider;
    }

    public static e.b.d_2<CastMenuIconController> create(g.a.a<DefaultBrandConfig> sessionProvider, g.a.a<CastController> castDeviceProvider, g.a.a<CastManager> castManagerProvider, g.a.a<Resources> resourcesProvider, g.a.a<PlayServicesChecker> settingsProvider) {
        return new CastPresenter_Factory(sessionProvider, castDeviceProvider, castManagerProvider, resourcesProvider, settingsProvider);
    }

    @Override
    public CastMenuIconController get() {
        // Arguments follow the controller constructor's order. When matching them, go by the
        // providers' type parameters, not by the field names.
        return new CastMenuIconController(sessionProvider.get(), castDeviceProvider.get(), castManagerProvider.get(), resourcesProvider.get(), settingsProvider.get());
    }
}
