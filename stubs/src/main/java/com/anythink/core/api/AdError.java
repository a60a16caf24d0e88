// Stand-in for the TopOn/AnyThink mediation SDK: the error handed to the load/show callbacks.
package com.anythink.core.api;

public class AdError {
    private String code;
    private String desc;

    public AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getFullErrorInfo() {
        return code + ": " + desc;
    }

    /**
     * Unlike Throwable's, this one answers the description as text.
     */
    public String printStackTrace() {
        return getFullErrorInfo();
    }
}
