/*
 * Supplies a String taken from AppModule.getDeviceSerial each time get is called, with no other
 * dependencies. Create is equivalent to calling the constructor.
 */
package app.di.module;

import static inject.internal.Preconditions.checkNotNull;

import dagger.internal.Factory;

public final class BaseUrlFactory implements Factory<String> {
  private final AppModule module;

  public BaseUrlFactory(AppModule module) {
    this.module = module;
  }

  public static Factory<String> create(AppModule module) {
    return new BaseUrlFactory(module);
  }

  @Override
  public String get() {
    return checkNotNull(module.getDeviceSerial(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
