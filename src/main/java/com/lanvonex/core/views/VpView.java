/*
 * A RelativeLayout that hosts video playback. It inflates its own layout, binds its child views,
 * and gets a presenter and a device identifier from the application's dependency graph. It then
 * hands those pieces to the player through the PlayerViewProvider getters. Streaming callbacks and
 * attach/detach are forwarded to the presenter, and as the presenter's info overlay view it fills
 * the three debug text views. When the player changes, the presenter is registered with the new
 * one.
 */
package com.lanvonex.core.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.lanvonex.core.component.player.StreamInfoOverlayPresenter;
import com.lanvonex.core.model.DeviceIdentifier;

import d.e.coroutines.Logger;
import app.base.BaseApplication;
import app.player.source.StreamFormatListener;
import app.player.api.Player2;
import app.player.api.StreamingListener;
import app.player.api.PlayerViewProvider;

import java.util.List;

import net.appmodule.osnatelTV.R;

public class VpView extends RelativeLayout implements PlayerViewProvider, StreamingListener, StreamInfoOverlayPresenter.InfoOverlayView {
    private static final String TAG = VpView.class.getSimpleName();

    StreamInfoOverlayPresenter player;

    DeviceIdentifier deviceIdentifier;

    @BindView(R.id.view_ad_layout_ima_ui_container)
    FrameLayout adContainer;

    @BindView(R.id.player_debug_text_view_left)
    TextView debugTextViewLeft;

    @BindView(R.id.player_debug_text_view_right)
    TextView debugTextViewRight;

    @BindView(R.id.player_debug_text_view_bottom_right)
    TextView debugTextViewBottomRight;

    @BindView(R.id.view_vp_subtitles)
    SubtitleView subtitlesView;

    @BindView(R.id.view_vp_surface)
    SurfaceView surfaceView;

    public VpView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    private void initView() {
        // The layout editor skips everything below, so bound views and injected fields stay null
        // there.
        if (isInEditMode()) {
            return;
        }

        Logger.d(TAG, "init()");

        // Inflation must come first, because bind looks up the children it adds. Injection fills
        // player and deviceIdentifier, which later callbacks use.
        inflate(getContext(), R.layout.view_vp, this);
        ButterKnife.bind(this);
        ((BaseApplication) getContext()
                .getApplicationContext())
                .getAppComponent()
                .inject(this);

        subtitlesView.setUserDefaultStyle();
        subtitlesView.setUserDefaultTextSize();

        // fixed 16:9 video frame
        AspectRatioFrameLayout aspectRatioFrameLayout = findViewById(R.id.view_vp_frame);
        aspectRatioFrameLayout.setAspectRatio(16.0f / 9.0f);
    }

    private boolean isBigScreen() {
        // This depends on the injected deviceIdentifier, so it works only after initView has run
        // outside the editor.
        return DeviceIdentifier.Type.ANDROID_BIGSCREEN.equals(deviceIdentifier.getType());
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBitrateSamples(List<Float> samples) {
        // Bitrate samples go straight to the presenter.
        player.onAvailableBitrates(samples);
    }

    @Override
    public ViewGroup getAdViewGroup() {
        return adContainer;
    }

    @Override
    public List<com.google.android.exoplayer2.ui.AdOverlayInfo> getAdOverlayInfos() {
        return java.util.Collections.emptyList();
    }

    @Override
    public SurfaceView getSurfaceView() {
        return surfaceView;
    }

    @Override
    public TextOutput getTextOutput() {
        return subtitlesView;
    }

    @Override
    public StreamFormatListener getVideoFormatDebugOutput() {
        // The presenter itself receives video format updates.
        return player;
    }

    @Override
    public StreamingListener getStreamingListener() {
        // This view receives streaming callbacks itself and relays some of them to the presenter.
        return this;
    }

    @Override
    public Surface getSurface() {
        return null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // No presenter is injected in the layout editor.
        if (isInEditMode()) {
            return;
        }

        // The presenter is given this view here and released in onDetachedFromWindow.
        player.attachView(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (isInEditMode()) {
            return;
        }

        player.detachView();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onSeekCompleted() {
        // This writes fixed text into the bottom-right debug view.
        debugTextViewBottomRight.setText("Requesting ads");
    }

    @Override
    public void onBuffering() {
        // intentionally empty
    }

    @Override
    public void onStarted() {
        // intentionally empty
    }

    @Override
    public void onFinished() {
        // On finish the top-left overlay text is cleared; on big-screen devices the ad container
        // is also made clickable.
        player.clearTopLeftText();
        if (isBigScreen()) {
            adContainer.setClickable(true);
        }
    }

    @Override
    public void onStopped() {
        // intentionally empty
    }

    @Override
    public void onError() {
        // intentionally empty
    }

    public void setBottomRightText(CharSequence text) {
        debugTextViewBottomRight.setText(text);
    }

    @Override
    public void setInfoViewsVisible(boolean visible) {
        // All three debug views toggle together, and GONE frees their layout space when hidden.
        debugTextViewLeft.setVisibility(visible ? VISIBLE : GONE);
        debugTextViewRight.setVisibility(visible ? VISIBLE : GONE);
        debugTextViewBottomRight.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void setTopLeftText(CharSequence text) {
        debugTextViewLeft.setText(text);
    }

    @Override
    public void setTopRightText(CharSequence text) {
        debugTextViewRight.setText(text);
    }

    @Override
    public void onPlayerChanged(Player2 player) {
        // This uses the injected presenter field, not the parameter of the same name, and
        // registers it with the new player.
        this.player.registerWith(player);
    }
}
