/*
 * Immutable model of one recording made by a local recorder, filled by Gson from JSON keys or
 * rebuilt from an Android Parcel. Start, end and completion times are kept as raw strings.
 * getEndTime turns the end string into epoch milliseconds on each call, returning -1 for blank or
 * unparseable input.
 */
package com.lanvonex.lpvr.localrecording.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.base.BaseDateTime;

public class RemoteLocalRecording implements ProgramRecorderInfo, Parcelable {
    public static final Parcelable.Creator<RemoteLocalRecording> CREATOR = new Parcelable.Creator<RemoteLocalRecording>() {
        @Override // android.os.Parcelable.Creator
        public RemoteLocalRecording createFromParcel(Parcel parcel) {
            return new RemoteLocalRecording(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public RemoteLocalRecording[] newArray(int i) {
            return new RemoteLocalRecording[i];
        }
    };
    @SerializedName("cid")
    private final String channelId;
    @SerializedName("completed_at")
    private final String completedAt;
    @SerializedName("end")
    private final String endTime;
    @SerializedName("recording_id")
    private final long recordingId;
    @SerializedName("program_id")
    private final long programId;
    @SerializedName("start")
    private final String startTime;
    @SerializedName("status_code")
    private final int statusCode;
    @SerializedName("title")
    private final String title;

    /**
     * Reads fields in exactly the order writeToParcel writes them: recording id, channel id,
     * start, end, program id, title, status code, completion time. Adding or moving a field means
     * changing both methods together.
     */
    protected RemoteLocalRecording(Parcel parcel) {
        this.recordingId = parcel.readLong();
        this.channelId = parcel.readString();
        this.startTime = parcel.readString();
        this.endTime = parcel.readString();
        this.programId = parcel.readLong();
        this.title = parcel.readString();
        this.statusCode = parcel.readInt();
        this.completedAt = parcel.readString();
    }

    /**
     * Returns -1 when StringUtils.isBlank rejects the string or when parsing throws. Callers cannot tell these
     * cases apart from a real value of -1.
     */
    private Long parseTimestamp(String str) {
        BaseDateTime instant = null;
        if (!StringUtils.isBlank(str)) {
            try {
                // Joda-Time parses the string as an ISO-8601 instant; other formats throw and are
                // caught below.
                instant = new org.joda.time.DateTime(str);
            } catch (Exception ignored) {
                // Unparseable values fall back to -1 below.
            }
        }
        // Both branches yield a non-null Long, so the unboxing in getEndTime never meets null.
        return instant != null ? Long.valueOf(instant.getMillis()) : (Long) (-1L);
    }

    @Override // com.lanvonex.lpvr.localrecording.model.ProgramRecorderInfo
    public long getRecorderId() {
        return this.recordingId;
    }

    public long getEndTime() {
        // Parsed again on every call; the result is not cached.
        return parseTimestamp(this.endTime).longValue();
    }

    public int getStatusCode() {
        return this.statusCode;
    }

    @Override // com.lanvonex.lpvr.localrecording.model.ProgramRecorderInfo
    public long getProgramId() {
        return this.programId;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(this.recordingId);
        parcel.writeString(this.channelId);
        parcel.writeString(this.startTime);
        parcel.writeString(this.endTime);
        parcel.writeLong(this.programId);
        parcel.writeString(this.title);
        parcel.writeInt(this.statusCode);
        parcel.writeString(this.completedAt);
    }
}
