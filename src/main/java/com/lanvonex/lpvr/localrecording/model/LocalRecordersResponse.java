/*
 * API response model that lists local recorders. Gson fills the list from the "local_recorders"
 * key. The class can also be written to and rebuilt from an Android Parcel together with the base
 * response's fields.
 */
package com.lanvonex.lpvr.localrecording.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lanvonex.network_util.response.ZapiResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LocalRecordersResponse extends ZapiResponse implements Serializable {
    public static final Parcelable.Creator<LocalRecordersResponse> CREATOR = new Parcelable.Creator<LocalRecordersResponse>() {
        @Override // android.os.Parcelable.Creator
        public LocalRecordersResponse createFromParcel(Parcel parcel) {
            return new LocalRecordersResponse(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public LocalRecordersResponse[] newArray(int i) {
            return new LocalRecordersResponse[i];
        }
    };
    /**
     * Null when the JSON lacks the key; after unparceling it is always a new ArrayList.
     */
    @SerializedName("local_recorders")
    private List<LocalRecorderInfo> localRecorders;

    public LocalRecordersResponse() {
    }

    public List<LocalRecorderInfo> getLocalRecorders() {
        return this.localRecorders;
    }

    @Override // com.lanvonex.network_util.response.ZapiResponse
    public int describeContents() {
        return 0;
    }

    @Override // com.lanvonex.network_util.response.ZapiResponse
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        // Written after the base fields, the same order in which the parcel constructor reads
        // them.
        parcel.writeList(this.localRecorders);
    }

    protected LocalRecordersResponse(Parcel parcel) {
        super(parcel);
        this.localRecorders = new ArrayList();
        // The LocalRecorderInfo class loader lets the parcel resolve the element type.
        parcel.readList(this.localRecorders, LocalRecorderInfo.class.getClassLoader());
    }
}
