/*
 * Answers the cast UI's questions about whether casting is possible or in use, and switches
 * between local and remote routes. It combines route state from CastManager with player state from
 * CastHelper. One suspended flag, set by suspendCast and cleared by resumeCast or resetCast,
 * overrides the player checks: while it is set, canStartCast, canShowCastDialog and
 * needsLocalPlayback return false. Each method that changes state calls
 * CastManager.notifyListeners, so registered listeners are told about it.
 */
package com.lanvonex.mobile.cast;

import com.lanvonex.core.service.zapi.WatchManager;

import youth.pin.PinAttemptState;
import youth.pin.PinBlockedState;
import youth.pin.PinInputState;

public class CastController {
  private final CastManager castManager;
  private final CastHelper playerController;

  /**
   * Set only by suspendCast. needsCastUi, isRemoteRoute and hasPlayback ignore it and keep
   * reporting raw route and player state.
   */
  private boolean suspended = false;

  public CastController(CastManager castManager, CastHelper playerController) {
    this.castManager = castManager;
    this.playerController = playerController;
  }

  private boolean isRemoteRouteActive() {
    return !castManager.isDefaultRouteSelected();
  }

  public boolean hasMultipleDevices() {
    return castManager.getRoutes().size() > 1;
  }

  public boolean canShowCastDialog() {
    return !suspended && (shouldStartCast() || needsCastUi());
  }

  public boolean canStartCast() {
    return !suspended && playerController.isCastPlaying();
  }

  public boolean isRemoteRoute() {
    return !castManager.isDefaultRouteSelected();
  }

  public boolean hasPlayback() {
    return playerController.isCastReady();
  }

  public boolean needsCastUi() {
    return isRemoteRouteActive() || hasPlayback();
  }

  public boolean isRouteReady() {
    return castManager.isRouteConnecting();
  }

  public boolean shouldStartCast() {
    return canStartCast();
  }

  public void resumeCast() {
    suspended = false;
    castManager.notifyListeners();
  }

  public void refreshCastState() {
    castManager.notifyListeners();
  }

  /**
   * Checks run in order. Suspension wins first, then a playing cast session. Last comes an active
   * remote route that has either a playable item or a stream quality in one of the two PIN states.
   * A null playbackService skips only that last check.
   */
  public boolean needsLocalPlayback(WatchManager playbackService) {
    if (suspended) {
      // cast is suspended
      return false;
    }

    if (shouldStartCast()) {
      return true;
    }

    if (playbackService != null) {
      PinInputState streamQuality = playbackService.getStreamQuality();
      if (isRemoteRouteActive() && (playbackService.getPlayable() != null || streamQuality instanceof PinAttemptState
          || streamQuality instanceof PinBlockedState)) {
        // remote route is active and there is something to play
        return true;
      }
    }

    return false;
  }

  public void resetCast() {
    // reset suspended
    suspended = false;

    castManager.notifyListeners();
    // Listeners are notified before the saved route is selected again. The selection reaches them
    // later through CastManager's route callbacks.
    castManager.restoreSavedRoute();
  }

  /**
   * Goes back to the default (local) route after a cast session ended, without suspending cast.
   */
  public void switchToLocal() {
    castManager.selectDefaultRoute();
    castManager.notifyListeners();
  }

  public void suspendCast() {
    suspended = true;
    castManager.selectDefaultRoute();
    castManager.notifyListeners();
  }
}
