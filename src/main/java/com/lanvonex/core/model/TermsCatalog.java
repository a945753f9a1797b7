package com.lanvonex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The terms a VOD title is offered under for one VodType, with the disclaimer shown on ordering.
 */
public class TermsCatalog implements Parcelable {
    @SerializedName("vod_type")
    private VodType vodType;

    @SerializedName("terms")
    private List<Term> terms;

    @SerializedName("disclaimer")
    private String disclaimer;

    public VodType getVodType() {
        return vodType;
    }

    public List<Term> getTerms() {
        return terms;
    }

    public String getDisclaimer() {
        return disclaimer;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A null vodType is written as null; terms go through Term.CREATOR, so a null list reads back
     * as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(vodType != null ? vodType.name() : null);
        dest.writeTypedList(terms);
        dest.writeString(disclaimer);
    }

    protected TermsCatalog(Parcel in) {
        String type = in.readString();
        vodType = type != null ? VodType.valueOf(type) : null;
        terms = in.createTypedArrayList(Term.CREATOR);
        disclaimer = in.readString();
    }

    public static final Creator<TermsCatalog> CREATOR = new Creator<TermsCatalog>() {
        @Override
        public TermsCatalog createFromParcel(Parcel source) {
            return new TermsCatalog(source);
        }

        @Override
        public TermsCatalog[] newArray(int size) {
            return new TermsCatalog[size];
        }
    };
}
