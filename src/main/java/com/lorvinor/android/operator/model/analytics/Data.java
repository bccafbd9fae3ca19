/*
 * Payload for analytics events, mapped to JSON keys by Gson. Every field is an object type, so
 * fields never set stay null. Gson leaves null fields out by default, so each event carries only
 * the keys its sender filled. Most fields have only setters, and the three int getters unbox their
 * field.
 */
package com.lorvinor.android.operator.model.analytics;

import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("status")
    private String status;
    @SerializedName("reason")
    private String reason;
    @SerializedName("driverMobile")
    private String driverMobile;
    @SerializedName("driverName")
    private String driverName;
    @SerializedName("proxyDriverState")
    private String proxyDriverState;
    @SerializedName("carState")
    private String carState;
    @SerializedName("driverState")
    private String driverState;
    @SerializedName("operatorMobile")
    private String operatorMobile;
    /**
     * Boxed so the key can be absent. The int getter and setter convert to and from this Integer.
     */
    @SerializedName("screenLoadTime")
    private Integer screenLoadTime;
    @SerializedName("networkResponseTime")
    private Integer networkResponseTime;
    @SerializedName("timestamp")
    private String timestamp;
    @SerializedName("numberOfDays")
    private Integer numberOfDays;
    /**
     * The only decimal field, written as a JSON number.
     */
    @SerializedName("interval")
    private Float interval;
    @SerializedName("diff")
    private String diff;
    @SerializedName("pull")
    private String pull;
    @SerializedName("networkType")
    private String networkType;
    @SerializedName("errorCode")
    private Integer errorCode;
    @SerializedName("source")
    private String source;
    @SerializedName("when")
    private String when;

    /**
     * Throws NullPointerException if the field was never set, because the null Integer is unboxed
     * to int.
     */
    public int getNetworkResponseTime() {
        return networkResponseTime;
    }

    public void setNetworkResponseTime(int networkResponseTime) {
        this.networkResponseTime = networkResponseTime;
    }

    /**
     * Same unboxing rule: call this only after setScreenLoadTime, or after parsing JSON that had
     * the key.
     */
    public int getScreenLoadTime() {
        return screenLoadTime;
    }

    public void setScreenLoadTime(int screenLoadTime) {
        this.screenLoadTime = screenLoadTime;
    }

    /**
     * Same unboxing rule, so a missing errorCode fails here rather than returning 0.
     */
    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getDriverMobile() {
        return driverMobile;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getNetworkType() {
        return networkType;
    }

    public String getOperatorMobile() {
        return operatorMobile;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setCarState(String carState) {
        this.carState = carState;
    }

    public void setDiff(String diff) {
        this.diff = diff;
    }

    public void setDriverMobile(String driverMobile) {
        this.driverMobile = driverMobile;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setDriverState(String driverState) {
        this.driverState = driverState;
    }

    /**
     * Passing null clears the value, so the key is omitted again.
     */
    public void setInterval(Float interval) {
        this.interval = interval;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    /**
     * Accepts null like setInterval, removing the key from serialized output.
     */
    public void setNumberOfDays(Integer numberOfDays) {
        this.numberOfDays = numberOfDays;
    }

    public void setOperatorMobile(String operatorMobile) {
        this.operatorMobile = operatorMobile;
    }

    public void setProxyDriverState(String proxyDriverState) {
        this.proxyDriverState = proxyDriverState;
    }

    public void setPull(String pull) {
        this.pull = pull;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setWhen(String when) {
        this.when = when;
    }
}
