/*
 * Stand-in for the ad SDK's fullscreen ad model (com.inappertising.ads): an ad with no content,
 * handed to the listener callbacks.
 */
package com.inappertising.ads.ad.models;

public class InterstitialAd {
}
