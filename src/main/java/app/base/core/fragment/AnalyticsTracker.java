package app.base.core.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.base.BaseActivity;
import app.base.PlayerLifecycleListener;
import app.di.component.FragmentInjector;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanvonex.core.tracking.Tracking;
import com.lanvonex.core.tracking.TrackingDispatcher;

/**
 * Base fragment of the app: inflates and binds its layout, injects itself, tracks its screen,
 * registers its local broadcast receiver between onStart and onStop and forwards the lifecycle to
 * its presenter.
 */
public abstract class AnalyticsTracker extends Fragment {

    /** Set by the fragment component's injector; the screen is tracked only when it is set. */
    TrackingDispatcher trackingService;

    @Nullable
    private Unbinder unbinder;
    @Nullable
    private BroadcastReceiver receiver;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        injectDependencies();
    }

    /**
     * Injects this fragment. By default it passes the fragment injector to {@link #inject}; a
     * fragment built from its own component overrides this instead.
     */
    protected void injectDependencies() {
        inject(getFragmentInjector());
    }

    /**
     * Injects this fragment's dependencies from the fragment component.
     */
    protected abstract void inject(FragmentInjector injector);

    /**
     * The fragment injector that the host activity hands out (its activity component).
     */
    protected FragmentInjector getFragmentInjector() {
        return (FragmentInjector) ((BaseActivity) requireActivity()).getActivityComponent();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutResId = getContainerLayoutId();
        // -1 means the subclass attaches its own view, so nothing is inflated or bound.
        if (layoutResId == -1) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        return inflater.inflate(layoutResId, container, false);
    }

    /**
     * Binds the views once the subclasses' onCreateView has filled the whole tree (an overlay
     * inflates its content into the container after the base has built it).
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getContainerLayoutId() != -1) {
            unbinder = ButterKnife.bind(this, view);
        }
        // The presenter is created with the bound view (a guide page is loaded into it).
        PlayerLifecycleListener presenter = getPresenter();
        if (presenter != null) presenter.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Created anew on every start. It is registered only when both the receiver and the filter
        // are non-null.
        receiver = createBroadcastReceiver();
        IntentFilter filter = createIntentFilter();
        if (receiver != null && filter != null) {
            LocalBroadcastManager.getInstance(requireContext()).registerReceiver(receiver, filter);
        } else {
            receiver = null;
        }
        PlayerLifecycleListener presenter = getPresenter();
        if (presenter != null) presenter.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (trackingService != null) {
            trackingService.trackScreen(this, getTrackingObject());
        }
        PlayerLifecycleListener presenter = getPresenter();
        if (presenter != null) presenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        PlayerLifecycleListener presenter = getPresenter();
        if (presenter != null) presenter.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with onStart, so the receiver is active only between start and stop.
        if (receiver != null) {
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiver);
            receiver = null;
        }
        PlayerLifecycleListener presenter = getPresenter();
        if (presenter != null) presenter.onStop();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        PlayerLifecycleListener presenter = getPresenter();
        if (presenter != null) presenter.onSaveState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PlayerLifecycleListener presenter = getPresenter();
        if (presenter != null) presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbound here rather than in onDestroyView: subclasses call super.onDestroyView() first and
        // then still release their bound views.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        PlayerLifecycleListener presenter = getPresenter();
        if (presenter != null) presenter.onDestroy();
    }

    /**
     * The layout this fragment inflates in onCreateView; the content layout by default.
     */
    @LayoutRes
    protected int getContainerLayoutId() {
        return getLayoutResId();
    }

    /**
     * The content layout, or -1 if the subclass attaches its own view.
     */
    @LayoutRes
    protected int getLayoutResId() {
        return -1;
    }

    /**
     * The screen tracked when this fragment resumes, or null.
     */
    @Nullable
    public Tracking.TrackingObject getTrackingObject() {
        return null;
    }

    /**
     * The presenter that follows this fragment's lifecycle, queried anew at each callback, or null.
     */
    @Nullable
    protected PlayerLifecycleListener getPresenter() {
        return null;
    }

    /**
     * The filter of the receiver registered between onStart and onStop, or null.
     */
    @Nullable
    protected IntentFilter createIntentFilter() {
        return null;
    }

    /**
     * The receiver registered between onStart and onStop, or null.
     */
    @Nullable
    protected BroadcastReceiver createBroadcastReceiver() {
        return null;
    }

    /**
     * Lets the fragment consume a back press.
     *
     * @return true if the back press was handled
     */
    public boolean handleBackPress() {
        return false;
    }
}
