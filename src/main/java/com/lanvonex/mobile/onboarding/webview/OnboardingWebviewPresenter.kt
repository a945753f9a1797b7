/*
 * Drives an onboarding web view: attaching a view loads the session's shop URL with deep-link
 * paths, the configured SSO provider ids, any chosen SKU and a pzuid added as query parameters.
 * Every later navigation goes through shouldOverrideUrl, which classifies the URL with the
 * deep-link resolver and sends it to the close, login, purchase, external, signup, SSO-provider or
 * tracking handling. The handlers share the attached view, a pending SSO success URL that decides
 * where the pzuid comes from, and the SKU chosen during SSO. attachView must come first, because
 * every load goes through the nullable view.
 */
package com.lanvonex.mobile.onboarding.webview

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.base.DefaultBrandConfig
import app.content.LegalTextBuilder
import app.content.SessionCookieManager
import app.content.UrlBuilderProvider
import app.content.UrlBuilderProvider.UrlBuilder
import app.lib.core.deeplink.DeepLinkResolver
import app.storage2.SessionManager
import com.lanvonex.core.component.channel.ChannelsUpdateScheduler
import com.lanvonex.core.epg.EpgUpdateScheduler
import com.lanvonex.core.model.SsoProvider
import com.lanvonex.core.model.domain.SessionInfo
import com.lanvonex.core.service.zapi.ResultCallback
import com.lanvonex.core.service.zapi.SessionRepository
import com.lanvonex.core.service.zapi.SuccessCallback
import com.lanvonex.core.tracking.TrackingDispatcher
import com.lanvonex.network_util.exceptions.ZapiException
import iap.purchase.execution.PurchaseExecutionListener
import iap.purchase.execution.PurchaseExecutor
import net.appmodule.osnatelTV.R

class OnboardingWebviewPresenter(
    private val stringProvider: LegalTextBuilder,
    private val variant: DefaultBrandConfig,
    private val sessionPrefs: SessionManager,
    private val uriProvider: UrlBuilderProvider,
    private val deepLinkResolver: DeepLinkResolver,
    private val cookieStoreProvider: SessionCookieManager,
    private val zapiClient: SessionRepository,
    private val trackingHelper: TrackingDispatcher,
    private val channelsJobScheduler: ChannelsUpdateScheduler,
    private val epgJobScheduler: EpgUpdateScheduler,
    private val purchaseExecutor: PurchaseExecutor
) : ShopContract {

    private var view: ShopView? = null
    /**
     * Set by signup and SSO-provider links and cleared by showMessage and clearSsoSuccessUrl;
     * while it is non-empty, appendQueryParameter takes the pzuid from the cookie manager instead
     * of from the view.
     */
    private var pendingSsoSuccessUrl: String? = null
    /**
     * Captured from an SSO-provider link and then sent as selectedSku on every later load; nothing
     * here resets it.
     */
    private var selectedSku: String? = null

    /**
     * Query parameter names used both in the URLs this presenter builds and in the deep links it
     * parses.
     */
    companion object {
        private val SHOW_LOGIN_URL = "showLoginUrl"
        private val LOGIN_URL = "loginUrl"
        private val SSO_PROVIDERS = "ssoProviders"
        private val SIGNUP_URL = "signupUrl"
        private val PURCHASE_URL = "purchaseUrl"
        private val SUCCESS_URL = "successUrl"
        private val SSO_SUCCESS_URL = "ssoSuccessUrl"
        private val SELECTED_SKU = "selectedSku"
        private val SSO_URL = "ssoUrl"
        private val PZUID = "pzuid"
        private val CLOSE_QUERY_URL = "url"
    }

    /**
     * Each parameter is added only when its value is non-empty, so a path the resolver does not
     * produce is simply left out. Example: with no pending SSO URL and a view whose cookie store
     * is "abc", pzuid=abc is added; with no view, the empty fallback leaves pzuid out.
     */
    private fun appendQueryParameter(builder: UrlBuilder): UrlBuilder {
        builder.appendIfPresent(SHOW_LOGIN_URL, deepLinkResolver.pathFor("showLogin"))
        builder.appendIfPresent(SSO_PROVIDERS, buildSsoProvidersParam())
        builder.appendIfPresent(SSO_URL, deepLinkResolver.pathFor("sso"))
        builder.appendIfPresent(LOGIN_URL, deepLinkResolver.pathFor("login"))
        builder.appendIfPresent(SUCCESS_URL, deepLinkResolver.pathFor("highlightsPage"))
        builder.appendIfPresent(PURCHASE_URL, deepLinkResolver.pathFor("purchase"))
        builder.appendIfPresent(SELECTED_SKU, selectedSku)
        if (pendingSsoSuccessUrl.isNullOrEmpty()) {
            builder.appendIfPresent(PZUID, view?.getCookieStore() ?: "")
        } else {
            builder.appendIfPresent(PZUID, cookieStoreProvider.getPzuid())
        }
        return builder
    }

    /**
     * Skips a null or empty key or value so the page never gets a blank parameter.
     */
    private fun UrlBuilder.appendIfPresent(key: String?, value: String?) {
        if (key.isNullOrEmpty() || value.isNullOrEmpty()) return
        this.appendQueryParameter(key, value)
    }

    private fun handleAdjustEvent(uri: Uri): Boolean {
        // The event is tracked only when adjustEventID is present, but the link counts as handled
        // either way.
        uri.getQueryParameter("adjustEventID")?.let { eventId -> trackingHelper.trackEventById(eventId) }
        return true
    }

    private fun handleLoginLink(uri: Uri) {
        // The pzuid is stored from the link before the logout call, whether or not the link
        // carries one.
        cookieStoreProvider.setPzuid(uri.getQueryParameter(OnboardingWebviewPresenter.Companion.PZUID))

        if (uri.isNewUser()) {
            trackingHelper.trackSignup(null, true)
        } else {
            trackingHelper.trackLogin(null, true)
        }
        // Only success is handled: a completed logout queues the channel and EPG updates.
        zapiClient.logoutWithCallback(object : SuccessCallback<SessionInfo> {
            override fun onSuccess(sessionInfo: SessionInfo) {
                refreshChannelsAndEpg()
            }
        })
    }

    /**
     * Passes the link and host activity to the executor and always returns true, so the web view
     * does not navigate itself. A started purchase reloads the view only if it is a
     * ShopReloadView; an already-owned purchase refreshes the session and then loads the success
     * URL.
     */
    private fun handlePurchaseLink(uri: Uri, view: ShopView): Boolean {
        purchaseExecutor.execute(
            uri, view.getHostActivity(),
            object : PurchaseExecutionListener {
                override fun onPurchaseStarted() {
                    (view as? ShopReloadView)?.onReload()
                }

                override fun onSuccess(sku: String) {
                    trackingHelper.trackPurchase(sku)
                }

                override fun onError(errorUrl: String?) {
                    loadBuilder(uriProvider.createBuilderFrom(errorUrl))
                }

                override fun onAlreadyOwned(successUrl: String?) {
                    loadSession()
                    loadBuilder(uriProvider.createBuilderFrom(successUrl))
                }
            }
        )
        return true
    }

    private fun handleSignupLink(uri: Uri): Boolean {
        // Remembering the SSO success URL switches later pzuid values to the cookie manager; the
        // signup page opens only when the link names one.
        pendingSsoSuccessUrl = uri.getQueryParameter(OnboardingWebviewPresenter.Companion.SSO_SUCCESS_URL)
        val signupUrl = uri.getQueryParameter(OnboardingWebviewPresenter.Companion.SIGNUP_URL)
        if (signupUrl != null)
            view?.showSignupUrl(signupUrl)
        return true
    }

    /**
     * Only the three known provider ids are handled; any other or missing value returns false so
     * the web view loads the link. The success URL and SKU are stored before the check, so they
     * stay set even then.
     */
    private fun handleSsoProviderLink(uri: Uri, view: ShopView): Boolean {
        pendingSsoSuccessUrl = uri.getQueryParameter(OnboardingWebviewPresenter.Companion.SSO_SUCCESS_URL)
        selectedSku = uri.getQueryParameter(OnboardingWebviewPresenter.Companion.SELECTED_SKU)

        val ssoProvider = uri.getQueryParameter("ssoProvider")

        when {
            ssoProvider == SsoProvider.FACEBOOK.id -> {
                view.onSsoProviderSelected(SsoProvider.FACEBOOK)
                return true
            }
            ssoProvider == SsoProvider.GOOGLE.id -> {
                view.onSsoProviderSelected(SsoProvider.GOOGLE)
                return true
            }
            ssoProvider == SsoProvider.AMAZON.id -> {
                view.onSsoProviderSelected(SsoProvider.AMAZON)
                return true
            }
            else -> return false
        }
    }

    private fun Uri.isNewUser(): Boolean {
        // Only the exact string "true" marks a new user.
        return getQueryParameter("isNewUser") == "true"
    }

    /**
     * Fetch errors are ignored; only a fetched session triggers the channel and EPG refresh.
     */
    private fun loadSession() {
        zapiClient.fetchSession(object : ResultCallback<SessionInfo> {
            override fun onError(exception: ZapiException) {
            }

            override fun onSuccess(sessionInfo: SessionInfo) {
                refreshChannelsAndEpg()
            }
        })
    }

    private fun loadShopUrl() {
        // Uses the cached session, so with no session the builder gets a null URL.
        val sessionInfo = sessionPrefs.session
        val builder = uriProvider.createBuilderFrom(sessionInfo?.shopUrl)
        loadBuilder(builder)
    }

    private fun loadBuilder(builder: UrlBuilder) {
        // Every load goes through here, so every URL gets the same parameters, and nothing loads
        // without an attached view.
        view?.loadUrl(appendQueryParameter(builder).toString())
    }

    private fun refreshChannelsAndEpg() {
        channelsJobScheduler.enqueueChannelsUpdate()
        epgJobScheduler.scheduleDefaultUpdate()
    }

    /**
     * Joins the variant's provider ids with commas. Example: ids "a" and "b" build "a,b," and the
     * trailing comma is removed to give "a,b"; with no providers the result is empty and the
     * parameter is skipped.
     */
    private fun buildSsoProvidersParam(): String {
        val stringBuilder = StringBuilder()
        variant.getSsoProviders().forEach { ssoProvider ->
            stringBuilder.append(ssoProvider.id).append(",")
        }
        val lastIndex = stringBuilder.lastIndexOf(",")
        if (lastIndex >= 0) {
            stringBuilder.deleteCharAt(lastIndex)
        }
        return stringBuilder.toString()
    }

    /**
     * Only drops the view; the pending SSO URL and SKU stay set.
     */
    override fun clear() {
        view = null
    }

    override fun onSaveState(bundle: Bundle?) {
        super.onSaveState(bundle)
        // Fails fast whenever state is saved, after the super call, if the deep-link host or
        // scheme string is blank.
        if (stringProvider.isBlank(stringProvider.getString(R.string.DEEP_LINK_HOST)) ||
            stringProvider.isBlank(stringProvider.getString(R.string.DEEP_LINK_SCHEME))
        ) {
            throw IllegalStateException(
                "You are using the onboarding webview presenter but the variant " +
                        "deep link host and scheme configurations are missing"
            )
        }
    }

    override fun attachView(view: ShopView) {
        this.view = view
        loadShopUrl()
    }

    /**
     * Returns true whenever a view is attached, either stepping back in web history or finishing;
     * false only when no view is attached.
     */
    override fun onBackPressed(): Boolean {
        view?.let { view ->
            if (view.canGoBack2()) {
                view.goBack2()
            } else {
                view.finish()
            }
            return true
        }
        return false
    }

    override fun loadUrl(url: String) {
        loadBuilder(uriProvider.createBuilderFrom(url))
    }

    override fun showMessage(message: CharSequence) {
        view?.showMessage(message)
        // Dropping the SSO URL before reloading the shop makes the pzuid come from the view again.
        pendingSsoSuccessUrl = null
        loadShopUrl()
    }

    override fun clearSsoSuccessUrl() {
        pendingSsoSuccessUrl = null
    }

    /**
     * Checks run in this order and the first match wins. True means the presenter consumed the
     * URL; a login link returns false so the page still loads after the pzuid is stored and logout
     * begins, and unmatched URLs or a missing view also give false.
     */
    override fun shouldOverrideUrl(url: String): Boolean {
        view?.let { view ->
            val uri = uriProvider.createBuilderFrom(url).build()
            when {
                deepLinkResolver.isClose(url) -> {
                    view.onClose()
                    return true
                }
                deepLinkResolver.isLogin(url) -> {
                    handleLoginLink(uri)
                    return false
                }
                deepLinkResolver.isPurchase(url) -> {
                    return handlePurchaseLink(uri, view)
                }
                deepLinkResolver.isExternal(url) -> {
                    // The target comes from the url query parameter; the link is consumed even
                    // when that parameter is missing.
                    uri.getQueryParameter(CLOSE_QUERY_URL)?.let {
                        view.openUri(Intent.ACTION_VIEW, it)
                    }
                    return true
                }
                deepLinkResolver.isSignup(url) -> {
                    return handleSignupLink(uri)
                }
                deepLinkResolver.isSsoProvider(url) -> {
                    return handleSsoProviderLink(uri, view)
                }
                deepLinkResolver.isAdjust(url) -> {
                    return handleAdjustEvent(uri)
                }
            }
            return false
        }
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // NoOp
    }
}
