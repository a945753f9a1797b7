package inject.internal;

import javax.inject.Provider;

/**
 * A {@link Factory} which delegates to another provider.
 *
 * <p>Prior to calling {@link #get()} on a DelegateFactory instance, {@link #setDelegatedProvider}
 * <strong>must</strong> be called.
 */
public final class DelegateFactory<T> implements Factory<T> {
  /**
   * Stays null until setDelegatedProvider runs. Both methods use this null to tell set from unset.
   */
  private Provider<T> delegate;

  /**
   * Sets {@code this}'s delegated provider to the given provider. It is illegal to call this
   * method with {@code null} or to call this twice on a given {@link DelegateFactory} instance.
   *
   * @throws IllegalArgumentException if {@code delegate} is {@code null}.
   * @throws IllegalStateException if {@code setDelegatedProvider} is called twice on the
   *         same {@link DelegateFactory} instance.
   */
  public void setDelegatedProvider(Provider<T> delegate) {
    if (delegate == null) {
      throw new IllegalArgumentException();
    } else if (this.delegate != null) {
      throw new IllegalStateException();
    } else {
      this.delegate = delegate;
    }
  }

  @Override
  public T get() {
    // Calling get() before a delegate is set throws IllegalStateException rather than a
    // NullPointerException from delegate.get().
    if (delegate == null) {
      throw new IllegalStateException();
    }
    return delegate.get();
  }
}
