/*
 * Supplies the BaseApplication from AppModule.getBaseApplication on every get call, while
 * ApplicationFactory reads the same module for the plain Application type.
 */
package app.di.module;

import static inject.internal.Preconditions.checkNotNull;

import app.base.BaseApplication;
import dagger.internal.Factory;

public final class ProfileFactory implements Factory<BaseApplication> {
  private final AppModule module;

  public ProfileFactory(AppModule module) {
    this.module = module;
  }

  public static Factory<BaseApplication> create(AppModule module) {
    return new ProfileFactory(module);
  }

  @Override
  public BaseApplication get() {
    // This class keeps no copy of the result.
    return checkNotNull(module.getBaseApplication(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
