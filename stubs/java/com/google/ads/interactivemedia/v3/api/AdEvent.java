// Stand-in for the IMA SDK (com.google.ads.interactivemedia.v3), not the SDK itself.
package com.google.ads.interactivemedia.v3.api;

import java.util.Map;

public interface AdEvent {

    AdEventType getType();

    Map<String, String> getAdData();

    interface AdEventListener {
        void onAdEvent(AdEvent event);
    }

    /**
     * The SDK defines many more event types than these.
     */
    enum AdEventType {
        CLICKED,
        COMPLETED,
        CONTENT_PAUSE_REQUESTED,
        CONTENT_RESUME_REQUESTED,
        FIRST_QUARTILE,
        LOG,
        MIDPOINT,
        SKIPPED,
        STARTED,
        THIRD_QUARTILE
    }
}
