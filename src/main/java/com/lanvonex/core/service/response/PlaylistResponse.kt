/*
 * Carries the Gson-mapped recordings, channels and recorded series of a playlist and lets them
 * pass through an Android Parcel. writeToParcel writes each list as a count followed by its items.
 * CREATOR reads them back in the same order, so the two sides must change together.
 */
package com.lanvonex.core.service.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.lanvonex.core.model.Channel
import com.lanvonex.core.model.RecordingInfoResponse
import com.lanvonex.core.model.SeriesSummaryInfo

data class PlaylistResponse(
    @SerializedName("recordings")
    val recordings: List<RecordingInfoResponse> = emptyList(),
    @SerializedName("channels")
    val channels: List<Channel> = emptyList(),
    @SerializedName("recorded_tv_series")
    val recordedTvSeries: List<SeriesSummaryInfo> = emptyList()
) : PlaylistDurationResponse(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // An empty list writes a count of 0 and no items, which reads back as an empty list.
            writeInt(recordings.size)
            recordings.forEach { writeParcelable(it, flags) }
            writeInt(channels.size)
            channels.forEach { writeParcelable(it, flags) }
            writeInt(recordedTvSeries.size)
            recordedTvSeries.forEach { writeParcelable(it, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a Parcelable's creator through a static field named CREATOR, hence the
     * companion's name.
     */
    companion object CREATOR : Parcelable.Creator<PlaylistResponse> {
        override fun createFromParcel(parcel: Parcel): PlaylistResponse =
            with(parcel) {
                // Each count sizes its ArrayList, then repeat reads exactly that many items with
                // this class's loader. The !! throws if an item reads back as null.
                val recordingsSize = readInt()
                val recordings = ArrayList<RecordingInfoResponse>(recordingsSize).apply {
                    repeat(recordingsSize) { add(readParcelable(PlaylistResponse::class.java.classLoader)!!) }
                }

                val channelsSize = readInt()
                val channels = ArrayList<Channel>(channelsSize).apply {
                    repeat(channelsSize) { add(readParcelable(PlaylistResponse::class.java.classLoader)!!) }
                }

                val tvRecordingsSize = readInt()
                val tvRecordings = ArrayList<SeriesSummaryInfo>(tvRecordingsSize).apply {
                    repeat(tvRecordingsSize) {add(readParcelable(PlaylistResponse::class.java.classLoader)!!)}
                }

                PlaylistResponse(
                    recordings = recordings,
                    channels = channels,
                    recordedTvSeries = tvRecordings
                )
            }

        /**
         * Slots start null for the framework to fill.
         */
        override fun newArray(size: Int): Array<PlaylistResponse?> {
            return arrayOfNulls(size)
        }
    }
}
