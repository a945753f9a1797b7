package com.lanvonex.mobile.onboarding.webview

import app.base.PlayerLifecycleListener
import app.base.PlayerView

/**
 * Contract that defines the interaction between the shop view and presenter.
 *
 */
interface ShopContract : PlayerLifecycleListener, PlayerView<ShopView>
