/*
 * Dagger factory that creates a new LocalRecordingPrefs from the injected Context on every get(),
 * with no caching and no null check. Any sharing of a single instance has to come from scoping
 * wherever this factory is used.
 */
package localrecording.prefs;

import android.content.Context;

public final class ContextProviderFactory implements dagger.internal.Factory<LocalRecordingPrefs> {
  private final javax.inject.Provider<Context> contextProvider;

  public ContextProviderFactory(javax.inject.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static dagger.internal.Factory<LocalRecordingPrefs> create(javax.inject.Provider<Context> contextProvider) {
    return new ContextProviderFactory(contextProvider);
  }

  @Override
  public LocalRecordingPrefs get() {
    return new LocalRecordingPrefs(contextProvider.get());
  }
}
