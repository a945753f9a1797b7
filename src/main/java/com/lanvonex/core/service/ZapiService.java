package com.lanvonex.core.service;

import android.content.Context;

/** Written from its callers: ZapiServiceFactory builds a Builder around a Context. */
public class ZapiService {
  /** Requests a banner ad; the result arrives as the AD_BANNER broadcast. */
  public interface AdRequester {
    void requestBannerAd();
  }

  /** Sends the favourite channels' cids, in order, to the backend. */
  public interface FavoritesUpdater {
    void updateFavorites(java.util.List<String> cids);
  }

  public static class Builder {
    private final Context context;

    public Builder(Context context) {
      this.context = context;
    }
  }
}
