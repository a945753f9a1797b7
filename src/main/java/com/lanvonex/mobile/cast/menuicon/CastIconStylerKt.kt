/*
 * Sets a menu item's icon from a CastIconState, tints it with that state's color resource in
 * SRC_ATOP mode and resets its opacity.
 */
package com.lanvonex.mobile.cast.menuicon

import android.content.res.Resources
import android.graphics.PorterDuff
import android.view.MenuItem
import com.lanvonex.mobile.cast.menuicon.CastMenuIconController.CastIconState

fun MenuItem.applyIconState(
    resources: Resources,
    iconState: CastIconState
) {
    applyIconWithTint(
        resources,
        iconState
    )
}

private fun MenuItem.applyIconWithTint(
    resources: Resources,
    iconState: CastIconState
) {
    setIcon(iconState.iconResId)
    icon?.setColorFilter(
        resources.getColor(
            iconState.iconColorResId
        ),
        PorterDuff.Mode.SRC_ATOP
    )
    // Full opacity is restored because the pulse animation writes lower alpha values onto the
    // icon.
    icon?.alpha = 255
}
