/*
 * Binds the dialog's viewPager from source and reads space_normal as a pixel size into
 * normalSpace. unbind clears only viewPager, and a second unbind throws.
 */
package com.lanvonex.mobile.components.easycast.onboarding;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.appmodule.osnatelTV.R;

public class EasycastFullOnboardingDialog_ViewBinding implements Unbinder {
    private EasycastFullOnboardingDialog target;
    public EasycastFullOnboardingDialog_ViewBinding(final EasycastFullOnboardingDialog target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        Context context = source.getContext();
        // getDimensionPixelSize rounds the dimension to whole pixels, and a non-zero value stays
        // at least 1 pixel.
        target.normalSpace = context.getResources().getDimensionPixelSize(R.dimen.space_normal);
    }

    @Override
    public void unbind() {
        final EasycastFullOnboardingDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.viewPager = null;
    }
}
