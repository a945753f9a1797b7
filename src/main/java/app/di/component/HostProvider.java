/*
 * Supplies the module's fragment as an AnalyticsTracker on every get call; the cast inside the
 * module fails for a fragment of another type, and a null result is rejected.
 */
package app.di.component;

import app.base.core.fragment.AnalyticsTracker;

import inject.internal.Factory;
import inject.internal.Preconditions;

public final class HostProvider implements Factory<AnalyticsTracker> {
  private final FragmentModule module;

  public HostProvider(FragmentModule module) {
    this.module = module;
  }

  public static Factory<AnalyticsTracker> create(FragmentModule module) {
    return new HostProvider(module);
  }

  @Override
  public AnalyticsTracker get() {
    return Preconditions.checkNotNull(
        module.asHost(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
