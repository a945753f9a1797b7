/*
 * Turns channel rows from a cursor into channel data grouped by name, and serializes such groups
 * back to channel response JSON. toChannelGroups reads each row once. It builds a Channel through
 * toChannel when the cid changes and adds each row's Quality from toQuality, so consecutive rows
 * sharing a cid make one channel with several qualities. toChannelList flattens the groups, and
 * toJson rebuilds a ChannelsResponseV2 from the channel of every item.
 */
package app.content

import android.database.Cursor
import android.text.TextUtils

import com.lanvonex.core.model.Availability
import com.lanvonex.core.model.Channel
import com.lanvonex.core.model.ChannelGroup
import com.lanvonex.core.model.Quality
import com.lanvonex.core.model.QualityLevel
import com.lanvonex.core.model.StreamType
import com.lanvonex.core.service.CoreService
import com.lanvonex.core.service.response.ChannelsResponseV2

import app.channel.data.ChannelData
import app.channel.data.ChannelData.ChannelDataBuilder
import app.channel.data.ChannelDataGroup

import java.util.Locale

import org.json.JSONArray
import org.json.JSONException

/**
 * Maps channel cursors to channel data and channel groups to JSON
 */
class ChannelCursorMapper(
    private val gsonHelper: CoreService,
    private val channelDataFactory: ChannelDataBuilder
) {
    /**
     * Channels and groups are compared only with the previous row, so each channel's rows and each
     * group's rows must be adjacent. A null or empty cursor gives an empty list.
     */
    fun toChannelGroups(cursor: Cursor?): List<ChannelDataGroup> {
        val channelGroups: MutableList<ChannelDataGroup> = ArrayList()
        if (cursor == null || !cursor.moveToFirst()) {
            return channelGroups
        }
        var channel: Channel? = null
        var group: ChannelDataGroup? = null
        do {
            var currentChannel: Channel
            val cid = cursor.getString(cursor.getColumnIndexOrThrow("cid"))
            // Example: cids A, A, B give channel A with two qualities and B with one; toChannel
            // reads only each channel's first row.
            if (channel == null || channel.cid != cid) {
                currentChannel = toChannel(cursor)
                channel = currentChannel
                // A group name that comes back after another group starts a second group with the
                // same name.
                if (group == null || group.name != currentChannel.groupName) {
                    group = ChannelDataGroup(currentChannel.groupName, ArrayList())
                    channelGroups.add(group)
                }
                val channelData = channelDataFactory.create(currentChannel)
                group.channelDataList.add(channelData)
            }
            val quality = toQuality(cursor)
            // A row with unparseable stream types adds no quality.
            quality?.let { channel.addQuality(it) }
        } while (cursor.moveToNext())
        return channelGroups
    }

    fun toChannelList(channelCursor: Cursor): List<ChannelData> {
        val channelGroups = toChannelGroups(channelCursor)
        val channels: MutableList<ChannelData> = ArrayList(256)
        for (channelGroup in channelGroups) {
            channels.addAll(channelGroup.channelDataList)
        }
        return channels
    }

    fun toJson(channelGroups: List<ChannelDataGroup>): String {
        val channelsResponse = ChannelsResponseV2()
        val newChannelGroups: MutableList<ChannelGroup> = ArrayList(channelGroups.size)
        for (channelGroup in channelGroups) {
            val channelGroupName = channelGroup.name
            val channels: MutableList<Channel> = ArrayList(
                channelGroup.channelDataList.size)
            val channelDataList = channelGroup.channelDataList
            for (channelData in channelDataList) {
                val channel = channelData.channel
                channels.add(channel)
            }
            newChannelGroups.add(ChannelGroup(channelGroupName, channels))
        }
        channelsResponse.setChannelGroupList(newChannelGroups)
        // The response is always marked successful, even for an empty group list.
        channelsResponse.setSuccess(true)
        return gsonHelper.jsonConverter.toJson(channelsResponse, ChannelsResponseV2::class.java)
    }

    /**
     * Returns null when the stored stream types are not valid JSON.
     */
    private fun toQuality(cursor: Cursor): Quality? {
        val logoToken = cursor.getString(cursor.getColumnIndexOrThrow("logo_token"))
        val drmRequired = cursor.getInt(cursor.getColumnIndexOrThrow("drm_required"))
        // Only the stored value 1 means DRM is required.
        val drmRequiredBoolean = drmRequired == 1
        val level = QualityLevel.find(cursor.getString(cursor.getColumnIndexOrThrow("level")))
        val streamTypesJson = cursor.getString(cursor.getColumnIndexOrThrow("stream_types"))
        val streamTypes: MutableList<StreamType> = ArrayList(8)
        // A null or empty stream types value skips parsing and leaves the list empty.
        if (!TextUtils.isEmpty(streamTypesJson)) {
            try {
                val streamTypesJSONArray = JSONArray(streamTypesJson)
                val length = streamTypesJSONArray.length()
                for (i in 0 until length) {
                    // Names are lowercased with Locale.US before lookup, and names mapped to
                    // UNKNOWN are dropped, so one known and one unknown name give a single entry.
                    val streamTypeName = streamTypesJSONArray.getString(i).lowercase(Locale.US)
                    val streamType = StreamType.find(streamTypeName)
                    if (streamType != StreamType.UNKNOWN) {
                        streamTypes.add(streamType)
                    }
                }
            } catch (e: JSONException) {
                // A malformed array or element discards the row's whole quality, not just the
                // remaining types.
                return null
            }
        }
        val qualityTitle = cursor.getString(cursor.getColumnIndexOrThrow("title"))
        val availability = Availability.find(
            cursor.getString(cursor.getColumnIndexOrThrow("availability")))
        return Quality(qualityTitle, logoToken, level, availability, drmRequiredBoolean, streamTypes)
    }

    private fun toChannel(channelCursor: Cursor): Channel {
        // getColumnIndex returns -1 for a missing column, so the title comes from channel_title
        // when it is present and from title otherwise.
        var indexOfTitle = channelCursor.getColumnIndex("channel_title")
        if (indexOfTitle == -1) {
            indexOfTitle = channelCursor.getColumnIndex("title")
        }
        val id = channelCursor.getLong(channelCursor.getColumnIndexOrThrow("_id"))
        val title = channelCursor.getString(indexOfTitle)
        val cid = channelCursor.getString(channelCursor.getColumnIndexOrThrow("cid"))
        val isRecordable = channelCursor.getInt(channelCursor.getColumnIndexOrThrow("recording")) == 1
        val groupName = channelCursor.getString(channelCursor.getColumnIndexOrThrow("group_name"))
        // The favorite column is read as the channel's position.
        val position = channelCursor.getInt(channelCursor.getColumnIndexOrThrow("favorite"))
        val enumber = channelCursor.getInt(channelCursor.getColumnIndexOrThrow("number"))
        return Channel(id, title, cid, isRecordable, groupName, position, enumber)
    }

}
