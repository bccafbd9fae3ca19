package com.lorvinor.android.operator.model.profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One profile document: its name, its type and the URLs of its pages. urls is null when the
 * document is not available.
 */
public class Document implements Parcelable {

    @SerializedName("name")
    String name;

    @SerializedName("type")
    String type;

    @SerializedName("urls")
    String[] urls;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String[] getUrls() {
        return urls;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel constructor reads in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.type);
        dest.writeStringArray(this.urls);
    }

    protected Document(Parcel in) {
        this.name = in.readString();
        this.type = in.readString();
        this.urls = in.createStringArray();
    }

    public static final Parcelable.Creator<Document> CREATOR = new Parcelable.Creator<Document>() {
        @Override
        public Document createFromParcel(Parcel source) {
            return new Document(source);
        }

        @Override
        public Document[] newArray(int size) {
            return new Document[size];
        }
    };
}
