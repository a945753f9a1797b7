package com.lanvonex.core.service;

import android.content.Context;

/** Written from its callers: ZapiServiceFactory builds a Builder around a Context. */
public class ZapiService {
  public static class Builder {
    private final Context context;

    public Builder(Context context) {
      this.context = context;
    }
  }
}
