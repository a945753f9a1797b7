/*
 * Single shared factory: getInstance always returns the same object, and each get() call builds a
 * new StreamSettingsCache.
 */
package app.base;

import inject.internal.Factory;

public final class ConfigSupplier implements Factory<StreamSettingsCache> {
    private static final ConfigSupplier INSTANCE = new ConfigSupplier();

    public static Factory<StreamSettingsCache> getInstance() {
        return INSTANCE;
    }

    @Override
    public StreamSettingsCache get() {
        return new StreamSettingsCache();
    }
}
