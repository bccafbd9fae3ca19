package com.lorvinor.android.operator.db;

/**
 * Entity mapped to table "FOXTROT_METRICS": one stored analytics event waiting to be posted.
 * data holds the event's payload as JSON; timestamp is in milliseconds.
 */
public class FoxtrotMetrics {

    private Long id;
    private String eventName;
    private String data;
    private Long timestamp;

    public FoxtrotMetrics() {
    }

    public FoxtrotMetrics(Long id, String eventName, String data, Long timestamp) {
        this.id = id;
        this.eventName = eventName;
        this.data = data;
        this.timestamp = timestamp;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }
}
