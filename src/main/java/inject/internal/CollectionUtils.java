package inject.internal;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Sized collections for the set and list factories. */
public final class CollectionUtils {
  private CollectionUtils() {}

  /** An empty list with room for {@code size} elements. */
  public static <T> List<T> presizedList(int size) {
    return new ArrayList<T>(size);
  }

  /** A hash set that holds {@code expectedSize} elements without growing. */
  public static <T> Set<T> newSetWithExpectedSize(int expectedSize) {
    return new HashSet<T>(expectedSize < 3 ? expectedSize + 1 : expectedSize / 3 * 4 + 1);
  }
}
