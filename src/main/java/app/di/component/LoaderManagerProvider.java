/*
 * Supplies the loader manager of the module's fragment, asking the module again on every get call
 * and rejecting a null result with the given message.
 */
package app.di.component;

import androidx.loader.app.LoaderManager;

import inject.internal.Factory;
import inject.internal.Preconditions;

public final class LoaderManagerProvider implements Factory<LoaderManager> {
  private final FragmentModule module;

  public LoaderManagerProvider(FragmentModule module) {
    this.module = module;
  }

  public static Factory<LoaderManager> create(FragmentModule module) {
    return new LoaderManagerProvider(module);
  }

  @Override
  public LoaderManager get() {
    return Preconditions.checkNotNull(
        module.loaderManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
