/*
 * A bottom sheet row that inflates its layout into itself and binds the icon and label with
 * ButterKnife. It then renders a recording action's icon, text and state colours.
 */
package com.lanvonex.mobile.components.bottomsheet;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.recording.actions.RecordingState;
import butterknife.BindView;
import butterknife.ButterKnife;

import net.appmodule.osnatelTV.R;

public class BottomSheetItem extends LinearLayout {
    @BindView(R.id.bottom_sheet_item_icon) TextView icon;
    @BindView(R.id.bottom_sheet_item_text) TextView text;

    public BottomSheetItem(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        // Inflating with this as root attaches the row layout to this view and returns it, so the
        // binding finds both views.
        ButterKnife.bind(this, LinearLayout.inflate(context, R.layout.bottom_sheet_item, this));
    }

    public void setBottomSheetActionItem(RecordingState.RecordingAction recordingAction) {
        icon.setText(recordingAction.getIcon());
        text.setText(recordingAction.getText());

        if(recordingAction.isDestructive()) {
            text.setTextColor(getResources().getColor(R.color.error));
        }

        // Runs after the destructive check, so an action that is both destructive and disabled
        // shows grey text.
        if(recordingAction.isDisabled()) {
            text.setTextColor(getResources().getColor(R.color.nuance80));
            icon.setTextColor(getResources().getColor(R.color.nuance80));
        }
    }
}
