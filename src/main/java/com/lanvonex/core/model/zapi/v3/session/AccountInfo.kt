/*
 * Holds the account fields of one JSON object, which Gson reads into nullable properties named by
 * each SerializedName; restricted_usage nests a RestrictedUsageInfo.
 */
package com.lanvonex.core.model.zapi.v3.session

import com.google.gson.annotations.SerializedName

/**
 * A key missing from the JSON leaves its property null, and the key "new" lands in isNew.
 */
data class AccountInfo(
    @SerializedName("public_id") val publicId: String?,
    @SerializedName("zpush_url") val zpushUrl: String?,
    @SerializedName("zuya_prefix") val zuyaPrefix: String?,
    @SerializedName("service_country") val serviceCountry: String?,
    @SerializedName("brand_image_token") val brandImageToken: String?,
    @SerializedName("privacy_settings") val privacy_settings: List<String>?,
    @SerializedName("consent_required") val consent_required: List<String>?,
    @SerializedName("name") val name: String?,
    @SerializedName("restricted_usage") val restrictedUsage: RestrictedUsageInfo?,
    @SerializedName("new") val isNew: Boolean?
)
