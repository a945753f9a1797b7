/*
 * Builds offline-metadata dependencies. The first three providers hand out fixed placeholder
 * objects: no cache source, a download lookup that finds nothing and a stub storage manager. The
 * two factory methods pass their arguments straight to constructors. The storage manager must
 * exist before the data source provider is built, and the repository needs that provider, so
 * objects are created in that order.
 */
package app.offline.module

import android.content.Context
import app.download.lookup.DownloadLookup
import app.download.lookup.NullDownloadLookup
import app.download.lookup.empty.AbsentCacheSource
import app.download.lookup.empty.CacheTag
import app.storage.lpvr.LpvrStorageManager
import app.storage.lpvr.StubLpvrStorageManager
import com.lanvonex.core.lpvr.offline.metadata.OfflineMetadata.Factory as OfflineMetadataFactory
import com.lanvonex.core.lpvr.offline.metadata.OfflineMetadataDataSourceProvider
import com.lanvonex.core.lpvr.offline.metadata.OfflineMetadataDatabaseNameProvider
import com.lanvonex.core.lpvr.offline.metadata.OfflineMetadataDbDataSourceFactory
import com.lanvonex.core.lpvr.offline.metadata.OfflineMetadataRepository
import com.lanvonex.core.lpvr.offline.metadata.OfflineMetadataStore

class OfflineMetadataModule {


    fun provideDownloadConfig(): CacheTag {
        // Returns the same object on every call, not a new instance.
        return AbsentCacheSource
    }

    fun provideDownloadDataSource(): DownloadLookup {
        // Returns the same shared object on every call, not a new instance.
        return NullDownloadLookup
    }


    fun provideLpvrStorageManager():LpvrStorageManager {
        // This stub is what createOfflineMetadataDataSourceProvider receives when the two are
        // wired together.
        return StubLpvrStorageManager
    }


    fun createOfflineMetadataDataSourceProvider(
        context:Context,
        roomDatabaseFactory: OfflineMetadataStore,
        offlineMetadataDbDataSourceFactory:OfflineMetadataDbDataSourceFactory,
        offlineMetadataDatabaseNameProvider:OfflineMetadataDatabaseNameProvider,
        lpvrStorageManager: LpvrStorageManager,
    ): OfflineMetadataDataSourceProvider {
        // Arguments are forwarded unchanged and in declaration order.
        return OfflineMetadataDataSourceProvider(context,
            roomDatabaseFactory,
            offlineMetadataDbDataSourceFactory,
            offlineMetadataDatabaseNameProvider,
            lpvrStorageManager)
    }


    fun createOfflineMetadataRepository(
        offlineMetadataDataSourceProvider: OfflineMetadataDataSourceProvider,
        offlineMetadataFactory: OfflineMetadataFactory
    ): OfflineMetadataRepository {
        // OfflineMetadataFactory is the imported alias for OfflineMetadata.Factory.
        return OfflineMetadataRepository(offlineMetadataDataSourceProvider,
            offlineMetadataFactory)
    }



}
