package com.lanvonex.mobile.components.guide;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.navigation.NavigationView;
import com.lanvonex.core.model.EpgTimeblock;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.StandInBackend;
import com.lanvonex.mobile.components.detail.DetailsActivity;
import net.appmodule.osnatelTV.R;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The guide and details screens as the user reaches them from the start (no JavaScript runs under Robolectric:
 * the page's part, its calls to lanvonexApp and its links, is made here).
 */
public final class GuideScreen {
    public final MobileActivity activity;
    public GuideFragment guide;
    public DetailsActivity details;
    private Intent detailsIntent;
    /** The programme whose details were opened last. */
    public long programId;
    public String description;

    public GuideScreen(StandInBackend standIn) throws InterruptedException {
        activity = standIn.signedInMainScreen();
    }

    /** The screens of the main screen given (e.g. signed in with another account). */
    public GuideScreen(MobileActivity activity) {
        this.activity = activity;
    }

    public static void pump(int times, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < times && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    static <T extends GuideFragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            Fragment found = fragment.getClass() == type ? fragment : find(fragment.getChildFragmentManager(), type);
            if (found != null) {
                return type.cast(found);
            }
        }
        return null;
    }

    public static WebView page(GuideFragment guide) {
        return guide.getView().findViewById(R.id.fragment_guide_webview);
    }

    /** The object the page's script calls. */
    public static GuideFragment bridge(GuideFragment guide) {
        return (GuideFragment) shadowOf(page(guide)).getJavascriptInterface("lanvonexApp");
    }

    public static String shown(GuideFragment guide) {
        return guide == null || guide.getView() == null ? null : shadowOf(page(guide)).getLastLoadedUrl();
    }

    /**
     * Opens the guide from the drawer (once; its page then reports ready) and has the page ask for the hours from the
     * given second. Returns what the page was handed.
     */
    public String open(long second) throws InterruptedException {
        if (guide == null) {
            NavigationView drawer = activity.findViewById(R.id.navigation_view);
            drawer.getMenu().performIdentifierAction(R.id.nav_guide, 0);
            pump(50, () -> shown(find(activity.getSupportFragmentManager(), GuideFragment.class)) != null);
            guide = find(activity.getSupportFragmentManager(), GuideFragment.class);
            assertNotNull("guide opened", guide);
            bridge(guide).guideIsReady();
            pump(100, () -> shown(guide).contains("setPvrPrograms"));
        }
        // Set up with the current block, the page asks for the hours it scrolls to.
        long start = EpgTimeblock.getBlockStart(second * 1000);
        bridge(guide).requestPowerGuide(start, EpgTimeblock.getBlockEnd(second * 1000));
        pump(100, () -> shown(guide).startsWith("javascript:lanvonexGuide.setPowerGuide(" + start + ","));
        return shown(guide);
    }

    /**
     * Taps the page's link (as the page builds it from the data it was handed) of the programme on cid that ends
     * after the given second, then opens the details screen the app starts for it. Returns the programme's title.
     */
    public String openDetails(String cid, long second) throws InterruptedException {
        Matcher program = Pattern.compile("\\{\"id\":(\\d+),\"t\":\"([^\"]*)\",(?:\"et\":\"[^\"]*\",)?\"s\":\\d+,\"e\":(\\d+),[^{]*?\"cid\":\"" + cid + "\",\"d\":\"([^\"]*)\"")
                .matcher(open(second));
        while (program.find() && Long.parseLong(program.group(3)) <= second) { }
        programId = Long.parseLong(program.group(1));
        description = program.group(4);
        shadowOf(page(guide)).getWebViewClient().shouldOverrideUrlLoading(page(guide),
                "lanvonex://tvguide.example/program/" + program.group(1) + "?cid=" + cid);
        detailsIntent = shadowOf(activity).getNextStartedActivity();
        details = Robolectric.buildActivity(DetailsActivity.class, detailsIntent).setup().get();
        pump(100, () -> program.group(2).contentEquals(text(R.id.titleView)));
        return program.group(2);
    }

    /** Clicks a view of the details screen; the result the screen finishes with goes back to the main screen. */
    public void clickInDetails(int id) throws InterruptedException {
        details.findViewById(id).performClick();
        pump(50, details::isFinishing);
        if (details.isFinishing()) {
            shadowOf(activity).receiveResult(detailsIntent, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
        }
    }

    public CharSequence text(int id) {
        return ((TextView) details.findViewById(id)).getText();
    }
}
