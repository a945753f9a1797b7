/*
 * A single static instance is shared; create returns that instance, and every get call builds a
 * new CastDevicePresenter.
 */
package com.lanvonex.mobile.components.easycast.list;

import inject.internal.Factory;

public final class CastDevicePresenterFactory implements Factory<CastDevicePresenter> {
    private static final CastDevicePresenterFactory INSTANCE = new CastDevicePresenterFactory();

    public static Factory<CastDevicePresenter> create() {
        return INSTANCE;
    }

    @Override
    public CastDevicePresenter get() {
        return new CastDevicePresenter();
    }
}
