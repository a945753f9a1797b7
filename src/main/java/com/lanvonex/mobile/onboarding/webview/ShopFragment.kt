/*
 * Shows the shop page in a WebView inside the navigation drawer and acts as the view for an
 * injected presenter. onViewCreated styles and configures the WebView and sends URL decisions to
 * the presenter. Only then does it attach itself, so the presenter's later calls find a WebView
 * that is ready. Reload and close requests go to the host activity when it implements
 * ShopListener. Back presses, activity results and teardown are passed on to the presenter.
 */
package com.lanvonex.mobile.onboarding.webview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import app.base.PlayerLifecycleListener
import app.content.AlertDialogPresenter
import app.content.SessionCookieManager
import app.di.component.FragmentInjector
import app.ui.toast.ToastFactory
import com.lanvonex.core.model.SsoProvider
import com.lanvonex.core.tracking.Tracking
import com.lanvonex.core.util.getColorCompat
import com.lanvonex.mobile.fragments.DrawerFragment
import com.lanvonex.mobile.models.DrawerItem
import javax.inject.Inject
import net.appmodule.osnatelTV.R

/**
 * View that shows the shop website.
 *
 */
class ShopFragment : DrawerFragment(), ShopReloadView {

    /**
     * Receives this view in onViewCreated and is cleared in onDestroyView. In between it decides
     * URL overrides, back presses and activity results.
     */
    @Inject
    lateinit var presenter: OnboardingWebviewPresenter
    @Inject
    lateinit var userSessionHelper: AlertDialogPresenter
    @Inject
    lateinit var cookieStoreProvider: SessionCookieManager
    @Inject
    lateinit var analyticsTracker: ToastFactory

    /**
     * Stays null when the host does not implement ShopListener. In that case reload and close
     * requests have no effect.
     */
    private var listener: ShopListener? = null

    override fun getDrawerItem(): DrawerItem = DrawerItem.SHOP

    override fun getTrackingObject(): Tracking.TrackingObject {
        return Tracking.Screen.SHOP
    }

    // region Fragment lifecycle

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ShopListener) listener = context
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //reset background color
        context?.let {
            requireView().findViewById<WebView>(net.appmodule.osnatelTV.R.id.shop_webview).setBackgroundColor(it.getColorCompat(
                R.color.s100))
        }

        // setup WebView
        requireView().findViewById<WebView>(net.appmodule.osnatelTV.R.id.shop_webview).webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Every navigation the page starts is checked here first, so the presenter can
                // intercept a URL before the WebView loads it.
                return presenter.shouldOverrideUrl(url)
            }
        }
        // Both floors are lowered to 1, the smallest allowed value, so small text keeps the page's
        // own sizes.
        requireView().findViewById<WebView>(net.appmodule.osnatelTV.R.id.shop_webview).settings.minimumFontSize = 1
        requireView().findViewById<WebView>(net.appmodule.osnatelTV.R.id.shop_webview).settings.minimumLogicalFontSize = 1
        requireView().findViewById<WebView>(net.appmodule.osnatelTV.R.id.shop_webview).settings.javaScriptEnabled = true

        // Attached last, after the client and settings are set, so anything the presenter loads
        // after attaching uses this setup.
        presenter.attachView(this)
    }

    override fun inject(fragmentComponent: FragmentInjector) {
        fragmentComponent.injectAdapter(this)
    }

    override fun getPresenter(): PlayerLifecycleListener = presenter

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is cleared once the view is gone. The view methods below call
        // requireView(), which would throw from this point on.
        presenter.clear()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        presenter.onActivityResult(requestCode, resultCode, data)
    }

    override fun getLayoutResId(): Int
        = R.layout.shop_webview_fragment

    // endregion

    // region View contract impl
    override fun onReload() {
        listener?.onReload()
    }

    override fun finish() {
        // Both finish and onClose end in the listener's onClose, so the host sees a single close
        // path.
        listener?.onClose()
    }

    override fun loadUrl(url: String) {
        // requireView() throws before onViewCreated and after onDestroyView. The presenter may
        // call this and the history methods only while the view exists.
        requireView().findViewById<WebView>(net.appmodule.osnatelTV.R.id.shop_webview).loadUrl(url)
    }

    override fun canGoBack2(): Boolean {
        return requireView().findViewById<WebView>(net.appmodule.osnatelTV.R.id.shop_webview).canGoBack()
    }

    override fun goBack2() {
        requireView().findViewById<WebView>(net.appmodule.osnatelTV.R.id.shop_webview).goBack()
    }

    override fun getCookieStore(): String {
        // Returns the pzuid value of the session cookie manager as it is.
        return cookieStoreProvider.pzuid
    }

    override fun getHostActivity(): Activity {
        return requireActivity()
    }

    override fun openUri(intentAction: String, uriString: String) {
        val intent = Intent(intentAction, Uri.parse(uriString))
        // startActivity throws ActivityNotFoundException when no app handles this action and URI.
        startActivity(intent)
    }

    /**
     * This and the next two ShopView calls have no effect on this screen.
     */
    override fun showSignupUrl(signupUrl: String) {
        // Do nothing.
    }

    override fun onSsoProviderSelected(ssoProvider: SsoProvider) {
        // Do nothing.
    }

    override fun showMessage(message: CharSequence) {
        // Do nothing.
    }

    override fun onClose() {
        listener?.onClose()
    }

    override fun handleBackPress(): Boolean {
        // The presenter decides whether the back press is consumed, and the result goes back to
        // the drawer host.
        return presenter.onBackPressed()
    }

    override fun getDrawerPosition(): Int {
        // Returns a string resource id, not an index, as the drawer position.
        return R.string.nav_shop
    }

    // endregion
}
