/*
 * Describes a playable stream as read from JSON by Gson, with its watch URLs, its stop, cast and
 * teletext URLs, its ad and padding data, and its seeking rules. It is passed between Android
 * components as a Parcelable, and writeToParcel and the Parcel constructor handle the fields in
 * one matching order. Equality and hashing look at the watch URL list alone.
 */
package com.lanvonex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StreamInfo implements Parcelable {
    @SerializedName("url")
    @Deprecated
    private String url;

    @SerializedName("ad")
    private AdInfo adInfo;

    @SerializedName("padding")
    private PaddingInfo paddingInfo;

    @SerializedName("stop_url")
    private String stopUrl;

    @SerializedName("watch_urls")
    private List<WatchUrl> watchUrlList;

    /**
     * Stays true when the JSON has no forward_seeking key, because Gson builds the object with the
     * no-arg constructor before setting fields.
     */
    @SerializedName("forward_seeking")
    private boolean isForwardSeekingAllowed = true;

    @SerializedName("cast_url")
    private String castUrl;

    @SerializedName("cast_license_url")
    private String castLicenseUrl;

    @SerializedName("teletext_url")
    private String teletextUrl;

    /**
     * Has three states, and null means unknown; the Parcel code keeps that apart from false.
     */
    @SerializedName("isTimeshiftAllowed")
    Boolean isTimeshiftAllowed = null;

    public StreamInfo() {
    }

    @Deprecated
    public String getUrl() {
        return url;
    }

    public List<WatchUrl> getWatchUrlList() {
        return watchUrlList;
    }

    public void setWatchUrlList(List<WatchUrl> watchUrlList) {
        this.watchUrlList = watchUrlList;
    }

    public String getStopUrl() {
        return stopUrl;
    }

    public boolean isForwardSeekingAllowed() {
        return isForwardSeekingAllowed;
    }

    @Deprecated
    public void setUrl(String url) {
        this.url = url;
    }

    public PaddingInfo getPaddingInfo() {
        // A missing padding yields a fresh zero padding on each call without storing it, so the
        // field stays null and is still written as null to the Parcel.
        if (paddingInfo == null) {
            return new PaddingInfo(0, 0);
        }
        return paddingInfo;
    }

    public void setPaddingInfo(PaddingInfo paddingInfo) {
        this.paddingInfo = paddingInfo;
    }

    public void setForwardSeekingAllowed(boolean forwardSeekingAllowed) {
        isForwardSeekingAllowed = forwardSeekingAllowed;
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }

    public String getCastUrl() {
        return castUrl;
    }

    public void setCastUrl(String castUrl) {
        this.castUrl = castUrl;
    }

    public String getCastLicenseUrl() {
        return castLicenseUrl;
    }

    public String getTeletextUrl() {
        return teletextUrl;
    }

    public void setTimeshiftAllowed(Boolean timeshiftAllowed) {
        isTimeshiftAllowed = timeshiftAllowed;
    }

    public Boolean getTimeshiftAllowed() {
        return isTimeshiftAllowed;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeParcelable(this.adInfo, flags);
        dest.writeParcelable(this.paddingInfo, flags);
        dest.writeString(this.stopUrl);
        // Each WatchUrl is written through its own Parcelable form, and a null list is marked so
        // that createTypedArrayList returns null on reading.
        dest.writeTypedList(this.watchUrlList);
        dest.writeByte(this.isForwardSeekingAllowed ? (byte) 1 : (byte) 0);
        dest.writeString(this.castUrl);
        dest.writeString(this.castLicenseUrl);
        dest.writeString(this.teletextUrl);
        // -1 marks an unknown (null) timeshift flag
        dest.writeByte(this.isTimeshiftAllowed == null ? (byte) -1 : (this.isTimeshiftAllowed ? (byte) 1 : (byte) 0));
    }

    protected StreamInfo(Parcel in) {
        this.url = in.readString();
        this.adInfo = in.readParcelable(AdInfo.class.getClassLoader());
        this.paddingInfo = in.readParcelable(PaddingInfo.class.getClassLoader());
        this.stopUrl = in.readString();
        this.watchUrlList = in.createTypedArrayList(WatchUrl.CREATOR);
        // Any nonzero byte reads as true, matching the 1 or 0 written above.
        this.isForwardSeekingAllowed = in.readByte() != 0;
        this.castUrl = in.readString();
        this.castLicenseUrl = in.readString();
        this.teletextUrl = in.readString();
        byte timeshiftAllowed = in.readByte();
        // Maps the byte back: -1 gives null, 0 gives false, and any other value, such as 1, gives
        // true.
        this.isTimeshiftAllowed = timeshiftAllowed == -1 ? null : timeshiftAllowed != 0;
    }

    public static final Creator<StreamInfo> CREATOR = new Creator<StreamInfo>() {
        @Override
        public StreamInfo createFromParcel(Parcel source) {
            return new StreamInfo(source);
        }

        @Override
        public StreamInfo[] newArray(int size) {
            return new StreamInfo[size];
        }
    };

    @Override
    public String toString() {
        // Includes every field for logging, the deprecated url among them.
        return "StreamInfo{" +
                ", url='" + url + '\'' +
                ", adInfo=" + adInfo +
                ", paddingInfo=" + paddingInfo +
                ", stopUrl='" + stopUrl + '\'' +
                ", watchUrlList=" + watchUrlList +
                ", isForwardSeekingAllowed=" + isForwardSeekingAllowed +
                ", castUrl=" + castUrl +
                ", castLicenseUrl=" + castLicenseUrl +
                ", teletextUrl=" + teletextUrl +
                ", isTimeshiftAllowed=" + isTimeshiftAllowed +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        StreamInfo that = (StreamInfo) o;

        // Only watchUrlList decides equality, so two streams with the same watch URLs but
        // different stop or cast URLs are equal; hashCode uses the same field to stay consistent
        // with this.
        return watchUrlList != null ? watchUrlList.equals(that.watchUrlList) : that.watchUrlList == null;
    }

    @Override
    public int hashCode() {
        return watchUrlList != null ? watchUrlList.hashCode() : 0;
    }
}
