/*
 * Fetches an interstitial ad on the IO scheduler when the session allows ads, then delivers the
 * response to the attached listener on the main thread. Call setView before loadIfEnabled.
 * detachView drops the listener and cancels any request still running.
 */
package com.lanvonex.mobile.interstitial

import app.rx.schedulers.RxSchedulers
import app.storage2.SessionManager
import com.lanvonex.core.model.AdStyle
import com.lanvonex.core.service.zapi.ZapiService2
import com.lanvonex.core.util.subscribeWithErrorLog
import io.reactivex.disposables.Disposable

class InterstitialAdPresenter(private val sessionPrefs: SessionManager,
                              private val zapiInterface: ZapiService2) {

  private var view: AdResponseListener? = null
  private var subscription: Disposable? = null

  fun setView(view: AdResponseListener) {
    this.view = view
  }

  fun detachView() {
    view = null
    subscription?.dispose()
  }

  private fun loadInterstitialAd() {
    // Cancels any earlier request so that only the newest response reaches the view.
    subscription?.dispose()
    val type = AdStyle.INTERSTITIAL.serialized
    val observable = zapiInterface.getAd(type, null)
      .subscribeOn(RxSchedulers.io())
      .observeOn(RxSchedulers.mainThread())
    subscription = observable.subscribeWithErrorLog {
      view?.onAdLoaded(it)
    }
  }

  fun loadIfEnabled() {
    if (sessionPrefs.isAdsAllowed()) {
      loadInterstitialAd()
    }
  }
}
