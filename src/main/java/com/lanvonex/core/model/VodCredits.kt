/*
 * Holds the director and actor credits read from JSON. Parcelize generates the parcel code for
 * both lists.
 */
package com.lanvonex.core.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Directors and actors of a VOD title.
 */
@Parcelize
class VodCredits(
    @SerializedName("directors")
    val directors: List<Credit>?,

    @SerializedName("actors")
    val actors: List<Credit>?
) : Parcelable {

    /**
     * One credited person, known only by name.
     */
    @Parcelize
    class Credit(
        @SerializedName("name")
        val name: String
    ) : Parcelable
}
