/*
 * Binds the row views of a ChannelViewHolder for ButterKnife. The constructor looks up each listed
 * view by id, casts it to its field's type, and resolves the two bound colours against the row's
 * context. The overflow menu view also gets a debounced click listener that calls
 * onOverFlowMenuClicked, and the view is remembered so unbind can remove that listener. unbind
 * clears every field the constructor set and may run only once.
 */
package com.lanvonex.mobile.components.channel.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import net.appmodule.osnatelTV.R;

public class ChannelViewHolder_ViewBinding implements Unbinder {
  private ChannelViewHolder target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View overflowClickListenerView;

  public ChannelViewHolder_ViewBinding(ChannelViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType looks the view up by id and casts it; the description string names
    // the field in the exception raised when the view is missing or of the wrong type.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.list_item_channel_rootlayout, "field 'rootLayout'", RelativeLayout.class);
    target.dragAndLogoFrameLayout = Utils.findRequiredViewAsType(source, R.id.list_item_channel_drag_and_logo_frame_layout, "field 'dragAndLogoFrameLayout'", FrameLayout.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", ViewGroup.class);
    target.favoriteIcon = Utils.findRequiredView(source, R.id.list_item_channel_favorite, "field 'favoriteIcon'");
    // One lookup serves both the field and the click method, so its description names both;
    // castView then checks that the view is a TextView.
    View view = Utils.findRequiredView(source, R.id.list_item_channel_overflow_menu, "field 'overflowIconTextView' and method 'onOverFlowMenuClicked'");
    target.overflowIconTextView = Utils.castView(view, R.id.list_item_channel_overflow_menu, "field 'overflowIconTextView'", TextView.class);
    overflowClickListenerView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive in quick succession and
    // calls doClick for the rest.
    overflowClickListenerView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOverFlowMenuClicked();
      }
    });
    target.drag = Utils.findRequiredView(source, R.id.list_item_channel_drag, "field 'drag'");
    target.recordingStatusIcon = Utils.findRequiredViewAsType(source, R.id.list_item_recording_status, "field 'recordingStatusIcon'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.list_item_channel_icon, "field 'icon'", SimpleDraweeView.class);
    target.programTitleTextView = Utils.findRequiredViewAsType(source, R.id.list_item_channel_program_title_textview, "field 'programTitleTextView'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.list_item_channel_progress, "field 'progressBar'", ProgressBar.class);
    target.subTitleTextView = Utils.findRequiredViewAsType(source, R.id.list_item_channel_subtitle, "field 'subTitleTextView'", TextView.class);
    target.selectiveRecallTextView = Utils.findRequiredViewAsType(source, R.id.list_item_channel_selective_recall, "field 'selectiveRecallTextView'", TextView.class);
    target.lockIcon = Utils.findRequiredView(source, R.id.list_item_channel_lock_icon, "field 'lockIcon'");
    target.channelTextView = Utils.findRequiredViewAsType(source, R.id.list_item_channel_name, "field 'channelTextView'", TextView.class);

    Context context = source.getContext();
    // Resolved with ContextCompat against the row's own context.
    target.colorSelected = ContextCompat.getColor(context, R.color.nuance40);
    target.colorNormal = ContextCompat.getColor(context, R.color.nuance20);
  }

  @Override
  public void unbind() {
    ChannelViewHolder target = this.target;
    // A second unbind throws; target is cleared before the fields, so this check catches any
    // repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.dragAndLogoFrameLayout = null;
    target.progressLayout = null;
    target.favoriteIcon = null;
    target.overflowIconTextView = null;
    target.drag = null;
    target.recordingStatusIcon = null;
    target.icon = null;
    target.programTitleTextView = null;
    target.progressBar = null;
    target.subTitleTextView = null;
    target.selectiveRecallTextView = null;
    target.lockIcon = null;
    target.channelTextView = null;

    // The click listener is removed from the retained view, and then the reference is dropped.
    overflowClickListenerView.setOnClickListener(null);
    overflowClickListenerView = null;
  }
}
