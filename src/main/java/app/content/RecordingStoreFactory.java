/*
 * Injection factory that yields VersionProvider objects. Each get() takes an AmazonDeviceDetector
 * from the held provider and builds a new VersionProvider through createStore, which other code
 * can also call directly with its own detector.
 */
package app.content;

import inject.internal.Factory;

import javax.inject.Provider;

public final class RecordingStoreFactory implements Factory<VersionProvider> {
    private final Provider<AmazonDeviceDetector> recordingStoreProvider;

    public RecordingStoreFactory(Provider<AmazonDeviceDetector> recordingStoreProvider) {
        this.recordingStoreProvider = recordingStoreProvider;
    }

    public static Factory<VersionProvider> create(Provider<AmazonDeviceDetector> recordingStoreProvider) {
        return new RecordingStoreFactory(recordingStoreProvider);
    }

    public static VersionProvider createStore(AmazonDeviceDetector amazonDeviceDetector) {
        return new VersionProvider(amazonDeviceDetector);
    }

    @Override
    public VersionProvider get() {
        return createStore(recordingStoreProvider.get());
    }
}
