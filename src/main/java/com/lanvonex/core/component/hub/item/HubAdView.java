package com.lanvonex.core.component.hub.item;

/**
 * A hub row that shows an ad, named by its ad unit id.
 */
public interface HubAdView {
    String getAdUnitId();
}
