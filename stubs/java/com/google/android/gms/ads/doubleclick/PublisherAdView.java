// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), not the SDK itself.
// A plain view that shows where the ad goes: each loadAd is answered, a moment later on the main
// thread, to the listener set at that time: with onAdLoaded when an ad unit is set (the view then
// fills the first size set, in dp, with a grey placeholder that names the ad unit), else with
// onAdFailedToLoad(ERROR_CODE_NO_FILL). Nothing is fetched from anywhere.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;

public class PublisherAdView extends FrameLayout {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AdListener adListener;
    private String adUnitId;
    private AdSize[] adSizes;
    private boolean destroyed;

    public PublisherAdView(Context context) {
        super(context);
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** The first of the sizes set, or null when none is set. */
    public AdSize getAdSize() {
        return adSizes != null && adSizes.length > 0 ? adSizes[0] : null;
    }

    public void setAdSizes(AdSize... adSizes) {
        this.adSizes = adSizes.clone();
    }

    public void loadAd(PublisherAdRequest request) {
        if (destroyed) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                if (adUnitId == null) {
                    if (adListener != null) {
                        adListener.onAdFailedToLoad(PublisherAdRequest.ERROR_CODE_NO_FILL);
                    }
                    return;
                }
                showPlaceholder();
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    private void showPlaceholder() {
        removeAllViews();
        TextView label = new TextView(getContext());
        label.setText(adUnitId);
        label.setGravity(Gravity.CENTER);
        label.setBackgroundColor(0xFFBDBDBD);
        float density = getResources().getDisplayMetrics().density;
        AdSize size = getAdSize();
        int width = size != null && size.getWidth() > 0 ? Math.round(size.getWidth() * density) : LayoutParams.MATCH_PARENT;
        int height = size != null && size.getHeight() > 0 ? Math.round(size.getHeight() * density) : LayoutParams.WRAP_CONTENT;
        addView(label, new LayoutParams(width, height, Gravity.CENTER));
    }

    public void pause() {
    }

    public void resume() {
    }

    /** Drops any answer still pending; later loads are ignored. */
    public void destroy() {
        destroyed = true;
        mainHandler.removeCallbacksAndMessages(null);
    }
}
