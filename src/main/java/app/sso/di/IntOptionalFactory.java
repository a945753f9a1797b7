/*
 * Dagger factory that turns the request-code list into an androidx Predicate<Integer> through
 * RequestCodeModule.createPredicate; DaggerSsoComponent injects the result into SsoManager. Every
 * get() rereads the list provider, and a null predicate throws NullPointerException with the
 * message.
 */
package app.sso.di;

import java.util.List;

public final class IntOptionalFactory implements dagger.internal.Factory<androidx.core.util.Predicate<Integer>> {
  private final RequestCodeModule module;

  private final javax.inject.Provider<List<Integer>> requestCodes;

  public IntOptionalFactory(RequestCodeModule module, javax.inject.Provider<List<Integer>> requestCodes) {
    this.module = module;
    this.requestCodes = requestCodes;
  }

  public static dagger.internal.Factory<androidx.core.util.Predicate<Integer>> create(RequestCodeModule module,
      javax.inject.Provider<List<Integer>> requestCodes) {
    return new IntOptionalFactory(module, requestCodes);
  }

  @Override
  public androidx.core.util.Predicate<Integer> get() {
    return dagger.internal.Preconditions.checkNotNull(module.createPredicate(requestCodes.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
