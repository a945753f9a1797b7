/*
 * Gson model of the external search reply. The results stay an empty list when the field is absent
 * from the JSON.
 */
package com.lanvonex.core.search.results.external

import com.google.gson.annotations.SerializedName

class ExternalSearchResponse {
    @SerializedName("results")
    val results: List<ExternalSearchResult> = emptyList()

    companion object
}
