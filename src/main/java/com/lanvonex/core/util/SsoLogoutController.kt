/*
 * Logs the user out of single sign-on providers, but only those enabled in the brand
 * configuration. Each logout method checks that the provider is listed in ssoProviders. It then
 * fetches the SsoManager through the dagger Lazy, runs the logout on the io scheduler and observes
 * the result on the main thread. Every subscription goes into one CompositeDisposable, which
 * clear() disposes.
 */
package com.lanvonex.core.util

import app.base.DefaultBrandConfig
import app.rx.schedulers.SchedulerProvider
import com.lanvonex.ssomanager.ProviderType
import com.lanvonex.ssomanager.SsoManager
import com.lanvonex.core.model.SsoProvider
import dagger.Lazy
import io.reactivex.disposables.CompositeDisposable

class SsoLogoutController(
    private val variant: DefaultBrandConfig,
    private val zSsoManager: Lazy<SsoManager>
) {
    /**
     * Once disposed by clear(), RxJava's CompositeDisposable disposes anything added later right
     * away, so logout calls made after clear() are cancelled at once.
     */
    private val disposables = CompositeDisposable()

    fun clear() {
        disposables.dispose()
    }

    fun logoutAmazon() {
        if (!variant.ssoProviders.contains(SsoProvider.AMAZON)) return

        // With dagger.Lazy, the SsoManager is only obtained on the first get(), so brands with no
        // enabled providers never create it.
        disposables.add(zSsoManager.get()
            .logout(ProviderType.Amazon)
            .subscribeOn(SchedulerProvider.io())
            .observeOn(SchedulerProvider.mainThread())
            .subscribeNoop())
    }

    fun logoutFacebook() {
        if (!variant.ssoProviders.contains(SsoProvider.FACEBOOK)) return

        disposables.add(zSsoManager.get()
            .logout(ProviderType.Facebook)
            .subscribeOn(SchedulerProvider.io())
            .observeOn(SchedulerProvider.mainThread())
            .subscribeNoop())
    }

    fun logoutGoogle() {
        if (!variant.ssoProviders.contains(SsoProvider.GOOGLE)) return

        disposables.add(zSsoManager.get()
            .logout(ProviderType.Google)
            .subscribeOn(SchedulerProvider.io())
            .observeOn(SchedulerProvider.mainThread())
            .subscribeNoop())
    }

    fun logoutGoogleOneTap() {
        if (!variant.ssoProviders.contains(SsoProvider.GOOGLE_JWT)) return

        disposables.add(zSsoManager.get()
            .logout(ProviderType.GoogleOneTap)
            .subscribeOn(SchedulerProvider.io())
            .observeOn(SchedulerProvider.mainThread())
            .subscribeNoop())
    }
}
