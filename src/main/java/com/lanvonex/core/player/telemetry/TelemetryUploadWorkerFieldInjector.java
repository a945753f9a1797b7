package com.lanvonex.core.player.telemetry;

import i.y;

public final class TelemetryUploadWorkerFieldInjector {
  /**
   * Assigns the worker's httpClient field directly and replaces any earlier value.
   */
  public static void setHttpClient(TelemetryUploadWorker instance, y httpClient) {
    instance.httpClient = httpClient;
  }
}
