package com.lanvonex.core.service.response

import com.google.gson.annotations.SerializedName
import com.lanvonex.core.model.HubFilterGroup
import com.lanvonex.core.model.HubSort
import com.lanvonex.core.model.Teaser

/**
 * Answer of the teaser collection call: one page of teasers with the collection's options.
 */
data class TeaserCollectionResponse(
    @SerializedName("public_id")
    val publicId: String,
    @SerializedName("page_public_id")
    val pagePublicId: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("logo_token")
    val logoToken: String?,
    @SerializedName("sub_navigation_public_id")
    val subNavigationPublicId: String?,
    @SerializedName("teasers")
    val teasers: List<Teaser>,
    @SerializedName("teaser_total")
    val teaserTotal: Int,
    @SerializedName("filterings")
    val filterings: List<HubFilterGroup>,
    @SerializedName("current_filterings")
    val currentFilterings: Map<String, Set<String>>?,
    @SerializedName("sortings")
    val sortings: List<HubSort>,
    @SerializedName("current_sorting")
    val currentSorting: String?,
    @SerializedName("display_edit_button")
    val displayEditButton: Boolean,
    @SerializedName("client_side_filters")
    val clientSideFilters: ClientSideFilters?
) {

    /**
     * A provider teaser needs the provider's logo.
     */
    fun hasProviderTeaser(): Boolean = logoToken != null

    /**
     * Filters the app applies itself to the local recordings.
     */
    class ClientSideFilters(
        @SerializedName("filters")
        val filters: List<ClientSideFilter>?
    )
}
