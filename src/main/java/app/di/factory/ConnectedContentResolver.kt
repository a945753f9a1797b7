/*
 * Turns a list of connected-content references, each a type plus an id, into AggregatedContent
 * objects. It first fetches the ids currently available for each type together with all VOD
 * statuses, and keeps only the references found in that availability map. Each remaining reference
 * is then loaded by its type. VOD episodes and movies are paired with their matching VodStatus and
 * marked Available or WithPurchase through VodSubscriptionUtils. External content is loaded and
 * mapped. Any other type, or any type whose DefaultBrandConfig flag is off, becomes
 * UnknownContent. The whole result arrives as one RxJava Single emitting the full list.
 */
package app.di.factory

import app.base.DefaultBrandConfig
import com.google.common.base.Optional
import com.lanvonex.core.component.external.ExternalContent
import com.lanvonex.core.component.external.ExternalContentRepository
import com.lanvonex.core.component.hub.vod.action.VodMovieRepository
import com.lanvonex.core.component.hub.vod.status.VodStatusRepository
import com.lanvonex.core.component.hub.vod.subscription.VodSubscriptionUtils
import com.lanvonex.core.component.hub.vod.presenter.episode.VodEpisodeRepository
import com.lanvonex.core.model.TeasableType
import com.lanvonex.core.model.VodMovie
import com.lanvonex.core.model.VodStatus
import com.lanvonex.core.model.programinfo.ConnectedContent
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function

/**
 * Resolve connected content to translate for example the episode id to an episode object(which contains more information).
 */
class ConnectedContentResolver(
    private val connectedContentRepository: ConnectedContentRepository,
    private val vodMovieRepository: VodMovieRepository,
    private val vodEpisodeRepository: VodEpisodeRepository,
    private val vodStatusRepository: VodStatusRepository,
    private val vodSubscriptionUtils: VodSubscriptionUtils,
    private val externalContentRepository: ExternalContentRepository,
    private val variant: DefaultBrandConfig
) {

    /**
     * Returns an empty list without contacting any repository when the input is empty or when
     * neither VOD nor external content is enabled. For example, with VOD off but external content
     * on, a VOD_MOVIE reference still passes this check and later resolves to UnknownContent in
     * loadMovieContent.
     */
    fun resolve(knownConnectedContent: List<ConnectedContent>): Single<List<AggregatedContent>> {
        return if (knownConnectedContent.isNotEmpty()
            && (variant.isVodEnabled() || variant.isExternalContentEnabled())
        ) {
            // zip emits only once both the availability map and the status list have arrived. The
            // filter then receives the two together, and an error from either source fails the
            // returned Single.
            Single.zip(
                connectedContentRepository.fetchConnectedContent(),
                vodStatusRepository.getVodStatuses().toSingle(),
                AvailableContentFilter(knownConnectedContent)
            ).flatMap { availableConnectedContentAndVodStatus ->
                val vodStatuses = availableConnectedContentAndVodStatus.second
                // flatMapSingle runs the per-item loads concurrently and merges their results as
                // they finish. The output list can therefore be ordered differently from the
                // filtered input, and one failed load fails the whole list.
                Observable.fromIterable(availableConnectedContentAndVodStatus.first)
                    .flatMapSingle { connectedContent ->
                        when (connectedContent.type) {
                            TeasableType.VOD_EPISODE -> {
                                // Matching on both id and type keeps an item from picking up a
                                // status that belongs to another content type with the same id. If
                                // nothing matches, null is passed on as the status.
                                val vodStatus = vodStatuses.firstOrNull {
                                    (it.teasableId == connectedContent.id) && (it.teasableType == connectedContent.type)
                                }
                                loadEpisodeContent(connectedContent.id, vodStatus)
                            }
                            TeasableType.VOD_MOVIE -> {
                                val vodStatus = vodStatuses.firstOrNull {
                                    (it.teasableId == connectedContent.id) && (it.teasableType == connectedContent.type)
                                }
                                loadMovieContent(connectedContent.id, vodStatus)
                            }
                            // External content needs no VodStatus lookup, so only its id is
                            // passed.
                            TeasableType.EXTERNAL_CONTENT ->
                                loadExternalContent(connectedContent.id)
                            else -> Single.just(UnknownContent)
                        }
                    }
                    .toList()
            }
        } else Single.just(listOf())
    }

    private fun loadExternalContent(externalContentId: String): Single<AggregatedContent> {
        // The flag is checked again here because resolve lets items through when only one of the
        // two features is enabled.
        return if (variant.isExternalContentEnabled()) {
            externalContentRepository.loadExternalContent(externalContentId)
                .map(ExternalContentMapper)
        } else Single.just(UnknownContent)
    }

    private fun loadEpisodeContent(id: String, status: VodStatus?): Single<AggregatedContent> {
        return if (variant.isVodEnabled()) {
            vodEpisodeRepository.getEpisode(id).map { episode ->
                val availability =
                    if (vodSubscriptionUtils.isWatchable(episode, status)) {
                        AggregatedContent.Availability2.Available(
                            vodSubscriptionUtils.getSvodTerm(episode.termsCatalogs)
                        )
                    } else {
                        AggregatedContent.Availability2.WithPurchase(
                            vodSubscriptionUtils.getPackageName(episode.termsCatalogs) ?: ""
                        )
                    }
                return@map AggregatedVodEpisode(episode, status, availability)
            }
        } else Single.just(UnknownContent)
    }

    private fun loadMovieContent(id: String, status: VodStatus?): Single<AggregatedContent> {
        return if (variant.isVodEnabled()) {
            vodMovieRepository.loadMovie(id).map { movie: VodMovie ->
                val availability =
                    if (vodSubscriptionUtils.isInSubscription(movie, status)) {
                        AggregatedContent.Availability2.Available(
                            vodSubscriptionUtils.getSvodTerm(movie.termsCatalog)
                        )
                    } else {
                        AggregatedContent.Availability2.WithPurchase(
                            vodSubscriptionUtils.getPackageName(movie.termsCatalog) ?: ""
                        )
                    }
                return@map AggregatedVodMovie(movie, status, availability)
            }
        } else Single.just(UnknownContent)
    }

    /**
     * Keeps a reference only if its type has an entry in the map and that entry contains its id;
     * the statuses pass through unchanged. For example, the map {VOD_MOVIE: [m1]} with references
     * (VOD_MOVIE, m1), (VOD_MOVIE, m2) and (VOD_EPISODE, e1) keeps only m1. m2 is not listed, and
     * VOD_EPISODE has no entry.
     */
    private class AvailableContentFilter(private val knownConnectedContent: List<ConnectedContent>) :
        BiFunction<Map<TeasableType, List<String>>, List<VodStatus>, Pair<List<ConnectedContent>, List<VodStatus>>> {
        override fun apply(
            allAvailableConnectedContent: Map<TeasableType, List<String>>,
            listOfVodStatus: List<VodStatus>
        ): Pair<List<ConnectedContent>, List<VodStatus>> {

            val listOfConnectedContent = knownConnectedContent
                .filter { allAvailableConnectedContent[it.type]?.contains(it.id) == true }
            return Pair(listOfConnectedContent, listOfVodStatus)
        }
    }

    /**
     * An absent Guava Optional becomes UnknownContent rather than an error, so a missing external
     * item still produces an entry in the list.
     */
    private object ExternalContentMapper :
        Function<Optional<ExternalContent>, AggregatedContent> {
        override fun apply(content: Optional<ExternalContent>): AggregatedContent {
            return if (content.isPresent) {
                AggregatedExternalContent(content.get())
            } else UnknownContent
        }
    }
}
