/*
 * Shows the login form inside an outer container layout and serves as the view for two
 * collaborators. loginDelegate switches among the LOGIN, IN_PROGRESS and FORGOT_PASSWORD steps
 * that are bound in onViewCreated, and it reports each change through onStateChanged to the form
 * presenter. The LoginView methods here each toggle the visibility, colour or underline of one
 * view. The host activity must implement LoginListener: dismiss, goBack and tablet overlay clicks
 * are forwarded to it. Registrations made in onViewCreated are undone in onDetach, and the
 * instance is retained across configuration changes.
 */
package com.lanvonex.mobile.components.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindBool;
import butterknife.BindView;
import butterknife.OnFocusChange;
import butterknife.Optional;

import com.lanvonex.android.common_ui.util.EllipsisExpander;
import com.lanvonex.core.component.channel.ChannelsUpdateScheduler;
import com.lanvonex.core.component.login.BaseLoginStateController;
import com.lanvonex.core.component.login.LoginState;
import com.lanvonex.core.epg.EpgUpdateScheduler;
import com.lanvonex.core.tracking.Tracking;

import app.base.core.fragment.AnalyticsTracker;
import app.content.LegalTextBuilder;
import app.di.component.FragmentInjector;

import net.appmodule.osnatelTV.R;

/**
 * Displays the login form.
 */
public class LoginFragment extends AnalyticsTracker implements BaseLoginStateController.LoginStateHost, LoginView
{
	/**
	 * OnboardingActivity looks this fragment up by this tag in onBackPressed.
	 */
	static final String TAG = LoginFragment.class.getSimpleName();

	/**
	 * Read from resources at bind time; onViewCreated wires clicks on the transparent overlay only
	 * when this is true.
	 */
	@BindBool(R.bool.tablet_ui)
	boolean isTablet;
	/**
	 * Optional lookup, so this is null in layouts without a toolbar; every method touching it
	 * checks for null first.
	 */
	@BindView(R.id.overlay_toolbar)
	Toolbar toolbar;
	@BindView(R.id.overlay_toolbar_logo_view)
	View loginToolbarLogoView;
	@BindView(R.id.fullscreen_transparent_overlay)
	View fullOverlayView;
	@BindView(R.id.login_state_title)
	TextView loginTitleTextView;
	@BindView(R.id.login_confirmation_icon)
	View confirmationIcon;
	@BindView(R.id.login_header_logo)
	View loginHeaderLogoView;
	@BindView(R.id.login_forgot_password)
	TextView forgotPasswordTextView;
	@BindView(R.id.forgot_password_cancel)
	View forgotPasswordCancelButton;
	@BindView(R.id.til_forgot_password)
	View forgotPasswordEmailView;
	@BindView(R.id.forgot_password_customer_support)
	TextView forgotPasswordCustomerSupportView;
	@BindView(R.id.overlay_container_view)
	View overlayContainerView;

	/**
	 * Not assigned in this class, but onViewCreated dereferences loginDelegate and presenter, so
	 * both must be set before it runs.
	 */
	LoginPresenter loginDelegate;
	EpgUpdateScheduler epgManager;
	ChannelsUpdateScheduler channelManager;
	LegalTextBuilder textUtils;
	/**
	 * May be null.
	 */
	private String signupUrl;
	/**
	 * Cached in onViewCreated and null until then, so setSubmitEnabled does nothing before the
	 * view exists.
	 */
	private ActionBar actionBar;

	@BindView(R.id.login_scrollview)
	ScrollView loginScrollView;
	/**
	 * Set from the context in onAttach and cleared in onDetach; every use checks for null because
	 * callbacks can arrive while detached.
	 */
	private LoginFragment.LoginListener listener;

	LoginFormPresenter presenter;

	/**
	 * Sets a fixed background colour and left padding. Elevation exists only from Lollipop on, so
	 * the shadow is removed there. Called only when a toolbar was bound.
	 */
	private void styleToolbar() {
		toolbar.setBackgroundColor(getResources().getColor(R.color.nuance10));
		toolbar.setPadding((int) getResources().getDimension(R.dimen.login_toolbar_padding), 0, 0, 0);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			toolbar.setElevation(0);
		}
	}

	/**
	 * Hands signupUrl to the activity as stored, which can be null; canGoBack tells whether it is
	 * non-blank.
	 */
	@Override
	public void goBack()
	{
		if (listener != null) {
			listener.loadUrl(signupUrl);
		}
	}

	/**
	 * Shows or hides the action bar's up arrow; has no effect before onViewCreated has cached
	 * actionBar.
	 */
	@Override
	public void setSubmitEnabled(final boolean enabled)
	{
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(enabled);
		}
	}

	@Override
	public void setTitle(final String titleRaw)
	{
		if (loginTitleTextView != null) {
			loginTitleTextView.setText(titleRaw);
		}
	}

	/**
	 * Ignores titleRes; onViewCreated turns the action bar title off.
	 */
	@Override
	public void setToolbarTitle(int titleRes)
	{
	}

	/**
	 * Every result, whatever its request code, is forwarded to loginDelegate.
	 */
	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		loginDelegate.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * The unchecked cast throws ClassCastException unless the host implements LoginListener.
	 */
	@Override
	public void onAttach(final Context context)
	{
		super.onAttach(context);

		listener = (LoginFragment.LoginListener) context;
	}

	/**
	 * Back is offered only when a non-blank signup URL exists for goBack to load.
	 */
	@Override
	public boolean canGoBack()
	{
		return !textUtils.isBlank(signupUrl);
	}

	@Override
	public Tracking.TrackingObject getTrackingObject() {
		return Tracking.Screen.LOGIN;
	}

	/**
	 * setRetainInstance keeps this object, including signupUrl and its collaborators, across
	 * configuration changes, so onCreate does not run again after a rotation. setHasOptionsMenu
	 * lets onOptionsItemSelected receive the home item.
	 */
	@Override
	public void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setRetainInstance(true);
		setHasOptionsMenu(true);

		Bundle arguments = getArguments();
		if (arguments != null) {
			// The key must match the one Factory.create writes; a missing key leaves signupUrl
			// null.
			signupUrl = arguments.getString("signupUrl");
		}
	}

	/**
	 * The superclass supplies the outer view. The form layout is inflated into its
	 * include_container child with attachToRoot true, so the returned root holds both. A null from
	 * the superclass is passed through unchanged.
	 */
	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
	{
		final View parentView = super.onCreateView(inflater, container, savedInstanceState);
		if (parentView == null) {
			return null;
		}

		final ViewGroup includeContainer = parentView.findViewById(R.id.include_container);
		inflater.inflate(R.layout.fragment_login, includeContainer, true);
		return parentView;
	}

	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		// Initialize toolbar
		AppCompatActivity activity = (AppCompatActivity) getActivity();
		// Only a bound toolbar becomes the support action bar; otherwise the activity's existing
		// action bar, if any, is used below.
		if (toolbar != null) {
			activity.setSupportActionBar(toolbar);
			styleToolbar();
		}
		actionBar = activity.getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayShowTitleEnabled(false);
			actionBar.setDisplayHomeAsUpEnabled(true);
			// Tints the stock AppCompat back arrow with nuance90; SRC_ATOP keeps the arrow's shape
			// and replaces only its colour.
			final Drawable backArrow = ContextCompat.getDrawable(getActivity(), R.drawable.abc_ic_ab_back_material);
			backArrow.setColorFilter(ContextCompat.getColor(getActivity(), R.color.nuance90), PorterDuff.Mode.SRC_ATOP);
			actionBar.setHomeAsUpIndicator(backArrow);
		}

		// Initialize the state delegate
		loginDelegate.attachHost(this);
		// Each step is bound against the freshly created view. onDetach releases these same three
		// steps, so adding a step means changing both places.
		loginDelegate.bindState(LoginState.LoginStep.LOGIN, view);
		loginDelegate.bindState(LoginState.LoginStep.IN_PROGRESS, view);
		loginDelegate.bindState(LoginState.LoginStep.FORGOT_PASSWORD, view);
		presenter.attachView(this);

		// Register listener for the KEY_BACK key
		view.setFocusableInTouchMode(true);
		// The root must hold focus for its key listener to receive KEYCODE_BACK; making it
		// focusable in touch mode allows that.
		view.requestFocus();
		view.setOnKeyListener(new View.OnKeyListener() {
			@Override public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Back is consumed while the login flow is active, so it does not reach the
				// activity; all other keys pass through.
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					return loginDelegate.isLoginFlowActive();

				} else {
					return false;
				}
			}
		});

		final LoginState currentState = loginDelegate.getCurrentState();
		// A missing state, or a retained IN_PROGRESS step when the view is rebuilt, is reset to
		// LOGIN. A LOGIN or FORGOT_PASSWORD step is kept.
		if (currentState == null || LoginState.LoginStep.IN_PROGRESS.equals(currentState.getStep()))
		{
			loginDelegate.switchState(LoginState.LoginStep.LOGIN, false);
		}

		presenter.onBackPressed();

		loginDelegate.refreshState();

		// Clicks on the support text go to onCustomerSupportClicked, which asks presenter to send
		// a support email.
		forgotPasswordCustomerSupportView.setOnClickListener(view1 -> LoginFragment.this.onCustomerSupportClicked(view1));
		// On tablets, clicks on the transparent overlay are forwarded to the listener while an overlay state is shown
		if (isTablet && fullOverlayView != null)
		{
			fullOverlayView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					if (listener == null) {
						return;
					}

					final LoginState loginState = loginDelegate.getCurrentState();
					if (loginState != null && loginState.isOverlay())
					{
						listener.onOverlayDismissed();
					}
				}

			});
		}
	}

	/**
	 * Clears listener first so that no callback reaches the old activity. It then releases the
	 * same three steps bound in onViewCreated, removes the delegate's host and detaches the
	 * presenter's view.
	 */
	@Override
	public void onDetach()
	{
		super.onDetach();

		listener = null;
		loginDelegate.releaseState(LoginState.LoginStep.LOGIN);
		loginDelegate.releaseState(LoginState.LoginStep.IN_PROGRESS);
		loginDelegate.releaseState(LoginState.LoginStep.FORGOT_PASSWORD);
		loginDelegate.attachHost(null);
		presenter.detachView();
	}

	@OnFocusChange({R.id.login_email})
	@Optional
	void onEmailFocusChanged(boolean hasFocus) {
		if (hasFocus) {
			presenter.scrollToBottom();
		}
	}

	/**
	 * Same rule for login_password: called only if the view exists, and only focus gain scrolls.
	 */
	@OnFocusChange({R.id.login_password})
	@Optional
	void onPasswordFocusChanged(boolean hasFocus) {
		if (hasFocus) {
			presenter.scrollToBottom();
		}
	}

	/**
	 * Queues a channel update and the default EPG update before telling the activity;
	 * OnboardingActivity.hideProgress then finishes onboarding through its presenter.
	 */
	@Override
	public void dismiss()
	{
		channelManager.enqueueChannelsUpdate();
		epgManager.scheduleDefaultUpdate();
		if (listener != null) {
			listener.hideProgress();
		}
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item)
	{
		switch (item.getItemId())
		{
			case android.R.id.home:
				final View currentView = getActivity().getCurrentFocus();
				if (currentView != null)
				{
					// hide the soft keyboard before leaving
					final InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					inputMethodManager.hideSoftInputFromWindow(currentView.getWindowToken(), 0);
				}
				// While the login flow is active, the up arrow only hides the keyboard; otherwise
				// it acts as the activity's back press. The item is consumed either way.
				if (!loginDelegate.isLoginFlowActive())
				{
					getActivity().onBackPressed();
				}
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Host callback from loginDelegate; passes the step and whether it is shown to the form
	 * presenter.
	 */
	@Override
	public void onStateChanged(final LoginState.LoginStep step, final boolean show)
	{
		presenter.showFormState(step, show);
	}

	/**
	 * Makes the overlay container visible; showLoginButton hides it again.
	 */
	@Override
	public void showLoadingIndicator() {
		if (overlayContainerView != null) {
			overlayContainerView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void showLoginButton() {
		if (overlayContainerView != null) {
			overlayContainerView.setVisibility(View.GONE);
		}
	}

	/**
	 * Hides the forgot-password email input; showLoginForm makes it visible again.
	 */
	@Override
	public void showPasswordReset() {
		if (forgotPasswordEmailView != null) {
			forgotPasswordEmailView.setVisibility(View.GONE);
		}
	}

	/**
	 * Hides the customer-support text; showInfoMessage shows it again.
	 */
	@Override
	public void hidePasswordField() {
		if (forgotPasswordCustomerSupportView != null) {
			forgotPasswordCustomerSupportView.setVisibility(View.GONE);
		}
	}

	/**
	 * Hides the whole toolbar; showFeatureOption shows it again.
	 */
	@Override
	public void showForgotPasswordLink() {
		if (toolbar != null) {
			toolbar.setVisibility(View.GONE);
		}
	}

	/**
	 * Hides the toolbar logo; hideMessage shows it again.
	 */
	@Override
	public void showEmailField() {
		if (loginToolbarLogoView != null) {
			loginToolbarLogoView.setVisibility(View.GONE);
		}
	}

	/**
	 * The two sign-up methods only switch the toolbar background between nuance10 (the colour
	 * styleToolbar also sets) and nuance30.
	 */
	@Override
	public void showSignUpButton() {
		if (toolbar != null) {
			toolbar.setBackgroundColor(getResources().getColor(R.color.nuance10));
		}
	}

	@Override
	public void hideSignUpButton() {
		if (toolbar != null) {
			toolbar.setBackgroundColor(getResources().getColor(R.color.nuance30));
		}
	}

	@Override
	public void showFeatureOption() {
		if (toolbar != null) {
			toolbar.setVisibility(View.VISIBLE);
		}
	}

	private void onCustomerSupportClicked(View view) {
		presenter.sendSupportEmail();
	}

	/**
	 * LinkMovementMethod makes links in the support text clickable; it is set each time the text
	 * is shown.
	 */
	@Override
	public void showInfoMessage() {
		if (forgotPasswordCustomerSupportView != null)
		{
			forgotPasswordCustomerSupportView.setVisibility(View.VISIBLE);
			forgotPasswordCustomerSupportView.setMovementMethod(LinkMovementMethod.getInstance());
		}
	}

	/**
	 * Shows the confirmation icon; clearFields hides it again.
	 */
	@Override
	public void hideInfoMessage() {
		if (confirmationIcon != null)
		{
			confirmationIcon.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void hideMessage() {
		if (loginToolbarLogoView != null)
		{
			loginToolbarLogoView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * ORs in the underline flag and keeps the other paint flags, so repeated calls leave the text
	 * underlined; nothing here removes it.
	 */
	@Override
	public void navigateBack() {
		if (forgotPasswordTextView != null) {
			forgotPasswordTextView.setPaintFlags(forgotPasswordTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		}
	}

	@Override
	public void clearFields() {
		if (confirmationIcon != null) {
			confirmationIcon.setVisibility(View.GONE);
		}
	}

	/**
	 * Hides the header logo; hideForgotPasswordLink shows it again.
	 */
	@Override
	public void showBackButton() {
		if (loginHeaderLogoView != null) {
			loginHeaderLogoView.setVisibility(View.GONE);
		}
	}

	@Override
	public void showLoginForm() {
		if (forgotPasswordEmailView != null) {
			forgotPasswordEmailView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void hideForgotPasswordLink() {
		if (loginHeaderLogoView != null) {
			loginHeaderLogoView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * loginScrollView is a required binding, so it is null only after unbind; scrolling itself is
	 * delegated to EllipsisExpander.
	 */
	@Override
	public void scrollToBottom() {
		if (loginScrollView != null) {
			EllipsisExpander.scrollToBottom(loginScrollView);
		}
	}

	public FragmentActivity getFragmentActivity() {
		return getActivity();
	}

	@Override
	public Fragment getFragment() {
		return this;
	}

	/**
	 * The outer container; onCreateView inflates fragment_login into it.
	 */
	@Override
	protected int getLayoutResId()
	{
		return R.layout.fragment_overlay_login_container;
	}

	@Override
	protected void inject(FragmentInjector injector)
	{
		injector.injectLoginFragment(this);
	}

	/**
	 * The contract a host activity must meet, since onAttach casts to it without a check. loadUrl
	 * receives signupUrl as stored.
	 */
	public interface LoginListener extends OnboardingListener
	{
		void onOverlayDismissed();

		void loadUrl(String url);
	}

	/**
	 * Null arguments are left out of the bundle; for example, create(null, url) yields a bundle
	 * holding only 'signupUrl'.
	 */
	public static class Factory
	{
		public LoginFragment create(String startScreen, String signupUrl) {
			Bundle args = new Bundle();
			if (startScreen != null) {
				args.putString("start_screen", startScreen);
			}
			if (signupUrl != null) {
				args.putString("signupUrl", signupUrl);
			}
			LoginFragment loginFragment = new LoginFragment();
			loginFragment.setArguments(args);
			return loginFragment;
		}
	}
}
