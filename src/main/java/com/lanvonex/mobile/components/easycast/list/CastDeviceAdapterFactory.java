/*
 * create builds a CastDeviceAdapter directly from a view holder provider by calling the
 * package-private constructor.
 */
package com.lanvonex.mobile.components.easycast.list;

import inject.internal.Factory;

import javax.inject.Provider;

public final class CastDeviceAdapterFactory implements Factory<CastDeviceAdapter> {
    public static CastDeviceAdapter create(Provider<CastDeviceViewHolder> provider) {
        return new CastDeviceAdapter(provider);
    }

    public CastDeviceAdapter get() {
        return null;
    }
}
