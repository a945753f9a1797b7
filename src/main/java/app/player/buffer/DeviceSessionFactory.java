/*
 * Injection factory that produces SmartBufferManager objects. Each get() asks the providers for
 * the current AppPreferences and DeviceIdentifier and passes them, in that order, to a new
 * SmartBufferManager, so no instance is shared between calls. create is a static shorthand for the
 * constructor.
 */
package app.player.buffer;

import app.base.AppPreferences;

import com.lanvonex.core.model.DeviceIdentifier;

import inject.internal.Factory;

import javax.inject.Provider;

public final class DeviceSessionFactory implements Factory<SmartBufferManager> {

    private final Provider<AppPreferences> zapiServiceProvider;
    private final Provider<DeviceIdentifier> deviceIdentifierProvider;

    public DeviceSessionFactory(Provider<AppPreferences> zapiServiceProvider, Provider<DeviceIdentifier> deviceIdentifierProvider) {
        this.zapiServiceProvider = zapiServiceProvider;
        this.deviceIdentifierProvider = deviceIdentifierProvider;
    }

    public static Factory<SmartBufferManager> create(Provider<AppPreferences> zapiServiceProvider, Provider<DeviceIdentifier> deviceIdentifierProvider) {
        return new DeviceSessionFactory(zapiServiceProvider, deviceIdentifierProvider);
    }

    @Override
    public SmartBufferManager get() {
        return new SmartBufferManager(zapiServiceProvider.get(), deviceIdentifierProvider.get());
    }
}
