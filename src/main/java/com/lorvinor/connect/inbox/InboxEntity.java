/*
 * Mutable holder for one inbox row, as written and read by the helper.
 */
package com.lorvinor.connect.inbox;

public class InboxEntity {
    public String entityId;
    public Long validFrom;
    public Long validTo;
    public String type;
    public String details;
}
