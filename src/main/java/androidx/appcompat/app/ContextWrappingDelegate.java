/*
 * Lets an activity supply its own base context while keeping AppCompat's behaviour. Each override
 * passes its arguments to the wrapped delegate and returns that delegate's result unchanged. The
 * one exception is attachBaseContext2: the delegate prepares the context first, and the wrapper
 * function is then applied to what it returns. Both collaborators are fixed at construction and no
 * other state is kept, so call order is whatever the activity imposes on the delegate.
 */
package androidx.appcompat.app;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.Toolbar;
import androidx.arch.core.util.Function;

/**
 * The activities' AppCompatDelegate: hands every call to the platform delegate and passes the base
 * context through the given wrapper when it is attached. It lives in this package because
 * AppCompatDelegate can only be extended from here.
 */
public class ContextWrappingDelegate extends AppCompatDelegate {
    /**
     * Does the real work; this class holds none of the state that the forwarded calls read or
     * change.
     */
    private final AppCompatDelegate delegate;
    /**
     * Called only from attachBaseContext2, once per call, and its result is what that method
     * returns.
     */
    private final Function<Context, Context> contextWrapper;

    /**
     * Neither argument is checked. A null delegate makes the first forwarded call throw
     * NullPointerException, and a null wrapper makes the first attachBaseContext2 throw.
     */
    public ContextWrappingDelegate(AppCompatDelegate delegate, Function<Context, Context> contextWrapper) {
        this.delegate = delegate;
        this.contextWrapper = contextWrapper;
    }

    @Override
    public void attachBaseContext(Context context) {
        // Passed through unwrapped; only attachBaseContext2 applies the wrapper.
        delegate.attachBaseContext(context);
    }

    @Override
    public Context attachBaseContext2(Context context) {
        // The delegate gets the raw context, and the wrapper wraps the delegate's result, so the
        // returned context carries both changes. Example: if the delegate returns ctxA, the caller
        // gets contextWrapper.apply(ctxA). Reversing the order would hand the delegate an already
        // wrapped context.
        return contextWrapper.apply(delegate.attachBaseContext2(context));
    }

    @Nullable
    @Override
    public ActionBar getSupportActionBar() {
        return delegate.getSupportActionBar();
    }

    @Override
    public void setSupportActionBar(@Nullable Toolbar toolbar) {
        delegate.setSupportActionBar(toolbar);
    }

    @Override
    public MenuInflater getMenuInflater() {
        return delegate.getMenuInflater();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        delegate.onCreate(savedInstanceState);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        delegate.onPostCreate(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Configuration changes reach only the delegate; this class does not run the wrapper
        // again.
        delegate.onConfigurationChanged(newConfig);
    }

    @Override
    public void onStart() {
        delegate.onStart();
    }

    @Override
    public void onStop() {
        delegate.onStop();
    }

    @Override
    public void onPostResume() {
        delegate.onPostResume();
    }

    @Override
    public void setTheme(int themeResId) {
        delegate.setTheme(themeResId);
    }

    @Nullable
    @Override
    public <T extends View> T findViewById(int id) {
        return delegate.findViewById(id);
    }

    @Override
    public void setContentView(View v) {
        delegate.setContentView(v);
    }

    @Override
    public void setContentView(int resId) {
        delegate.setContentView(resId);
    }

    @Override
    public void setContentView(View v, ViewGroup.LayoutParams lp) {
        delegate.setContentView(v, lp);
    }

    @Override
    public void addContentView(View v, ViewGroup.LayoutParams lp) {
        delegate.addContentView(v, lp);
    }

    @Override
    public void setTitle(@Nullable CharSequence title) {
        delegate.setTitle(title);
    }

    @Override
    public void invalidateOptionsMenu() {
        delegate.invalidateOptionsMenu();
    }

    @Override
    public void onDestroy() {
        delegate.onDestroy();
    }

    @Nullable
    @Override
    public ActionBarDrawerToggle.Delegate getDrawerToggleDelegate() {
        return delegate.getDrawerToggleDelegate();
    }

    @Override
    public boolean requestWindowFeature(int featureId) {
        return delegate.requestWindowFeature(featureId);
    }

    @Override
    public boolean hasWindowFeature(int featureId) {
        return delegate.hasWindowFeature(featureId);
    }

    @Nullable
    @Override
    public ActionMode startSupportActionMode(ActionMode.Callback callback) {
        return delegate.startSupportActionMode(callback);
    }

    @Override
    public void installViewFactory() {
        delegate.installViewFactory();
    }

    @Override
    public View createView(@Nullable View parent, String name, Context context, AttributeSet attrs) {
        // The context passed in here goes to the delegate as given, without the wrapper.
        return delegate.createView(parent, name, context, attrs);
    }

    @Override
    public void setHandleNativeActionModesEnabled(boolean enabled) {
        delegate.setHandleNativeActionModesEnabled(enabled);
    }

    @Override
    public boolean isHandleNativeActionModesEnabled() {
        return delegate.isHandleNativeActionModesEnabled();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        delegate.onSaveInstanceState(outState);
    }

    @Override
    public boolean applyDayNight() {
        return delegate.applyDayNight();
    }

    @Override
    public void setLocalNightMode(int mode) {
        // The night mode is stored only in the delegate, with no copy kept here.
        delegate.setLocalNightMode(mode);
    }

    @Override
    public int getLocalNightMode() {
        // Read straight from the delegate, so it reflects whatever setLocalNightMode stored there.
        return delegate.getLocalNightMode();
    }
}
