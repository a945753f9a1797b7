/*
 * Static helpers that assign a PowerGuidePresenter and an AndroidOsProvider directly into a
 * GuideFragment's fields, so injection needs no setters on the fragment.
 */
package com.lanvonex.mobile.components.guide;

import com.lanvonex.android.coremodule.util.AndroidOsProvider;

public final class GuideFragmentInjector {
    public static void injectPresenter(GuideFragment guideFragment, PowerGuidePresenter powerGuidePresenter) {
        guideFragment.presenter = powerGuidePresenter;
    }

    public static void injectCoreUtils(GuideFragment guideFragment, AndroidOsProvider coreUtils) {
        guideFragment.utilityHelper = coreUtils;
    }
}
