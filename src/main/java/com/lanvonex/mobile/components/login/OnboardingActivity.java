/*
 * Runs the onboarding flow by swapping a web view screen and the login form into one frame layout.
 * OnboardingPresenter receives this activity as its view and is asked to show each fragment. The
 * activity also acts as LoginListener for LoginFragment and forwards its callbacks to the
 * presenter. The resumed flag is set by showWebviewScreen and cleared by showMainScreen; it
 * decides whether back moves within the flow or closes the task. A FINISH_ONBOARDING_ACTIVITY
 * broadcast, registered in onCreate and unregistered in onDestroy, finishes the activity from
 * outside.
 */
package com.lanvonex.mobile.components.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import app.base.BaseActivity;
import app.base.PlayerLifecycleListener;
import app.base.core.fragment.AnalyticsTracker;
import app.di.AppComponent;
import com.lanvonex.ssomanager.SsoManager;

import net.appmodule.osnatelTV.R;

public class OnboardingActivity extends BaseActivity implements OnboardingPresenter.OnboardingView, LoginFragment.LoginListener {
    public static final String TAG = OnboardingActivity.class.getSimpleName();

    OnboardingPresenter presenter;
    BroadcastReceiver finishReceiver;
    /**
     * Lazy, so the SsoManager is first obtained by get() in injectComponent.
     */
    dagger.Lazy<SsoManager> componentProvider;

    private boolean resumed = false;

    @Override
    public void showWebviewScreen() {
        resumed = true;
    }

    /**
     * CLEAR_TOP reuses an instance already in the task and closes the activities above it.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, OnboardingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        boolean isTablet = getResources().getBoolean(R.bool.tablet_ui);
        // Tablets follow the sensor, phones stay in portrait
        setRequestedOrientation(isTablet ? ActivityInfo.SCREEN_ORIENTATION_SENSOR : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The orientation is requested before super.onCreate sets anything up.
        super.onCreate(savedInstanceState);

        finishReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("FINISH_ONBOARDING_ACTIVITY")) {
                    finish();
                }
            }
        };
        registerReceiver(finishReceiver, new IntentFilter("FINISH_ONBOARDING_ACTIVITY"));
    }

    /**
     * After injection, the presenter receives this view and the SSO configuration receives this
     * activity.
     */
    @Override
    protected void injectComponent(AppComponent component) {
        component.injectOnboardingActivity(this);
        presenter.setView(this);
        componentProvider.get().getConfig().getAndroidConfig().setActivity(this);
    }

    @Override
    public void onOverlayDismissed() {
        presenter.onBackPressed2();
    }

    @Override
    public void showMainScreen() {
        this.resumed = false;
    }

    @Override
    public void hideProgress() {
        presenter.finishOnboarding();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.onboarding_activity;
    }

    @Override
    protected PlayerLifecycleListener getPresenter() {
        return presenter;
    }

    /**
     * An instance already in the manager under the same tag wins over the one passed in, so an
     * existing fragment is shown again rather than a new one. replace then removes whatever else
     * is in the frame.
     */
    @Override
    public void showFragment(String tag, AnalyticsTracker fragment) {
        AnalyticsTracker f = (AnalyticsTracker) getSupportFragmentManager().findFragmentByTag(tag);
        if (f != null) {
            fragment = f;
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.onboarding_framelayout, fragment, tag).commit();
    }

    @Override
    public void loadUrl(String url) {
        presenter.updateWebviewContent(getSupportFragmentManager(), url);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        componentProvider.get().onActivityResult(requestCode, resultCode, data);
        presenter.onWebviewActivityResult(requestCode, resultCode, data, getSupportFragmentManager());
    }

    @Override
    public void showLogin(String message) {
        presenter.showLoginFragment(getSupportFragmentManager(), message);
    }

    /**
     * Inside the flow (resumed true), back first removes a LoginFragment found by tag; otherwise
     * the web view fragment handles it. Outside the flow, finishAffinity closes this activity and
     * those below it in the task that share its affinity.
     */
    @Override
    public void onBackPressed() {
        final FragmentManager fm = getSupportFragmentManager();
        if (resumed) {
            LoginFragment loginFragment = (LoginFragment) fm.findFragmentByTag(LoginFragment.TAG);
            if (loginFragment != null) {
                fm.beginTransaction().remove(loginFragment).commit();
            } else {
                OnboardingWebviewFragment fragment = (OnboardingWebviewFragment) fm.findFragmentByTag(OnboardingWebviewFragment.TAG);
                if (fragment != null) {
                    fragment.handleBackPress();
                }
            }
        } else {
            finishAffinity();
        }
    }

    @Override
    protected void onDestroy() {
        // Matches the registerReceiver call in onCreate; it runs before super.onDestroy.
        unregisterReceiver(finishReceiver);
        super.onDestroy();
    }
}
