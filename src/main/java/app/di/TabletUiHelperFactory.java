/*
 * Resolves DeviceHelper by fetching a Context and letting PlayerModule.provideDeviceHelper choose
 * between the tablet and phone helpers from the tablet_ui resource.
 */
package app.di;

import android.content.Context;

import com.lanvonex.mobile.device.DeviceHelper;

import dagger.internal.Factory;
import inject.internal.Preconditions;
import javax.inject.Provider;

public final class TabletUiHelperFactory implements Factory<DeviceHelper> {
    private final PlayerModule module;

    private final Provider<Context> contextProvider;

    public TabletUiHelperFactory(PlayerModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static Factory<DeviceHelper> create(PlayerModule module, Provider<Context> contextProvider) {
        return new TabletUiHelperFactory(module, contextProvider);
    }

    @Override
    public DeviceHelper get() {
        // The tablet or phone decision is made again on every call and is not stored in this
        // class.
        return Preconditions.checkNotNull(module.provideDeviceHelper(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
