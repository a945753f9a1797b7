/*
 * Runs login for the login view. When a view attaches, setView decides from the brand config which
 * SSO buttons, the register button and the hints to show. Email/password logins are validated
 * before being sent to the session service. SSO logins authorize through the lazily created
 * SsoManager on the IO scheduler, observe results on the main scheduler and exchange the returned
 * token for a session. Both paths end in onLoginSuccess, which may refresh the EPG and then
 * finishes the login. Failures are mapped to a user message and log out of every SSO provider.
 * Pending authorizations are cancelled in onStop.
 */
package com.lanvonex.core.component.login;

import android.text.Spanned;
import android.view.View;

import com.lanvonex.android.coremodule.util.CrashReporter;
import com.lanvonex.core.model.SsoProvider;
import com.lanvonex.core.model.domain.SessionInfo;
import com.lanvonex.core.service.zapi.ResultCallback;
import com.lanvonex.core.service.zapi.SessionRepository;
import com.lanvonex.core.util.SsoLogoutController;
import com.lanvonex.network_util.exceptions.ZapiException;
import com.lanvonex.ssomanager.provider.SsoException;

import app.base.DefaultBrandConfig;
import app.content.HtmlFormatter;
import app.content.LegalTextBuilder;
import app.content.NetworkStatus;
import app.content.PlayServicesChecker;
import app.base.lifecycle.BaseLifecycleView;
import app.storage2.SessionManager;
import d.e.coroutines.Logger;
import app.rx.schedulers.SchedulerProvider;
import com.lanvonex.ssomanager.ProviderType;
import com.lanvonex.ssomanager.SsoManager;
import com.lanvonex.ssomanager.model.AccessTokenResult;
import com.lanvonex.ssomanager.model.AuthResult;
import com.lanvonex.ssomanager.model.CredentialsResult;
import com.lanvonex.ssomanager.model.ZError;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.appmodule.osnatelTV.R;

public class LoginPresenter extends BaseLifecycleView<LoginPresenter.LoginView> {
    private static final String TAG = "j";
    /**
     * An SSO failure with one of these exact error codes is shown as a cancellation instead of a
     * system error.
     */
    private static final List<String> SSO_CANCEL_ERROR_CODES = Collections.unmodifiableList(Arrays.asList("GOOGLE_UNABLE_TO_SIGN_OUT",
            "AMAZON_USER_CANCELLED",
            "FACEBOOK_USER_CANCELED_SIGN_IN"));
    /**
     * Holds every authorization subscription. clear() in onStop disposes them but keeps the
     * container usable, so a restarted screen can subscribe again.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    private final SsoLogoutController sessionCleaner;
    private final LegalTextBuilder resourceProvider;
    private final SessionManager sessionRepository;
    private final SessionRepository sessionService;
    private final NetworkStatus connectivity;
    private final DefaultBrandConfig appConfig;
    private final PlayServicesChecker ssoAvailability;
    private final HtmlFormatter htmlFormatter;
    private final CrashReporter crashReporter;
    /**
     * Lazy, so the SsoManager is created only on the first SSO or one-tap attempt.
     */
    private final dagger.Lazy<SsoManager> ssoServiceProvider;
    private SsoProvider currentSsoProvider;
    /**
     * Computed in setView and replayed by updateSsoVisibility after another step has hidden the
     * SSO container.
     */
    private int ssoContainerVisibility;
    /**
     * Shared by every token-based login, including the one-tap JWT path. Errors go to
     * showZapiError and success goes to onLoginSuccess.
     */
    private final ResultCallback<SessionInfo> ssoLoginCallback = new ResultCallback<SessionInfo>() {
        @Override
        public void onError(ZapiException error) {
            showZapiError(error);
        }

        @Override
        public void onSuccess(SessionInfo response) {
            onLoginSuccess();
        }
    };

    public LoginPresenter(SsoLogoutController sessionCleaner, LegalTextBuilder resourceProvider, SessionManager sessionRepository, SessionRepository sessionService, NetworkStatus connectivity, DefaultBrandConfig appConfig, PlayServicesChecker ssoAvailability, HtmlFormatter htmlFormatter, CrashReporter crashReporter, dagger.Lazy<SsoManager> ssoServiceProvider) {
        this.sessionCleaner = sessionCleaner;
        this.resourceProvider = resourceProvider;
        this.sessionRepository = sessionRepository;
        this.sessionService = sessionService;
        this.connectivity = connectivity;
        this.appConfig = appConfig;
        this.ssoAvailability = ssoAvailability;
        this.htmlFormatter = htmlFormatter;
        this.crashReporter = crashReporter;
        this.ssoServiceProvider = ssoServiceProvider;
    }

    /**
     * Only an AccessTokenResult continues to the session service; any other AuthResult type is
     * only logged.
     */
    private void handleSsoResult(final SsoProvider ssoProvider, AuthResult authResult) throws Exception {
        if (authResult instanceof AccessTokenResult) {
            AccessTokenResult tokenResult = (AccessTokenResult) authResult;
            startSsoLogin(ssoProvider, tokenResult.getToken());
        } else {
            Logger.d(TAG, "ssoLogin -> ZAuth not supported" + authResult.getClass().getName());
        }
    }

    /**
     * handleSsoFailure runs first and decides what the user sees. handleSsoException then only
     * decides whether to also report the error.
     */
    private void handleSsoError(Class exceptionType, Throwable error) throws Exception {
        handleSsoFailure(error, exceptionType);
        handleSsoException(error);
    }

    private void loginWithAmazon() {
        subscribeSso(ProviderType.Amazon, SsoProvider.AMAZON, SsoException.AmazonSsoException.class);
    }

    private void loginWithFacebook() {
        subscribeSso(ProviderType.Facebook, SsoProvider.FACEBOOK, SsoException.FacebookSsoException.class);
    }

    private void loginWithGoogle() {
        subscribeSso(ProviderType.Google, SsoProvider.GOOGLE, SsoException.GoogleSsoException.class);
    }

    private void showZapiError(ZapiException error) {
        // Logs out of all SSO providers before showing the message, so a rejected token leaves no
        // provider session.
        ssoLogout();

        LoginView view = getView();
        if (view != null) {
            view.showError(errorMessageFor(error));
        }
    }

    private void onLoginSuccess() {
        LoginView view = getView();
        // With no view attached, nothing runs: neither the EPG refresh nor finishLogin.
        if (view == null) {
            return;
        }

        SessionInfo session = sessionRepository.getSession();
        // The EPG is refreshed only when the stored session is logged in and eligible for
        // recordings.
        if (session != null && session.isLoggedIn() && session.isRecordingEligible()) {
            sessionService.refreshEpg();
        }

        view.finishLogin();
    }

    private void startSsoLogin(SsoProvider ssoProvider, String accessToken) {
        this.currentSsoProvider = ssoProvider;
        sessionService.loginWithSso(ssoProvider, accessToken, ssoLoginCallback);
    }

    /**
     * The exception class is passed along so the error handler can tell this provider's own
     * failure from any other throwable. Results are observed on the main scheduler because the
     * handlers call into the view.
     */
    private <E extends SsoException> void subscribeSso(ProviderType providerType, final SsoProvider ssoProvider, final Class<E> exceptionType) {
        disposables.add(
                ssoServiceProvider.get().authorize(providerType)
                        .subscribeOn(SchedulerProvider.getIoScheduler())
                        .observeOn(SchedulerProvider.getMainScheduler())
                        .subscribe(authResult -> handleSsoResult(ssoProvider, authResult),
                                error -> handleSsoError(exceptionType, error)

                        )
        );
    }

    /**
     * Logs out of all three providers regardless of which one was used, and forgets the current
     * provider.
     */
    private void ssoLogout() {
        Logger.d(TAG, "ssoLogout");

        sessionCleaner.logoutGoogle();
        sessionCleaner.logoutAmazon();
        sessionCleaner.logoutFacebook();
        currentSsoProvider = null;
    }

    private void showSystemError() {
        ssoLogout();

        LoginView view = getView();
        if (view != null) {
            // Shown for any SSO failure that is not a cancellation. The code in parentheses is
            // appended directly after the resource text.
            view.showError(resourceProvider.getString(R.string.login_activity_system_error) + "(9015)");
        }
    }

    private void handleSsoException(Throwable throwable) {
        // Only Amazon failures with the code "ERROR_DATA_STORAGE" go to the crash reporter; every
        // other error is only shown to the user.
        if (throwable instanceof SsoException.AmazonSsoException) {
            String errorCodeString = ((SsoException.AmazonSsoException) throwable).getZError().getErrorCode();
            if (errorCodeString != null && errorCodeString.equals("ERROR_DATA_STORAGE")) {
                crashReporter.logException(throwable);
            }
        }
    }

    private CharSequence errorMessageFor(ZapiException error) {
        // A network error takes precedence over any error code.
        if (error.isNetworkError()) {
            return resourceProvider.getString(R.string.no_internet_connection);
        } else {
            switch (error.getErrorCode()) {
                case 200:
                    return resourceProvider.getString(R.string.sign_in_error);
                case 210:
                    return resourceProvider.getString(R.string.sso_no_email);
                case 214:
                    return resourceProvider.getString(R.string.too_many_login_attempts_error);
                case 203:
                    // For code 203, the server's message for the "login" field is used when it is
                    // not blank; otherwise the case breaks out to the generic message.
                    String loginError = error.getFieldError("login");

                    if (!resourceProvider.isBlank(loginError)) {
                        return loginError;
                    }

                    break;
                case 12:
                    return resourceProvider.formatLocalized(
                            resourceProvider.getString(R.string.login_activity_system_error_locale_support),
                            resourceProvider.getString(R.string.app_name),
                            "info@provider.example"
                    );
                case 422:
                    return resourceProvider.getString(R.string.error_422_subscription_required);
                default:
                    break;
            }
            // Any code without its own case ends here. For example, code 404 becomes the
            // system-error text followed by " (404)".
            return resourceProvider.getString(R.string.login_activity_system_error) + resourceProvider.formatLocalized(" (%d)", error.getErrorCode());
        }
    }

    private <E extends SsoException> void handleSsoFailure(Throwable error, Class<E> clazz) {
        // The cast is safe because isAssignableFrom has checked the class. A null error, or one
        // from another provider, gives the system error.
        if (error != null && clazz.isAssignableFrom(error.getClass())) {
            E ssoException = (E) error;
            handleSsoErrorResult(ssoException.getZError());
        } else {
            showSystemError();
        }
    }

    private void handleSsoErrorResult(ZError ssoError) {
        LoginView view = getView();
        if (view == null) {
            return;
        }

        // A cancellation code shows the cancelled state; any other code shows the system error.
        // Both cases are logged.
        if (isIgnoredSsoError(ssoError.getErrorCode())) {
            view.showSsoCancelled();
        } else {
            showSystemError();
        }
        Logger.d(TAG, ssoError.getErrorCode() + ": " + ssoError.getMessage());
    }

    private boolean isIgnoredSsoError(String code) {
        return SSO_CANCEL_ERROR_CODES.contains(code);
    }

    private void onSessionInfo(SessionInfo response) {
        onLoginSuccess();
    }

    private void onLoginError(String email, String password, ZapiException error) {
        // On code 3, the current session is logged out and the same credentials are sent again
        // through login(), which validates them and shows progress again.
        if (error.getErrorCode() == 3) {
            sessionService.logoutWithCallback((response) -> retryLogin(email, password, response));
        } else {
            showZapiError(error);
        }
    }

    private void retryLogin(String email, String password, SessionInfo response) {
        login(email, password);
    }

    /**
     * One tap can return a token, which logs in as GOOGLE_JWT, or saved credentials, which go
     * through the normal email/password login.
     */
    private void handleGoogleOneTapResult(AuthResult authResult) throws Exception {
        if (authResult instanceof AccessTokenResult) {
            AccessTokenResult tokenResult = (AccessTokenResult) authResult;

            startSsoLogin(SsoProvider.GOOGLE_JWT, tokenResult.getToken());
        } else if (authResult instanceof CredentialsResult) {
            CredentialsResult passwordResult = (CredentialsResult) authResult;
            login(passwordResult.getEmail(), passwordResult.getPassword());
        } else {
            Logger.d(TAG, "login onFailure -> ZAuth not supported" + authResult.getClass().getName());
        }
    }

    void login(String email, String password) {
        LoginView view = getView();
        if (view == null) {
            return;
        }
        // Checks run in a fixed order (email, password, connectivity), and only the first failure
        // is shown. Progress is shown and the request sent only when all three pass.
        if (resourceProvider.isBlank(email)) {
            view.showError(resourceProvider.getString(R.string.register_activity_invalid_email));
        } else if (resourceProvider.isBlank(password)) {
            view.showError(resourceProvider.getString(R.string.register_activity_invalid_password));
        } else if (!connectivity.isAnyConnected()) {
            view.showError(resourceProvider.getString(R.string.no_internet_connection));
        } else {
            view.showProgress();
            sessionService.loginWithCredentials(email, password, response -> onSessionInfo(response), error -> onLoginError(email, password, error));
        }
    }

    public void loginWithSsoProvider(SsoProvider ssoProvider) {
        LoginView view = getView();
        if (view == null) {
            return;
        }

        // A provider other than these three starts no authorization, but progress is still shown
        // below.
        if (SsoProvider.FACEBOOK.equals(ssoProvider)) {
            loginWithFacebook();
        } else if (SsoProvider.GOOGLE.equals(ssoProvider)) {
            loginWithGoogle();
        } else if (SsoProvider.AMAZON.equals(ssoProvider)) {
            loginWithAmazon();
        }

        view.showProgress();
    }

    public void loginWithGoogleOneTap() {
        disposables.add(
                ssoServiceProvider.get().authorize(ProviderType.GoogleOneTap)
                        .subscribeOn(SchedulerProvider.getIoScheduler())
                        .observeOn(SchedulerProvider.getMainScheduler())
                        .subscribe(authResult -> handleGoogleOneTapResult(authResult),
                                error -> Logger.d(TAG, "login onFailure -> " + error.getMessage())));
    }

    public void updateSsoVisibility() {
        LoginView view = getView();
        if (view == null) {
            return;
        }

        view.setSsoContainerVisibility(ssoContainerVisibility);
    }

    @Override
    public void setView(LoginView view) {
        super.setView(view);

        // The provider list is read from the config for each check. Google also requires Play
        // Services to be available.
        List<SsoProvider> ssoProviders = appConfig.getSsoProviders();
        boolean facebookEnabled = ssoProviders.contains(SsoProvider.FACEBOOK);
        view.setSsoProviderVisible(SsoProvider.FACEBOOK, facebookEnabled);

        ssoProviders = appConfig.getSsoProviders();
        boolean amazonEnabled = ssoProviders.contains(SsoProvider.AMAZON);
        view.setSsoProviderVisible(SsoProvider.AMAZON, amazonEnabled);

        ssoProviders = appConfig.getSsoProviders();
        boolean googleEnabled = ssoProviders.contains(SsoProvider.GOOGLE)
                && ssoAvailability.isPlayServicesAvailable();
        view.setSsoProviderVisible(SsoProvider.GOOGLE, googleEnabled);

        // The SSO container is visible if at least one provider is enabled; e.g. with only Amazon
        // configured, it is VISIBLE.
        ssoContainerVisibility = facebookEnabled || googleEnabled || amazonEnabled ? View.VISIBLE : View.GONE;
        view.setSsoContainerVisibility(ssoContainerVisibility);

        view.setRegisterVisibility(appConfig.isLegacyMode() ? View.VISIBLE : View.GONE);
        view.setSsoLoginVisibility(appConfig.isHelpVisible() && !appConfig.isPinRequired()
                ? View.VISIBLE
                : View.GONE);

        // Because && binds tighter than ||, auto-play alone makes the "or" divider visible.
        // Otherwise both the help flag and a visible SSO container are needed.
        view.setOrContainerVisibility(appConfig.isHelpVisible() && ssoContainerVisibility == View.VISIBLE
                || appConfig.isAutoPlayEnabled() ? View.VISIBLE : View.GONE);

        String agbText = resourceProvider.getLegalText();

        // The terms hint is shown only with newsletter opt-in and non-blank legal text; that text
        // is converted from HTML to a Spanned before it is set.
        if (appConfig.isNewsletterOptIn() && !resourceProvider.isBlank(agbText)) {
            view.setAgbHintVisibility(View.VISIBLE);
            view.setAgbHint(htmlFormatter.toSpanned(agbText));
        } else {
            view.setAgbHintVisibility(View.GONE);
        }
    }

    @Override
    public void onStop() {
        // Pending authorizations are cancelled and the session cleaner is cleared before the base
        // class handles the stop.
        disposables.clear();
        sessionCleaner.clear();

        super.onStop();
    }

    /**
     * The visibility arguments are View.VISIBLE or View.GONE.
     */
    public interface LoginView {
        void setOrContainerVisibility(int visibility);

        void setSsoProviderVisible(SsoProvider ssoProvider, boolean visible);

        void setAgbHint(Spanned agbHint);

        void setAgbHintVisibility(int visibility);

        void setSsoLoginVisibility(int visibility);

        void showProgress();

        void showSsoCancelled();

        void setSsoContainerVisibility(int visibility);

        void finishLogin();

        void showError(CharSequence errorMessage);

        void setRegisterVisibility(int visibility);
    }
}
