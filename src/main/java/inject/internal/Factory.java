package inject.internal;

import javax.inject.Provider;

/** A {@link Provider} written for one binding of the graph. */
public interface Factory<T> extends Provider<T> {
}
