/*
 * Describes one cast member read by Gson from short JSON keys and made Parcelable through
 * @Parcelize, with every field nullable.
 */
package com.lanvonex.core.model.programinfo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CastPerson(
    @SerializedName(value = "c_n")
    val characterName: String?,
    @SerializedName(value = "f_n")
    val fullName: String?,
    @SerializedName(value = "i_t")
    val imageToken: String?,
    @SerializedName(value = "r")
    val role: String?
) : Parcelable
