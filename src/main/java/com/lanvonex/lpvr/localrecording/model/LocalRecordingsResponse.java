/*
 * API response model holding the list of local recordings from the "local_recordings" key,
 * round-tripped through an Android Parcel after the base response fields.
 */
package com.lanvonex.lpvr.localrecording.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lanvonex.network_util.response.ZapiResponse;

import java.util.List;

public class LocalRecordingsResponse extends ZapiResponse implements Parcelable {
    public static final Parcelable.Creator<LocalRecordingsResponse> CREATOR = new Parcelable.Creator<LocalRecordingsResponse>() {
        @Override // android.os.Parcelable.Creator
        public LocalRecordingsResponse createFromParcel(Parcel parcel) {
            return new LocalRecordingsResponse(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public LocalRecordingsResponse[] newArray(int i) {
            return new LocalRecordingsResponse[i];
        }
    };
    @SerializedName("local_recordings")
    private List<RemoteLocalRecording> localRecordings;

    public List<RemoteLocalRecording> getLocalRecordings() {
        return this.localRecordings;
    }

    @Override // com.lanvonex.network_util.response.ZapiResponse
    public int describeContents() {
        return 0;
    }

    @Override // com.lanvonex.network_util.response.ZapiResponse
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        // Each element is flattened with its own writeToParcel, and a null list is written as a
        // length of -1.
        parcel.writeTypedList(this.localRecordings);
    }

    protected LocalRecordingsResponse(Parcel parcel) {
        super(parcel);
        // Elements are rebuilt through RemoteLocalRecording.CREATOR in write order; a -1 length
        // comes back as null, not as an empty list.
        this.localRecordings = parcel.createTypedArrayList(RemoteLocalRecording.CREATOR);
    }
}
