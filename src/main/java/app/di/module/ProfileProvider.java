/*
 * Supplies a TimeRange by calling the app module's getBuildSettings on every get call, rejecting a
 * null result with the given message.
 */
package app.di.module;

import app.content.TimeRange;

import inject.internal.Factory;
import inject.internal.Preconditions;

public final class ProfileProvider implements Factory<TimeRange> {
  private final AppModule module;

  public ProfileProvider(AppModule module) {
    this.module = module;
  }

  public static Factory<TimeRange> create(AppModule module) {
    return new ProfileProvider(module);
  }

  @Override
  public TimeRange get() {
    return Preconditions.checkNotNull(
        module.getBuildSettings(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
