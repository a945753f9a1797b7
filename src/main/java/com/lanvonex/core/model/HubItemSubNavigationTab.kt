/*
 * Maps one sub-navigation tab from JSON, with content_type read into a TeasableType.
 */
package com.lanvonex.core.model

import com.google.gson.annotations.SerializedName

data class HubItemSubNavigationTab(
    val title: String,
    @SerializedName("content_id") val contentId: String,
    @SerializedName("content_type") val teasableType: TeasableType
)
