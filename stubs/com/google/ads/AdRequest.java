/*
 * Stand-in for the ad service's request (com.google.ads), which is not rebuilt here: it carries
 * nothing, and AdView.loadAd takes it without sending it anywhere.
 */
package com.google.ads;

public class AdRequest {
}
