/*
 * Supplies an Environment by calling the app module's getEnvironment on every get call, rejecting
 * a null result with the given message.
 */
package app.di.module;

import com.lanvonex.android.coremodule.util.Environment;

import inject.internal.Factory;
import inject.internal.Preconditions;

public final class UtilProvider implements Factory<Environment> {
  private final AppModule module;

  public UtilProvider(AppModule module) {
    this.module = module;
  }

  public static Factory<Environment> create(AppModule module) {
    return new UtilProvider(module);
  }

  @Override
  public Environment get() {
    return Preconditions.checkNotNull(
        module.getEnvironment(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
