/*
 * Connects views of a DetailFragment layout to the fragment's click handlers and later detaches
 * them. The constructor first lets the OverlayFragment_ViewBinding superclass bind its own views.
 * It then looks up seven views in source and gives each a DebouncingOnClickListener that calls the
 * matching handler on target. The view references are kept in fields so unbind can clear their
 * listeners before handing over to the superclass unbind.
 */
package com.lanvonex.mobile.components.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonex.mobile.fragments.OverlayFragment_ViewBinding;

import net.appmodule.osnatelTV.R;

/**
 * View binding for {@link DetailFragment}
 */
public final class DetailFragment_ViewBinding extends OverlayFragment_ViewBinding {
  /**
   * Set in the constructor and nulled in unbind; a null value marks the bindings as already
   * cleared.
   */
  private DetailFragment target;

  private View closeButton;

  private View replayButton;

  private View recordButton;

  private View playButton;

  private View recordingExpirationContainer;

  private View recordingStatusContainer;

  private View goToSeriesButton;

  public DetailFragment_ViewBinding(final DetailFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // closeButton is optional: findViewById may return null. In that case no listener is set and
    // the field stays null, which unbind checks before clearing it.
    view = source.findViewById(R.id.closeButton);
    if (view != null) {
      closeButton = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onCloseClicked();
        }
      });
    }
    // The remaining views are required: Utils.findRequiredView throws if the id is absent, and the
    // quoted text names the method the view was wanted for.
    view = Utils.findRequiredView(source, R.id.replayButton, "method 'onReplayClicked'");
    replayButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReplayClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.recordButton, "method 'onRecordClicked'");
    recordButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRecordClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.playButton, "method 'onPlayClicked'");
    playButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlayClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.recordingExpirationContainer, "method 'onExpirationStatusClicked'");
    recordingExpirationContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onExpirationStatusClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.recordingStatusContainer, "method 'onRecordingStatusClicked'");
    recordingStatusContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRecordingStatusClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.goToSeriesButton, "method 'onGoToSeriesClick'");
    goToSeriesButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGoToSeriesClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws here instead of touching views that are already null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;

    if (closeButton != null) {
      closeButton.setOnClickListener(null);
      closeButton = null;
    }
    // These fields are non-null after a successful constructor, so unlike closeButton they need no
    // null check.
    replayButton.setOnClickListener(null);
    replayButton = null;
    recordButton.setOnClickListener(null);
    recordButton = null;
    playButton.setOnClickListener(null);
    playButton = null;
    recordingExpirationContainer.setOnClickListener(null);
    recordingExpirationContainer = null;
    recordingStatusContainer.setOnClickListener(null);
    recordingStatusContainer = null;
    goToSeriesButton.setOnClickListener(null);
    goToSeriesButton = null;

    // Superclass bindings are released last, mirroring the constructor, which bound them first.
    super.unbind();
  }
}
