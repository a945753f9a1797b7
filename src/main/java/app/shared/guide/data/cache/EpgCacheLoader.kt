package app.shared.guide.data.cache

import com.lanvonex.core.epg.CacheParamsHolder
import com.lanvonex.core.epg.EpgRepository
import com.lanvonex.core.epg.ZapiEpgDataSource
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The EPG cache loader that AppModule2.provideRecommendations builds from its inputs; no caller reads a member of it.
 */
class EpgCacheLoader(
    val epgRepository: EpgRepository,
    val zapiEpgDataSource: ZapiEpgDataSource,
    val cacheParamsHolder: CacheParamsHolder,
    val dispatcher: CoroutineDispatcher
)
