/*
 * Holds a teaser collection's title, id, optional page id and size.
 */
package app.hub.recording.options

data class TeaserCollectionTitleAndSizeViewState(
    val title: String,
    val teaserCollectionId: String,
    val pageId: String?,
    val size: Int
)
