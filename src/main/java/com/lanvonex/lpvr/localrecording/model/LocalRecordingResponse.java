/*
 * API response model for one local recording plus the recorder status. Gson reads them from
 * "local_recording" and "recorder_status", and both are round-tripped through an Android Parcel
 * after the base response fields.
 */
package com.lanvonex.lpvr.localrecording.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lanvonex.network_util.response.ZapiResponse;

public class LocalRecordingResponse extends ZapiResponse implements Parcelable {
    public static final Parcelable.Creator<LocalRecordingResponse> CREATOR = new Parcelable.Creator<LocalRecordingResponse>() {
        @Override // android.os.Parcelable.Creator
        public LocalRecordingResponse createFromParcel(Parcel parcel) {
            return new LocalRecordingResponse(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public LocalRecordingResponse[] newArray(int i) {
            return new LocalRecordingResponse[i];
        }
    };
    @SerializedName("local_recording")
    private RemoteLocalRecording localRecording;
    @SerializedName("recorder_status")
    private RecorderStatus recorderStatus;

    public LocalRecordingResponse() {
    }

    public RemoteLocalRecording getLocalRecording() {
        return this.localRecording;
    }

    @Override // com.lanvonex.network_util.response.ZapiResponse
    public int describeContents() {
        return 0;
    }

    @Override // com.lanvonex.network_util.response.ZapiResponse
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        RecorderStatus recorderStatus = this.recorderStatus;
        // The enum travels as its ordinal, with -1 for null. For example, the third constant is
        // written as 2 and rebuilt as values()[2], so reordering RecorderStatus constants changes
        // what stored parcels decode to.
        parcel.writeInt(recorderStatus == null ? -1 : recorderStatus.ordinal());
        parcel.writeParcelable(this.localRecording, i);
    }

    protected LocalRecordingResponse(Parcel parcel) {
        super(parcel);
        int readInt = parcel.readInt();
        this.recorderStatus = readInt == -1 ? null : RecorderStatus.values()[readInt];
        // Read after the status int, matching the order in writeToParcel; any mismatch would
        // misread every following value.
        this.localRecording = (RemoteLocalRecording) parcel.readParcelable(RemoteLocalRecording.class.getClassLoader());
    }
}
