// Stand-in for the Google Mobile Ads SDK class of the same name (the ad SDK is not available to this
// build): an empty ad request built with AdRequest.Builder.
package com.google.android.gms.ads;

public final class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
