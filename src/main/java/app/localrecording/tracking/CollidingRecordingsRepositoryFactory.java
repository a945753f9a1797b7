/*
 * Supplies CollidingRecordingsRepository to Dagger. The repository needs no dependencies, so
 * create() hands out one shared factory, while get() and newInstance() each build a new repository
 * on every call.
 */
package app.localrecording.tracking;

import dagger.internal.Factory;

/** Dagger factory: a new CollidingRecordingsRepository on each get(). */
public final class CollidingRecordingsRepositoryFactory implements Factory<CollidingRecordingsRepository> {
  private static final CollidingRecordingsRepositoryFactory INSTANCE = new CollidingRecordingsRepositoryFactory();

  @Override
  public CollidingRecordingsRepository get() {
    return new CollidingRecordingsRepository();
  }

  public static CollidingRecordingsRepositoryFactory create() {
    return INSTANCE;
  }

  public static CollidingRecordingsRepository newInstance() {
    return new CollidingRecordingsRepository();
  }
}
