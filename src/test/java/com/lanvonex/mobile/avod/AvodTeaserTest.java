package com.lanvonex.mobile.avod;

import static com.lanvonex.mobile.StandInBackend.find;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.StandInBackend;
import com.lanvonex.mobile.components.detail.DetailsActivity;
import net.appmodule.osnatelTV.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

// From the highlights hub: the lower part of an AVOD video's teaser opens the video's details screen.
@RunWith(RobolectricTestRunner.class)
public class AvodTeaserTest {

    @Rule
    public final StandInBackend standIn = new StandInBackend();

    @Test
    public void anAvodTeaserOpensTheVideosDetails() throws Exception {
        MobileActivity activity = standIn.signedInMainScreen("carla@example.com", "carla-pass-3");
        View root = activity.getWindow().getDecorView();
        await(root, "On now");
        ((RecyclerView) root.findViewById(R.id.carouselsView)).scrollToPosition(3);
        View lowerCard = (View) await(root, "Alpine Cheese").getParent().getParent();
        lowerCard.performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(DetailsActivity.class, details).setup().get();
        assertNotNull("the video's description", await(screen.getWindow().getDecorView(),
                "A summer on the alp, from the milking to the cellar."));
    }

    static View await(View root, String text) throws InterruptedException {
        for (int i = 0; i < 100 && find(root, text) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        return find(root, text);
    }
}
