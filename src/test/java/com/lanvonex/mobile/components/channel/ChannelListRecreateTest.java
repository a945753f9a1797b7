package com.lanvonex.mobile.components.channel;

import static com.lanvonex.mobile.StandInBackend.find;
import static com.lanvonex.mobile.components.channel.ChannelFavoritesTest.pullReloadsTheList;
import static com.lanvonex.mobile.components.channel.ChannelFavoritesTest.pumpUntil;

import android.view.View;

import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.StandInBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

// Recreated (as on a rotation), the channel list screen keeps the list pages it restored: a pull there still reloads.
@RunWith(RobolectricTestRunner.class)
public class ChannelListRecreateTest {

    @Rule
    public final StandInBackend standIn = new StandInBackend();

    @Test
    public void aPullReloadsTheListAfterTheScreenIsRecreated() throws Exception {
        standIn.signIn("anna@example.com", "anna-pass-1");
        ActivityController<MobileActivity> screen = Robolectric.buildActivity(MobileActivity.class).setup();
        pumpUntil(() -> find(screen.get().getWindow().getDecorView(), "News One HD") != null);
        // recreate() replaces the activity, so the root must come from the new instance; the first
        // one's views go with it.
        View root = screen.recreate().get().getWindow().getDecorView();
        pumpUntil(() -> find(root, "News One HD") != null);
        // Given the recreated root, so the pull acts on the list as restored.
        pullReloadsTheList(standIn, root);
    }
}
