/*
 * Lets a response object report whether its parsed content is usable.
 */
package com.lorvinor.android.auth.model;

public interface ValidItem {
    public boolean isValid();
}
