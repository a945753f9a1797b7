/*
 * Factory for AndroidOsProvider. Each get() calls AppModule.createUtilProvider, which creates a
 * new AndroidOsProvider, and passes the result to Preconditions.checkNotNull with the @Provides
 * null message.
 */
package app.di.module;

import com.lanvonex.android.coremodule.util.AndroidOsProvider;

import inject.internal.Factory;
import inject.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppUtilFactory implements Factory<AndroidOsProvider> {
    private final AppModule module;

    public AppUtilFactory(final AppModule module) {
        this.module = module;
    }

    public static Factory<AndroidOsProvider> create(final AppModule module) {
        return new AppUtilFactory(module);
    }

    @Override
    public AndroidOsProvider get() {
        return Preconditions.checkNotNull(module.createUtilProvider(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
