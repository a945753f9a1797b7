package inject.internal;

import inject.Lazy;

/** A {@link Factory} implementation that returns a single instance for all calls. */

public final class InstanceFactory<T> implements Factory<T>, Lazy<T> {
  @SuppressWarnings("unchecked")
  private static final InstanceFactory<Object> EMPTY_INSTANCE =
      new InstanceFactory<Object>(null);

  /**
   * Fixed at construction and never changed. Since create rejects null, factories made through it
   * never return null.
   */
  private final T instance;

  private InstanceFactory(T instance) {
    this.instance = instance;
  }

  /**
   * Returns a {@link Factory} instance that always supplies {@code instance}.
   *
   * <p> Usage: <pre>
   *   Service service = new Service();
   *   Factory<Service> factory = InstanceFactory.create(service);
   *   Service factoryService = factory.get();
   *   assertTrue(service == factoryService);
   * </pre>
   *
   * @param instance the instance which will be returned
   * @return a factory that returns {@code instance}
   * @throws NullPointerException if {@code instance} is {@code null}
   */
  public static <T> Factory<T> create(T instance) {
    return new InstanceFactory<T>(
        Preconditions.requireNonNull(instance, "instance cannot be null"));
  }


  /** Returns the instance passed to {@link #create}. */

  @Override
  public T get() {
    // The same reference is returned on every call and nothing is copied, so changes to a mutable
    // instance are seen by all callers.
    return instance;
  }
}
