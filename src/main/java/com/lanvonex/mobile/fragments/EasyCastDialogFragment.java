/*
 * Shows a full-screen picker for cast routes. It lists the filtered routes, highlights a saved
 * preselected device and the default device, and lets the user start or stop casting. Dependencies
 * are injected in onAttach, the list adapter is wired in onCreate, and views are bound in
 * onCreateDialog. onResume registers with castManager and triggers a first refresh. Every route
 * callback runs refreshDevices, which redraws the preselected row, the default row and the list.
 * Once casting has been requested, refreshDevices dismisses the dialog as soon as a non-default
 * route is selected.
 */
package com.lanvonex.mobile.fragments;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindBool;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import androidx.mediarouter.media.MediaRouter.RouteInfo;

import com.lanvonex.core.util.ViewExtensionsKtKt;
import com.lanvonex.mobile.cast.CastController;
import com.lanvonex.mobile.cast.CastManager;
import com.lanvonex.mobile.components.easycast.list.CastDeviceAdapter;
import com.lanvonex.mobile.components.easycast.list.CastDeviceViewHolder;

import app.base.common.util.ui.list.adapter.DeviceAdapter;
import app.base.AppPreferences;
import app.base.BaseActivity;
import app.base.DefaultBrandConfig;
import app.content.LegalTextBuilder;

import java.util.Arrays;
import java.util.List;

import net.appmodule.osnatelTV.R;

public class EasyCastDialogFragment extends AppCompatDialogFragment implements CastManager.CastDeviceListener, CastDeviceViewHolder.OnCastDeviceClickListener {

    @BindView(R.id.easycast_default_device_name)
    TextView defaultDeviceName;
    @BindView(R.id.easycast_default_device_icon)
    TextView defaultDeviceIcon;
    @BindBool(R.bool.tablet_ui)
    boolean isTablet;

    @BindView(R.id.easycast_preselected_device_container)
    View preselectedDeviceView;
    @BindView(R.id.easycast_preselected_device_connecting)
    View preselectedDeviceConnectingView;
    @BindView(R.id.easycast_preselected_device_icon)
    ImageView preselectedDeviceIcon;
    @BindView(R.id.easycast_preselected_device_name)
    TextView preselectedDeviceName;
    @BindView(R.id.easycast_preselected_device_status)
    TextView preselectedDeviceStatus;

    @BindView(R.id.easycast_devices_list)
    RecyclerView devicesList;
    private Unbinder unbinder;
    private AnimationDrawable connectingAnimation;

    /**
     * Renders RouteInfo rows and reports clicks back to this fragment. This field and the other
     * unannotated ones are expected to be filled by the injection call in onAttach, since nothing
     * else in this class assigns them.
     */
    CastDeviceAdapter presenter;

    /**
     * Set to null in onDestroy. refreshDevices checks it first, so route callbacks that arrive
     * late do nothing.
     */
    DeviceAdapter deviceAdapter;

    CastManager castManager;

    CastController castSession;

    AppPreferences accountStore;

    DefaultBrandConfig appConfig;

    LegalTextBuilder resources;


    // *** current state ***
    private boolean easycastRequested = false;

    public static EasyCastDialogFragment newInstance() {
        return new EasyCastDialogFragment();
    }

    /**
     * True when a saved easycast device id is not blank by resources.isBlank. Only when it is true
     * is the preselected row shown and the how-to links hidden.
     */
    private boolean isCastHidden() {
        return !resources.isBlank(accountStore.getEasycastDeviceId());
    }

    /**
     * Phone and tablet get different labels. A null route falls to nuance100, the same as a route
     * whose isDefault() is false.
     */
    private void updateDefaultDeviceViews(RouteInfo activeRoute) {
        if (isTablet) {
            defaultDeviceName.setText(R.string.easycast_default_device_tablet);
        } else {
            defaultDeviceName.setText(R.string.easycast_default_device);
        }
        if (activeRoute != null && activeRoute.isDefault()) {
            defaultDeviceIcon.setTextColor(getContext().getResources().getColor(R.color.brand_secondary));
            defaultDeviceName.setTextColor(getContext().getResources().getColor(R.color.brand_secondary));
        } else {
            defaultDeviceIcon.setTextColor(getContext().getResources().getColor(R.color.nuance100));
            defaultDeviceName.setTextColor(getContext().getResources().getColor(R.color.nuance100));
        }
    }

    /**
     * Shows the preselected row only when a device id is saved and castManager has a best route;
     * otherwise the row is hidden. The route state comes from castManager, not from the routes
     * passed in.
     */
    private void updatePreselectedDevice(List<RouteInfo> routes) {
        RouteInfo activeRoute = castManager.findBestRoute();
        if (isCastHidden() && activeRoute != null) {
            preselectedDeviceView.setVisibility(View.VISIBLE);
            preselectedDeviceName.setText(castManager.getDeviceName());

            // connectingAnimation is assigned only in onCreateDialog, so this method must not run
            // before the dialog has been created.
            if (castSession.isRouteReady() && castManager.hasActiveRoutes()) { // connecting
                preselectedDeviceIcon.setVisibility(View.GONE);
                preselectedDeviceConnectingView.setVisibility(View.VISIBLE);
                connectingAnimation.start();
            } else {
                preselectedDeviceIcon.setVisibility(View.VISIBLE);
                preselectedDeviceConnectingView.setVisibility(View.GONE);
                connectingAnimation.stop();
            }
            // The base icon is reset on every pass. Only the last branch below replaces it with
            // the connected icon.
            preselectedDeviceIcon.setImageDrawable(ViewExtensionsKtKt.getVectorDrawable(getContext(), R.drawable.cast_connecting_3));

            // The checks run in this priority: no active routes, then isDefault(), then the rest.
            // activeRoute is non-null here because the outer condition checked it.
            if (!castManager.hasActiveRoutes()) {
                preselectedDeviceIcon.setColorFilter(getResources().getColor(R.color.nuance70), PorterDuff.Mode.SRC_ATOP);
                preselectedDeviceStatus.setText(R.string.easycast_device_status_unavailable);
                preselectedDeviceStatus.setTextColor(getContext().getResources().getColor(R.color.nuance70));
                preselectedDeviceName.setTextColor(getContext().getResources().getColor(R.color.nuance70));
            } else if (activeRoute.isDefault()) {
                preselectedDeviceIcon.setColorFilter(getResources().getColor(R.color.nuance100), PorterDuff.Mode.SRC_ATOP);
                preselectedDeviceStatus.setText(castManager.getRouteSummary());
                preselectedDeviceStatus.setTextColor(getContext().getResources().getColor(R.color.nuance80));
                preselectedDeviceName.setTextColor(getContext().getResources().getColor(R.color.nuance100));
            } else {
                preselectedDeviceIcon.setImageDrawable(ViewExtensionsKtKt.getVectorDrawable(getContext(), R.drawable.cast_connected));
                preselectedDeviceIcon.setColorFilter(getResources().getColor(R.color.brand_secondary), PorterDuff.Mode.SRC_ATOP);
                // A non-default active route reads as connecting or active, depending on
                // activeRoute.isConnecting().
                preselectedDeviceStatus.setText(activeRoute.isConnecting() ? R.string.easycast_device_status_connecting : R.string.easycast_device_status_active);
                preselectedDeviceStatus.setTextColor(getContext().getResources().getColor(R.color.brand_secondary));
                preselectedDeviceName.setTextColor(getContext().getResources().getColor(R.color.brand_secondary));
            }
        } else {
            preselectedDeviceView.setVisibility(View.GONE);
        }
    }

    /**
     * Reached from both route callbacks and from onResume. The list shown is castManager's
     * filtered routes, not the argument.
     */
    private void refreshDevices(List<RouteInfo> routes) {
        if (deviceAdapter == null) return;

        updatePreselectedDevice(routes);

        RouteInfo activeRoute = castManager.findBestRoute();
        updateDefaultDeviceViews(activeRoute);

        List<RouteInfo> filteredRoutes = castManager.getFilteredRoutes();

        deviceAdapter.setItems(filteredRoutes);
        // Runs after setItems, so the list is updated even on the pass that calls dismiss().
        if (easycastRequested && !castManager.isDefaultRouteSelected()) {
            // After easycastRequested has been set, the first refresh that finds a non-default
            // route selected closes the dialog.
            dismiss();
        }

        // updateHowToLinks only hides the links. Nothing here shows them again, so they stay
        // hidden for the life of the dialog.
        updateHowToLinks();
    }

    private void updateHowToLinks() {
        boolean easycastHidden = isCastHidden();
        Dialog dialog = getDialog();

        // getDialog() is null before onCreateDialog runs, and then nothing is hidden.
        if (dialog != null && easycastHidden) {
            dialog.findViewById(R.id.easycast_howto_links).setVisibility(View.GONE);
            dialog.findViewById(R.id.easycast_howto_link_chromecast).setVisibility(View.GONE);
            dialog.findViewById(R.id.easycast_howto_link_chromecast_arrow).setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing for a null context or one that is not an AppCompatActivity, because only such
     * an activity supplies the support FragmentManager used below.
     */
    public void showDialog(Context context) {
        if (context == null) return;

        if (!(context instanceof AppCompatActivity)) {
            return;
        }

        FragmentManager manager = ((AppCompatActivity) context).getSupportFragmentManager();

        // close existing dialogs if any
        DialogFragment existingDialog = (AppCompatDialogFragment) manager.findFragmentByTag("lanvonex.easycast.dialog.tag");
        if (existingDialog != null) {
            existingDialog.dismiss();
        }

        // With a fixed tag, a later call can find this instance by tag and dismiss() it before show adds
        // a new one.
        show(manager, "lanvonex.easycast.dialog.tag");
    }

    @Override
    public void onRoutesAdded(List<RouteInfo> newRoutes) {
        refreshDevices(newRoutes);
    }

    @Override
    public void onRoutesChanged(List<RouteInfo> activeRoutes) {
        refreshDevices(activeRoutes);
    }

    @Override
    public void onCastDeviceSelected(RouteInfo route) {
        castManager.saveRoute(route);
        castSession.resetCast();
        easycastRequested = true;
    }

    @OnClick
    protected void closeDialog() {
        dismiss();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((BaseActivity) context).getActivityComponent().injectEasyCastDialogFragment(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Rows for RouteInfo items are rendered by presenter, and presenter reports clicks back to this
        // fragment.
        presenter.setClickListener(this);
        deviceAdapter.register(RouteInfo.class, presenter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        presenter.setClickListener(null);
        deviceAdapter = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        castManager.startScan(false);
        castManager.removeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        castManager.addListener(this);

        onRoutesChanged(castManager.fetchRoutes());
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.dimAmount = 0;
                window.setAttributes(params);
            }
        }
    }

    @OnClick
    protected void startChromecastHowToDialog() {
        List<String> texts = Arrays.asList(
                resources.getString(R.string.easycast_howto_chromecast_step1),
                resources.getString(R.string.easycast_howto_chromecast_step2),
                resources.getString(R.string.easycast_howto_chromecast_step3)
        );

        EasycastHowToDialogFragment.HowToDialogFactory
                .newInstance(texts)
                .showHowToDialog(getContext());
    }

    @OnClick
    protected void startEasycasting() {
        if (castManager.hasSavedRoute()) {
            castSession.resetCast();
        }

        easycastRequested = true;
    }

    @OnClick
    protected void stopCasting() {
        castSession.suspendCast();
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_easycast_dialog);

        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // The unbinder is kept for onDetach. The binding also reads the tablet_ui bool resource
        // into isTablet.
        unbinder = ButterKnife.bind(this, dialog);

        devicesList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // deviceAdapter was already registered in onCreate, which runs before onCreateDialog.
        devicesList.setAdapter(deviceAdapter);

        // The connecting view's background must be an AnimationDrawable, or this cast throws.
        // updatePreselectedDevice starts and stops it.
        connectingAnimation = (AnimationDrawable) preselectedDeviceConnectingView.getBackground();

        return dialog;
    }
}
