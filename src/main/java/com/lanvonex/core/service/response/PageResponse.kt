/*
 * Holds a Gson-mapped page with its elements, sponsored ad, sub-navigation id and recording
 * display flags, which default to false. It also builds a logo image URL from the logo token.
 */
package com.lanvonex.core.service.response

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.lanvonex.core.model.PageElement
import com.lanvonex.core.model.SponsoredTeasable
import java.io.Serializable

/**
 * Mapped Page response
 */
data class PageResponse(
    @SerializedName("elements")
    val elements: List<PageElement>,
    @SerializedName("public_id")
    val publicId: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("logo_token")
    val logoToken: String,
    @SerializedName("ad")
    val sponsoredAd: SponsoredTeasable,
    @SerializedName("sub_navigation_public_id")
    val subNavigationPublicId: String,
    @SerializedName("display_total_recordings")
    val isNumberOfRecordingsEnabled: Boolean = false,
    @SerializedName("display_empty_recordings")
    val displayEmptyRecordings: Boolean = false,
    @SerializedName("display_manage_recordings")
    val isManageRecordingsEnabled: Boolean = false
) : Serializable {

    /**
     * Builds baseUrl/logoToken/black-or-white/resolution.png, so base "b", token "t", isBlack true
     * and resolution "64" give "b/t/black/64.png".
     */
    fun getLogo(baseUrl: String, resolution: String, isBlack: Boolean): String? {
        if (!TextUtils.isEmpty(baseUrl) && !TextUtils.isEmpty(logoToken)) {
            return "$baseUrl/$logoToken/${if (isBlack) {
                "black"
            } else "white"}/$resolution.png"
        }

        // TextUtils.isEmpty counts null as empty, so a missing or blank base URL or token ends
        // here with no URL.
        return null
    }
}
