package com.lorvinor.connect.inapp.interfaces;

import android.graphics.Bitmap;

public interface SnackBarData {

    /**
     * Drawable for image
     * @return image will return in bitmap form
     */
    Bitmap getImage();

    /**
     * will return msg title
     * @return text
     */
    String getMessage();

    /**
     * return the text for action button
     *
     * @return text
     */
    String getActionText();

    /**
     * Template 5 returns the first button's CTA URL, or null when there are no buttons.
     */
    String getActionCta();

}
