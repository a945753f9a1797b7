package com.lanvonex.mobile.components.common.bottomsheet;

import com.lanvonex.mobile.components.common.bottomsheet.presenter.ActionBottomSheetPresenter;

public final class ProgramBottomSheetInjector {

    /**
     * Despite its name, this sets the presenter field of ActionBottomSheetFragment.
     */
    public static void injectListener(ActionBottomSheetFragment instance, ActionBottomSheetPresenter presenter) {
        instance.presenter = presenter;
    }
}
