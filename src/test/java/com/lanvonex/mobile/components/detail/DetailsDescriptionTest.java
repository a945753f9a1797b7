package com.lanvonex.mobile.components.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.lanvonex.mobile.StandInBackend;
import com.lanvonex.mobile.components.guide.GuideScreen;
import net.appmodule.osnatelTV.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

// A long description shows four lines and "more"; a tap expands it, another collapses it. Close returns to the
// guide.
// Text is laid out by the native graphics, so a long description really wraps and is ellipsized.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DetailsDescriptionTest {

    @Rule
    public final StandInBackend standIn = new StandInBackend();

    @Test
    public void theDescriptionExpandsAndCollapsesAndCloseReturns() throws Exception {
        GuideScreen screen = new GuideScreen(standIn);
        screen.openDetails("movies1", System.currentTimeMillis() / 1000);
        TextView description = screen.details.findViewById(R.id.description_view);
        View more = screen.details.findViewById(R.id.more_label);
        GuideScreen.pump(50, more::isShown);
        assertTrue("collapsed, with more", more.isShown() && description.getMaxLines() == 4);
        description.performClick();
        assertTrue("expanded", !more.isShown() && description.getMaxLines() == Integer.MAX_VALUE);
        description.performClick();
        assertTrue("collapsed again", more.isShown() && description.getMaxLines() == 4);

        screen.clickInDetails(R.id.closeButton);
        assertTrue("details closed", screen.details.isFinishing());
        assertTrue("back in the guide", screen.guide.isResumed() && screen.guide.getView().isShown());
    }
}
