/*
 * Produces the AdvertisingIdProvider for injection. It fetches a Context, a PlayServicesChecker
 * and an AmazonDeviceDetector from their providers and passes them to
 * AppModule.createAdvertisingId, which picks the implementation. The factory keeps no instance of
 * its own, so each get() repeats the provider calls and the selection.
 */
package app.di.module;

import android.content.Context;

import com.lanvonex.core.system.advertisingid.AdvertisingIdProvider;

import app.content.AmazonDeviceDetector;
import app.content.PlayServicesChecker;
import inject.internal.Factory;
import inject.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AdvertisingIdFactory implements Factory<AdvertisingIdProvider> {
    private final AppModule module;

    private final Provider<Context> contextProvider;
    // Despite the names, deviceProvider supplies the PlayServicesChecker and consentProvider
    // supplies the AmazonDeviceDetector, matching the parameter order of the constructor and of
    // create.
    private final Provider<PlayServicesChecker> deviceProvider;
    private final Provider<AmazonDeviceDetector> consentProvider;

    public AdvertisingIdFactory(final AppModule module,
                         final Provider<Context> contextProvider,
                         final Provider<PlayServicesChecker> deviceProvider,
                         final Provider<AmazonDeviceDetector> consentProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.deviceProvider = deviceProvider;
        this.consentProvider = consentProvider;
    }

    public static Factory<AdvertisingIdProvider> create(final AppModule module,
                                                        final Provider<Context> contextProvider,
                                                        final Provider<PlayServicesChecker> deviceProvider,
                                                        final Provider<AmazonDeviceDetector> consentProvider) {
        return new AdvertisingIdFactory(module, contextProvider, deviceProvider, consentProvider);
    }

    @Override
    public AdvertisingIdProvider get() {
        // The three providers are read left to right before the module method runs. Its result
        // goes to Preconditions.checkNotNull with the non-@Nullable @Provides message.
        return Preconditions.checkNotNull(module.createAdvertisingId(contextProvider.get(), deviceProvider.get(), consentProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
