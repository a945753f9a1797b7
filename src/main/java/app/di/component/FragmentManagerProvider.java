/*
 * Supplies the fragment manager of the module's fragment, asking the module on every get call and
 * rejecting a null result with the given message.
 */
package app.di.component;

import androidx.fragment.app.FragmentManager;

import inject.internal.Factory;
import inject.internal.Preconditions;

public final class FragmentManagerProvider implements Factory<FragmentManager> {
  private final FragmentModule module;

  public FragmentManagerProvider(FragmentModule module) {
    this.module = module;
  }

  public static Factory<FragmentManager> create(FragmentModule module) {
    return new FragmentManagerProvider(module);
  }

  @Override
  public FragmentManager get() {
    return Preconditions.checkNotNull(
        module.fragmentManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
