package app.sso.di;

import java.util.List;

public final class IntListFactory implements e.b.d_2<List<Integer>> {
  private final RequestCodeModule module;

  private final g.a.a<Integer> googleRequestCode;

  private final g.a.a<Integer> facebookRequestCode;

  private final g.a.a<Integer> oneTapRequestCode;

  public IntListFactory(RequestCodeModule module, g.a.a<Integer> googleRequestCode,
      g.a.a<Integer> facebookRequestCode, g.a.a<Integer> oneTapRequestCode) {
    this.module = module;
    this.googleRequestCode = googleRequestCode;
    this.facebookRequestCode = facebookRequestCode;
    this.oneTapRequestCode = oneTapRequestCode;
  }

  public static e.b.d_2<List<Integer>> create(RequestCodeModule module,
      g.a.a<Integer> googleRequestCode, g.a.a<Integer> facebookRequestCode,
      g.a.a<Integer> oneTapRequestCode) {
    return new IntListFactory(module, googleRequestCode, facebookRequestCode, oneTapRequestCode);
  }

  /**
   * Reads the three request codes again on each call and passes them in the order google,
   * facebook, one tap. The resulting list feeds the predicate built by IntOptionalFactory.
   */
  @Override
  public List<Integer> get() {
    return e.b.f_2.b(module.requestCodes(googleRequestCode.get(), facebookRequestCode.get(), oneTapRequestCode.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
