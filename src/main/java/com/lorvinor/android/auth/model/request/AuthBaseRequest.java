/*
 * Common supertype for the request bodies in this package; it holds no fields.
 */
package com.lorvinor.android.auth.model.request;

public abstract class AuthBaseRequest {
}
