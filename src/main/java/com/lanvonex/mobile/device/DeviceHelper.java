package com.lanvonex.mobile.device;

/**
 * The device form the UI is laid out for: PlayerModule picks TabletHelper or PhoneHelper from R.bool.tablet_ui.
 */
public interface DeviceHelper {
}
