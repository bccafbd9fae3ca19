package com.lorvinor.connect.inapp.interfaces;

/**
 * Callbacks a displayed template reports through; InAppInfo turns each into an ack for its
 * campaign.
 */
public interface IAcknowledgments {

    /**
     * will be called from place where the template is being tracked
     */
    void shown();

    /**
     * will be called from place where the template is being tracked
     */
    void dismissed();

    /**
     * will be called from place where the template is being tracked
     */
    void clicked();
}
