/*
 * Static setters that write the three package-private fields of ZVideoIntentReceiver. Android
 * creates that receiver with its no-argument constructor. onReceive asks the app component to
 * inject it before touching any field.
 */
package com.lanvonex.mobile.cast;

import com.lanvonex.core.service.zapi.WatchManager;

/**
 * Injects the dependencies of ZVideoIntentReceiver.
 */
public final class ReceiverMembersInjector {
  public static void injectPlayerController(
      ZVideoIntentReceiver instance, CastHelper playerController) {
    instance.playerController = playerController;
  }

  public static void injectCastController(
      ZVideoIntentReceiver instance, CastController castController) {
    instance.castController = castController;
  }

  public static void injectPlaybackService(
      ZVideoIntentReceiver instance, WatchManager playbackService) {
    instance.playbackService = playbackService;
  }
}
