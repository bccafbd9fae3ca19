/*
 * Bank account details that Gson reads from JSON and that Android can flatten into a Parcel and
 * rebuild through CREATOR. Only the five account strings go into the parcel. The isEditable,
 * inProgress and route fields inherited from Common are not written, so a rebuilt copy holds
 * false, false and null there.
 */
package com.lorvinor.android.operator.model.profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BankAccounts extends Common implements Parcelable {

    @SerializedName("accountNumber")
    String accountNumber;

    @SerializedName("bankName")
    String bankName;

    @SerializedName("ifscCode")
    String ifscCode;

    @SerializedName("branchName")
    String branchName;

    @SerializedName("bankAddress")
    String bankAddress;

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getBankAddress() {
        return bankAddress;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getIfscCode() {
        return ifscCode;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setBankAddress(String bankAddress) {
        this.bankAddress = bankAddress;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setIfscCode(String ifscCode) {
        this.ifscCode = ifscCode;
    }


    /**
     * Writes in the order accountNumber, ifscCode, bankName, branchName, bankAddress, which is not
     * declaration order. The Parcel constructor must read in exactly this order, or values land in
     * the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.accountNumber);
        dest.writeString(this.ifscCode);
        dest.writeString(this.bankName);
        dest.writeString(this.branchName);
        dest.writeString(this.bankAddress);
    }

    public BankAccounts() {
    }

    protected BankAccounts(Parcel in) {
        this.accountNumber = in.readString();
        this.ifscCode = in.readString();
        this.bankName = in.readString();
        this.branchName = in.readString();
        this.bankAddress = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances; newArray only allocates a
     * null-filled array of the given size.
     */
    public static final Creator<BankAccounts> CREATOR = new Creator<BankAccounts>() {
        @Override
        public BankAccounts createFromParcel(Parcel source) {
            return new BankAccounts(source);
        }

        @Override
        public BankAccounts[] newArray(int size) {
            return new BankAccounts[size];
        }
    };

}
