package inject;

/** A handle to a value that is computed on the first {@link #get()} and kept for later calls. */
public interface Lazy<T> {
  T get();
}
