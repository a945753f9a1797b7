/*
 * Pairs each watch error with its attempt number in WatchManager's retry chain: apply passes both
 * to onRetryError, which rethrows errors it does not treat as retryable and otherwise lets the
 * count through to the three-second timer.
 */
package com.lanvonex.core.service.zapi;

import com.lanvonex.core.model.watchintent.WatchIntent;

import io.reactivex.functions.BiFunction;

public final class WatchRetryFunction implements BiFunction {
  public final WatchManager watchManager;
  public final WatchIntent intent;

  public WatchRetryFunction(WatchManager watchManager, WatchIntent intent) {
    this.watchManager = watchManager;
    this.intent = intent;
  }

  @Override
  public final Object apply(Object arg0, Object arg1) {
    WatchManager watchManager = this.watchManager;
    WatchIntent intent = this.intent;
    Throwable throwable = (Throwable) arg0;
    Integer count = (Integer) arg1;
    watchManager.onRetryError(intent, throwable, count);
    return count;
  }
}
