/*
 * Defines the two full-onboarding pages. Each constant bundles the resources and layout values for
 * one screen: its image, its text, the pointer animator, the pointer position, the OK button's
 * text and background, and whether the cast icon shows.
 */
package com.lanvonex.mobile.components.easycast.onboarding;

import net.appmodule.osnatelTV.R;

public enum EasycastOnboardingPage {

    PAGE_1(R.drawable.cast_onboarding_swipe, R.string.easycast_onboarding_full_1, R.animator.swipe_up,
            0.5f, R.string.next, R.drawable.button_s100_background, true),
    PAGE_2(R.drawable.cast_onboarding_tap, R.string.easycast_onboarding_full_2, R.animator.tap,
            0.25f, R.string.usage_budget_warning_dismiss, R.drawable.button_background, false);

    final int imageResId;
    final int textResId;
    final int animatorResId;
    /**
     * Vertical placement fraction for the pointer, 0.5 on PAGE_1 and 0.25 on PAGE_2. All fields
     * are package-private, so only code in this package can read them.
     */
    final float pointerVerticalBias;
    final int okButtonTextResId;
    final int okButtonBgResId;
    final boolean castIconVisible;

    EasycastOnboardingPage(int imageResId, int textResId, int animatorResId,
                           float pointerVerticalBias, int okButtonTextResId, int okButtonBgResId,
                           boolean castIconVisible) {
        this.imageResId = imageResId;
        this.textResId = textResId;
        this.animatorResId = animatorResId;
        this.pointerVerticalBias = pointerVerticalBias;
        this.okButtonTextResId = okButtonTextResId;
        this.okButtonBgResId = okButtonBgResId;
        this.castIconVisible = castIconVisible;
    }
}
