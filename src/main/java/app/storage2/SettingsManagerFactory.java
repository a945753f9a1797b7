/*
 * Injection factory for SettingsManager. Each get() takes a Context and a CoreService from the
 * held providers and builds a new manager, so separate calls give separate listener lists over the
 * same settings.prefs file.
 */
package app.storage2;

import android.content.Context;

import com.lanvonex.core.service.CoreService;

import inject.internal.Factory;

import javax.inject.Provider;

public final class SettingsManagerFactory implements Factory<SettingsManager> {

    private final Provider<Context> contextProvider;
    private final Provider<CoreService> serviceProvider;

    public SettingsManagerFactory(Provider<Context> contextProvider, Provider<CoreService> serviceProvider) {
        this.contextProvider = contextProvider;
        this.serviceProvider = serviceProvider;
    }

    public static Factory<SettingsManager> create(Provider<Context> contextProvider, Provider<CoreService> serviceProvider) {
        return new SettingsManagerFactory(contextProvider, serviceProvider);
    }

    @Override
    public SettingsManager get() {
        return new SettingsManager(contextProvider.get(), serviceProvider.get());
    }
}
