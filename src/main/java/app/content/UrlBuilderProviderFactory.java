/*
 * Shared factory instance whose get() creates a new, dependency-free UrlBuilderProvider on every
 * call.
 */
package app.content;

import inject.internal.Factory;

public final class UrlBuilderProviderFactory implements Factory<UrlBuilderProvider> {
  private static final UrlBuilderProviderFactory instance = new UrlBuilderProviderFactory();

  public static Factory<UrlBuilderProvider> instance() {
    return instance;
  }

  @Override
  public UrlBuilderProvider get() {
    return new UrlBuilderProvider();
  }
}
