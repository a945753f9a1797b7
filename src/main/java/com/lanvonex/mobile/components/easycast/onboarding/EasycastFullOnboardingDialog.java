/*
 * Full-screen dialog that pages through the Easycast onboarding using the injected adapter.
 * Dependencies are injected in onAttach from the hosting BaseActivity. onCreateDialog then binds
 * the ViewPager, registers this dialog as both the adapter's listener and the pager's page
 * listener, and sets the adapter. Page changes start that page's pointer animation; ok advances or
 * dismisses, and skip dismisses.
 */
package com.lanvonex.mobile.components.easycast.onboarding;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.base.BaseActivity;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import dagger.Lazy;

import net.appmodule.osnatelTV.R;

/**
 * Dialog to show full Easycast onboarding.
 */
public class EasycastFullOnboardingDialog extends AppCompatDialogFragment
        implements EasycastFullOnboardingAdapter.Listener2,
        ViewPager.OnPageChangeListener {

    /**
     * Set true by show and false by onStop; isShown reports it.
     */
    private boolean visible;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindDimen(R.dimen.space_normal)
    int normalSpace;
    /**
     * dagger.Lazy returns the same adapter on every get, so the listener, pager and animation
     * calls all reach one instance.
     */
    Lazy<EasycastFullOnboardingAdapter> adapterProvider;
    private Unbinder unbinder;

    public boolean isShown() {
        return visible;
    }

    @Override
    public void onOkClicked() {
        final int currentItemIndex = viewPager.getCurrentItem();
        // Advances one page; on the last page dismiss is called instead.
        if (currentItemIndex < EasycastOnboardingPage.values().length - 1) {
            viewPager.setCurrentItem(currentItemIndex + 1);
        } else {
            dismiss();
        }
    }

    @Override
    public void onPageSelected(final int position) {
        adapterProvider.get().startAnimationAt(position);
    }

    @Override
    public void onSkipClicked() {
        dismiss();
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // The cast throws unless the host activity is a BaseActivity. Injection must happen here,
        // before onCreateDialog reads adapterProvider.
        final BaseActivity baseActivity = (BaseActivity) context;
        baseActivity.getActivityComponent().inject(this);
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The adapter's notifyDataSetChanged also clears its notified flag. Once the rebuilt pages
        // are all added, onPagesReady fires again and the current page's animation restarts.
        adapterProvider.get().notifyDataSetChanged();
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
    public void onStop() {
    super.onStop();
    visible = false;
  }


    @Override
    public void onPageScrolled(final int position, final float positionOffset,
            final int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(final int position) {
    }

    @Override
    public void onPagesReady() {
        // Starts the animation for the current page only once all pages exist, since the animators
        // are filled in as pages are built.
        onPageSelected(viewPager.getCurrentItem());
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.cast_onboarding_full);

        // Maximize dialog's window.
        final Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // Binding against the dialog must follow setContentView, or the viewPager lookup would
        // find nothing.
        unbinder = ButterKnife.bind(this, dialog);
        // The listener is set before setAdapter so the adapter's first finishUpdate can already
        // report the pages ready.
        adapterProvider.get().setListener(this);
        viewPager.setPageMargin(normalSpace);
        viewPager.addOnPageChangeListener(this);
        viewPager.setAdapter(adapterProvider.get());

        return dialog;
    }

    @Override
    public void show(final FragmentManager manager, final String tag) {
        visible = true;
        super.show(manager, tag);
    }
}
