/*
 * Stand-in for the ad SDK's ad sizes (com.inappertising.ads): only the size DeviceUtils asks for.
 */
package com.inappertising.ads.ad;

public enum AdSize {
    SMART_BANNER
}
