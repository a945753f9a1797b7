package com.lanvonex.mobile;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import app.content.ApiUrlProvider;
import net.appmodule.osnatelTV.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.server.ZapiStandIn;

// The app as the launcher starts it: MobileApp (from the manifest), then MobileActivity, against the
// backend stand-in on this machine.
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private static ZapiStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new ZapiStandIn("stubs/server/data.json").start(0);
        System.setProperty(ApiUrlProvider.HOST_SETTING, backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
        System.clearProperty(ApiUrlProvider.HOST_SETTING);
    }

    @Test
    public void theLauncherOpensTheMainScreenWithItsDrawerAndFirstPage() {
        ActivityController<MobileActivity> controller = Robolectric.buildActivity(MobileActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        MobileActivity activity = controller.get();

        assertFalse(activity.isFinishing());
        assertNotNull(activity.getSupportFragmentManager().findFragmentById(R.id.main_navigation_drawer));
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertNotNull(page);
        controller.pause().stop().destroy();
    }
}
