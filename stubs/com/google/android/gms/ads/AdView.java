package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's banner view: the ad SDK is not part of this build. The app only
 * declares a field of this type and calls nothing on it. It shows no ads.
 */
public class AdView {
}
