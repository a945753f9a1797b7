/*
 * Hands out the activity's support FragmentManager. It is read through FragmentActivityModule on
 * each get() rather than stored, so it always comes from the activity given to the module.
 */
package app.di;

import androidx.fragment.app.FragmentManager;

import dagger.internal.Factory;
import inject.internal.Preconditions;

public final class FragmentManagerFactory implements Factory<FragmentManager> {
    private final FragmentActivityModule module;

    public FragmentManagerFactory(FragmentActivityModule module) {
        this.module = module;
    }

    public static Factory<FragmentManager> create(FragmentActivityModule module) {
        return new FragmentManagerFactory(module);
    }

    @Override
    public FragmentManager get() {
        // A null FragmentManager from the activity is rejected here with this message.
        return Preconditions.checkNotNull(module.provideFragmentManager(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
