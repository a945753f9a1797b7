/*
 * Fetches the purchase history once per start and passes a successful record to the
 * purchase-history listener; errors are only printed. Subscriptions are held so destroy can cancel
 * them.
 */
package com.lanvonex.mobile.onboarding.webview.crossgrading

import app.purchase.listener.PurchaseHistoryListener
import com.lanvonex.android.iab.crossgrading.CrossGradingStorageFactory
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

class CrossGradingPresenterImpl(
    private val crossGradingInteractor: CrossGradingStorageFactory,
    private val notifySuccessfulPurchaseUseCase: PurchaseHistoryListener
) : CrossGradingPresenter {

    private val disposables = CompositeDisposable()

    override fun start() {
        disposables.add(
            crossGradingInteractor.getPurchaseHistory()
                .subscribeBy(
                    onError = { it.printStackTrace() },
                    onSuccess = { record -> notifySuccessfulPurchaseUseCase.onPurchaseRecord(record) })
        )
    }

    override fun destroy() {
        // A disposed CompositeDisposable disposes anything added later, so start after destroy
        // does nothing.
        disposables.dispose()
    }
}
