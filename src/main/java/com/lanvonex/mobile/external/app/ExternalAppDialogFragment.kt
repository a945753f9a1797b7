/*
 * Shows a dialog that sends the user either into an installed external app or to its store page,
 * drawing whatever the presenter asks for through the ExternalAppDialogView methods. The presenter
 * is injected from the host BaseActivity's component in onAttach and attached in onViewCreated. It
 * then receives the current orientation, followed by the app data read from the arguments, and it
 * is detached in onDestroyView. The arguments key written by newInstance records which of the two
 * data kinds was stored. Window width, gravity and dimming are applied in onStart and again on
 * each configuration change, and the positive button forwards clicks to the presenter's open
 * action.
 */
package com.lanvonex.mobile.external.app

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.lanvonex.core.component.external.ExternalAppData
import com.lanvonex.core.component.external.InstalledExternalAppData
import com.lanvonex.core.component.external.NotInstalledExternalAppData
import com.lanvonex.core.util.ImageUrlBuilder
import javax.inject.Inject
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import net.appmodule.osnatelTV.R
import app.base.BaseActivity

class ExternalAppDialogFragment : DialogFragment(), ExternalAppDialogView {

    @Inject
    lateinit var externalAppDialogPresenter: ExternalAppDialogPresenter

    @Inject
    lateinit var imageUrlFactory: ImageUrlBuilder

    /**
     * Injection must happen here, before onViewCreated uses the presenter; the cast requires the
     * host activity to be a BaseActivity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        ((context as BaseActivity).activityComponent).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ExternalAppFallbackDialog)
    }

    /**
     * Dimension resources can differ per configuration, so width and gravity are recomputed, and
     * the presenter redraws for the new orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateWindowLayout()
        externalAppDialogPresenter.onOrientationChanged(newConfig.orientation)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.setCanceledOnTouchOutside(true)
        return inflater.inflate(R.layout.external_app_dialog, container, false)
    }

    /**
     * Detaching stops the presenter from calling into a view whose layout is gone; the show
     * methods also guard with view?. for the same reason.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        externalAppDialogPresenter.detachView()
    }

    /**
     * The dialog window exists by onStart, so dimming and sizing are applied here, with a dim
     * amount of 0.85 on the 0 to 1 scale.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setDimAmount(0.85f)
        }
        updateWindowLayout()
    }

    private fun updateWindowLayout() {
        dialog?.window?.run {
            val width = resources.getDimensionPixelSize(R.dimen.fallback_external_dialog_width)
            setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)

            // Full-width dialogs stick to the bottom, narrower ones are centered
            val lp = attributes
            // This matches only when the dimension resolves to the MATCH_PARENT constant itself; a
            // pixel width always takes the centered branch.
            if (width == WindowManager.LayoutParams.MATCH_PARENT) {
                lp.gravity = Gravity.BOTTOM
            } else {
                lp.gravity = Gravity.CENTER
            }
            attributes = lp
        }
    }

    /**
     * Order matters: attaching first lets the presenter draw, and the orientation is set before
     * the data so the first real render already picks the right promo variant.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        externalAppDialogPresenter.attachView(this)
        externalAppDialogPresenter.onOrientationChanged(resources.configuration.orientation)

        val args = arguments
        // The installed key wins when present; otherwise the not-installed entry is read, and the
        // !! requires that newInstance stored one of the two.
        if (args != null && args.containsKey(INSTALLED_EXTERNAL_APP_DATA)) {
            val externalAppDialogData = args.getParcelable<Parcelable>(INSTALLED_EXTERNAL_APP_DATA)!!
            externalAppDialogPresenter.setExternalAppData(externalAppDialogData as ExternalAppData)
        } else {
            val externalAppDialogData = args?.getParcelable<Parcelable>(NOT_INSTALLED_EXTERNAL_APP_DATA)!!
            externalAppDialogPresenter.setExternalAppData(externalAppDialogData as ExternalAppData)
        }

        view.findViewById<TextView>(R.id.positiveButton).setOnClickListener {
            externalAppDialogPresenter.onOpenClicked()
        }
    }

    /**
     * Hides the logo and shows the promo at the wide ratio, so the image height follows from its
     * width.
     */
    override fun showWidePromo(imageUrl: String?) {
        view?.findViewById<SimpleDraweeView>(R.id.logo)?.let { it.isVisible = false }
        view?.findViewById<SimpleDraweeView>(R.id.promo)?.run {
            isVisible = true
            aspectRatio = WIDE_ASPECT_RATIO
            setImageURI(imageUrl)
        }
    }

    override fun showInstalledAppInfo(appName: String) {
        view?.findViewById<TextView>(R.id.message)?.text = getString(R.string.external_content_installed_app_dialog, appName)
        view?.findViewById<TextView>(R.id.title)?.text = getString(R.string.watch_in_external_app_dialog_title)
        view?.findViewById<TextView>(R.id.positiveButton)?.text = getString(R.string.go_to_app)
    }

    override fun showSquarePromo(imageUrl: String?) {
        view?.findViewById<SimpleDraweeView>(R.id.logo)?.let { it.isVisible = false }
        view?.findViewById<SimpleDraweeView>(R.id.promo)?.run {
            isVisible = true
            aspectRatio = SQUARE_ASPECT_RATIO
            setImageURI(imageUrl)
        }
    }

    override fun showLogo(imageUrl: String?) {
        // Hides the promo, so only one of the two images is visible at a time.
        view?.findViewById<SimpleDraweeView>(R.id.promo)?.let { it.isVisible = false }
        view?.findViewById<SimpleDraweeView>(R.id.logo)?.run {
            isVisible = true
            setImageURI(imageUrl)
        }
    }

    override fun showAppDescription(appDescription: String) {
        view?.findViewById<TextView>(R.id.message)?.text = appDescription
    }

    override fun showDownloadQuestion(appName: String) {
        view?.findViewById<TextView>(R.id.message)?.text = getString(R.string.download_specific_app_question, appName)
    }

    override fun openDeepLink(deepLink: String) {
        // Dismisses first, so the dialog is gone whether or not any activity accepts the link.
        dismiss()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deepLink))
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No app can handle the link; the dialog is already dismissed.
        }
    }

    companion object {

        private const val INSTALLED_EXTERNAL_APP_DATA = "INSTALLED_EXTERNAL_APP_DATA"
        private const val NOT_INSTALLED_EXTERNAL_APP_DATA = "NOT_INSTALLED_EXTERNAL_APP_DATA"
        /**
         * Width-to-height ratios for the promo image: 1 for square, about 1.78 for wide.
         */
        private const val SQUARE_ASPECT_RATIO = 1f
        private const val WIDE_ASPECT_RATIO = 1.777777f

        /**
         * Stores the data under the key matching its subtype; any other ExternalAppData subtype
         * leaves the bundle empty.
         */
        fun newInstance(externalAppDialogData: ExternalAppData): ExternalAppDialogFragment {
            return ExternalAppDialogFragment().also {
                val bundle = Bundle()
                if (externalAppDialogData is InstalledExternalAppData) {
                    bundle.putParcelable(INSTALLED_EXTERNAL_APP_DATA, externalAppDialogData)
                } else if (externalAppDialogData is NotInstalledExternalAppData) {
                    bundle.putParcelable(NOT_INSTALLED_EXTERNAL_APP_DATA, externalAppDialogData)
                }
                it.arguments = bundle
            }
        }
    }
}
