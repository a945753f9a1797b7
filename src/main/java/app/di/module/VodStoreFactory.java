/*
 * Supplies a VodStatusDao by handing the LanvonexRoomDatabase from its provider to
 * AppModule.createVodDao.
 */
package app.di.module;

import static inject.internal.Preconditions.checkNotNull;

import com.lanvonex.core.component.hub.vod.status.VodStatusDao;
import com.lanvonex.core.room.LanvonexRoomDatabase;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class VodStoreFactory implements Factory<VodStatusDao> {
  private final AppModule module;

  /**
   * The database is resolved in get rather than stored, so constructing the factory does not touch
   * it.
   */
  private final Provider<LanvonexRoomDatabase> databaseProvider;

  public VodStoreFactory(AppModule module, Provider<LanvonexRoomDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static Factory<VodStatusDao> create(
          AppModule module, Provider<LanvonexRoomDatabase> databaseProvider) {
    return new VodStoreFactory(module, databaseProvider);
  }

  @Override
  public VodStatusDao get() {
    // Each call repeats the database lookup and the module call, with no caching.
    return checkNotNull(module.createVodDao(databaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
