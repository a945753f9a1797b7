// Stand-in for the IMA SDK (com.google.ads.interactivemedia.v3), not the SDK itself.
package com.google.ads.interactivemedia.v3.api;

public interface AdsManagerLoadedEvent {

    AdsManager getAdsManager();
}
