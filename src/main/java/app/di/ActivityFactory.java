/*
 * Supplies the Activity held by a FragmentActivityModule whenever the injector asks for one,
 * reading it through the module each time instead of keeping its own copy.
 */
package app.di;

import android.app.Activity;

import dagger.internal.Factory;
import inject.internal.Preconditions;

public final class ActivityFactory implements Factory<Activity> {
    private final FragmentActivityModule module;

    public ActivityFactory(FragmentActivityModule module) {
        this.module = module;
    }

    public static Factory<Activity> create(FragmentActivityModule module) {
        return new ActivityFactory(module);
    }

    @Override
    public Activity get() {
        // A module built around a null activity is stopped here with this message, before the null
        // reaches any consumer.
        return Preconditions.checkNotNull(module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
