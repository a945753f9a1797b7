package com.lanvonex.mobile;

import android.app.Application;

import androidx.work.impl.WorkManagerImpl;

import app.content.ApiUrlProvider;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import stubs.server.ZapiStandIn;

/**
 * The host's part for a test: the stand-in backend on a free port with the app pointed at it, and WorkManager
 * running in this test's application (the platform names the main process after the package, which Robolectric
 * leaves unset; and WorkManager keeps its instance in a static field across the tests' applications).
 */
public class StandInBackend extends ExternalResource {
    public ZapiStandIn server;

    @Override
    protected void before() throws Throwable {
        server = new ZapiStandIn("stubs/server/data.json").start(0);
        System.setProperty(ApiUrlProvider.HOST_SETTING, server.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().processName = app.getPackageName();
        Field instance = WorkManagerImpl.class.getDeclaredField("sDefaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty(ApiUrlProvider.HOST_SETTING);
    }
}
