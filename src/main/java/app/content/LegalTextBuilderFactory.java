package app.content;

import android.content.res.Resources;

import app.storage2.SessionManager;

import inject.internal.d_2;

import g.a.a;

/**
 * Reads all three providers on every get(), so each call builds a new LegalTextBuilder from
 * whatever the providers return then.
 */
public final class LegalTextBuilderFactory implements d_2<LegalTextBuilder> {
  private final a<Resources> resourcesProvider;

  private final a<LocaleHelper> localeProvider;

  private final a<SessionManager> legalUrlsProvider;

  public LegalTextBuilderFactory(
      a<Resources> resourcesProvider,
      a<LocaleHelper> localeProvider,
      a<SessionManager> legalUrlsProvider) {
    this.resourcesProvider = resourcesProvider;
    this.localeProvider = localeProvider;
    this.legalUrlsProvider = legalUrlsProvider;
  }

  /**
   * Static creator, equivalent to the constructor.
   */
  public static d_2<LegalTextBuilder> create(
      a<Resources> resourcesProvider,
      a<LocaleHelper> localeProvider,
      a<SessionManager> legalUrlsProvider) {
    return new LegalTextBuilderFactory(resourcesProvider, localeProvider, legalUrlsProvider);
  }

  @Override
  public LegalTextBuilder get() {
    // Argument order must match the constructor: resources, locale helper, session.
    return new LegalTextBuilder(
        resourcesProvider.get(), localeProvider.get(), legalUrlsProvider.get());
  }
}
