/*
 * Supplies the Application by reading AppModule.getApplication on every get call. It needs no
 * other dependencies, so only the module is stored.
 */
package app.di.module;

import static inject.internal.Preconditions.checkNotNull;

import android.app.Application;
import dagger.internal.Factory;

public final class ApplicationFactory implements Factory<Application> {
  private final AppModule module;

  public ApplicationFactory(AppModule module) {
    this.module = module;
  }

  public static Factory<Application> create(AppModule module) {
    return new ApplicationFactory(module);
  }

  @Override
  public Application get() {
    // Nothing is cached here, so repeated calls return whatever the module returns each time.
    return checkNotNull(module.getApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
