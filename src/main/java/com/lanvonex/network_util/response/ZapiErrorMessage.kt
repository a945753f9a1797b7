/*
 * Error detail holding a single login string, which Gson reads from the login key and which goes
 * into a Parcel as one string.
 */
package com.lanvonex.network_util.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ZapiErrorMessage(@SerializedName("login") val login: String) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(login)
    }

    class Creator : Parcelable.Creator<ZapiErrorMessage> {
        override fun createFromParcel(source: Parcel): ZapiErrorMessage {
            return ZapiErrorMessage(source.readString())
        }

        override fun newArray(size: Int): Array<ZapiErrorMessage?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
