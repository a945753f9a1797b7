/*
 * Bottom sheet showing one program's title, optional episode title, channel logo and info button,
 * plus one row for each recording action passed in. The factory stores the actions in the
 * arguments, and onCreate reads them back, preferring saved state. showSheet sets the program and
 * shows the dialog, and onStart fills the views. Taps go to the listener from setListener. The
 * sheet closes itself when it is swiped hidden or when the fragment pauses.
 */
package com.lanvonex.mobile.components.common.bottomsheet;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.lanvonex.core.model.BaseProgramBottomSheet;
import com.lanvonex.mobile.components.bottomsheet.BottomSheetItem;

import app.base.BaseActivity;
import app.recording.actions.RecordingState;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.appmodule.osnatelTV.R;

@Deprecated
public class ProgramBottomSheetDialogFragment extends BottomSheetDialogFragment {

    public static final String TAG = ProgramBottomSheetDialogFragment.class.getSimpleName();

    @BindView(R.id.contentLayout)
    ViewGroup contentLayout;

    @BindView(R.id.programTitleTextView)
    TextView programTitleTextView;

    @BindView(R.id.episodeTitleTextView)
    TextView episodeTitleTextView;

    @BindView(R.id.recordInfoView)
    View infoView;

    @BindView(R.id.channelIcon)
    SimpleDraweeView channelIcon;

    @BindView(R.id.divider)
    View divider;

    private BottomSheetListener listener;

    private BaseProgramBottomSheet programInfo;

    /**
     * Closes the dialog once the sheet reaches the hidden state; sliding itself is ignored.
     */
    private BottomSheetBehavior.BottomSheetCallback behaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onSlide(View bottomSheet, float slideOffset) {

        }

        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismissSheet();
            }
        }
    };

    private List<RecordingState.RecordingAction> variants = new ArrayList<>();

    private void populateViews() {
        // The views are bound only in setupDialog, so without a dialog there is nothing to fill.
        if (getDialog() == null) {
            return;
        }

        // Rows are cleared first because this runs on every onStart, and otherwise each restart
        // would add the rows again.
        contentLayout.removeAllViews();

        if (variants.size() > 0) {
            divider.setVisibility(View.VISIBLE);
        }

        for (final RecordingState.RecordingAction action : variants) {
            BottomSheetItem item = new BottomSheetItem(getContext());
            item.setBottomSheetActionItem(action);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps before setListener are ignored. The listener gets the program's
                    // tracking reference label as its programId argument.
                    if (listener == null) {
                        return;
                    }
                    listener.onActionSelected(action, programInfo.getTrackingReferenceLabel());
                }
            });
            contentLayout.addView(item);
        }

        programTitleTextView.setText(programInfo.getTitle());

        String episodeTitle = programInfo.getEpisodeTitle();

        // isBlank is true for null, empty or whitespace-only text, and in that case the episode
        // line is removed from the layout instead of shown empty.
        if (!org.apache.commons.lang3.StringUtils.isBlank(episodeTitle)) {
            episodeTitleTextView.setText(episodeTitle);
            episodeTitleTextView.setVisibility(View.VISIBLE);
        } else {
            episodeTitleTextView.setVisibility(View.GONE);
        }

        infoView.setVisibility(programInfo.getInfoVisibility() ? View.VISIBLE : View.INVISIBLE);
        String logoUrl = programInfo.getChannelLogo();
        channelIcon.setImageURI(logoUrl);
        channelIcon.setVisibility(logoUrl == null ? View.INVISIBLE : View.VISIBLE);
    }

    public void dismissSheet() {
        // Without a fragment manager the fragment is not attached, so dismissing is skipped. Both
        // onPause and the hidden-state callback go through this check.
        if (getFragmentManager() == null) {
            return;
        }

        super.dismiss();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((BaseActivity) getActivity()).getActivityComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();

        // Saved state wins over the arguments, so a recreated sheet gets the list written in
        // onSaveInstanceState. Both use the same key, and if neither has it the empty list stays.
        if (savedInstanceState != null && savedInstanceState.containsKey("recordingBottomSheetVariantList")) {
            variants = (List<RecordingState.RecordingAction>) savedInstanceState.getSerializable("recordingBottomSheetVariantList");
        } else if (bundle != null && bundle.containsKey("recordingBottomSheetVariantList")) {
            variants = (List<RecordingState.RecordingAction>) bundle.getSerializable("recordingBottomSheetVariantList");
        }
    }

    @OnClick(R.id.recordInfoView)
    void onInfoClick() {
        if (listener != null) {
            listener.onInfoClicked();
        }
    }

    @Override
    public void onPause() {
        // Any pause closes the sheet, so it is not kept open once the screen is left.
        super.onPause();
        dismissSheet();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putSerializable("recordingBottomSheetVariantList", (Serializable) variants);
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs on every start, after setupDialog has bound the views and showSheet has set
        // programInfo.
        populateViews();
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        // The layout is inflated with no parent and bound here because the dialog supplies the
        // container, so the bound fields are usable only after this.
        View contentView = View.inflate(getContext(), R.layout.fragment_bottom_sheet, null);
        ButterKnife.bind(this, contentView);

        dialog.setContentView(contentView);

        // After setContentView the content's parent is the sheet container in a CoordinatorLayout,
        // and its layout params carry the sheet behavior.
        CoordinatorLayout.LayoutParams params = ((CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams());
        CoordinatorLayout.Behavior behavior = params.getBehavior();

        if (behavior != null) {
            BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) behavior;
            // The sheet opens fully expanded instead of at peek height, and the callback that
            // dismisses on hide is registered.
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            bottomSheetBehavior.setBottomSheetCallback(behaviorCallback);
        }
    }

    public void setListener(BottomSheetListener listener) {
        this.listener = listener;
    }

    public void showSheet(FragmentManager manager, BaseProgramBottomSheet programInfo) {
        // programInfo must be set before show because onStart reads it to fill the views.
        this.programInfo = programInfo;
        show(manager, TAG);
    }

    /**
     * Builds a sheet with the action list in its arguments, where onCreate finds it; the program
     * itself is passed later through showSheet.
     */
    public static class ProgramBottomSheetFactory {

        public ProgramBottomSheetDialogFragment create(List<RecordingState.RecordingAction> variants) {
            ProgramBottomSheetDialogFragment newDialog = new ProgramBottomSheetDialogFragment();
            Bundle arguments = new Bundle();
            arguments.putSerializable("recordingBottomSheetVariantList", (Serializable) variants);
            newDialog.setArguments(arguments);
            return newDialog;
        }
    }

    public interface BottomSheetListener {
        void onActionSelected(RecordingState.RecordingAction action, String programId);
        void onInfoClicked();
    }
}
