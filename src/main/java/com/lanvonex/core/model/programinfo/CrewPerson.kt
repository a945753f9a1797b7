/*
 * One crew member, like CastPerson but without a character name, read from short JSON keys and
 * made Parcelable via @Parcelize.
 */
package com.lanvonex.core.model.programinfo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CrewPerson(
    @SerializedName(value = "f_n")
    val fullName: String?,
    @SerializedName(value = "i_t")
    val imageToken: String?,
    @SerializedName(value = "r")
    val role: String?
) : Parcelable
