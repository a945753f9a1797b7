/*
 * Connects a MobileVideoControllerView to its layout. The constructor looks up three required
 * child views by id, assigns them to the target's fields, and wires the recording button to
 * onRecordingButtonClicked through a debouncing listener. unbind reverses this exactly once, and a
 * second call throws IllegalStateException.
 */
package com.lanvonex.mobile.components.mediaplayer;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonex.mobile.views.YouthPinProtectionView;

import net.appmodule.osnatelTV.R;

public class MobileVideoControllerView_ViewBinding implements Unbinder {
  private MobileVideoControllerView target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View recordingButton;

  public MobileVideoControllerView_ViewBinding(final MobileVideoControllerView target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so a mismatched layout
    // fails at bind time rather than later.
    target.youthPinProtectionView = Utils.findRequiredViewAsType(source, R.id.media_controller_youth_input, "field 'youthPinProtectionView'", YouthPinProtectionView.class);
    target.bufferingView = Utils.findRequiredViewAsType(source, R.id.media_controller_extra_buffering, "field 'bufferingView'", ProgressBar.class);
    target.playerControlView = Utils.findRequiredViewAsType(source, R.id.media_controller_player_control, "field 'playerControlView'", PlayerControlView.class);
    view = Utils.findRequiredView(source, R.id.playerControlsRecordingButton, "method 'onRecordingButtonClicked'");
    recordingButton = view;
    // DebouncingOnClickListener ignores clicks that follow too quickly, so a double tap runs the
    // recording action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecordingButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MobileVideoControllerView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind fails at the null check instead of
    // touching the view again.
    this.target = null;

    target.youthPinProtectionView = null;
    target.bufferingView = null;
    target.playerControlView = null;

    recordingButton.setOnClickListener(null);
    recordingButton = null;
  }
}
