/*
 * Holds one HbbTV application entry read from JSON by Gson.
 */
package com.lanvonex.core.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class HbbTvApp(
    @SerializedName("application_id")
    val applicationId: Int,

    @SerializedName("application_control_code")
    val applicationControlCode: Int,

    @SerializedName("url")
    val url: String
) : Parcelable
