package app.sso.di;

import com.lanvonex.ssomanager.provider.SsoEvent;

public final class SsoEventSubjectFactory implements e.b.d_2<f.a.l0.b_2<SsoEvent>> {
  private final RequestCodeModule module;

  public SsoEventSubjectFactory(RequestCodeModule module) {
    this.module = module;
  }

  public static e.b.d_2<f.a.l0.b_2<SsoEvent>> create(RequestCodeModule module) {
    return new SsoEventSubjectFactory(module);
  }

  /**
   * Creates the event subject. The component passes this provider to the Google, Facebook and
   * one-tap factories and to SsoManager.
   */
  @Override
  public f.a.l0.b_2<SsoEvent> get() {
    return e.b.f_2.b(module.createResultSubject(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
