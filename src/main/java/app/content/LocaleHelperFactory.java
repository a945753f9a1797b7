/*
 * Injection factory that constructs a new LocaleHelper on every get(), from the resources and
 * SDK-level helper its two providers currently supply. create() is a static shorthand for the
 * constructor, and nothing is cached between calls.
 */
package app.content;

import android.content.res.Resources;

import com.lanvonex.android.coremodule.util.AndroidOsProvider;

import inject.internal.Factory;

import javax.inject.Provider;

public final class LocaleHelperFactory implements Factory<LocaleHelper> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<AndroidOsProvider> versionHelperProvider;

  public LocaleHelperFactory(
      Provider<Resources> resourcesProvider,
      Provider<AndroidOsProvider> versionHelperProvider) {
    this.resourcesProvider = resourcesProvider;
    this.versionHelperProvider = versionHelperProvider;
  }

  public static Factory<LocaleHelper> create(
      Provider<Resources> resourcesProvider,
      Provider<AndroidOsProvider> versionHelperProvider) {
    return new LocaleHelperFactory(resourcesProvider, versionHelperProvider);
  }

  @Override
  public LocaleHelper get() {
    return new LocaleHelper(resourcesProvider.get(), versionHelperProvider.get());
  }
}
