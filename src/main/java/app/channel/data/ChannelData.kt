/*
 * Wraps a Channel. The id, cid, group name, recording flag and favorite order are copied once at
 * construction, while qualityList reads through to the channel on every access. Identity depends
 * only on the wrapped channel, and the companion holds a fixed set of logo sizes.
 */
package app.channel.data

import com.google.common.collect.ImmutableList
import com.lanvonex.core.model.Channel
import com.lanvonex.core.model.ChannelLogoDimension
import com.lanvonex.core.model.Quality

class ChannelData(val channel: Channel) {

    val channelId: Long = channel.id

    val cid: String = channel.cid

    private val groupName: String = channel.groupName

    private val recordingAvailable: Boolean = channel.isRecordingAvailable

    /**
     * Copied at construction and settable only inside this class, so later changes to the
     * channel's favoriteOrder are not seen here.
     */
    var favoriteOrder: Int = channel.favoriteOrder
        private set

    val qualityList: List<Quality>
        get() = channel.qualityList

    // -1 marks a channel that is not a favorite
    val isFavorite: Boolean
        get() = favoriteOrder != -1

    fun isRecordingAvailable(): Boolean {
        return recordingAvailable
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is ChannelData) return false

        // Only the channel is compared, so two wrappers of equal channels are equal whatever their
        // copied fields hold.
        return channel == o.channel
    }

    override fun hashCode(): Int {
        return channel.hashCode()
    }

    override fun toString(): String {
        return "ChannelData(channel=$channel)"
    }

    class ChannelDataBuilder {

        fun create(channel: Channel): ChannelData {
            return ChannelData(channel)
        }
    }

    companion object {
        @JvmField
        val DIMEN_42_24 = ChannelLogoDimension(42, 24)
        @JvmField
        val DIMEN_84_48 = ChannelLogoDimension(84, 48)
        @JvmField
        val DIMEN_70_40 = ChannelLogoDimension(70, 40)
        @JvmField
        val DIMEN_105_60 = ChannelLogoDimension(105, 60)
        @JvmField
        val DIMEN_140_80 = ChannelLogoDimension(140, 80)
        @JvmField
        val DIMEN_210_120 = ChannelLogoDimension(210, 120)
        @JvmField
        val DIMEN_240_135 = ChannelLogoDimension(240, 135)
        @JvmField
        val DIMEN_480_270 = ChannelLogoDimension(480, 270)
        @JvmField
        val DIMEN_640_360 = ChannelLogoDimension(640, 360)

        /**
         * The list keeps declaration order and is not sorted, so DIMEN_84_48 comes before
         * DIMEN_70_40.
         */
        @JvmField
        val ALL_DIMENSIONS: ImmutableList<ChannelLogoDimension> = ImmutableList.of(DIMEN_42_24,
                DIMEN_84_48, DIMEN_70_40,
                DIMEN_105_60, DIMEN_140_80,
                DIMEN_210_120, DIMEN_240_135,
                DIMEN_480_270, DIMEN_640_360)
    }
}
