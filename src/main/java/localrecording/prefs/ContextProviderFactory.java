package localrecording.prefs;

import android.content.Context;

/**
 * Builds a new LocalRecordingPrefs from the current Context on every get().
 */
public final class ContextProviderFactory implements e.b.d_2<LocalRecordingPrefs> {
  private final g.a.a<Context> contextProvider;

  public ContextProviderFactory(g.a.a<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static e.b.d_2<LocalRecordingPrefs> create(g.a.a<Context> contextProvider) {
    return new ContextProviderFactory(contextProvider);
  }

  @Override
  public LocalRecordingPrefs get() {
    return new LocalRecordingPrefs(contextProvider.get());
  }
}
