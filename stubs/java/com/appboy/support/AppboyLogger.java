// Stand-in for the Appboy (Braze) SDK (com.appboy), not the SDK itself.
// Holds the log level it is given; the stand-in logs nothing.
package com.appboy.support;

public final class AppboyLogger {

    private static volatile int logLevel;

    private AppboyLogger() {
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }
}
