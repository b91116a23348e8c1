package com.facebook.ads;

/**
 * Stand-in for the ad service's banner view: the ad SDK is not part of this build, and this class
 * has only the member the app calls. It shows no ads.
 */
public class AdView {
    /**
     * Empty here, unlike the SDK's AdView.destroy, which releases the ad's resources.
     */
    public void destroy() {
    }
}
