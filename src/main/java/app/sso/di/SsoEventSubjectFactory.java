/*
 * Dagger factory for the RxJava PublishSubject of SsoEvent made by
 * RequestCodeModule.createResultSubject. Every get() asks the module again. Sharing one subject
 * across the providers and SsoManager therefore relies on the DoubleCheck wrapper applied in
 * DaggerSsoComponent.
 */
package app.sso.di;

import com.lanvonex.ssomanager.provider.SsoEvent;

public final class SsoEventSubjectFactory implements dagger.internal.Factory<io.reactivex.subjects.PublishSubject<SsoEvent>> {
  private final RequestCodeModule module;

  public SsoEventSubjectFactory(RequestCodeModule module) {
    this.module = module;
  }

  public static dagger.internal.Factory<io.reactivex.subjects.PublishSubject<SsoEvent>> create(RequestCodeModule module) {
    return new SsoEventSubjectFactory(module);
  }

  @Override
  public io.reactivex.subjects.PublishSubject<SsoEvent> get() {
    return dagger.internal.Preconditions.checkNotNull(module.createResultSubject(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
