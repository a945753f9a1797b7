package com.lanvonex.mobile.components.channel;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.lanvonex.mobile.MobileActivity;

import org.junit.Rule;
import com.lanvonex.mobile.StandInBackend;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


// From the start: once the app's hello has made a session, the channel list shows the stand-in's
// channels.
@RunWith(RobolectricTestRunner.class)
public class ChannelListTest {

    @Rule
    public final StandInBackend standIn = new StandInBackend();

    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private MobileActivity activity;

    @Test
    public void theListShowsTheStandInChannels() throws Exception {
        assertNotNull("News One listed (title of its available HD quality)", newsOne());
    }

    private TextView newsOne() throws Exception {
        activity = standIn.signedInMainScreen();
        View root = activity.getWindow().getDecorView();
        for (int i = 0; i < 100 && find(root, "News One HD") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        return find(root, "News One HD");
    }
}
