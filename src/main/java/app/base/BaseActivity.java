/*
 * Base activity that builds a per-activity Dagger component on creation, lets the subclass inject
 * its fields, then sets up the layout, a broadcast receiver for removed recordings and a
 * screen-tracking call. Each lifecycle callback forwards to the optional PlayerLifecycleListener
 * from getPresenter after calling super. A subclass can supply a receiver and filter that are
 * registered through navigator between onStart and onStop. The AppCompat delegate is wrapped so
 * that contexts pass through the application's wrapBaseContext.
 */
package app.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import app.content.AlertDialogPresenter;
import app.content.LocalBroadcaster;
import app.di.DaggerMobileAppComponent;
import app.di.FragmentActivityModule;
import app.di.AppComponent;

import butterknife.ButterKnife;

import com.lanvonex.android.coremodule.util.EventLogger;
import com.lanvonex.core.service.zapi.WatchManager;
import com.lanvonex.core.tracking.TrackingDispatcher;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Created lazily in getDelegate and reused for the activity's lifetime.
     */
    @Nullable
    private AppCompatDelegate compatDelegate = null;

    private AppComponent activityComponent;
    private BroadcastReceiver receiver;

    /**
     * These package-private fields are filled through ActivityInjector; onCreate reads coreUtil,
     * secondaryNavigator and tracker right after injectComponent, so they must be set by then.
     */
    LocalBroadcaster navigator;
    AlertDialogPresenter presenter;
    EventLogger coreUtil;
    LocalBroadcaster secondaryNavigator;
    TrackingDispatcher tracker;
    WatchManager recordingService;

    /**
     * Registered with secondaryNavigator in onCreate and unregistered in onDestroy, so it can call
     * onRecordingRemoved for the whole life of the activity.
     */
    private final BroadcastReceiver recordingRemovedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onRecordingRemoved();
        }
    };

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        // Built before super.onCreate, so the component already exists while the superclass
        // restores state.
        activityComponent = DaggerMobileAppComponent.builder()
                .appComponent(((BaseApplication) getApplication()).getAppComponent())
                .fragmentActivityModule(new FragmentActivityModule(this))
                .build();
        super.onCreate(savedInstanceState);

        // Subclasses inject their dependencies here; the fields above are first read on the next
        // lines.
        injectComponent(activityComponent);

        coreUtil.log("onCreate " + getClass().getCanonicalName());

        int layoutResId = getLayoutResId();

        // A layout id of -1 means the subclass attaches its views itself, so both setContentView
        // and view binding are skipped.
        if (layoutResId != -1) {
            setContentView(layoutResId);
            ButterKnife.bind(this);
        }
        // Called whether or not a layout was set.
        initViews();

        PlayerLifecycleListener presenter = getPresenter();
        if (presenter != null) {
            presenter.onCreate(savedInstanceState);
        }

        secondaryNavigator.registerReceiver(recordingRemovedReceiver, new IntentFilter("com.lanvonex.player.action.RECORDING_REMOVED"));

        tracker.trackScreen(this, null);
    }

    protected WatchManager getServiceComponent() {
        return recordingService;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PlayerLifecycleListener presenter = getPresenter();
        if (presenter != null) presenter.onDestroy();
        secondaryNavigator.unregisterReceiver(recordingRemovedReceiver);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PlayerLifecycleListener presenter = getPresenter();
        if (presenter != null) presenter.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        coreUtil.log("onResume " + getClass().getCanonicalName());

        PlayerLifecycleListener presenter = getPresenter();
        if (presenter != null) presenter.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // createReceiver is called on every start, so a subclass may return a new receiver each
        // time.
        receiver = createReceiver();
        IntentFilter filter = createReceiverFilter();
        // Registration happens only when both a receiver and a filter are given.
        if (receiver != null && filter != null) {
            navigator.registerReceiver(receiver, filter);
        }

        PlayerLifecycleListener presenter = getPresenter();
        if (presenter != null) presenter.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (receiver != null) navigator.unregisterReceiver(receiver);
        PlayerLifecycleListener presenter = getPresenter();
        if (presenter != null) presenter.onStop();
    }

    @CallSuper
    protected void initViews() {
    }

    @Nullable
    protected IntentFilter createReceiverFilter() {
        return null;
    }

    @Override
    @NonNull
    public AppCompatDelegate getDelegate() {
        // Built once around the default delegate, with wrapContext as the function that wraps each
        // context.
        if (compatDelegate == null) {
            compatDelegate = new androidx.appcompat.app.ContextWrappingDelegate(super.getDelegate(), this::wrapContext);
        }
        return compatDelegate;
    }

    private Context wrapContext(Context baseContext) {
        // The application context must be a BaseApplication, otherwise this cast throws
        // ClassCastException.
        return ((BaseApplication) baseContext.getApplicationContext()).wrapBaseContext(baseContext);
    }

    /**
     * injects components into an {@link BaseActivity}.
     *
     * @param mobileAppComponent of dagger. {@link AppComponent}.
     */
    protected abstract void injectComponent(AppComponent mobileAppComponent);

    /**
     * The business part that follows this activity's lifecycle, such as a presenter or controller.
     *
     * @return controller or presenter {@link PlayerLifecycleListener}, or null if there is none
     */
    protected PlayerLifecycleListener getPresenter() {
        return null;
    }

    /**
     * Override to register a receiver between onStart and onStop.
     *
     * @return receiver to register, or null
     */
    protected BroadcastReceiver createReceiver() {
        return null;
    }

    /**
     * Attach the layout to the activity.
     *
     * @return {@link LayoutRes} or -1 if manually attached.
     */
    @LayoutRes
    protected int getLayoutResId() {
        return -1;
    }

    protected void onRecordingRemoved() {
    }

    public boolean handleBackPress(@NonNull androidx.fragment.app.FragmentTransaction transaction) {
        // A FragmentManager throws IllegalStateException on commit() after its state is saved, so
        // the transaction is dropped and false is returned instead.
        if (getSupportFragmentManager().isStateSaved()) {
            return false;
        }
        transaction.commit();
        return true;
    }

    public AppComponent getActivityComponent() {
        return activityComponent;
    }
}
