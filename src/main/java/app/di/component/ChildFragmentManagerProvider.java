/*
 * Supplies the child fragment manager of the module's fragment, asking the module again on every
 * get call and rejecting a null result with the given message.
 */
package app.di.component;

import androidx.fragment.app.FragmentManager;

import inject.internal.Factory;
import inject.internal.Preconditions;

public final class ChildFragmentManagerProvider implements Factory<FragmentManager> {
  private final FragmentModule module;

  public ChildFragmentManagerProvider(FragmentModule module) {
    this.module = module;
  }

  public static Factory<FragmentManager> create(FragmentModule module) {
    return new ChildFragmentManagerProvider(module);
  }

  @Override
  public FragmentManager get() {
    return Preconditions.checkNotNull(
        module.childFragmentManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
