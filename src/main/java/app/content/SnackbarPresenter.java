/*
 * Shows long-duration snackbars over the activity's content view, colours them, and adds margins
 * when the content view is larger than the display. Retry, undo and recording-hint variants are
 * offered. The current snackbar is kept in a field so dismiss() can close it, and a callback
 * clears that field once the snackbar is dismissed. The undo action of showUndeleteHint requests
 * the recording by id from SessionRepository and reports the outcome with a short toast.
 */
package app.content;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import com.lanvonex.core.model.RecordingInfo;
import com.lanvonex.core.service.zapi.SessionRepository;

import app.common.base.content.StringProvider;
import app.rx.schedulers.SchedulerProvider;
import app.ui.toast.ToastFactory;

import net.appmodule.osnatelTV.R;

public class SnackbarPresenter {

    private final Resources resources;
    private final Activity activity;
    private final View rootView;
    private final StringProvider stringResolver;
    private final SessionRepository recordingRepository;
    private final ToastFactory schedulers;
    private Snackbar snackbar;

    SnackbarPresenter(Activity activity,
                      StringProvider stringResolver,
                      Resources resources,
                      SessionRepository recordingRepository,
                      ToastFactory schedulers) {
        this.activity = activity;
        this.resources = resources;
        this.stringResolver = stringResolver;
        // The content view is looked up once, so the activity must already have its content set.
        // It serves as the snackbar anchor and as the size used for positioning.
        this.rootView = activity.findViewById(android.R.id.content);
        this.recordingRepository = recordingRepository;
        this.schedulers = schedulers;
    }

    private void positionSnackbar(View view) {
        int viewHeight = rootView.getHeight();
        int viewWidth = rootView.getWidth();
        Point displaySize = getDisplaySize(activity);
        int displayHeight = displaySize.y;
        int displayWidth = displaySize.x;

        // Height is checked first. For example, a 2000 px view on a 1920 px display gets an 80 px
        // bottom margin, and extra width becomes a right margin only when the height fits.
        if (viewHeight > displayHeight) {
            setMargins(view, 0, viewHeight - displayHeight);
        } else if (viewWidth > displayWidth) {
            setMargins(view, viewWidth - displayWidth, 0);
        }
    }

    @SuppressWarnings("deprecation")
    private Point getDisplaySize(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        return point;
    }

    private void onUndeleteSuccess(RecordingInfo r) throws Exception {
        schedulers.createToast(
                stringResolver.getString(R.string.undelete_recording_success),
                Toast.LENGTH_SHORT);
    }

    private void onUndeleteError(Throwable t) throws Exception {
        schedulers.createToast(
                stringResolver.getString(R.string.undelete_recording_failed),
                Toast.LENGTH_SHORT);
    }


    private void undeleteRecording(RecordingInfo toRestore, View view) {
        // The lookup runs on the IO scheduler and both callbacks run on the main scheduler, so the
        // toast is created on the UI thread.
        recordingRepository.getRecording(toRestore.getId())
                .subscribeOn(SchedulerProvider.getIoScheduler())
                .observeOn(SchedulerProvider.getMainScheduler())
                .subscribe(this::onUndeleteSuccess, this::onUndeleteError);
    }

    private void setMargins(View view, int side, int bottom) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        // Only width and height are copied from the old params, which must be
        // FrameLayout.LayoutParams or the cast throws. Gravity is forced to bottom, and the values
        // become the right and bottom margins.
        params = new FrameLayout.LayoutParams(params.width, params.height);
        params.gravity = Gravity.BOTTOM;
        params.setMargins(0, 0, side, bottom);

        view.setLayoutParams(params);
    }

    private void applySnackbarStyle() {
        // Callers make a snackbar just before this call; the guard keeps a null field from
        // failing.
        if (snackbar == null) {
            return;
        }
        View view = snackbar.getView();
        view.setBackgroundColor(resources.getColor(R.color.snackbar_background));
        positionSnackbar(view);
        // On dismissal the field is cleared if it still holds this snackbar, so a later dismiss() does nothing.
        snackbar.addCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar snackbar, int event) {
                if (SnackbarPresenter.this.snackbar == snackbar) {
                    SnackbarPresenter.this.snackbar = null;
                }
            }
        });
    }

    private void showSnackbar(CharSequence message,
                              CharSequence actionText,
                              View.OnClickListener clickListener) {
        // The field is replaced before styling because applySnackbarStyle reads it; the previous
        // snackbar is not dismissed here.
        snackbar = Snackbar.make(rootView, message, Snackbar.LENGTH_LONG);
        applySnackbarStyle();
        // Without a listener no action button is added, and the action text is ignored.
        if (clickListener != null) {
            snackbar.setAction(actionText,
                    clickListener);
        }
        snackbar.show();
    }

    public void dismiss() {
        if (snackbar != null) {
            snackbar.dismiss();
        }
    }

    public void showRetry(CharSequence message, View.OnClickListener clickListener) {
        showSnackbar(message, stringResolver.getString(R.string.retry), clickListener);
    }

    public void showUndo(CharSequence message, View.OnClickListener clickListener) {
        showSnackbar(message, stringResolver.getString(R.string.undo), clickListener);
    }

    public void showUndeleteHint(RecordingInfo toRestore) {
        // Recordings without a positive id get no hint.
        if (toRestore == null || toRestore.getId() <= 0) return;
        showUndo(stringResolver.getFormattedString(R.string.undelete_recording_hint, toRestore.getTitle()),
                v -> {
                    undeleteRecording(toRestore, v);
                });
    }

    public void showFormattedMessage(int messageId,
                                     String arg,
                                     View.OnClickListener clickListener) {
        // Same steps as showSnackbar, except the message is formatted from a resource id and the
        // action label is always undo.
        snackbar = Snackbar.make(rootView, stringResolver.getFormattedString(messageId, arg),
                Snackbar.LENGTH_LONG);
        applySnackbarStyle();
        if (clickListener != null) {
            snackbar.setAction(stringResolver.getString(R.string.undo),
                    clickListener);
        }
        snackbar.show();
    }
}
