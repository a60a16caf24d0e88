// Stand-in for the TopOn/AnyThink mediation SDK: the info about one shown ad.
package com.anythink.core.api;

import java.util.Map;

public class ATAdInfo {
    private static int sShowCount;

    private String placementId;
    private String scenarioId;
    private Map<String, Object> localExtra;
    private String showId;
    private double ecpm;

    /**
     * Each info gets its own show id (placement + a running counter); the eCPM is derived from
     * the placement id, so one placement always bids the same.
     */
    public ATAdInfo(String placementId, String scenarioId, Map<String, Object> localExtra) {
        this.placementId = placementId;
        this.scenarioId = scenarioId;
        this.localExtra = localExtra;
        synchronized (ATAdInfo.class) {
            sShowCount++;
            this.showId = placementId + "_" + sShowCount;
        }
        this.ecpm = ((placementId == null ? 0 : placementId.hashCode()) & 0xffff) % 10000 / 100.0;
    }

    public String getShowId() {
        return showId;
    }

    public double getEcpm() {
        return ecpm;
    }

    @Override
    public String toString() {
        return "ATAdInfo{placementId=" + placementId + ", showId=" + showId + ", ecpm=" + ecpm
                + ", scenarioId=" + scenarioId + ", localExtra=" + localExtra + "}";
    }
}
