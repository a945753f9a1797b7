/*
 * Hands a BottomSheetPresenter to a BottomSheetDialogFragment2 by setting its bottomSheetPresenter
 * field directly from outside that class.
 */
package com.lanvonex.mobile.components.common.bottomsheet;

import com.lanvonex.mobile.components.common.bottomsheet.presenter.BottomSheetPresenter;

public final class ProgramBottomSheetInjector {

    public static void injectListener(BottomSheetDialogFragment2 instance, BottomSheetPresenter presenter) {
        instance.bottomSheetPresenter = presenter;
    }
}
