/*
 * Shared stateless factory: provider always returns the same INSTANCE, while each get call returns
 * a new TimeUtils.
 */
package com.lanvonex.core.util;

import inject.internal.Factory;

public final class TimeUtilsFactory implements Factory<TimeUtils> {
    private static final TimeUtilsFactory INSTANCE = new TimeUtilsFactory();

    public static Factory<TimeUtils> provider() {
        return INSTANCE;
    }

    @Override
    public TimeUtils get() {
        return new TimeUtils();
    }
}
