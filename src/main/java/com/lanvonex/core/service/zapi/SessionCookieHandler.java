package com.lanvonex.core.service.zapi;

import java.net.CookieManager;

/**
 * Written from its callers: the java.net.CookieHandler that NetworkModule.createServiceWrapper
 * hands to okhttp3.JavaNetCookieJar. No own members are used.
 */
public class SessionCookieHandler extends CookieManager {
}
