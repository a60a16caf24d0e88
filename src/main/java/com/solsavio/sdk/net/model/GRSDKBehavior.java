/*
 * Collects one behaviour event as string form fields under fixed server key names. Each setter
 * writes one key, and toFields hands out a snapshot for sending; the class itself sends nothing.
 */
package com.solsavio.sdk.net.model;

import java.util.HashMap;

/** One SDK behaviour event; the setters fill the form fields sent to the server. */
public class GRSDKBehavior {
    /**
     * Holds only the keys whose setter was called; a second call replaces the earlier value, and a
     * null value is stored as given.
     */
    private final HashMap<String, String> fields = new HashMap<String, String>();

    /**
     * The id is stored as its decimal text, e.g. 7 becomes "7".
     */
    public void setSdk_action_id(int sdk_action_id) {
        fields.put("sdk_action_id", sdk_action_id + "");
    }

    public void setUid(String uid) {
        fields.put("uid", uid);
    }

    public void setUser_name(String user_name) {
        fields.put("user_name", user_name);
    }

    public void setAgent_id(String agent_id) {
        fields.put("agent_id", agent_id);
    }

    public void setSite_id(String site_id) {
        fields.put("site_id", site_id);
    }

    public void setDevice_id(String device_id) {
        fields.put("device_id", device_id);
    }

    public void setChannel_id(String channel_id) {
        fields.put("channel_id", channel_id);
    }

    public void setGame_id(String game_id) {
        fields.put("game_id", game_id);
    }

    public void setDevice_brand(String device_brand) {
        fields.put("device_brand", device_brand);
    }

    public void setDevice_model(String device_model) {
        fields.put("device_model", device_model);
    }

    public void setSystem_version(String system_version) {
        fields.put("system_version", system_version);
    }

    public void setNetwork(String network) {
        fields.put("network", network);
    }

    public void setApp_version(String app_version) {
        fields.put("app_version", app_version);
    }

    public void setOaid(String oaid) {
        fields.put("oaid", oaid);
    }

    public void setMemory(String memory) {
        fields.put("memory", memory);
    }

    public void setRemain_memory(String remain_memory) {
        fields.put("remain_memory", remain_memory);
    }

    public void setCpu_name(String cpu_name) {
        fields.put("cpu_name", cpu_name);
    }

    public void setCpu_count(String cpu_count) {
        fields.put("cpu_count", cpu_count);
    }

    public void setCpu_max_frequency(String cpu_max_frequency) {
        fields.put("cpu_max_frequency", cpu_max_frequency);
    }

    public void setDisk_size(String disk_size) {
        fields.put("disk_size", disk_size);
    }

    public void setRemain_disk_size(String remain_disk_size) {
        fields.put("remain_disk_size", remain_disk_size);
    }

    public void setResolution(String resolution) {
        fields.put("resolution", resolution);
    }

    /**
     * A copy, so a caller that adds fields such as action or game_id to the result leaves this
     * object unchanged and reusable.
     */
    public HashMap<String, String> toFields() {
        return new HashMap<String, String>(fields);
    }
}
