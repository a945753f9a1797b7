package inject.internal;

import inject.Lazy;
import javax.inject.Provider;

/** A {@link Provider} and {@link Lazy} that computes its value once, using double-checked locking. */

public final class Providers<T> implements Provider<T>, Lazy<T> {
  /** Sentinel marking that {@code instance} has not been computed yet. */
  private static final Object UNINITIALIZED = new Object();

  private volatile Provider<T> provider;
  private volatile Object instance = UNINITIALIZED;

  private Providers(Provider<T> provider) {
    this.provider = provider;
  }

  /**
   * Returns {@code provider} itself if it already implements {@link Lazy}; otherwise a
   * {@link Lazy} that memoizes its value.
   *
   * @throws NullPointerException if {@code provider} is {@code null}
   */
  public static <T> Lazy<T> asLazy(Provider<T> provider) {
    // A provider that already implements Lazy is returned unwrapped, so wrapping never stacks a
    // second cache.
    if (provider instanceof Lazy) {
      return (Lazy<T>) provider;
    }
    return new Providers<T>(Preconditions.requireNonNull(provider));
  }

  /**
   * Returns {@code provider} itself if it is already a {@link Providers}; otherwise a
   * {@link Provider} that memoizes its value.
   *
   * @throws NullPointerException if {@code provider} is {@code null}
   */
  public static <T> Provider<T> provider(Provider<T> provider) {
    Preconditions.requireNonNull(provider);
    if (provider instanceof Providers) {
      return provider;
    }
    return new Providers<T>(provider);
  }

  @Override
  public T get() {
    // A single volatile read on the fast path. Once the value is stored, later calls never take
    // the lock.
    Object _instance = instance;
    if (_instance == UNINITIALIZED) {
      synchronized (this) {
        _instance = instance;
        // Re-check under the lock, because another thread may have stored the value while this one
        // waited.
        if (_instance == UNINITIALIZED) {
          _instance = provider.get();
          // A recursive call may already have stored a value; it must match this one.
          Object currentInstance = instance;
          // This is a reference comparison. A recursive call that returned the same object is
          // accepted, and any other object throws.
          if (currentInstance != UNINITIALIZED && currentInstance != _instance) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning different results: "
                + currentInstance + " & " + _instance + ". This is likely due to a circular dependency.");
          }
          instance = _instance;

          // Null out the reference to the provider. We are never going to need it again, so we
          // can make it eligible for GC.
          provider = null;
        }
      }
    }
    @SuppressWarnings("unchecked") // cast only happens when result is of type T
    T result = (T) _instance;
    return result;
  }
}
