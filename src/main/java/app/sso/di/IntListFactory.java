/*
 * Dagger factory that combines the three per-provider request codes into one list through
 * RequestCodeModule.requestCodes, throwing NullPointerException with the message if the module
 * returns null. On each get() it reads the Google, Facebook and One Tap providers, in that order,
 * and passes them by position. Since all three are Integer, swapping arguments here or in
 * DaggerSsoComponent would compile and silently mismatch the codes.
 */
package app.sso.di;

import java.util.List;

public final class IntListFactory implements dagger.internal.Factory<List<Integer>> {
  private final RequestCodeModule module;

  private final javax.inject.Provider<Integer> googleRequestCode;

  private final javax.inject.Provider<Integer> facebookRequestCode;

  private final javax.inject.Provider<Integer> oneTapRequestCode;

  public IntListFactory(RequestCodeModule module, javax.inject.Provider<Integer> googleRequestCode,
      javax.inject.Provider<Integer> facebookRequestCode, javax.inject.Provider<Integer> oneTapRequestCode) {
    this.module = module;
    this.googleRequestCode = googleRequestCode;
    this.facebookRequestCode = facebookRequestCode;
    this.oneTapRequestCode = oneTapRequestCode;
  }

  public static dagger.internal.Factory<List<Integer>> create(RequestCodeModule module,
      javax.inject.Provider<Integer> googleRequestCode, javax.inject.Provider<Integer> facebookRequestCode,
      javax.inject.Provider<Integer> oneTapRequestCode) {
    return new IntListFactory(module, googleRequestCode, facebookRequestCode, oneTapRequestCode);
  }

  @Override
  public List<Integer> get() {
    return dagger.internal.Preconditions.checkNotNull(module.requestCodes(googleRequestCode.get(), facebookRequestCode.get(), oneTapRequestCode.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
