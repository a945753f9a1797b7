/*
 * Finds each view of the program bottom sheet by id and stores it in the fragment, failing if any
 * is missing or of the wrong type. The info view also gets a debounced click listener that calls
 * onInfoClick. unbind nulls every field and removes that listener.
 */
package com.lanvonex.mobile.components.common.bottomsheet;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import net.appmodule.osnatelTV.R;

public class ProgramBottomSheetDialogFragment_ViewBinding implements Unbinder {
  private ProgramBottomSheetDialogFragment target;

  private View infoClickView;

  public ProgramBottomSheetDialogFragment_ViewBinding(final ProgramBottomSheetDialogFragment target, View source) {
    this.target = target;

    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", ViewGroup.class);
    target.programTitleTextView = Utils.findRequiredViewAsType(source, R.id.programTitleTextView, "field 'programTitleTextView'", TextView.class);
    target.episodeTitleTextView = Utils.findRequiredViewAsType(source, R.id.episodeTitleTextView, "field 'episodeTitleTextView'", TextView.class);
    View view;
    // Also kept in infoClickView so unbind can remove the listener even after the fragment's field
    // is cleared.
    view = Utils.findRequiredView(source, R.id.recordInfoView, "field 'infoView' and method 'onInfoClick'");
    target.infoView = view;
    infoClickView = view;
    // DebouncingOnClickListener drops a second tap that arrives before the first one is handled,
    // so a quick double tap calls onInfoClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInfoClick();
      }
    });
    target.channelIcon = Utils.findRequiredViewAsType(source, R.id.channelIcon, "field 'channelIcon'", SimpleDraweeView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    ProgramBottomSheetDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLayout = null;
    target.programTitleTextView = null;
    target.episodeTitleTextView = null;
    target.infoView = null;
    target.channelIcon = null;
    target.divider = null;

    // Removing the listener means the view no longer holds a reference back to the fragment.
    infoClickView.setOnClickListener(null);
    infoClickView = null;
  }
}
