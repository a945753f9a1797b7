/*
 * Hosts one detail overlay fragment, chosen from the launching intent's extras, and turns that
 * fragment's callbacks into an activity result for the caller. The companion builders each put one
 * set of extras on the intent. onCreate checks them in order: channel plus program, then AVOD
 * video, then VOD movie, and it finishes at once if none yields a fragment. Callbacks that end the
 * flow wrap a DetailActivityResult under "EXTRA_RESULT" with code 97, 96 or 98 and close with the
 * shared-element transition. Program and AVOD clicks instead stack another DetailsActivity on top.
 * The fragment is saved and restored under one tag so recreation keeps it.
 */
package com.lanvonex.mobile.components.detail

import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import d.e.coroutines.Logger
import app.content.NetworkStatus
import app.di.AppComponent
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Optional
import com.lanvonex.android.coremodule.util.AndroidOsProvider
import com.lanvonex.core.component.detail.DetailActivityResult
import com.lanvonex.core.model.AvodVideo
import com.lanvonex.core.model.VodMovie
import com.lanvonex.core.model.watchintent.WatchIntentParams
import com.lanvonex.core.tracking.Tracking
import com.lanvonex.mobile.MobileBaseComponent
import com.lanvonex.mobile.fragments.OverlayFragment
import com.lanvonex.mobile.dialog.inject.VodMovieDetailFragment
import javax.inject.Inject
import net.appmodule.osnatelTV.R

class DetailsActivity : MobileBaseComponent(), DetailsResultListener, OverlayFragment.CloseListener, VodMovieDetailFragment.WatchIntentListener {

    @Inject
    lateinit var detailsFragmentFactory: DetailFragmentFactory

    @Inject
    lateinit var trackingReporter: NetworkStatus

    @Inject
    lateinit var coreUtil: AndroidOsProvider

    /**
     * Holds the shown fragment from onCreate to onSaveInstanceState; null means nothing could be
     * restored or built.
     */
    private var overlayFragment: OverlayFragment? = null

    override fun injectComponent(activityComponent: AppComponent) {
        activityComponent.injectDetailsActivity(this)
    }

    override fun onWatchIntended(watchIntentParams: WatchIntentParams) {
        val resultData = Intent()
        resultData.putExtra("EXTRA_RESULT", DetailActivityResult.WatchIntended(watchIntentParams))
        // The caller tells outcomes apart by code: 97 for a watch intent, 96 for a season, 98 for
        // the shop. RESULT_OK from onClose carries no extras.
        setResult(97, resultData)
        supportFinishAfterTransition()
    }

    /**
     * Both listener interfaces deliver a watch request; this sends the fragment's callback down
     * the same result path.
     */
    override fun onWatchIntent(params: WatchIntentParams) = onWatchIntended(params)

    override fun onProgramClicked(programId: Long, cid: String, trackingObject: Tracking.TrackingObject) {
        // Opens a new detail screen on top rather than returning a result; the tracking object is
        // not passed on.
        startActivity(createChannelIntent(this, cid, programId))
    }

    override fun onAvodClicked(avodVideo: AvodVideo, trackingObject: Tracking.TrackingObject) {
        startActivity(createAvodIntent(this, avodVideo))
    }

    override fun onClose() {
        setResult(RESULT_OK)
        supportFinishAfterTransition()
    }

    override fun onSeasonSelected(seriesId: Int, cid: String, selected: Boolean, trackingReferenceLabel: Tracking.TrackingObject) {
        val resultData = Intent()
        resultData.putExtra("EXTRA_RESULT", DetailActivityResult.GoToSeries(cid, seriesId, trackingReferenceLabel))
        setResult(96, resultData)
        supportFinishAfterTransition()
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_details)
        ButterKnife.bind(this)

        // After recreation the fragment manager hands back the earlier fragment, so the intent is
        // not parsed again and no second copy is added.
        if (savedInstanceState != null) {
            overlayFragment = supportFragmentManager.getFragment(savedInstanceState, "DETAIL_FRAGMENT_TAG") as OverlayFragment?
        }

        if (overlayFragment == null) {
            val channelId: String = intent.extras?.getString("bundle_args_channel_id") ?: ""
            // Missing extras fall back to "" and 0, which the check below rejects, so such an
            // intent moves on to the AVOD and movie branches.
            val programId: Long = intent.extras?.getLong("bundle_args_program_id") ?: 0
            if (!channelId.isBlank() && programId > 0) {
                // The channel fragment wins whenever a non-blank channel id and a positive program
                // id are both present, even if other extras are set. The last argument is 1 here,
                // while MiniDetailPresenter passes 0.
                overlayFragment = detailsFragmentFactory.createChannelFragment(channelId, programId, 1) as OverlayFragment
            } else if (intent.extras?.getParcelable<AvodVideo?>("bundle_args_avod") != null) {
                val avodVideo: AvodVideo? = intent.extras?.getParcelable("bundle_args_avod")
                if (avodVideo != null) {
                    overlayFragment = detailsFragmentFactory.createAvodFragment(avodVideo, 1) as OverlayFragment
                } else {
                    Logger.d(TAG, "Parcelable ARGS_AVOD_VIDEO is null")
                }
            } else if (intent.extras?.getParcelable<VodMovie?>("bundle_args_vod_movie") != null) {
                val vodMovie: VodMovie? = intent.extras?.getParcelable("bundle_args_vod_movie")
                if (vodMovie != null) {
                    // Assigned without a cast, so VodMovieDetailFragment is itself an
                    // OverlayFragment; it is built directly rather than through the factory.
                    overlayFragment = VodMovieDetailFragment.newInstance(vodMovie)
                } else {
                    Logger.d(TAG, "Parcelable ARGS_VOD_MOVIE is null")
                }
            }
        }

        // Replaces whatever is in details_container, using the same tag as the save path. With no
        // fragment the activity closes without setResult, so the caller gets the default canceled
        // result.
        overlayFragment?.let {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.details_container, it, "DETAIL_FRAGMENT_TAG")
                    .commit()
        } ?: finish()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        overlayFragment?.let {
            // Stores a reference that getFragment in onCreate resolves back to the same fragment.
            supportFragmentManager.putFragment(outState, "DETAIL_FRAGMENT_TAG", it)
        }
    }

    @OnClick(R.id.details_navigate_back)
    @Optional
    internal fun goBack() {
        onBackPressed()
    }

    /**
     * Reports GoToShop to the caller with code 98 and closes.
     */
    override fun onConfigChanged() {
        val resultData = Intent()
        resultData.putExtra("EXTRA_RESULT", DetailActivityResult.GoToShop)
        setResult(98, resultData)
        supportFinishAfterTransition()
    }

    companion object {

        private val TAG = DetailsActivity::class.java.simpleName

        /**
         * Each builder sets only its own keys, which onCreate reads in channel, AVOD, movie order.
         */
        @JvmStatic
        fun createAvodIntent(context: Context, avodVideo: AvodVideo): Intent {
            val intent = Intent(context, DetailsActivity::class.java)
            intent.putExtra("bundle_args_avod", avodVideo)
            return intent
        }

        @JvmStatic
        fun createChannelIntent(context: Context, channelCid: String, programId: Long): Intent {
            val intent = Intent(context, DetailsActivity::class.java)
            intent.putExtra("bundle_args_channel_id", channelCid)
            intent.putExtra("bundle_args_program_id", programId)
            return intent
        }

        @JvmStatic
        fun createMovieIntent(context: Context, vodMovie: VodMovie): Intent {
            val intent = Intent(context, DetailsActivity::class.java)
            intent.putExtra("bundle_args_vod_movie", vodMovie)
            return intent
        }
    }
}
