package app.sso.di;

import java.util.List;

public final class IntOptionalFactory implements e.b.d_2<c.h.r.j_2<Integer>> {
  private final RequestCodeModule module;

  private final g.a.a<List<Integer>> requestCodes;

  public IntOptionalFactory(RequestCodeModule module, g.a.a<List<Integer>> requestCodes) {
    this.module = module;
    this.requestCodes = requestCodes;
  }

  public static e.b.d_2<c.h.r.j_2<Integer>> create(RequestCodeModule module,
      g.a.a<List<Integer>> requestCodes) {
    return new IntOptionalFactory(module, requestCodes);
  }

  /**
   * Builds the request-code predicate from the current list. SsoManager receives it through
   * setRequestCodePredicate.
   */
  @Override
  public c.h.r.j_2<Integer> get() {
    return e.b.f_2.b(module.createPredicate(requestCodes.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
