/*
 * Request carrying a child token that can pass between Android components as a Parcelable.
 */
package com.lorvinor.android.auth.model.request;

import android.os.Parcel;
import android.os.Parcelable;

public class AuthenticateChildRequest extends AuthBaseRequest implements Parcelable {
    public String childToken;

    /**
     * Leaves childToken null until the caller sets the public field.
     */
    public AuthenticateChildRequest() {
        super();
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel; createFromParcel hands off to the
     * protected Parcel constructor.
     */
    public static final Creator<AuthenticateChildRequest> CREATOR =
            new Creator<AuthenticateChildRequest>() {
                @Override
                public AuthenticateChildRequest createFromParcel(Parcel source) {
                    return new AuthenticateChildRequest(source);
                }

                @Override
                public AuthenticateChildRequest[] newArray(int size) {
                    return new AuthenticateChildRequest[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only childToken; the Parcel constructor must read fields back in this same order,
        // so any new field has to be added at the same position in both.
        dest.writeString(this.childToken);
    }

    protected AuthenticateChildRequest(Parcel in) {
        this.childToken = in.readString();
    }
}
