/*
 * Lets a parsed model report whether its required fields are usable.
 */
package com.lorvinor.npslibrary.model;

public interface ValidModel {

    public boolean isValid();
}
