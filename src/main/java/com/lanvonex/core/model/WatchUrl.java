/*
 * Holds one stream URL with its license URL and bitrate. Gson reads it from JSON, and the class is
 * parcelled as a Parcelable. compareTo looks at bitrate alone, so a sort puts the lowest bitrate
 * first. Two URLs with equal bitrate compare as 0 even when their URLs differ.
 */
package com.lanvonex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One stream URL of a watch response with its DRM license URL. The natural order is by bitrate,
 * lowest first.
 */
public class WatchUrl implements Parcelable, Comparable<WatchUrl> {
    @SerializedName("url")
    private String url;

    @SerializedName("license_url")
    private String licenseUrl;

    /**
     * No getter in this class exposes it; it serves only for ordering. Left at the int default of
     * 0, it sorts before any positive bitrate.
     */
    @SerializedName("bitrate")
    private int bitrate;

    public String getUrl() {
        return url;
    }

    public String getLicenseUrl() {
        return licenseUrl;
    }

    @Override
    public int compareTo(WatchUrl other) {
        // Integer.compare cannot overflow the way subtracting bitrates could. For example, 500
        // against 3000 gives a negative result.
        return Integer.compare(bitrate, other.bitrate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(licenseUrl);
        dest.writeInt(bitrate);
    }

    /**
     * Reads url, licenseUrl and bitrate in the same order writeToParcel writes them.
     */
    protected WatchUrl(Parcel in) {
        url = in.readString();
        licenseUrl = in.readString();
        bitrate = in.readInt();
    }

    public static final Creator<WatchUrl> CREATOR = new Creator<WatchUrl>() {
        @Override
        public WatchUrl createFromParcel(Parcel source) {
            return new WatchUrl(source);
        }

        @Override
        public WatchUrl[] newArray(int size) {
            return new WatchUrl[size];
        }
    };
}
