/*
 * Carries the pre and post padding, in seconds, read from JSON and passed between Android
 * components as a Parcelable.
 */
package com.lanvonex.lpvr.offline.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class LpvrPaddingInfo(
    @SerializedName("pre") val preSec: Int,
    @SerializedName("post") val postSec: Int
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LpvrPaddingInfo> =
            PaddingInfoCreator()
    }

    override fun toString(): String {
        return "LpvrPaddingInfo(preInSec=$preSec, postInSec=$postSec)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is LpvrPaddingInfo) {
            return false
        }

        // Equality and hashCode both use only the two padding values.
        if (preSec != other.preSec) return false
        if (postSec != other.postSec) return false

        return true
    }

    override fun hashCode(): Int {
        // Example: pre 60 and post 120 give 60*31+120 = 1980.
        var result = preSec
        result = 31 * result + postSec
        return result
    }

    /**
     * The write order, pre then post, must match the read order in createFromParcel, or the two
     * values come back swapped.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(preSec)
        dest.writeInt(postSec)
    }

    class PaddingInfoCreator : Parcelable.Creator<LpvrPaddingInfo> {
        override fun createFromParcel(source: Parcel): LpvrPaddingInfo {
            val preInSec = source.readInt()
            val postInSec = source.readInt()
            return LpvrPaddingInfo(preInSec, postInSec)
        }

        override fun newArray(size: Int): Array<out LpvrPaddingInfo?> {
            // Slots start as null until the framework fills them.
            return arrayOfNulls(size)
        }
    }
}
