/*
 * Operator profile response: Gson reads the "data" key into the inner Data object. Data holds the
 * name, address, contact items, operating cities, bank accounts, documents, payment details and
 * two flags. getIdentityCardDisplayKey picks one payment detail by its type, and the toString
 * methods build a short text summary from Data and OperatingCity. The status accessors work on the
 * status field inherited from BaseResponseModel.
 */
package com.lorvinor.android.operator.model.profile;

import com.google.gson.annotations.SerializedName;
import com.lorvinor.android.operator.model.BaseResponseModel;

import java.util.Arrays;

public class OperatorProfileModel extends BaseResponseModel {

    /**
     * Non-static inner class, like OperatingCity, so building either by hand needs an enclosing
     * OperatorProfileModel instance.
     */
    public class Data {

        @SerializedName("name")
        String name;

        @SerializedName("address")
        AddressModel address;

        @SerializedName("mobileNo")
        ProfileTextItem mobileNo;

        @SerializedName("email")
        ProfileTextItem email;

        @SerializedName("operatingCities")
        OperatingCity[] operatingCities;

        @SerializedName("bankAccounts")
        BankAccounts[] bankAccounts;

        @SerializedName("documents")
        Documents documents;

        @SerializedName("url")
        ProfileTextItem url;

        @SerializedName("baseSuvidhaUrl")
        String baseSuvidhaUrl;

        /**
         * Primitive booleans, so this field and panValid read false when their key is absent from
         * the JSON.
         */
        @SerializedName("pendingAcceptence")
        boolean pendingAcceptence;

        @SerializedName("paymentDetails")
        AccountDetails paymentDetails[];

        @SerializedName("panValid")
        boolean panValid;

        /**
         * Scans the array in order and returns the displayKey of the first entry whose type equals
         * "pan_number", even if that displayKey is null. A null array or no match gives "", and a
         * null entry throws a NullPointerException when its type is read.
         */
        public String getIdentityCardDisplayKey() {
            if (paymentDetails != null) {
                for (AccountDetails detail : paymentDetails) {
                    if ("pan_number".equals(detail.type)) {
                        return detail.displayKey;
                    }
                }
            }
            return "";
        }

        /**
         * Joins name, email, cities and url with line breaks, with the email line starting with a
         * space, and null values print as "null". Cities print through Arrays.toString, which
         * calls OperatingCity.toString, so two cities give "[A, B]" and a null array gives "null".
         */
        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();

            builder.append(name)
                    .append("\n " + email)
                    .append("\n" + Arrays.toString(operatingCities))
                    .append("\n" + url);

            return builder.toString();
        }

        public AddressModel getAddress() {
            return address;
        }

        public BankAccounts[] getBankAccounts() {
            return bankAccounts;
        }

        public String getBaseSuvidhaUrl() {
            return baseSuvidhaUrl;
        }

        public Documents getDocuments() {
            return documents;
        }

        public ProfileTextItem getEmail() {
            return email;
        }

        public ProfileTextItem getMobileNumber() {
            return mobileNo;
        }

        public String getName() {
            return name;
        }

        public OperatingCity[] getOperatingCities() {
            return operatingCities;
        }

        public boolean getPanValid() {
            return panValid;
        }

        public AccountDetails[] getPaymentDetails() {
            return paymentDetails;
        }

        public ProfileTextItem getUrl() {
            return url;
        }

        public boolean isPendingAcceptence() {
            return pendingAcceptence;
        }

        public void setAddress(AddressModel address) {
            this.address = address;
        }

        public void setBankAccounts(BankAccounts[] bankAccounts) {
            this.bankAccounts = bankAccounts;
        }

        public void setBaseSuvidhaUrl(String baseSuvidhaUrl) {
            this.baseSuvidhaUrl = baseSuvidhaUrl;
        }

        public void setDocuments(Documents documents) {
            this.documents = documents;
        }

        public void setEmail(ProfileTextItem email) {
            this.email = email;
        }

        public void setMobileNumber(ProfileTextItem mobileNo) {
            this.mobileNo = mobileNo;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOperatingCities(OperatingCity[] operatingCities) {
            this.operatingCities = operatingCities;
        }

        public void setPanValid(boolean panValid) {
            this.panValid = panValid;
        }

        public void setPaymentDetails(AccountDetails[] paymentDetails) {
            this.paymentDetails = paymentDetails;
        }

        public void setPendingAcceptence(boolean pendingAcceptence) {
            this.pendingAcceptence = pendingAcceptence;
        }

        public void setUrl(ProfileTextItem url) {
            this.url = url;
        }

    }

    /**
     * Has no SerializedName annotations, so Gson matches its fields to the JSON keys "id" and
     * "name" by field name.
     */
    public class OperatingCity {

        int id;

        String name;

        /**
         * Returns only the name, which is what Data.toString shows for each city.
         */
        @Override
        public String toString() {
            return name;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

    }

    @SerializedName("data")
    Data data;

    /**
     * @return The status
     */
    public String getStatus() {
        return status;
    }

    /**
     * @param status The status
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Falls back to the fixed text "Shifts is null ", trailing space included, when data is
     * missing; otherwise it returns Data's summary.
     */
    @Override
    public String toString() {
        return getData() == null ? "Shifts is null " : getData().toString();
    }

    /**
     * @return The data
     */
    public Data getData() {
        return data;
    }

    /**
     * @param data The data
     */
    public void setData(Data data) {
        this.data = data;
    }

}
