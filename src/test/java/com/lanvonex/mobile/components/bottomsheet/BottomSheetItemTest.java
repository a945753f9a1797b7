/*
 * Builds a BottomSheetItem directly on the application context and gives it the cancel-recording
 * action. It then checks that the icon text, label text and label colour all come from the
 * matching resources.
 */
package com.lanvonex.mobile.components.bottomsheet;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import net.appmodule.osnatelTV.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.recording.actions.RecordingState.RecordingAction;

// A plain Application: the item needs no part of the app's component graph.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BottomSheetItemTest {

    @Test
    public void aDestructiveActionShowsItsIconAndTextInTheErrorColour() {
        Context context = RuntimeEnvironment.getApplication();
        BottomSheetItem item = new BottomSheetItem(context);

        item.setBottomSheetActionItem(RecordingAction.CANCEL_RECORDING);

        // The icon is checked through its text, so the glyph is whatever string that resource
        // holds.
        assertEquals(context.getString(R.string.ic_z_record_remove), item.icon.getText().toString());
        assertEquals(context.getString(R.string.cancel_this_recording), item.text.getText().toString());
        // The colour is resolved through the context, so the check follows any theme or resource
        // change to the error colour.
        assertEquals(context.getColor(R.color.error), item.text.getCurrentTextColor());
    }
}
