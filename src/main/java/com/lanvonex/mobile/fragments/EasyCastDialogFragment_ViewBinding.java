/*
 * Connects EasyCastDialogFragment's fields and click handlers to the views under a root view. The
 * constructor finds each view by id and stores it on the fragment. Four views also get debouncing
 * listeners that call startEasycasting, closeDialog, stopCasting and startChromecastHowToDialog.
 * Those four views are kept in this object so unbind can remove their listeners. unbind clears the
 * fragment's view fields and can run once; a second call throws IllegalStateException.
 */
package com.lanvonex.mobile.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.appmodule.osnatelTV.R;

public class EasyCastDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind. Null means the bindings are already gone.
   */
  private EasyCastDialogFragment target;

  private View preselectedDeviceContainer;

  private View backgroundOverlay;

  private View defaultDeviceContainer;

  private View howToLinkChromecast;

  public EasyCastDialogFragment_ViewBinding(final EasyCastDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the field and method text when the id is
    // missing. The same view is both preselectedDeviceView and the startEasycasting click target.
    view = Utils.findRequiredView(source, R.id.easycast_preselected_device_container, "field 'preselectedDeviceView' and method 'startEasycasting'");
    target.preselectedDeviceView = view;
    preselectedDeviceContainer = view;
    // ButterKnife's debouncing listener ignores a click that arrives before it has re-enabled
    // after the previous one, so rapid taps do not call startEasycasting repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.startEasycasting();
      }
    });
    target.preselectedDeviceConnectingView = Utils.findRequiredView(source, R.id.easycast_preselected_device_connecting, "field 'preselectedDeviceConnectingView'");
    target.preselectedDeviceIcon = Utils.findRequiredViewAsType(source, R.id.easycast_preselected_device_icon, "field 'preselectedDeviceIcon'", ImageView.class);
    target.preselectedDeviceName = Utils.findRequiredViewAsType(source, R.id.easycast_preselected_device_name, "field 'preselectedDeviceName'", TextView.class);
    target.preselectedDeviceStatus = Utils.findRequiredViewAsType(source, R.id.easycast_preselected_device_status, "field 'preselectedDeviceStatus'", TextView.class);
    target.defaultDeviceIcon = Utils.findRequiredViewAsType(source, R.id.easycast_default_device_icon, "field 'defaultDeviceIcon'", TextView.class);
    target.defaultDeviceName = Utils.findRequiredViewAsType(source, R.id.easycast_default_device_name, "field 'defaultDeviceName'", TextView.class);
    target.devicesList = Utils.findRequiredViewAsType(source, R.id.easycast_devices_list, "field 'devicesList'", RecyclerView.class);
    // The background overlay has no field on the fragment. It only routes taps to closeDialog,
    // which lets a tap outside the content close the dialog.
    view = Utils.findRequiredView(source, R.id.easycast_dialog_background_overlay, "method 'closeDialog'");
    backgroundOverlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.closeDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.easycast_default_device_container, "method 'stopCasting'");
    defaultDeviceContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.stopCasting();
      }
    });
    view = Utils.findRequiredView(source, R.id.easycast_howto_link_chromecast, "method 'startChromecastHowToDialog'");
    howToLinkChromecast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.startChromecastHowToDialog();
      }
    });
    // isTablet comes from a bool resource, not a view, so unbind leaves it in place.
    target.isTablet = source.getContext().getResources().getBoolean(R.bool.tablet_ui);
  }

  @Override
  public void unbind() {
    EasyCastDialogFragment target = this.target;
    // Guards against a second unbind. Without it, the nulling below would run on a missing target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.preselectedDeviceView = null;
    target.preselectedDeviceConnectingView = null;
    target.preselectedDeviceIcon = null;
    target.preselectedDeviceName = null;
    target.preselectedDeviceStatus = null;
    target.defaultDeviceIcon = null;
    target.defaultDeviceName = null;
    target.devicesList = null;

    // Removing the listeners drops the fragment references held by the anonymous listener classes.
    preselectedDeviceContainer.setOnClickListener(null);
    preselectedDeviceContainer = null;
    backgroundOverlay.setOnClickListener(null);
    backgroundOverlay = null;
    defaultDeviceContainer.setOnClickListener(null);
    defaultDeviceContainer = null;
    howToLinkChromecast.setOnClickListener(null);
    howToLinkChromecast = null;
  }
}
