/*
 * Binds a CastDeviceViewHolder's views. The name, description and icon views are written into the
 * holder's fields. The row root gets a debounced click listener that calls onCastDeviceClicked,
 * which forwards to the presenter. unbind reverses both steps.
 */
package com.lanvonex.mobile.components.easycast.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.appmodule.osnatelTV.R;

/**
 * View binding for {@link CastDeviceViewHolder}
 */
public class CastDeviceViewHolder_ViewBinding implements Unbinder {
  private CastDeviceViewHolder target;

  private View castDeviceRoot;

  public CastDeviceViewHolder_ViewBinding(final CastDeviceViewHolder target, View source) {
    this.target = target;

    // All four lookups are required: a missing id, or a view of the wrong class, throws at bind
    // time with the field or method named in the message.
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.list_item_cast_device_name, "field 'nameTextView'", TextView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.list_item_cast_device_description, "field 'descriptionTextView'", TextView.class);
    target.iconTextView = Utils.findRequiredViewAsType(source, R.id.list_item_cast_device_icon, "field 'iconTextView'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.list_item_cast_device_root, "method 'onCastDeviceClicked'");
    castDeviceRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCastDeviceClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the holder's fields can still be cleared after this.target is set to
    // null; a second unbind throws.
    final CastDeviceViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.nameTextView = null;
    target.descriptionTextView = null;
    target.iconTextView = null;

    castDeviceRoot.setOnClickListener(null);
    castDeviceRoot = null;
  }
}
