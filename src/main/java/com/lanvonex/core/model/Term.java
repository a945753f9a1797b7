/*
 * Holds one term's token and price. Gson fills them from the JSON keys token and price, and the
 * class also travels between components as a Parcelable. The parcel holds the two strings in field
 * order.
 */
package com.lanvonex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One purchase or subscription term of a VOD title: its token and display price.
 */
public class Term implements Parcelable {
    @SerializedName("token")
    private String token;

    @SerializedName("price")
    private String price;

    public String getToken() {
        return token;
    }

    public String getPrice() {
        return price;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(token);
        dest.writeString(price);
    }

    /**
     * Reads token, then price, in the order writeToParcel wrote them. Swapping the two reads would
     * swap the values, since both are plain strings.
     */
    protected Term(Parcel in) {
        token = in.readString();
        price = in.readString();
    }

    public static final Creator<Term> CREATOR = new Creator<Term>() {
        @Override
        public Term createFromParcel(Parcel source) {
            return new Term(source);
        }

        @Override
        public Term[] newArray(int size) {
            return new Term[size];
        }
    };
}
