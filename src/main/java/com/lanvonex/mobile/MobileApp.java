/*
 * Application class that has its members injected from the app component. It configures Appboy in
 * onCreate only when the session helper reports it enabled. Base contexts are wrapped in a plain
 * ContextWrapper.
 */
package com.lanvonex.mobile;

import android.content.Context;
import android.content.ContextWrapper;

import app.base.BaseApplication;

public class MobileApp extends BaseApplication {

    AppboyInitializer appboyInitializer;

    @Override
    protected void injectBaseApplication() {
        getAppComponent().inject(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (getSessionHelper().isAppboyEnabled()) {
            appboyInitializer.configure();
        }
    }

    @Override
    public ContextWrapper wrapBaseContext(Context context) {
        return new ContextWrapper(context);
    }
}
