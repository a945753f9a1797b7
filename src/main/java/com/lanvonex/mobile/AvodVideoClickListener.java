/*
 * Callback for three kinds of click: an AvodVideo plus the views to share in a transition, a
 * program given by cid and start time, or a link Uri. Each call also carries a
 * Tracking.TrackingObject.
 */
package com.lanvonex.mobile;

import android.net.Uri;
import android.view.View;

import com.lanvonex.core.model.AvodVideo;
import com.lanvonex.core.tracking.Tracking;

import java.util.List;

public interface AvodVideoClickListener {
  void onVideoClicked(AvodVideo video, List<View> sharedElements, Tracking.TrackingObject tracking);
  void onProgramClicked(String cid, long startTime, Tracking.TrackingObject trackingObject);
  void onLinkClicked(Uri uri, Tracking.TrackingObject trackingObject);
}
