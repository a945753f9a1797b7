/*
 * Builds a new CastDeviceViewHolder on each get call, pulling a Context and a presenter from the
 * stored providers.
 */
package com.lanvonex.mobile.components.easycast.list;

import android.content.Context;

import inject.internal.Factory;

import javax.inject.Provider;

public final class CastDeviceViewHolderFactory implements Factory<CastDeviceViewHolder> {
    private final Provider<Context> contextProvider;

    private final Provider<CastDevicePresenter> presenterProvider;

    public CastDeviceViewHolderFactory(final Provider<Context> contextProvider, final Provider<CastDevicePresenter> presenterProvider) {
        this.contextProvider = contextProvider;
        this.presenterProvider = presenterProvider;
    }

    public static Factory<CastDeviceViewHolder> create(final Provider<Context> contextProvider, final Provider<CastDevicePresenter> presenterProvider) {
        return new CastDeviceViewHolderFactory(contextProvider, presenterProvider);
    }

    @Override
    public CastDeviceViewHolder get() {
        // The holder's constructor registers itself as the presenter's view. A presenter shared
        // between holders would therefore end up pointing at the last holder built.
        return new CastDeviceViewHolder(contextProvider.get(), presenterProvider.get());
    }
}
