package com.lanvonex.mobile.cast;

import static com.lanvonex.mobile.hub.HighlightsTest.await;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.StandInBackend;
import com.lanvonex.mobile.components.guide.GuideScreen;
import net.appmodule.osnatelTV.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.cast.CastDeviceStandIn;

// From the start: the toolbar's cast icon opens the device picker, and picking the stand-in's cast
// device starts a cast session on it; the picker then closes, and the mini controller, hidden before, shows.
@RunWith(RobolectricTestRunner.class)
public class CastSessionTest {

    @Rule
    public final StandInBackend standIn = new StandInBackend();

    @Test
    public void pickingTheDeviceStartsACastSession() throws Exception {
        CastDeviceStandIn device = CastDeviceStandIn.install(RuntimeEnvironment.getApplication());
        MobileActivity activity = standIn.signedInMainScreen();
        View mini = activity.findViewById(R.id.fragment_vp_cast_control);
        assertFalse("no mini controller without a cast session", mini.isShown());
        Dialog picker = pick(activity);
        GuideScreen.pump(50, () -> device.session() != null && !picker.isShowing() && mini.isShown());
        assertNotNull("a cast session runs on the device", device.session());
        assertFalse("the picker closed", picker.isShowing());
        assertTrue("the mini controller shows while casting", mini.isShown());
    }

    /** Signs in, picks the stand-in's cast device and taps News One HD in the channel list; returns the main screen. */
    static MobileActivity castNewsOne(StandInBackend standIn) throws InterruptedException {
        MobileActivity activity = standIn.signedInMainScreen();
        View row = (View) await(activity.getWindow().getDecorView(), "News One HD").getParent();
        pick(activity);
        ListView list = (ListView) row.getParent();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        return activity;
    }

    /** Opens the device picker from the toolbar's cast icon; returns it. */
    static Dialog openPicker(MobileActivity activity) {
        activity.<Toolbar>findViewById(R.id.main_toolbar).getMenu().performIdentifierAction(R.id.menu_cast, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Opens the device picker from the toolbar's cast icon and taps the stand-in's device; returns the picker. */
    static Dialog pick(MobileActivity activity) throws InterruptedException {
        Dialog picker = openPicker(activity);
        View row = await(picker.getWindow().getDecorView(), CastDeviceStandIn.DEVICE_NAME);
        while (row.getId() != R.id.list_item_cast_device_root) {
            row = (View) row.getParent();
        }
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return picker;
    }
}
