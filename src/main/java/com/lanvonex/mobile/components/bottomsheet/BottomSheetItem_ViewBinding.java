package com.lanvonex.mobile.components.bottomsheet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import net.appmodule.osnatelTV.R;

/**
 * Binds the icon and the label from the inflated row layout. unbind() clears them again and may run
 * only once.
 */
public class BottomSheetItem_ViewBinding implements Unbinder {
  private BottomSheetItem target;

  public BottomSheetItem_ViewBinding(BottomSheetItem target, View source) {
    this.target = target;

    target.icon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.bottom_sheet_item_icon, "field 'icon'", TextView.class);
    target.text = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.bottom_sheet_item_text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    BottomSheetItem target = this.target;
    // A second call throws, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.text = null;
  }
}
