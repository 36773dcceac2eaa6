// Stand-in for Google Mobile Ads (an ad service, not rebuilt here): callbacks that do nothing.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
