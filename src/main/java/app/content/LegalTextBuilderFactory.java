/*
 * Injection factory for LegalTextBuilder. Each get() pulls a resources, locale helper and session
 * instance from the three providers and constructs a new builder; this same-package class can
 * reach that builder's package-private constructor. create() is a static shorthand for the
 * constructor.
 */
package app.content;

import android.content.res.Resources;

import app.storage2.SessionManager;

import inject.internal.Factory;

import javax.inject.Provider;

public final class LegalTextBuilderFactory implements Factory<LegalTextBuilder> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<LocaleHelper> localeProvider;

  private final Provider<SessionManager> legalUrlsProvider;

  public LegalTextBuilderFactory(
      Provider<Resources> resourcesProvider,
      Provider<LocaleHelper> localeProvider,
      Provider<SessionManager> legalUrlsProvider) {
    this.resourcesProvider = resourcesProvider;
    this.localeProvider = localeProvider;
    this.legalUrlsProvider = legalUrlsProvider;
  }

  public static Factory<LegalTextBuilder> create(
      Provider<Resources> resourcesProvider,
      Provider<LocaleHelper> localeProvider,
      Provider<SessionManager> legalUrlsProvider) {
    return new LegalTextBuilderFactory(resourcesProvider, localeProvider, legalUrlsProvider);
  }

  @Override
  public LegalTextBuilder get() {
    // Providers are read on every call rather than at construction, so each builder gets their
    // current values.
    return new LegalTextBuilder(
        resourcesProvider.get(), localeProvider.get(), legalUrlsProvider.get());
  }
}
