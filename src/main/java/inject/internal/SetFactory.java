package inject.internal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import javax.inject.Provider;

/** A {@link Factory} of {@link Set} instances. */

public final class SetFactory<T> implements Factory<Set<T>> {
  private static final Factory<Set<Object>> EMPTY_FACTORY =
      InstanceFactory.create(Collections.<Object>emptySet());

  /**
   * Returns a new instance of {@link Builder}.
   *
   * @param individualProviderSize the expected number of individual element providers.
   * @param collectionProviderSize the expected number of collection providers.
   */
  public static <T> Builder<T> builder(int individualProviderSize, int collectionProviderSize) {
    return new Builder<T>(individualProviderSize, collectionProviderSize);
  }

  private final List<Provider<T>> individualProviders;
  private final List<Provider<Collection<T>>> collectionProviders;

  private SetFactory(
      List<Provider<T>> individualProviders, List<Provider<Collection<T>>> collectionProviders) {
    this.individualProviders = individualProviders;
    this.collectionProviders = collectionProviders;
  }

  /**
   * Returns an unmodifiable set of the individual providers' values and the elements of every
   * provided collection; a {@code null} element throws a NullPointerException.
   */

  @Override
  public Set<T> get() {
    // Collections are fetched first so the set can be sized for every element in one allocation.
    int individualProvidersSize = individualProviders.size();
    List<Collection<T>> providedCollections =
        new ArrayList<Collection<T>>(collectionProviders.size());
    int providedCollectionsSize = 0;
    // Each collection provider is called exactly once per get(). A null collection throws
    // NullPointerException at size().
    for (int i = 0, size = collectionProviders.size(); i < size; i++) {
      Collection<T> providedCollection = collectionProviders.get(i).get();
      providedCollectionsSize += providedCollection.size();
      providedCollections.add(providedCollection);
    }
    // For example, 2 individual providers plus collections of sizes 3 and 4 give an expected size
    // of 9. Duplicates only make the final set smaller.
    Set<T> set = CollectionUtils.newSetWithExpectedSize(
        individualProvidersSize + providedCollectionsSize);
    for (int i = 0, size = individualProviders.size(); i < size; i++) {
      // Individual values go in before collection elements. A value supplied by several sources
      // appears once, and a null value throws NullPointerException.
      set.add(Preconditions.requireNonNull(individualProviders.get(i).get()));
    }
    for (int i = 0, size = providedCollections.size(); i < size; i++) {
      Collection<T> c = providedCollections.get(i);
      for (T element : c) {
        set.add(Preconditions.requireNonNull(element));
      }
    }
    // A fresh set is built on each get(), and callers receive a read-only view of it.
    return Collections.unmodifiableSet(set);
  }

  /** Builder for {@link SetFactory}. */
  public static final class Builder<T> {
    private final List<Provider<T>> individualProviders;
    private final List<Provider<Collection<T>>> collectionProviders;

    private Builder(int individualProviderSize, int collectionProviderSize) {
      this.individualProviders = CollectionUtils.presizedList(individualProviderSize);
      this.collectionProviders = CollectionUtils.presizedList(collectionProviderSize);
    }

    /** Adds a provider of an individual element that will be included in the contributed set. */
    public Builder<T> addProvider(Provider<? extends T> individualProvider) {
      @SuppressWarnings("unchecked")
      Provider<T> p = (Provider<T>) individualProvider;
      individualProviders.add(p);
      return this;
    }

    /**
     * Adds a provider of {@link Collection} whose elements will be included in the contributed
     * set.
     */
    public Builder<T> addCollectionProvider(
        Provider<? extends Collection<? extends T>> contributingProvider) {
      @SuppressWarnings("unchecked")
      Provider<Collection<T>> p = (Provider<Collection<T>>) contributingProvider;
      collectionProviders.add(p);
      return this;
    }

    /** Creates an instance of {@link SetFactory} based on the current state. */
    public SetFactory<T> build() {
      return new SetFactory<T>(individualProviders, collectionProviders);
    }
  }
}
