/*
 * Supplies the Android Context from AppModule.getContext, calling the module afresh on each get.
 * Create only wraps the constructor.
 */
package app.di.module;

import static inject.internal.Preconditions.checkNotNull;

import android.content.Context;
import dagger.internal.Factory;

public final class ContextFactory implements Factory<Context> {
  private final AppModule module;

  public ContextFactory(AppModule module) {
    this.module = module;
  }

  public static Factory<Context> create(AppModule module) {
    return new ContextFactory(module);
  }

  @Override
  public Context get() {
    return checkNotNull(module.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
