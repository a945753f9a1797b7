package app.content;

import android.content.res.Resources;

import com.lanvonex.android.coremodule.util.AndroidOsProvider;

import inject.internal.d_2;

import g.a.a;

/**
 * Reads both providers on every get(), so each call builds a new LocaleHelper.
 */
public final class LocaleHelperFactory implements d_2<LocaleHelper> {
  private final a<Resources> resourcesProvider;

  private final a<AndroidOsProvider> versionHelperProvider;

  public LocaleHelperFactory(
      a<Resources> resourcesProvider,
      a<AndroidOsProvider> versionHelperProvider) {
    this.resourcesProvider = resourcesProvider;
    this.versionHelperProvider = versionHelperProvider;
  }

  public static d_2<LocaleHelper> create(
      a<Resources> resourcesProvider,
      a<AndroidOsProvider> versionHelperProvider) {
    return new LocaleHelperFactory(resourcesProvider, versionHelperProvider);
  }

  @Override
  public LocaleHelper get() {
    return new LocaleHelper(resourcesProvider.get(), versionHelperProvider.get());
  }
}
