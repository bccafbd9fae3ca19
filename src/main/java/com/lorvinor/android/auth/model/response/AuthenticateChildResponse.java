/*
 * Child authentication response, valid when its code is HTTP 200, and able to cross Android
 * components as a Parcelable.
 */
package com.lorvinor.android.auth.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorvinor.android.auth.model.ValidItem;

import java.net.HttpURLConnection;

public class AuthenticateChildResponse extends BaseAuthResponse implements Parcelable, ValidItem {

    public static final Creator<AuthenticateChildResponse> CREATOR =
            new Creator<AuthenticateChildResponse>() {
                @Override
                public AuthenticateChildResponse createFromParcel(Parcel source) {
                    return new AuthenticateChildResponse(source);
                }

                @Override
                public AuthenticateChildResponse[] newArray(int size) {
                    return new AuthenticateChildResponse[size];
                }
            };

    public AuthenticateChildResponse() {
        super();
    }

    @Override
    public boolean isValid() {
        // Compares against HTTP_OK, which is 200; any other code, including 0 when the key is
        // missing, makes the response invalid.
        return (code == HttpURLConnection.HTTP_OK);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nothing is written, and the Parcel constructor reads nothing, so a rebuilt instance has code
     * 0 and a null message, and isValid returns false for it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected AuthenticateChildResponse(Parcel in) {
    }
}
