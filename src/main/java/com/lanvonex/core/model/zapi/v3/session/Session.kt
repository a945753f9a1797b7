/*
 * Gson fills this session model from JSON, turning snake_case keys into camelCase properties and
 * nesting the account, ads, assets, content page, nonlive and sky objects; any absent key leaves
 * its property null.
 */
package com.lanvonex.core.model.zapi.v3.session

import com.google.gson.annotations.SerializedName

data class Session(
    @SerializedName("active") val active: Boolean?,
    @SerializedName("language") val language: String?,
    @SerializedName("current_country") val currentCountry: String?,
    @SerializedName("power_guide_hash") val powerGuideHash: String?,
    @SerializedName("account") val account: AccountInfo?,
    @SerializedName("ads") val ads: AdsInfo?,
    @SerializedName("assets") val assets: AssetsInfo?,
    @SerializedName("content_pages") val contentPages: ContentPagesInfo?,
    @SerializedName("nonlive") val nonlive: NonliveInfo?,
    @SerializedName("sky") val skyInfo: SkyInfo?,
    @SerializedName("current_time") val currentTime: String?,
    @SerializedName("shop_url") val shopUrl: String?
)
