/*
 * Supplies a PersistentCookieJar by taking a Context from its provider and passing it to the
 * network module on every get call. A null result is rejected with the given message.
 */
package app.di.module;

import android.content.Context;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;

import inject.internal.Factory;
import inject.internal.Preconditions;

import javax.inject.Provider;

public final class CookieJarProvider implements Factory<PersistentCookieJar> {
  private final NetworkModule2 module;

  private final Provider<Context> contextProvider;

  public CookieJarProvider(NetworkModule2 module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static Factory<PersistentCookieJar> create(NetworkModule2 module, Provider<Context> contextProvider) {
    return new CookieJarProvider(module, contextProvider);
  }

  @Override
  public PersistentCookieJar get() {
    // The context is fetched per call, so this factory keeps only the provider and no context of
    // its own.
    return Preconditions.checkNotNull(
        module.providePersistentCookieJar(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
