package com.lanvonex.mobile.cast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.StandInBackend;
import net.appmodule.osnatelTV.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.time.Duration;

import stubs.cast.CastDeviceStandIn;

// From the start, on a device with Play services (the host has none: the shadow below answers as one that has): the
// toolbar's cast icon shows that a cast device was found, and once a session runs on it, that it is connected.
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CastIconTest.ShadowPlayServicesPresent.class, instrumentedPackages = "com.google.android.gms.common")
public class CastIconTest {

    @Rule
    public final StandInBackend standIn = new StandInBackend();

    @Test
    public void theCastIconShowsAFoundDeviceThenTheConnection() throws Exception {
        CastDeviceStandIn device = CastDeviceStandIn.install(RuntimeEnvironment.getApplication());
        MobileActivity activity = standIn.signedInMainScreen();
        MenuItem icon = activity.<Toolbar>findViewById(R.id.main_toolbar).getMenu().findItem(R.id.menu_cast);
        assertEquals("a device was found", R.drawable.cast_connecting_3, shadowOf(icon.getIcon()).getCreatedFromResId());
        CastSessionTest.pick(activity);
        for (int i = 0; i < 50 && device.session() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("connected", R.drawable.cast_connected, shadowOf(icon.getIcon()).getCreatedFromResId());
    }

    /** Play services as on a device that has them. */
    @Implements(GoogleApiAvailability.class)
    public static class ShadowPlayServicesPresent {
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            return ConnectionResult.SUCCESS;
        }
    }
}
