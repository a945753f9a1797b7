package com.lanvonex.mobile;

import static org.junit.Assert.assertTrue;
import static com.lanvonex.mobile.hub.HighlightsTest.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.WorkManagerImpl;

import com.google.android.material.navigation.NavigationView;

import app.base.BaseApplication;
import app.content.ApiUrlProvider;
import com.lanvonex.core.service.zapi.SessionRepository;
import com.lanvonex.mobile.components.detail.DetailsActivity;

import net.appmodule.osnatelTV.R;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;

import stubs.server.ZapiStandIn;

/**
 * The host's part for a test: the stand-in backend on a free port with the app pointed at it, and WorkManager
 * running in this test's application (the platform names the main process after the package, which Robolectric
 * leaves unset; and WorkManager keeps its instance in a static field across the tests' applications).
 */
public class StandInBackend extends ExternalResource {
    public ZapiStandIn server;

    @Override
    protected void before() throws Throwable {
        server = new ZapiStandIn("stubs/server/data.json").start(0);
        System.setProperty(ApiUrlProvider.HOST_SETTING, server.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().processName = app.getPackageName();
        Field instance = WorkManagerImpl.class.getDeclaredField("sDefaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * The host's part: Robolectric's connectivity reports no network to WorkManager's listeners until told, so work
     * with a "connected" constraint (the telemetry upload) would never run.
     */
    public static void networkUp() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onCapabilitiesChanged(connectivity.getActiveNetwork(), capabilities);
        }
    }

    /**
     * The session the onboarding opens (hello) and the login of a stand-in account, through the app's repository,
     * then the main screen.
     */
    public MobileActivity signedInMainScreen() throws InterruptedException {
        return signedInMainScreen("anna@example.com", "anna-pass-1");
    }

    /** The same for another of the stand-in's accounts. */
    public MobileActivity signedInMainScreen(String email, String password) throws InterruptedException {
        signIn(email, password);
        return Robolectric.buildActivity(MobileActivity.class).setup().get();
    }

    /** The session and login alone, for a test that starts the main screen itself. */
    public void signIn(String email, String password) throws InterruptedException {
        SessionRepository sessions = ((BaseApplication) RuntimeEnvironment.getApplication()).getAppComponent().getSessionRepository();
        AtomicBoolean loggedIn = new AtomicBoolean();
        sessions.logoutWithCallbacks(hello -> sessions.loginWithCredentials(email, password,
                session -> loggedIn.set(session.isLoggedIn()), null), null);
        for (int i = 0; i < 50 && !loggedIn.get(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertTrue("logged in", loggedIn.get());
    }

    /** As the login form does on success (LoginPresenter): the signed-in account's playlist is loaded. */
    public void loadPlaylist() {
        ((BaseApplication) RuntimeEnvironment.getApplication()).getAppComponent().getSessionRepository().refreshEpg();
    }

    /** The main screen movieDetails opened the details from. */
    public MobileActivity mainScreen;

    /** The details screen of the highlights hub's VOD movie teaser (account carla's start page), from the main screen. */
    public DetailsActivity movieDetails(String email, String password) throws InterruptedException {
        MobileActivity activity = mainScreen = signedInMainScreen(email, password);
        View root = activity.getWindow().getDecorView();
        RecyclerView rows = root.findViewById(R.id.carouselsView);
        await(root, "On now");
        scrollTo(rows, 2, "Harbour Nights");
        RecyclerView movies = rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.carouselRecyclerview);
        movies.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
    }

    /** Play in the movie's details (once it shows): the details hand their result, the watch intent, to the main screen. */
    public void playMovie(DetailsActivity details) throws InterruptedException {
        View view = details.getWindow().getDecorView();
        await(view, "Harbour Nights");
        for (int i = 0; i < 50 && !view.findViewById(R.id.playButton).isShown(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        view.findViewById(R.id.playButton).performClick();
        shadowOf(mainScreen).receiveResult(details.getIntent(), shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
    }

    /** The recordings hub, opened from the main screen's drawer: the screen's root once the row of recordings shows. */
    public static View recordingsHub(MobileActivity activity) throws InterruptedException {
        activity.<NavigationView>findViewById(R.id.navigation_view).getMenu().performIdentifierAction(R.id.nav_hubtype_recordings, 0);
        View root = activity.getWindow().getDecorView();
        await(root, "My recordings");
        return root;
    }

    /**
     * Scrolls the hub's rows to the one at position, as a user does, until text shows there (the rows come a moment
     * after the first, and a reload may bring the rows back to the top); returns it.
     */
    public static TextView scrollTo(RecyclerView rows, int position, String text) throws InterruptedException {
        for (int i = 0; i < 100 && find(rows, text) == null; i++) {
            rows.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(100);
        }
        return find(rows, text);
    }

    /** The card that a list holds for the teaser text title. */
    public static View card(View title) {
        return title.getParent() instanceof RecyclerView ? title : card((View) title.getParent());
    }

    /** The shown TextView under view whose text is exactly text, or null. */
    public static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty(ApiUrlProvider.HOST_SETTING);
    }
}
