package app.search.result

import app.hub.teaser.model.HubItem
import app.hub.teaser.model.VodContentInfo
import app.hub.teaser.model.VodExtraInfo
import com.lanvonex.core.model.ImageStyle
import com.lanvonex.core.model.TeaserMetadataViewState

// The id is "movie:" followed by the id of the movie the action opens
data class VodMovieSearchResult(
    val title: String,
    val description: String?,
    val extraInfo: VodExtraInfo?,
    val posterUri: String?,
    val posterStyle: ImageStyle,
    val brandLogoUri: String?,
    val vodContentInfo: VodContentInfo?,
    val landscapeImageUri: String?,
    val badge: HubItem,
    val teaserMetadataViewState: TeaserMetadataViewState?,
    override val searchAction: OpenVodMovieDetails
) : SearchResult("movie:${searchAction.vodMovie.id}", searchAction)
