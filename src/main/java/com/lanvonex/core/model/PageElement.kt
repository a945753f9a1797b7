package com.lanvonex.core.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One element of a hub page: how it is laid out and which content it shows.
 */
class PageElement(
    @SerializedName("page_content")
    val pageContent: PageContent,

    @SerializedName("element_content_id")
    val elementContentId: String?,

    @SerializedName("teasable_type")
    val teasableType: TeasableType?
) : Serializable {

    class PageContent(
        @SerializedName("page_style")
        val pageStyle: PageStyle?,

        @SerializedName("per_page")
        val perPage: Int,

        @SerializedName("hide_description")
        val hideDescriptionFlag: Boolean
    ) : Serializable
}
