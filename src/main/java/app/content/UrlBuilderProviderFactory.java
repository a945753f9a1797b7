package app.content;

import inject.internal.d_2;

/**
 * One shared factory instance. Each get() returns a new UrlBuilderProvider.
 */
public final class UrlBuilderProviderFactory implements d_2<UrlBuilderProvider> {
  private static final UrlBuilderProviderFactory instance = new UrlBuilderProviderFactory();

  public static d_2<UrlBuilderProvider> instance() {
    return instance;
  }

  @Override
  public UrlBuilderProvider get() {
    return new UrlBuilderProvider();
  }
}
