package com.lorvinor.android.operator.network.utils;

import com.lorvinor.android.operator.network.exception.BadEndpoint;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Utility class for url parsing and manipulations.
 */
public class EndPointUtils {

    /**
     *  Instantiation restricted
     */
    private EndPointUtils(){

    }

    /**
     * Returns the protocol for the given url.
     *
     * @param  url url string to be parsed
     */
    public static String getProtocol(String url) throws BadEndpoint {
        try {
            return new URL(url).getProtocol();
        } catch (MalformedURLException e) {
            // Wrapping keeps the parse failure as the cause, and callers only need to handle
            // BadEndpoint.
            throw new BadEndpoint(e);
        }
    }
}
