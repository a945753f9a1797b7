/*
 * Callback a presenter uses to pass a loaded ad response to its view.
 */
package com.lanvonex.mobile.interstitial

import com.lanvonex.core.service.response.AdResponse

interface AdResponseListener {
  fun onAdLoaded(adResponse: AdResponse)
}
