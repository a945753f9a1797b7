/*
 * Error body of an API response, with Gson reading the snake_case keys. The constructor defaults
 * are -1, or null for errors. Parcel writing and reading must use the same field order. equals and
 * hashCode use only httpStatus, internalCode and errors.
 */
package com.lanvonex.network_util.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ZapiErrorResponse constructor(
        @SerializedName("http_status") val httpStatus: Int = -1,
        @SerializedName("internal_code") val internalCode: Int = -1,
        @SerializedName("errors") val errors: ZapiErrorMessage? = null,
        @SerializedName("num_to_record") val numToRecord: Int = -1,
        @SerializedName("num_to_remove") val numToRemove: Int = -1,
        @SerializedName("attempts_left") val attemptsLeft: Int = -1,
        @SerializedName("youth_protection_pin_required_until") val youthProtectionPinRequiredUntil: Long = -1,
        @SerializedName("locked_until") val lockedUntil: Long = -1,
        @SerializedName("total_locked_seconds") val totalLockedSeconds: Long = -1
) : Parcelable {

    /**
     * Builds a response that carries only an internal code; every other field keeps its default.
     */
    constructor(internalCode: Int) : this(httpStatus = -1, internalCode = internalCode)

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes two ints, then an errors flag and the optional message, then three ints and three
     * longs; CREATOR reads them back in exactly this order, so reordering either side shifts every
     * later value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(httpStatus)
        dest.writeInt(internalCode)
        // A 1 or 0 marker tells createFromParcel whether a ZapiErrorMessage follows, since a null
        // cannot be written through writeToParcel.
        if (errors != null) {
            dest.writeInt(1)
            errors.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        dest.writeInt(numToRecord)
        dest.writeInt(numToRemove)
        dest.writeInt(attemptsLeft)
        dest.writeLong(youthProtectionPinRequiredUntil)
        dest.writeLong(lockedUntil)
        dest.writeLong(totalLockedSeconds)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Two responses that differ only in counters or lock times compare equal, which keeps
        // equals consistent with hashCode.
        if (other == null || other.javaClass != ZapiErrorResponse::class.java) return false
        val zapiErrorResponse = other as ZapiErrorResponse?
        return httpStatus == zapiErrorResponse!!.httpStatus &&
                internalCode == zapiErrorResponse.internalCode &&
                if (errors != null) errors == zapiErrorResponse.errors else zapiErrorResponse.errors == null
    }

    override fun hashCode(): Int {
        // Example: httpStatus 401 and internalCode 9000 give 31*401+9000 = 21431, and a null
        // errors then gives 31*21431 = 664361.
        var result = 31 * httpStatus + internalCode
        result = 31 * result + (errors?.hashCode() ?: 0)
        return result
    }

    /**
     * Depends on internalCode alone; httpStatus plays no part.
     */
    fun isPinRequired(): Boolean {
        return internalCode == 9000 || internalCode == 9001
    }

    override fun toString(): String {
        return "httpStatus: $httpStatus, internalCode: $internalCode , errorMessage: + $errors"
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ZapiErrorResponse> {
            // Arguments are positional and follow writeToParcel's order; the flag int is read
            // first and decides whether the nested message is parsed.
            override fun createFromParcel(parcel: Parcel) = ZapiErrorResponse(
                    parcel.readInt(),
                    parcel.readInt(),
                    if (parcel.readInt() != 0) ZapiErrorMessage.CREATOR.createFromParcel(parcel) else null,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readLong())

            override fun newArray(size: Int): Array<ZapiErrorResponse?> = arrayOfNulls(size)
        }
    }
}
