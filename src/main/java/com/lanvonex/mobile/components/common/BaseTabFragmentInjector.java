/*
 * Sets the preferences delegate on a BaseTabFragment from outside the class by filling its
 * package-private field.
 */
package com.lanvonex.mobile.components.common;

import app.base.AppPreferences;

public final class BaseTabFragmentInjector {

    public static void injectDelegate(BaseTabFragment instance, AppPreferences delegate) {
        instance.delegate = delegate;
    }
}
