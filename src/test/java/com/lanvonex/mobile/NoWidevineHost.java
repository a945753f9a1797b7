package com.lanvonex.mobile;

import android.media.MediaDrm;
import android.media.UnsupportedSchemeException;

import java.util.UUID;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

// Robolectric's host has no DRM module (MediaDrm's natives answer null): the scheme is refused, as
// on a device without Widevine, so the watch request reports the "unsupported" level.
@Implements(MediaDrm.class)
public class NoWidevineHost {

    @Implementation
    protected void __constructor__(UUID uuid) throws UnsupportedSchemeException {
        throw new UnsupportedSchemeException("no DRM module on the Robolectric host");
    }
}
