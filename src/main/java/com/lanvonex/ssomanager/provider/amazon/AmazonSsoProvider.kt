/*
 * Exposes Amazon sign-in and sign-out as RxJava streams. authorize registers a per-call listener
 * on one shared, lazily created RequestContext, then starts the SDK flow; the listener maps the
 * outcome into the Single and removes itself. A lifecycle observer forwards each onResume to that
 * same context, which the SDK request context needs in order to resume and deliver pending
 * results. signOut wraps the SDK call in a Completable that a LogoutListener finishes.
 */
package com.lanvonex.ssomanager.provider.amazon

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.amazon.identity.auth.device.AuthError
import com.amazon.identity.auth.device.api.authorization.AuthCancellation
import com.amazon.identity.auth.device.api.authorization.AuthorizeResult
import com.amazon.identity.auth.device.api.authorization.Scope
import com.amazon.identity.auth.device.api.workflow.RequestContext
import com.lanvonex.ssomanager.model.AuthResult as ZAuth
import com.lanvonex.ssomanager.provider.ResponseMapper
import com.lanvonex.ssomanager.provider.SsoProvider2 as SsoProvider
import com.lanvonex.ssomanager.provider.amazon.callback.EmitterAuthorizeListener
import com.lanvonex.ssomanager.provider.amazon.callback.LogoutListener
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Single
import io.reactivex.SingleEmitter

internal class AmazonSsoProvider(
    private val context: Context,
    private val scopes: Array<Scope>,
    private val amazonSdkWrapper: AmazonSdkWrapper,
    amazonRequestContextWrapper: RequestContextFactory,
    private val responseMapper: ResponseMapper<AuthorizeResult, AuthError>,
    lifecycle: Lifecycle,
) : SsoProvider {

    /**
     * Created on first access, whether that is the first onResume or the first authorize call. It
     * is then reused, so resumes and listeners always act on the same context.
     */
    private val requestContext: RequestContext by lazy {
        amazonRequestContextWrapper.createRequestContext(context)
    }

    init {
        lifecycle.addObserver(
            object : DefaultLifecycleObserver {
                override fun onResume(owner: LifecycleOwner) {
                    super.onResume(owner)
                    requestContext.onResume()
                }
            },
        )
    }

    /**
     * Nothing runs until subscription, and each subscriber triggers its own SDK sign-out call.
     */
    override fun signOut(): Completable =
        Completable.create { emitter: CompletableEmitter ->
            amazonSdkWrapper.signOut(
                context,
                newLogoutListener(emitter),
            )
        }

    override fun authorize(): Single<ZAuth> =
        Single.create { emitter: SingleEmitter<ZAuth> ->
            requestContext.registerListener(newAuthorizeListener(emitter))
            // The listener is registered before the request starts, so a result delivered during
            // the flow already has a receiver.
            amazonSdkWrapper.authorize(scopes, requestContext)
        }

    // The listener unregisters itself once the authorization flow has finished.
    private fun newAuthorizeListener(
        emitter: SingleEmitter<ZAuth>,
    ) = object : EmitterAuthorizeListener(emitter, responseMapper) {
        // The base handler signals the emitter first, and then this listener leaves the shared
        // context so later authorize calls do not also notify it; onError and onSuccess follow the
        // same order.
        override fun onCancel(cancellation: AuthCancellation?) {
            super.onCancel(cancellation)
            requestContext.unregisterListener(this)
        }

        override fun onError(authError: AuthError?) {
            super.onError(authError)
            requestContext.unregisterListener(this)
        }

        override fun onSuccess(authorizeResult: AuthorizeResult?) {
            super.onSuccess(authorizeResult)
            requestContext.unregisterListener(this)
        }
    }

    /**
     * Sign-out needs only the mapper's mapError, so the authorize mapper is reused here.
     */
    private fun newLogoutListener(emitter: CompletableEmitter) = LogoutListener(emitter, responseMapper)
}
