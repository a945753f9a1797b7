/*
 * Carries what is needed to start a VOD episode across a Parcel: the playable data, an optional
 * VOD status and tracking object, a start position and a cast-connect flag. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order: playable data, then status,
 * then tracking, then the long position, then the flag stored as an int.
 */
package com.lanvonex.core.model.watchintent

import android.os.Parcel
import android.os.Parcelable
import com.lanvonex.core.model.VodStatus
import com.lanvonex.core.player.types.VodEpisodePlayableData
import com.lanvonex.core.tracking.Tracking

data class VodEpisodeWatchIntentParams @JvmOverloads constructor(
    val vodEpisodePlayableData: VodEpisodePlayableData,
    val vodStatus: VodStatus?,
    val trackingObject: Tracking.TrackingObject?,
    val startPositionAfterPadding: Long,
    val isCastConnect: Boolean = false
) : WatchIntentParams(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The playable data is written inline with no type header, so createFromParcel reads it
        // back through VodEpisodePlayableData.CREATOR rather than readParcelable.
        vodEpisodePlayableData.writeToParcel(parcel, 0)
        parcel.writeParcelable(vodStatus, flags)
        parcel.writeParcelable(trackingObject, flags)
        parcel.writeLong(startPositionAfterPadding)
        // The flag is stored as 1 or 0, and the reader treats any non-zero int as true.
        parcel.writeInt(if (isCastConnect) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<VodEpisodeWatchIntentParams> {
        override fun createFromParcel(parcel: Parcel): VodEpisodeWatchIntentParams {
            return VodEpisodeWatchIntentParams(
                VodEpisodePlayableData.CREATOR.createFromParcel(parcel),
                parcel.readParcelable<VodStatus>(VodEpisodeWatchIntentParams::class.java.classLoader),
                parcel.readParcelable<Tracking.TrackingObject>(VodEpisodeWatchIntentParams::class.java.classLoader),
                parcel.readLong(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<VodEpisodeWatchIntentParams?> {
            return arrayOfNulls(size)
        }
    }
}
