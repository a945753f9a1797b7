/*
 * Supplies the List of Strings from FacebookModule.provideFacebookScopes.
 */
package app.sso.di;

import inject.internal.Factory;
import inject.internal.Preconditions;
import java.util.List;

public final class PermissionsFactory implements Factory<List<String>> {
  private final FacebookModule module;

  public PermissionsFactory(FacebookModule module) {
    this.module = module;
  }

  @Override
  public List<String> get() {
    // The module is asked again on each get; a null list throws NullPointerException with this
    // message, while an empty list passes through unchanged.
    return Preconditions.requireNonNull(module.provideFacebookScopes(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<List<String>> create(FacebookModule module) {
    return new PermissionsFactory(module);
  }
}
