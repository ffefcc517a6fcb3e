// Stand-in for the Mobile Ads SDK's AdRequest: a request for an ad; there is no ad server to answer it.
package com.google.android.gms.ads;

public class AdRequest {

    /**
     * The error code every load reports: no ad server is reachable from here.
     */
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    private AdRequest() {
    }

    public static final class Builder {

        /**
         * Test devices matter only to an ad server, and there is none.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
