/*
 * Callback the presenter invokes when the sheet's info entry is clicked.
 */
package com.lanvonex.mobile.confirm;

public interface SheetDismissListener {
    void onDismiss();
}
