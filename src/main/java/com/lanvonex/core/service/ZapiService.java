package com.lanvonex.core.service;

import android.content.Context;

/** Written from its callers: ZapiServiceFactory and the channel screen's injection build a Builder around a Context. */
public class ZapiService {
  /** Requests a banner ad; the result arrives as the AD_BANNER broadcast. */
  public interface AdRequester {
    void requestBannerAd();
  }

  /** Sends the favourite channels' cids, in order, to the backend. */
  public interface FavoritesUpdater {
    void updateFavorites(java.util.List<String> cids);
  }

  public static class Builder implements FavoritesUpdater, AdRequester {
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

    /**
     * Off the main thread: fetches the mobile banner with the app component's ZapiRestClient, then sends the
     * AD_BANNER local broadcast, with the answer as AD_INFO when it holds an ad.
     */
    @Override
    public void requestBannerAd() {
      final ZapiRestClient client = ((app.base.BaseApplication) context.getApplicationContext()).getAppComponent().getZapiRestClient();
      io.reactivex.Single.fromCallable(() -> {
        android.content.Intent intent = new android.content.Intent("com.lanvonex.player.service.event.AD_BANNER");
        com.lanvonex.core.service.response.AdResponse ad = client.fetchAd(com.lanvonex.core.model.AdStyle.MOBILE_BANNER);
        if (ad != null && ad.isSuccess()) {
          intent.putExtra("com.lanvonex.player.service.extra.AD_INFO", (java.io.Serializable) ad);
        }
        return intent;
      }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
          .subscribe(intent -> androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(intent),
              e -> d.e.coroutines.Logger.e("ZapiService", "requestBannerAd failed", e));
    }
  }
}
