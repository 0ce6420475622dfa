/*
 * Stand-in for the ad SDK's parameter builder (com.inappertising.ads): collects the values
 * DeviceUtils sets and builds an AdParameters holding them.
 */
package com.inappertising.ads.ad;

import java.util.HashMap;
import java.util.Map;

public class AdParametersBuilder {

    private final Map<String, Object> values = new HashMap<>();

    private AdParametersBuilder set(String key, Object value) {
        values.put(key, value);
        return this;
    }

    public AdParametersBuilder setAppKey(String appKey) {
        return set("app", appKey);
    }

    public AdParametersBuilder setAffId(String affId) {
        return set("aff", affId);
    }

    public AdParametersBuilder setPlacementKey(String placementKey) {
        return set("placement", placementKey);
    }

    public AdParametersBuilder setPublisherId(String publisherId) {
        return set("pub", publisherId);
    }

    public AdParametersBuilder setMarket(String market) {
        return set("market", market);
    }

    public AdParametersBuilder setCreatedDate(String createdDate) {
        return set("created_date", createdDate);
    }

    public AdParametersBuilder setScaleToFit(boolean scaleToFit) {
        return set("scale_to_fit", scaleToFit);
    }

    public AdParametersBuilder setSize(AdSize size) {
        return set("size", size);
    }

    public AdParameters build() {
        return new AdParameters(new HashMap<>(values));
    }
}
