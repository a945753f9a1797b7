/*
 * Sealed base for the playback request parameters of every watch-intent kind, with two shared
 * flags. The companion builds the Gson factory that stores and restores any subtype
 * polymorphically.
 */
package com.lanvonex.core.model.watchintent

import android.os.Parcelable

import com.google.gson.typeadapters.RuntimeTypeAdapterFactory

sealed class WatchIntentParams : Parcelable {

    /**
     * Declared in the class body, not a constructor, so every subtype instance starts with both
     * flags false until a caller sets them.
     */
    var enforceClearStream = false

    var skipConfirmation = false

    companion object {
        /**
         * Each listed subtype is tagged by its simple class name. A subtype left out of this chain
         * cannot be written or read through the factory, so any new subtype must be added here.
         */
        fun typeAdapter(): RuntimeTypeAdapterFactory<WatchIntentParams> =
            RuntimeTypeAdapterFactory.of(WatchIntentParams::class.java)
                .registerSubtype(LiveWatchIntentParams::class.java)
                .registerSubtype(RecordingWatchIntentParams::class.java)
                .registerSubtype(ReplayWatchIntentParams::class.java)
                .registerSubtype(AvodWatchIntentParams::class.java)
                .registerSubtype(VodTrailerWatchIntentParams::class.java)
                .registerSubtype(TimeshiftWatchIntentParams::class.java)
                .registerSubtype(VodMovieWatchIntentParams::class.java)
                .registerSubtype(VodEpisodeWatchIntentParams::class.java)
                .registerSubtype(LpvrTimeshiftWatchIntentParam::class.java)
            .registerSubtype(LocalRecordingWatchIntentParams::class.java)
    }
}
