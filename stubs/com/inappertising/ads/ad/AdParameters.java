/*
 * Stand-in for the ad SDK's ad parameters (com.inappertising.ads), which no registry serves:
 * a plain holder of what AdParametersBuilder sets.
 */
package com.inappertising.ads.ad;

import java.util.Map;

public class AdParameters {

    private final Map<String, Object> values;

    AdParameters(Map<String, Object> values) {
        this.values = values;
    }

    public String getPlacementKey() {
        return (String) values.get("placement");
    }
}
