package com.lanvonex.mobile.components.easycast.list;

import app.base.lifecycle.BaseLifecycleView;

import androidx.mediarouter.media.MediaRouter;

/**
 * EasyCast device list item presenter.
 */
public class CastDevicePresenter
    extends BaseLifecycleView<CastDevicePresenter.PresenterView> {
  private MediaRouter.RouteInfo device;
  private CastDeviceViewHolder.OnCastDeviceClickListener listener;

  /**
   * Binds EasyCast device.
   *
   * @param device EasyCast device.
   */
  public void bindDevice(final MediaRouter.RouteInfo device) {
    // Without an attached view, or with a null device, nothing changes and the previously bound
    // device stays.
    final PresenterView presenterView = getView();
    if (presenterView == null || device == null) {
      return;
    }
    this.device = device;

    final String name = device.getName();
    final String network = device.getDescription();

    presenterView.showName(name);
    // A null or empty description is not shown, and nothing here clears text from an earlier bind.
    if (network != null && !network.isEmpty()) {
      presenterView.showDescription(network);
    }
    presenterView.showConnectingIcon();
  }

  /**
   * Handles item on click event.
   */
  public void onDeviceClicked() {
    // Clicks before any device is bound, or while no listener is set, are ignored.
    if (device == null) {
      return;
    }

    if (listener == null) {
      return;
    }
    listener.onCastDeviceSelected(device);
  }

  /**
   * Interface that should be implemented by views that want to use this presenter.
   */
  public interface PresenterView {
    void showDescription(String description);

    void showConnectingIcon();

    void showName(String name);
  }

  public void setClickListener(CastDeviceViewHolder.OnCastDeviceClickListener listener) {
    this.listener = listener;
  }
}
