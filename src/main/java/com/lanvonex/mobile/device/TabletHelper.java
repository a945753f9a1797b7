package com.lanvonex.mobile.device;

/**
 * DeviceHelper for the tablet layout.
 */
public class TabletHelper implements DeviceHelper {
}
