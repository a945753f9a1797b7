/*
 * Creates a new EasycastFullOnboardingDialog on every createDialog call; only code in this package
 * can construct the factory.
 */
package com.lanvonex.mobile.components.easycast.onboarding;

public class EasycastFullOnboardingDialogFactory {

    EasycastFullOnboardingDialogFactory() {

    }

    EasycastFullOnboardingDialog createDialog() {
        return new EasycastFullOnboardingDialog();
    }
}
