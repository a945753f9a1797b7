/*
 * Wraps one FragmentActivity and derives activity-bound objects from it. It returns the activity
 * itself as both Activity and Context, plus its support FragmentManager, the Google sign-in
 * pieces, and Context-based system objects. The Google API client is built only when the brand
 * config lists Google as an SSO provider and Play Services are available; otherwise the method
 * returns null. GoogleApiClientFactory passes that null on without a null check.
 */
package app.di;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.lanvonex.core.model.SsoProvider;

import app.base.DefaultBrandConfig;
import app.content.PlayServicesChecker;
import d.e.coroutines.Logger;

public class FragmentActivityModule {
    /**
     * Log tag used for the connection-failure message below.
     */
    public static final String TAG = "g";

    /**
     * Set only by the constructor; every activity-based provider method reads it.
     */
    private FragmentActivity activity;

    public FragmentActivityModule(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns the static Auth.GoogleSignInApi entry point, which does not depend on the activity.
     */
    GoogleSignInApi provideGoogleSignInApi() {
        return Auth.GoogleSignInApi;
    }

    Activity provideActivity() {
        return activity;
    }

    Context provideContext() {
        return activity;
    }

    FragmentManager provideFragmentManager() {
        return activity.getSupportFragmentManager();
    }

    GoogleApiClient provideGoogleApiClient(GoogleSignInOptions options, DefaultBrandConfig sessionProvider, PlayServicesChecker featureProvider) {
        // Both conditions must hold. For example, a brand config without SsoProvider.GOOGLE yields
        // null even when Play Services are available, and the reverse also yields null.
        if (sessionProvider.getSsoProviders().contains(SsoProvider.GOOGLE) && featureProvider.isPlayServicesAvailable()) {
            // enableAutoManage hands connect and disconnect of the client to the activity's
            // lifecycle, which is why the activity is passed a second time.
            return new GoogleApiClient.Builder(activity)
                    .enableAutoManage(activity, new GoogleApiClient.OnConnectionFailedListener() {
                        @Override
                        public void onConnectionFailed(ConnectionResult connectionResult) {
                            // A failed connection is only logged; nothing here retries or tells
                            // the user.
                            Logger.d(TAG, "Google Login Connection Failed");
                        }
                    })
                    .addApi(Auth.GOOGLE_SIGN_IN_API, options)
                    .build();
        } else {
            // Anything that receives this GoogleApiClient must handle null, since this branch is
            // an ordinary outcome.
            return null;
        }
    }

    GoogleSignInOptions provideGoogleSignInOptions() {
        // Default sign-in configuration plus a request for the user's email.
        return new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
    }

    LayoutInflater provideLayoutInflater(Context context) {
        // The cast is required because getSystemService returns Object.
        return (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    PackageManager providePackageManager(Context context) {
        return context.getPackageManager();
    }

    PublisherAdView provideInterstitialAd(Context context) {
        return new PublisherAdView(context);
    }
}
