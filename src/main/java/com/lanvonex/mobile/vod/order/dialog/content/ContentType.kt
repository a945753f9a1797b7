package com.lanvonex.mobile.vod.order.dialog.content

// The index is the position of the matching option in the content order options list
enum class ContentType(private val index: Int) {
    /**
     * ContentOrderPresenter compares list positions with these values. Changing them changes which
     * option renders as a season or an episode.
     */
    SEASON(0),
    EPISODE(1);

    fun getIndex(): Int {
        return index
    }
}
