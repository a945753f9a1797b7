/*
 * Hands out one shared instance, and each get call on it builds a new VodTrailerInfo.Factory with
 * its no-arg constructor.
 */
package com.lanvonex.core.model;

import inject.internal.Factory;

public final class VodTrailerInfo_Factory_Factory implements Factory<VodTrailerInfo.Factory> {
    private static final VodTrailerInfo_Factory_Factory INSTANCE = new VodTrailerInfo_Factory_Factory();

    public static Factory<VodTrailerInfo.Factory> create() {
        return INSTANCE;
    }

    @Override
    public VodTrailerInfo.Factory get() {
        return new VodTrailerInfo.Factory();
    }
}
