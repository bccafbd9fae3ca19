/*
 * Gson-mapped response that wraps one DataBean of account figures under the "data" key, read back
 * through the getters. Every figure uses a boxed type, so a key missing from the JSON leaves its
 * field null rather than zero, and callers must null-check before unboxing.
 */
package com.lorvinor.android.operator.model.dashboard;

import com.google.gson.annotations.SerializedName;
import com.lorvinor.android.operator.model.BaseResponseModel;

public class AccountInfoModel extends BaseResponseModel {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so Gson can create it without an enclosing AccountInfoModel. Only six fields
     * have setters; cashDeposited, totalBookingsForIncentives, enhancedBookingsIncentivesStatus
     * and totalSummary are filled only by deserialization.
     */
    public static class DataBean {
        @SerializedName("currentBalance")
        private Double currentBalance;
        @SerializedName("cashCollected")
        private Double cashCollected;
        @SerializedName("cashDeposited")
        private Double cashDeposited;
        /**
         * The JSON key is "neft" while the field and accessors say neftAmount; the field can be
         * renamed freely, but the annotation value must match the server key.
         */
        @SerializedName("neft")
        private Double neftAmount;
        /**
         * The key ridesForIncentives fills totalBookingsForIncentives, and
         * ridesForIncentivesStatus fills enhancedBookingsIncentivesStatus, so search by JSON key
         * rather than by field name.
         */
        @SerializedName("ridesForIncentives")
        private Integer totalBookingsForIncentives;
        @SerializedName("ridesForIncentivesStatus")
        private String enhancedBookingsIncentivesStatus;
        @SerializedName("totalEarnings")
        private Double totalEarnings;
        /**
         * Held as a whole number in a Long, unlike the Double money figures around it.
         */
        @SerializedName("incentiveTillDate")
        private Long incentiveTillDate;
        @SerializedName("totalRides")
        private Integer totalRides;
        @SerializedName("totalSummary")
        private Double totalSummary;

        public Double getCashCollected() {
            return cashCollected;
        }

        public Double getCashDeposited() {
            return cashDeposited;
        }

        public Double getCurrentBalance() {
            return currentBalance;
        }

        public String getEnhancedBookingsIncentivesStatus() {
            return enhancedBookingsIncentivesStatus;
        }

        public Long getIncentiveTillDate() {
            return incentiveTillDate;
        }

        public Double getNeftAmount() {
            return neftAmount;
        }

        public Integer getTotalBookingsForIncentives() {
            return totalBookingsForIncentives;
        }

        public Double getTotalEarnings() {
            return totalEarnings;
        }

        public Integer getTotalRides() {
            return totalRides;
        }

        public Double getTotalSummary() {
            return totalSummary;
        }

        public void setCashCollected(Double cashCollected) {
            this.cashCollected = cashCollected;
        }

        public void setCurrentBalance(Double currentBalance) {
            this.currentBalance = currentBalance;
        }

        public void setIncentiveTillDate(Long incentiveTillDate) {
            this.incentiveTillDate = incentiveTillDate;
        }

        public void setNeftAmount(Double neftAmount) {
            this.neftAmount = neftAmount;
        }

        public void setTotalEarnings(Double totalEarnings) {
            this.totalEarnings = totalEarnings;
        }

        public void setTotalRides(Integer totalRides) {
            this.totalRides = totalRides;
        }
    }
}
