/*
 * Supplies EasycastFullOnboardingDialogFactory objects through the inject Factory interface. Both
 * get and newFactory build a new factory on each call, so callers share the single INSTANCE
 * provider but never a factory.
 */
package com.lanvonex.mobile.components.easycast.onboarding;

public final class EasycastFullOnboardingDialogFactoryProvider implements inject.internal.Factory<EasycastFullOnboardingDialogFactory> {
    private static final EasycastFullOnboardingDialogFactoryProvider INSTANCE =
            new EasycastFullOnboardingDialogFactoryProvider();

    @Override
    public EasycastFullOnboardingDialogFactory get() {
        return newFactory();
    }

    public static EasycastFullOnboardingDialogFactory newFactory() {
        return new EasycastFullOnboardingDialogFactory();
    }

}
