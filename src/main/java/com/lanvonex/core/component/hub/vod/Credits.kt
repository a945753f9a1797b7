/*
 * Holds optional directors and actors text and makes it Parcelable by hand, writing and reading
 * the two strings in one fixed order so a parceled value comes back equal.
 */
package com.lanvonex.core.component.hub.vod

import android.os.Parcel
import android.os.Parcelable

data class Credits(val directorsText: String?, val actorsText: String?) : Parcelable {

    /**
     * Null and blank strings both count as absent, so text made only of newlines or spaces gives
     * false.
     */
    fun hasCredits(): Boolean {
        return directorsText?.isNotBlank() == true || actorsText?.isNotBlank() == true
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flag: Int) {
        parcel.writeString(directorsText)
        parcel.writeString(actorsText)
    }

    companion object CREATOR : Parcelable.Creator<Credits> {
        /**
         * Reads in the order writeToParcel wrote, directors then actors; changing either side
         * alone would swap the fields.
         */
        override fun createFromParcel(parcel: Parcel): Credits {
            return Credits(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<Credits?> {
            return arrayOfNulls(size)
        }
    }
}
