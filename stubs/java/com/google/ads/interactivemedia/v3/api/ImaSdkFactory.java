// Stand-in for the IMA SDK (com.google.ads.interactivemedia.v3), not the SDK itself.
package com.google.ads.interactivemedia.v3.api;

public final class ImaSdkFactory {

    private static ImaSdkFactory instance;

    private ImaSdkFactory() {
    }

    public static synchronized ImaSdkFactory getInstance() {
        if (instance == null) {
            instance = new ImaSdkFactory();
        }
        return instance;
    }

    public ImaSdkSettings createImaSdkSettings() {
        return new ImaSdkSettings();
    }
}
