/*
 * Sets the logo caption on the first teaser of a list when that teaser is a provider teaser. With
 * no page id the caption is a plural video count; otherwise it is a fixed description. The same
 * list is returned, with that first teaser changed in place.
 */
package app.hub.recording.options

import app.common.base.content.StringProvider
import app.hub.teaser.model.ProviderTeaser
import app.hub.teaser.model.TeaserModel
import net.appmodule.osnatelTV.R

class TeaserCollectionSubtitleUpdater(
    private val stringProvider: StringProvider,
) {
    fun updateSubtitle(
        teaserCollectionTitleViewState: TeaserCollectionTitleAndSizeViewState,
        teaserList: List<TeaserModel>
    ): List<TeaserModel> {
        // first() throws on an empty list, so callers must pass at least one teaser.
        val firstTeaser = teaserList.first()
        if (firstTeaser is ProviderTeaser) {
            // The subtitle holds the video count as text, so "12" selects the plural form for 12.
            // A null subtitle counts as 0, and toInt throws on text that is not a number.
            val numberOfVideos = firstTeaser.subtitle?.toInt() ?: 0
            val logoSubtitle = if (teaserCollectionTitleViewState.pageId == null) {
                stringProvider.getQuantityString(
                    R.plurals.avod_provider_available_videos_plurals,
                    numberOfVideos,
                    numberOfVideos
                )
            } else {
                stringProvider.getString(R.string.logo_tile_description)
            }
            firstTeaser.logoInfo = logoSubtitle
        }
        return teaserList
    }
}
