/*
 * Supplies AndroidX WorkManager by passing the Context from its provider to
 * AppModule.getWorkManager.
 */
package app.di.module;

import static inject.internal.Preconditions.checkNotNull;

import android.content.Context;
import androidx.work.WorkManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class WorkManagerFactory implements Factory<WorkManager> {
  private final AppModule module;

  /**
   * Resolved only inside get, so the Context used is whatever the provider returns at that call.
   */
  private final Provider<Context> contextProvider;

  public WorkManagerFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static Factory<WorkManager> create(AppModule module, Provider<Context> contextProvider) {
    return new WorkManagerFactory(module, contextProvider);
  }

  @Override
  public WorkManager get() {
    // Nothing is cached, so each get asks the module again.
    return checkNotNull(module.getWorkManager(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
