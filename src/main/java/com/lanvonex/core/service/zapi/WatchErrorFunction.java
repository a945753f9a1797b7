/*
 * Adapts RxJava's onErrorReturn to WatchManager: apply casts the error to Throwable and calls
 * onWatchError with the stored intent, which always rethrows it as a ZapiException.
 */
package com.lanvonex.core.service.zapi;

import com.lanvonex.core.model.watchintent.WatchIntent;

import io.reactivex.functions.Function;

public final class WatchErrorFunction implements Function {
  public final WatchManager watchManager;
  public final WatchIntent intent;

  public WatchErrorFunction(WatchManager watchManager, WatchIntent intent) {
    this.watchManager = watchManager;
    this.intent = intent;
  }

  @Override
  public final Object apply(Object arg0) {
    return watchManager.onWatchError(this.intent, (Throwable) arg0);
  }
}
