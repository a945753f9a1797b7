package inject.internal;

import java.util.Objects;

/** Simple static null checks. */

public final class Preconditions {
  /**
   * Throws a NullPointerException if reference is null, otherwise
   * returns the reference. This provides convenient null checking on the same line as an
   * assignment:
   *
   * <pre><code>
   *   this.reference = Preconditions.requireNonNull(reference);
   * </code></pre>
   *
   * <p>This does the same thing as {@link Objects#requireNonNull(Object)}.
   */
  public static <T> T requireNonNull(T reference) {
    // Returns the very reference it received, so callers keep the static type T.
    return Objects.requireNonNull(reference);
  }

  /**
   * Throws a NullPointerException with the given message if reference is null, otherwise
   * returns the reference.
   *
   * <p>This does the same thing as {@link Objects#requireNonNull(Object, String)}.
   */
  public static <T> T requireNonNull(T reference, String message) {
    // The message is passed unchanged to the NullPointerException, and no formatting is applied.
    return Objects.requireNonNull(reference, message);
  }

  /** Same as {@link #requireNonNull(Object)}, under the name the generated factories call. */
  public static <T> T checkNotNull(T reference) {
    return requireNonNull(reference);
  }

  /** Same as {@link #requireNonNull(Object, String)}, under the name the generated factories call. */
  public static <T> T checkNotNull(T reference, String errorMessage) {
    return requireNonNull(reference, errorMessage);
  }
}
