/*
 * Supplies Android's ContentResolver by returning AppModule.getContentResolver on each get call.
 * The module is its only dependency, and create simply wraps the constructor.
 */
package app.di.module;

import static inject.internal.Preconditions.checkNotNull;

import android.content.ContentResolver;
import dagger.internal.Factory;

public final class ContentResolverFactory implements Factory<ContentResolver> {
  private final AppModule module;

  public ContentResolverFactory(AppModule module) {
    this.module = module;
  }

  public static Factory<ContentResolver> create(AppModule module) {
    return new ContentResolverFactory(module);
  }

  @Override
  public ContentResolver get() {
    // No instance is cached by this class.
    return checkNotNull(module.getContentResolver(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
