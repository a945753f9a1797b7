/*
 * Entry point for sign-in. inject() builds the Dagger component and fills the Lazy provider
 * fields, the result subject and the request code predicate. It must run before any other call,
 * because those fields are lateinit. authorize and logout look up the provider by ProviderType,
 * and onActivityResult forwards matching results through the shared subject.
 */
package com.lanvonex.ssomanager

import android.content.Context
import android.content.Intent
import androidx.core.util.Predicate
import app.sso.di.DaggerSsoComponent
import com.lanvonex.ssomanager.model.AuthResult
import com.lanvonex.ssomanager.provider.SsoEvent
import com.lanvonex.ssomanager.provider.SsoProvider2 as SsoProvider
import dagger.Lazy
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Named

class SsoManager(
    private val context: Context,
    val config: SsoConfig
) {

    @Inject
    @field:Named("amazonProvider")
    lateinit var amazonLazy: Lazy<SsoProvider>

    @Inject
    @field:Named("googleProvider")
    lateinit var googleLazy: Lazy<SsoProvider>

    @Inject
    @field:Named("facebookProvider")
    lateinit var facebookLazy: Lazy<SsoProvider>

    @Inject
    @field:Named("googleOneTapProvider")
    lateinit var googleOneTapLazy: Lazy<SsoProvider>

    @Inject
    lateinit var resultPublishSubject: PublishSubject<SsoEvent>

    @Inject
    lateinit var requestCodePredicate: Predicate<Int>

    /**
     * The first access calls get() on all four Lazy fields, so every provider is built at once,
     * not only the one asked for.
     */
    private val providers by lazy {
        mapOf(
            ProviderType.Amazon to amazonLazy.get(),
            ProviderType.Google to googleLazy.get(),
            ProviderType.Facebook to facebookLazy.get(),
            ProviderType.GoogleOneTap to googleOneTapLazy.get()
        )
    }

    /**
     * Throws IllegalArgumentException when the map has no entry for the type or the block returns
     * null.
     */
    private fun <Output> withProvider(
        type: ProviderType,
        block: SsoProvider.() -> Output?
    ): Output {
        return providers[type]?.block() ?: throw IllegalArgumentException("SSO Provider Type is not supported!")
    }

    fun authorize(type: ProviderType): Single<AuthResult> = withProvider(type) { authorize() }

    fun logout(type: ProviderType): Completable {
        return withProvider(type) { signOut() }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCodePredicate.test(requestCode)) {
            // Emitting on Schedulers.single() keeps all onNext calls on one thread, which
            // PublishSubject needs because it does not support concurrent emission. Subscribers
            // that join later miss earlier events.
            io.reactivex.schedulers.Schedulers.single().scheduleDirect {
                resultPublishSubject.onNext(SsoEvent(requestCode, resultCode, data))
            }
        }
    }

    fun inject() {
        DaggerSsoComponent.builder()
            .context(context)
            .config(config)
            .build()
            .inject(this)
    }
}
