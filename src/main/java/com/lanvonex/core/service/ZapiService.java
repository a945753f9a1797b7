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

  public static class Builder implements FavoritesUpdater {
    private final Context context;

    public Builder(Context context) {
      this.context = context;
    }

    /**
     * Off the main thread: writes the favourites' order to the channel table (ChannelSync notifies the channel
     * lists), then posts it to zapi/channels/favorites/update with the app component's ZapiRestClient.
     */
    @Override
    public void updateFavorites(java.util.List<String> cids) {
      final java.util.List<String> favorites = new java.util.ArrayList<>(cids);
      final ZapiRestClient client = ((app.base.BaseApplication) context.getApplicationContext()).getAppComponent().getZapiRestClient();
      io.reactivex.Completable.fromAction(() -> {
        app.content.ChannelSync.updateFavorites(context, favorites);
        client.updateFavorites(favorites);
      }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
          .subscribe(() -> { }, e -> d.e.coroutines.Logger.e("ZapiService", "updateFavorites failed", e));
    }
  }
}
