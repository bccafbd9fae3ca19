/*
 * Pairs an event name with its string attribute map; both are kept exactly as passed to the
 * constructor and returned unchanged.
 */
package com.lorvinor.connect.inapp.models;

import java.util.Map;

public class EventObject {
    private String event;
    private Map<String,String> attributes;

    public EventObject(String event , Map<String,String> attributes){
        this.event = event;
        this.attributes = attributes;
    }

    public Map<String,String> getAttributes(){
        return attributes;
    }

    public String getEvent() {
        return event;
    }
}
