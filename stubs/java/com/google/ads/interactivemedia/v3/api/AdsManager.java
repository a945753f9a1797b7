// Stand-in for the IMA SDK (com.google.ads.interactivemedia.v3), not the SDK itself.
package com.google.ads.interactivemedia.v3.api;

import java.util.List;

public interface AdsManager {

    void addAdEventListener(AdEvent.AdEventListener listener);

    List<Float> getAdCuePoints();
}
