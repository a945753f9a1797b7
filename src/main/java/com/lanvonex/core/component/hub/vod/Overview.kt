/*
 * Carries the text for a movie's overview section: summary, description, audio and subtitle
 * languages, and optional video qualities. It implements Parcelable by hand, so writeToParcel and
 * createFromParcel must handle the five strings in the same order.
 */
package com.lanvonex.core.component.hub.vod

import android.os.Parcel
import android.os.Parcelable

data class Overview(
    val overview: String?,
    val description: String?,
    val audioLanguages: String?,
    val subtitleLanguages: String?,
    val videoQualities: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order is the contract with createFromParcel; a field added to the constructor must be
     * appended in both places, including videoQualities, which is always written even when null.
     */
    override fun writeToParcel(parcel: Parcel, flag: Int) {
        parcel.writeString(overview)
        parcel.writeString(description)
        parcel.writeString(audioLanguages)
        parcel.writeString(subtitleLanguages)
        parcel.writeString(videoQualities)
    }

    companion object CREATOR : Parcelable.Creator<Overview> {

        override fun createFromParcel(parcel: Parcel): Overview {
            // Positional reads follow writeToParcel: overview, description, audio, subtitle,
            // qualities.
            return Overview(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<Overview?> {
            return arrayOfNulls(size)
        }
    }
}
