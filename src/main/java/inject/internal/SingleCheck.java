package inject.internal;

import inject.Lazy;
import javax.inject.Provider;

/**
 * A {@link Provider} and {@link Lazy} that memoizes the result of another provider without
 * locking, so the delegate may be called more than once when used from several threads.
 *
 * @param <T> the instance type
 */

public final class SingleCheck<T> implements Provider<T>, Lazy<T> {
  private static final Object UNINITIALIZED = new Object();

  private volatile Provider<T> provider;
  private volatile Object instance = UNINITIALIZED;

  private SingleCheck(Provider<T> provider) {
    this.provider = provider;
  }

  /**
   * Returns {@code provider} itself if it is already a {@link SingleCheck} or {@link Providers};
   * otherwise wraps it.
   *
   * @throws NullPointerException if {@code provider} is {@code null}
   */
  public static <T> Provider<T> provider(Provider<T> provider) {
    // Providers already memoize under a lock, and wrapping an existing SingleCheck would only add
    // a second cache.
    if (provider instanceof SingleCheck || provider instanceof Providers) {
      return provider;
    }
    return new SingleCheck<T>(Preconditions.requireNonNull(provider));
  }

  @Override
  @SuppressWarnings("unchecked")
  public T get() {
    // The provider is read before instance. Because instance is written before the field is
    // nulled, a null here means instance is already set.
    Provider<T> provider = this.provider;
    // Without a lock, two threads can both see UNINITIALIZED and both call the provider. The last
    // write wins.
    if (instance == UNINITIALIZED) {
      instance = provider.get();
      // Null out the reference to the provider. We are never going to need it again, so we
      // can make it eligible for GC.
      this.provider = null;
    }
    return (T) instance;
  }
}
