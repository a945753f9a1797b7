/*
 * Builds the in-app purchase objects by hand. createPurchaseController returns a
 * RoutingPurchaseExecutor that holds two executors: a normal one built on GooglePurchaseInteractor
 * with BasicDataValidator, and a cross-grading one built on storage from
 * CrossGradingStorageFactory with CrossGradingValidator. Both executors, and the listener from
 * createPurchaseSubscriber, get their notifiers from createPurchaseNotifier. Each notifier wraps
 * the shared PurchaseNotifierAssistant in a TimestampLogger built over the given LoggerAssistant.
 * Every factory call builds new objects, and nothing is cached here.
 */
package app.iab.crossgrading.di

import android.app.Application
import app.iab.crossgrading.logging.Logger
import app.iab.crossgrading.logging.LoggerAssistant
import app.iab.crossgrading.logging.TimestampLogger
import app.iab.crossgrading.notifier.PurchaseNotifier
import app.iab.crossgrading.notifier.PurchaseNotifierAssistant
import app.iab.crossgrading.notifier.PurchaseNotifierImpl
import iap.purchase.execution.CrossGradingPurchaseExecutor
import iap.purchase.execution.GooglePurchaseExecutor
import iap.purchase.execution.PurchaseExecutor
import iap.purchase.execution.RoutingPurchaseExecutor
import app.purchase.listener.PurchaseHistoryListener
import app.purchase.listener.PurchaseNotifyingListener
import app.purchase.validation.BasicDataValidator
import app.purchase.validation.CrossGradingValidator
import app.purchase.validation.DataValidator
import app.provider.LoggerProvider
import app.provider.VariantProvider
import app.purchase.GooglePurchaseInteractor
import com.lanvonex.android.iab.crossgrading.CrossGradingStorageFactory

/**
 * Holds no state, so its functions can be called in any order and any number of times.
 */
object CrossGradingModule {

    /**
     * One call creates two separate PurchaseNotifierImpl instances, one inside each executor, each
     * with its own subscriptions, though both report through the same purchaseNotifierAssistant.
     */
    fun createPurchaseController(
        application: Application,
        variantProvider: VariantProvider,
        loggerProvider: LoggerProvider,
        loggerAssistant: LoggerAssistant,
        purchaseNotifierAssistant: PurchaseNotifierAssistant,
    ): PurchaseExecutor {
        return RoutingPurchaseExecutor(
            normalExecutor = createPurchaseHandler(
                application,
                variantProvider,
                loggerProvider,
                loggerAssistant,
                purchaseNotifierAssistant
            ),
            crossGradingExecutor = createCrossGradingHandler(
                application,
                purchaseNotifierAssistant,
                loggerAssistant
            )
        )
    }

    /**
     * The listener's notifier is created here on its own, so it is a different instance from those
     * inside the executor from createPurchaseController, even when the same assistants are passed.
     */
    fun createPurchaseSubscriber(
        purchaseNotifierAssistant: PurchaseNotifierAssistant,
        loggerAssistant: LoggerAssistant,
    ): PurchaseHistoryListener {
        return PurchaseNotifyingListener(
            purchaseNotifyingUseCase = createPurchaseNotifier(
                purchaseNotifierAssistant,
                loggerAssistant
            )
        )
    }

    private fun createCrossGradingHandler(
        application: Application,
        purchaseNotifierAssistant: PurchaseNotifierAssistant,
        loggerAssistant: LoggerAssistant
    ): PurchaseExecutor {
        // Only the cross-grading path receives the Application as a context for storage; the
        // normal executor gets no storage.
        val purchaseStorage =
            CrossGradingStorageFactory.create(context = application)
        return CrossGradingPurchaseExecutor(
            purchaseStorage,
            createPurchaseNotifier(
                purchaseNotifierAssistant,
                loggerAssistant
            ),
            validator = createDefaultRecorder()
        )
    }

    /**
     * Public, so other callers can get the validator type the cross-grading executor uses; each
     * call returns a new instance.
     */
    fun createDefaultRecorder(): DataValidator {
        return CrossGradingValidator()
    }

    private fun createPurchaseHandler(
        application: Application,
        variantProvider: VariantProvider,
        loggerProvider: LoggerProvider,
        loggerAssistant: LoggerAssistant,
        purchaseNotifierAssistant: PurchaseNotifierAssistant
    ): PurchaseExecutor {
        return GooglePurchaseExecutor(
            validator = createAlternateRecorder(),
            googlePurchaseInteractor = GooglePurchaseInteractor.Factory.create(
                application,
                variantProvider,
                loggerProvider
            ),
            purchaseNotifyingUseCase = createPurchaseNotifier(purchaseNotifierAssistant, loggerAssistant)
        )
    }

    /**
     * Each call returns a new BasicDataValidator, the validator type the normal executor receives.
     */
    fun createAlternateRecorder(): DataValidator {
        return BasicDataValidator()
    }

    /**
     * Each call builds a new notifier, pairing the shared assistant with a new TimestampLogger
     * from createLogger.
     */
    fun createPurchaseNotifier(
        purchaseNotifierAssistant: PurchaseNotifierAssistant,
        loggerAssistant: LoggerAssistant,
    ): PurchaseNotifier {
        return PurchaseNotifierImpl(
            purchaseNotifierAssistant = purchaseNotifierAssistant,
            logger = createLogger(loggerAssistant)
        )
    }

    private fun createLogger(loggerAssistant: LoggerAssistant): Logger {
        return TimestampLogger(loggerAssistant = loggerAssistant)
    }
}
