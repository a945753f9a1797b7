/*
 * Builds and shows the app's alert dialogs, each configured on its own builder taken from the
 * injected provider. Message text comes from the formatter, and the shop check comes from the
 * brand config. Most public methods configure one builder and show it in a single chain. A few
 * create the dialog first so that setFocusOnShow can attach its show listener before show() runs,
 * and two of those then make links in the message clickable once the message view exists. The two
 * leave prompts share showLeaveConfirmation, which turns a cancel into the keep-watching callback.
 */
package app.content;

import android.content.DialogInterface;
import android.text.method.LinkMovementMethod;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.base.ConfigListener;
import app.base.DefaultBrandConfig;

import javax.inject.Provider;

import net.appmodule.osnatelTV.R;

public class AlertDialogPresenter {
    /**
     * Read only by showUpgradeDialog, to choose between the purchase prompt and the plain message.
     */
    private final DefaultBrandConfig host;
    /**
     * Every show method calls get() on this provider once and configures the result from scratch.
     */
    private final Provider<AlertDialog.Builder> builderProvider;
    /**
     * Resolves string resources, format arguments and plurals for messages that need more than a
     * plain resource id.
     */
    private final LegalTextBuilder messageFormatter;

    public AlertDialogPresenter(DefaultBrandConfig host, Provider<AlertDialog.Builder> builderProvider,
                                LegalTextBuilder messageFormatter) {
        this.host = host;
        this.builderProvider = builderProvider;
        this.messageFormatter = messageFormatter;
    }

    // Moves focus to the given button once the dialog is shown.
    private static void setFocusOnShow(final int whichButton, AlertDialog dialog) {
        // The listener is registered here and fires when the dialog is shown, so this must be
        // called before dialog.show(); if called afterwards, it misses that showing.
        dialog.setOnShowListener(dialogInterface -> {
            // The callback receives a DialogInterface, so the cast is guarded and any other dialog
            // type is ignored.
            if (dialogInterface instanceof AlertDialog) {
                AlertDialog d = (AlertDialog) dialogInterface;
                Button button = d.getButton(whichButton);
                // getButton yields null when no button was set for that slot, for example
                // BUTTON_NEUTRAL on a dialog that has only positive and negative buttons.
                if (button != null) {
                    // Both focusable flags are set so the button can take focus in key navigation
                    // and in touch mode alike.
                    button.setFocusable(true);
                    button.setFocusableInTouchMode(true);
                    button.requestFocus();
                }
                Window window = d.getWindow();
                if (window != null) {
                    // Sets the window's local focus, with touch mode on, alongside the button
                    // focus.
                    window.setLocalFocus(true, true);
                }
            }
        });
    }

    /**
     * Shared by the recall and timeshift prompts: positive means leave, negative means keep
     * watching, and only the message differs.
     */
    private void showLeaveConfirmation(int messageResId, DialogInterface.OnClickListener leaveListener, DialogInterface.OnClickListener keepWatchingListener) {
        AlertDialog dialog = builderProvider.get()
                .setMessage(messageResId)
                .setPositiveButton(R.string.alert_dialog_leave, leaveListener)
                .setNegativeButton(R.string.alert_dialog_keep_watching, keepWatchingListener)
                .setOnCancelListener(dialogInterface -> {
                    // A back-press cancel counts as keep watching: the listener gets which =
                    // BUTTON_NEUTRAL, while its own button press arrives as BUTTON_NEGATIVE; with
                    // a null listener the cancel just closes the dialog.
                    if (keepWatchingListener != null) {
                        keepWatchingListener.onClick(dialogInterface, AlertDialog.BUTTON_NEUTRAL);
                    }
                })
                .create();

        // Set up before show() so the listener is in place; initial focus lands on keep watching
        // rather than leave.
        setFocusOnShow(AlertDialog.BUTTON_NEGATIVE, dialog);
        dialog.show();
    }

    /**
     * Returns an unconfigured builder for dialogs not covered here; the caller configures it and
     * shows it.
     */
    public AlertDialog.Builder getBuilder() {
        return builderProvider.get();
    }

    public void showBatchRemovalWarning(int itemCount, DialogInterface.OnClickListener positiveListener) {
        // itemCount fills the warning text's format argument; the cancel button has no listener
        // and just closes the dialog, since AlertDialog dismisses after a button click.
        builderProvider.get()
                .setTitle(R.string.batch_recording_removal_warning_title)
                .setMessage(messageFormatter.getFormattedString(R.string.batch_recording_removal_warning, itemCount))
                .setPositiveButton(R.string.remove_from_playlist, positiveListener)
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    public void showRemoveCurrentlyPlayingWarning(DialogInterface.OnClickListener positiveListener) {
        builderProvider.get()
                .setMessage(R.string.dialog_remove_currently_playing_recording)
                .setPositiveButton(R.string.ok, positiveListener)
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * Not cancelable, so a back press does not close it. Each of the three buttons is added only
     * when its listener is non-null. onDismiss runs however the dialog closes, and the shown
     * dialog is returned so the caller can dismiss it.
     */
    public AlertDialog showConsentDialog(String title, String message,
                               DialogInterface.OnClickListener onAgreeClicked,
                               DialogInterface.OnClickListener onDisagreeClicked,
                               DialogInterface.OnClickListener onMoreClicked,
                               DialogInterface.OnDismissListener onDismiss) {
        AlertDialog.Builder b = builderProvider.get()
                .setMessage(message)
                .setTitle(title)
                .setOnDismissListener(onDismiss)
                .setCancelable(false);

        if (onAgreeClicked != null) {
            b.setPositiveButton(R.string.dialog_consent_button_agree, onAgreeClicked);
        }

        if (onDisagreeClicked != null) {
            b.setNegativeButton(R.string.dialog_consent_button_disagree, onDisagreeClicked);
        }

        if (onMoreClicked != null) {
            // The neutral label is passed as a resolved string rather than a resource id; both
            // builder overloads show the same text.
            b.setNeutralButton(messageFormatter.getString(R.string.dialog_consent_button_more), onMoreClicked);
        }

        return b.show();
    }

    public void showMessageResource(int messageResId) {
        // Resolves the text through the formatter and reuses showMessage, so both methods produce
        // the same cancelable dialog with one OK button.
        showMessage(messageFormatter.getString(messageResId));
    }

    public void showMessage(String message) {
        builderProvider.get()
                .setMessage(message)
                .setCancelable(true)
                .setNeutralButton(R.string.ok, null)
                .show();
    }

    public void showUpgradeDialog(final ConfigListener configListener) {
        AlertDialog.Builder builder = builderProvider.get();
        // With a shop, the dialog offers a purchase button that only notifies configListener, and
        // a null listener is tolerated. Without a shop, it shows an informational message with one
        // OK button.
        if (host.hasShop()) {
            builder.setMessage(R.string.upgrade_dialog_message)
                    .setPositiveButton(R.string.upgrade_button_iap, (dialogInterface, which) -> {
                        if (configListener != null) {
                            configListener.onConfigChanged();
                        }
                    })
                    .setNeutralButton(R.string.cancel, null)
                    .show();
        } else {
            AlertDialog dialog = builder.setMessage(R.string.upgrade_hiq_needed_link_to_website)
                    .setNeutralButton(R.string.ok, null)
                    .create();
            dialog.show();
            // The message view is found only after show() has built the dialog content, so the
            // link movement method is set here; it makes links inside the message text respond to
            // clicks.
            if (dialog.findViewById(android.R.id.message) instanceof TextView) {
                ((TextView) dialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }

    public void showInternalNetworkRequired() {
        AlertDialog dialog = builderProvider.get()
                .setMessage(R.string.internal_network_required)
                .setNeutralButton(R.string.ok, null)
                .create();
        // Focus setup happens before showing; the link handling below repeats the pattern of the
        // no-shop upgrade message.
        setFocusOnShow(AlertDialog.BUTTON_NEUTRAL, dialog);
        dialog.show();

        if (dialog.findViewById(android.R.id.message) instanceof TextView) {
            ((TextView) dialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * The only button reads cancel; with no listener it just dismisses the dialog.
     */
    public void showWifiRequired() {
        builderProvider.get()
                .setMessage(R.string.wifi_required)
                .setCancelable(true)
                .setNeutralButton(R.string.cancel, null)
                .show();
    }

    /**
     * Both texts are caller-supplied resource ids; the single positive button has no listener, so
     * a press only dismisses, and it gets the initial focus.
     */
    public void showDialogWithButton(int messageResId, int buttonResId) {
        AlertDialog dialog = builderProvider.get()
                .setMessage(messageResId)
                .setPositiveButton(buttonResId, null)
                .create();
        setFocusOnShow(AlertDialog.BUTTON_POSITIVE, dialog);
        dialog.show();
    }

    /**
     * The try-again button has no listener, so pressing it only closes the dialog.
     */
    public void showRetryDialog(String message) {
        builderProvider.get()
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton(R.string.try_again, null)
                .show();
    }

    public void showResetPasswordDialog() {
        // The message resource gets one format argument, a fixed string, before the dialog is
        // created and the OK button is given focus.
        AlertDialog dialog = builderProvider.get()
                .setTitle(R.string.reset_password_dialog_title)
                .setMessage(messageFormatter.getFormattedString(R.string.reset_password_dialog_message,
                        "https://www.provider.example/tv-passwort"))
                .setPositiveButton(R.string.ok, null)
                .create();
        setFocusOnShow(AlertDialog.BUTTON_POSITIVE, dialog);
        dialog.show();
    }

    public void showPinForgotDialog() {
        builderProvider.get()
                .setMessage(R.string.pin_forgot_pin_modal)
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    /**
     * Only the message resource differs from the timeshift variant; layout, focus and cancel
     * handling come from showLeaveConfirmation.
     */
    public void showLeaveRecallDialog(DialogInterface.OnClickListener leaveListener, DialogInterface.OnClickListener keepWatchingListener) {
        showLeaveConfirmation(R.string.leave_recall_show_dialog_message, leaveListener, keepWatchingListener);
    }

    public void showExitTimeshiftDialog(DialogInterface.OnClickListener leaveListener, DialogInterface.OnClickListener keepWatchingListener) {
        showLeaveConfirmation(R.string.exit_from_timeshift_dialog_message, leaveListener, keepWatchingListener);
    }

    public void showUpgradeError(DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        // Labels and listeners are paired crosswise: the positive slot shows the cancel label and
        // runs negativeListener, and the negative slot shows try again and runs positiveListener,
        // so the which value reflects the slot.
        builderProvider.get()
                .setTitle(R.string.how_to_upgrade_error)
                .setMessage(R.string.purchase_failed_message)
                .setPositiveButton(R.string.cancel, negativeListener)
                .setNegativeButton(R.string.try_again, positiveListener)
                .show();
    }

    public void showSeriesRecordingDialog(int count, String arg, DialogInterface.OnClickListener listener) {
        // count chooses the plural form and is also the first format argument, with arg as the
        // second; for example, count 5 with arg "News" picks the form for 5 and formats it with
        // (5, "News").
        builderProvider.get()
                .setTitle(R.string.add_to_recordings)
                .setMessage(messageFormatter.getQuantityString(R.plurals.series_recording_to_many_episodes_plurals, count, count, arg))
                .setPositiveButton(R.string.add_all, listener)
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    public void showTvodExpiredDialog() {
        builderProvider.get()
                .setMessage(R.string.tvod_expired_rental)
                .setCancelable(true)
                .setNeutralButton(R.string.ok, null)
                .show();
    }
}
