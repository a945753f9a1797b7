/*
 * Factory that creates a new AnalyticsModule on each get from the current context, so each module
 * keeps its own lazily made GoogleAnalytics field.
 */
package com.lanvonex.core.tracking;

import inject.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsModuleFactory implements Factory<AnalyticsModule> {
  private final Provider<android.content.Context> contextProvider;
  public AnalyticsModuleFactory(final Provider<android.content.Context> contextProvider) {
	    this.contextProvider = contextProvider;
  }
  public static Factory<AnalyticsModule> create(final Provider<android.content.Context> contextProvider) {
	    return new AnalyticsModuleFactory(contextProvider);
  }
  @Override
  public AnalyticsModule get() {
	    return new AnalyticsModule(contextProvider.get());
  }
}
