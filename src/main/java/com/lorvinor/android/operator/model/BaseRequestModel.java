package com.lorvinor.android.operator.model;

/**
 * Base model for all  custom request models
 */

public class BaseRequestModel {
}
