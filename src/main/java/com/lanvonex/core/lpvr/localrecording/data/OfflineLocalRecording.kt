/*
 * Describes a recording kept for offline playback as a ProgramRecorderInfo. The nested Factory
 * builds it from OfflineMetadata, and the class is Parcelable so it can travel in a Parcel. The
 * recorder id seen through the interface is the remote recording id, while metadataId keeps the id
 * of the metadata row it came from. writeToParcel and the private Parcel constructor must handle
 * the fields in the same order. equals, hashCode and toString are written by hand because this is
 * not a data class.
 */
package com.lanvonex.core.lpvr.localrecording.data

import android.os.Parcel
import android.os.Parcelable
import com.lanvonex.core.lpvr.offline.metadata.LpvrInfo
import com.lanvonex.core.lpvr.offline.metadata.OfflineMetadata
import com.lanvonex.core.model.StreamType
import com.lanvonex.lpvr.localrecording.model.ProgramRecorderInfo
import com.lanvonex.lpvr.offline.model.LpvrPaddingInfo

class OfflineLocalRecording(
    private val remoteRecordingId: Long,
    override val programId: Long,
    val cid: String,
    val scheduledStartMs: Long,
    val scheduledEndMs: Long,
    val metadataId: Long,
    val lpvrInfo: LpvrInfo,
    val streamType: StreamType,
    val lpvrPaddingInfo: LpvrPaddingInfo,
    val isForwardSeekingAllowed: Boolean,
    val positionMs: Long,
    val licenseId: ByteArray?,
) : ProgramRecorderInfo, Parcelable {
    /**
     * Scheduled length only, ignoring lpvrPaddingInfo: a start of 1_000 and an end of 61_000 give
     * 60_000 ms.
     */
    val durationMs: Long
        get() = scheduledEndMs - scheduledStartMs

    /**
     * LocalRecordingStore keys its map on this value, so two recordings with the same remote id
     * replace each other there.
     */
    override val recorderId: Long
        get() = remoteRecordingId

    /**
     * Reads fields in exactly the order writeToParcel writes them. The non-null assertions throw
     * if cid, the stream type name or the padding info come back null. licenseId may be null,
     * because createByteArray returns null for an array written as null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        LpvrInfo.CREATOR.createFromParcel(parcel),
        StreamType.valueOf(parcel.readString()!!),
        parcel.readParcelable(OfflineLocalRecording::class.java.classLoader)!!,
        parcel.readInt() != 0,
        parcel.readLong(),
        parcel.createByteArray(),
    )

    /**
     * Zero signals that the parcel holds no file descriptors or other special objects.
     */
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(remoteRecordingId)
        parcel.writeLong(programId)
        parcel.writeString(cid)
        parcel.writeLong(scheduledStartMs)
        parcel.writeLong(scheduledEndMs)
        parcel.writeLong(metadataId)
        // lpvrInfo is written inline without a class name, so the constructor reads it back
        // through LpvrInfo.CREATOR directly. lpvrPaddingInfo goes through writeParcelable and
        // readParcelable, which store and need the class name.
        lpvrInfo.writeToParcel(parcel, 0)
        // The enum is stored by name; StreamType.valueOf throws if a stored name no longer matches
        // a constant.
        parcel.writeString(streamType.name)
        parcel.writeParcelable(lpvrPaddingInfo, flags)
        // The boolean is stored as 1 or 0 and read back as any value other than 0.
        parcel.writeInt(if (isForwardSeekingAllowed) 1 else 0)
        parcel.writeLong(positionMs)
        parcel.writeByteArray(licenseId)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OfflineLocalRecording) return false

        return remoteRecordingId == other.remoteRecordingId &&
            programId == other.programId &&
            cid == other.cid &&
            scheduledStartMs == other.scheduledStartMs &&
            scheduledEndMs == other.scheduledEndMs &&
            metadataId == other.metadataId &&
            lpvrInfo == other.lpvrInfo &&
            streamType == other.streamType &&
            lpvrPaddingInfo == other.lpvrPaddingInfo &&
            isForwardSeekingAllowed == other.isForwardSeekingAllowed &&
            positionMs == other.positionMs &&
            licenseId == other.licenseId
    }

    /**
     * Combines fields with the usual factor 31. licenseId is hashed by content, and null counts as
     * 0.
     */
    override fun hashCode(): Int {
        var result = remoteRecordingId.hashCode()
        result = 31 * result + programId.hashCode()
        result = 31 * result + cid.hashCode()
        result = 31 * result + scheduledStartMs.hashCode()
        result = 31 * result + scheduledEndMs.hashCode()
        result = 31 * result + metadataId.hashCode()
        result = 31 * result + lpvrInfo.hashCode()
        result = 31 * result + streamType.hashCode()
        result = 31 * result + lpvrPaddingInfo.hashCode()
        result = 31 * result + (if (isForwardSeekingAllowed) 1 else 0)
        result = 31 * result + positionMs.hashCode()
        result = 31 * result + (licenseId?.contentHashCode() ?: 0)
        return result
    }

    /**
     * contentToString prints licenseId's bytes rather than the array's identity, and prints "null"
     * when it is absent.
     */
    override fun toString() =
        "OfflineLocalRecording(" +
            "remoteRecordingId=$remoteRecordingId, " +
            "programId=$programId, " +
            "cid=$cid, " +
            "scheduledStartMs=$scheduledStartMs, " +
            "scheduledEndMs=$scheduledEndMs, " +
            "metadataId=$metadataId, " +
            "lpvrInfo=$lpvrInfo, " +
            "streamType=$streamType, " +
            "lpvrPaddingInfo=$lpvrPaddingInfo, " +
            "isForwardSeekingAllowed=$isForwardSeekingAllowed, " +
            "positionMs=$positionMs, " +
            "licenseId=${licenseId.contentToString()})"

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * to unparcel it.
     */
    companion object CREATOR : Parcelable.Creator<OfflineLocalRecording> {
        override fun createFromParcel(parcel: Parcel) = OfflineLocalRecording(parcel)

        override fun newArray(size: Int): Array<OfflineLocalRecording?> = arrayOfNulls(size)
    }

    /**
     * Copies metadata fields one to one; metadata.id becomes metadataId, and remoteRecordingId
     * becomes the recorder id.
     */
    class Factory {
        fun create(metadata: OfflineMetadata): OfflineLocalRecording =
            OfflineLocalRecording(
                metadata.remoteRecordingId,
                metadata.programId,
                metadata.cid,
                metadata.scheduledStartMs,
                metadata.scheduledEndMs,
                metadata.id,
                metadata.lpvrInfo,
                metadata.streamType,
                metadata.lpvrPaddingInfo,
                metadata.isForwardSeekingAllowed,
                metadata.positionMs,
                metadata.licenseId,
            )
    }
}
