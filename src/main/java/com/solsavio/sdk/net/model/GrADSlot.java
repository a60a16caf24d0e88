/*
 * Collects one ad log record as string form fields; the setters write fixed server keys, and
 * toFields returns a snapshot.
 */
package com.solsavio.sdk.net.model;

import java.util.HashMap;

/** One ad log record; the setters fill the form fields sent to the server. */
public class GrADSlot {
    private final HashMap<String, String> fields = new HashMap<String, String>();

    /**
     * Setter names differ from their keys: slotID writes slot_id, showID writes show_id and
     * adFormat writes ad_format.
     */
    public void setSlotID(String slotID) {
        fields.put("slot_id", slotID);
    }

    public void setAdFormat(String adFormat) {
        fields.put("ad_format", adFormat);
    }

    public void setInfo(String info) {
        fields.put("info", info);
    }

    public void setEvent(String event) {
        fields.put("event", event);
    }

    public void setEcpm(String ecpm) {
        fields.put("ecpm", ecpm);
    }

    public void setShowID(String showID) {
        fields.put("show_id", showID);
    }

    public void setExtension(String extension) {
        fields.put("extension", extension);
    }

    /**
     * Returns a copy, so callers can add fields to it without changing this record.
     */
    public HashMap<String, String> toFields() {
        return new HashMap<String, String>(fields);
    }
}
