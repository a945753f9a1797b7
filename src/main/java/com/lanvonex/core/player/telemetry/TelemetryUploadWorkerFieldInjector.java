/*
 * Sets a TelemetryUploadWorker's OkHttpClient by writing its httpClient field directly.
 */
package com.lanvonex.core.player.telemetry;

import okhttp3.OkHttpClient;

public final class TelemetryUploadWorkerFieldInjector {
  public static void setHttpClient(TelemetryUploadWorker instance, OkHttpClient httpClient) {
    instance.httpClient = httpClient;
  }
}
