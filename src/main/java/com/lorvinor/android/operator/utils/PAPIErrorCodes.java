package com.lorvinor.android.operator.utils;

/**
 * Error codes returned by PAPI.
 */
public interface PAPIErrorCodes {
    // ims resource is inactive block
    int RESOURCE_NOT_ACTIVE_IN_IMS = 1000;
    // Schedule Conflict block
    int SCHEDULE_CONFLICT = 2000;
}
