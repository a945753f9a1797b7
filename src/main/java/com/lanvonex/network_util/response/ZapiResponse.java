package com.lanvonex.network_util.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Base of the responses read by ZapiRestClient. Only success comes from the JSON; error and json
 * are set by the client and are transient, so Gson neither reads nor writes them. Subclasses write
 * these fields first in writeToParcel and read them back through the Parcel constructor.
 */
public class ZapiResponse implements Parcelable {
    @SerializedName("success")
    private boolean success;

    private transient ZapiErrorResponse error;

    private transient String json;

    public ZapiResponse() {
    }

    protected ZapiResponse(Parcel parcel) {
        this.success = parcel.readByte() != 0;
        this.error = parcel.readParcelable(ZapiErrorResponse.class.getClassLoader());
        this.json = parcel.readString();
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public ZapiErrorResponse getError() {
        return error;
    }

    public void setError(ZapiErrorResponse error) {
        this.error = error;
    }

    public void setJson(String json) {
        this.json = json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeByte((byte) (success ? 1 : 0));
        parcel.writeParcelable(error, flags);
        parcel.writeString(json);
    }
}
