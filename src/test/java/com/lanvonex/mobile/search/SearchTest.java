package com.lanvonex.mobile.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.lanvonex.core.model.AvodVideo;
import com.lanvonex.core.model.VodMovie;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.StandInBackend;
import com.lanvonex.mobile.components.detail.DetailsActivity;
import com.lanvonex.mobile.external.app.ExternalAppDialogFragment;
import net.appmodule.osnatelTV.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

// Signed in, the user types into the toolbar's search field. "ar" matches the stand-in's two series
// (one of them is always on air on Series Plus) and the channel Sport Arena.
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Rule
    public final StandInBackend standIn = new StandInBackend();

    /**
     * Set either by a test before its first typeIn or by typeIn itself; shown, scrollTo and tap
     * all read it, so they must run after it is set.
     */
    private MobileActivity activity;

    /**
     * Pre-order depth-first search: returns the first visible view of the type whose text matches,
     * or the first such view when text is null. A non-null text assumes a TextView type, else the
     * cast throws. A parent is tested before its children, and isShown also requires every
     * ancestor to be visible. Only children currently laid out are searched, so rows scrolled away
     * are not found.
     */
    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && view.isShown() && (text == null || text.contentEquals(((TextView) view).getText()))) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void pump(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    private TextView shown(String text) {
        return find(activity.getWindow().getDecorView(), TextView.class, text);
    }

    /**
     * Reuses the activity if a test already made one; otherwise signedInMainScreen signs in and
     * opens it. setQuery with submit false only changes the text, so each search runs from typing
     * alone.
     */
    private SearchView typeIn(String query) throws Exception {
        activity = activity != null ? activity : standIn.signedInMainScreen();
        pump(() -> find(activity.getWindow().getDecorView(), SearchView.class, null) != null);
        SearchView field = find(activity.getWindow().getDecorView(), SearchView.class, null);
        field.setQuery(query, false);
        return field;
    }

    /** Scrolls the results down (direction 1) or up (-1) until text shows. */
    private TextView scrollTo(String text, int direction) {
        ExpandableListView list = activity.findViewById(R.id.search_results_list);
        for (int i = 0; i < 100 && shown(text) == null; i++) {
            // Steps of half the list's height mean no row can pass unseen between checks; a
            // 1000-pixel list moves 500 pixels, or -500 upwards. idleFor advances the clock 100 ms
            // so layout and posted work run.
            list.scrollListBy(direction * list.getHeight() / 2);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return shown(text);
    }

    /** Taps the row (group header or result) that shows text, or the one so many rows below it. */
    private void tap(String text, int below) {
        ExpandableListView list = activity.findViewById(R.id.search_results_list);
        View row = shown(text);
        // shown returns the TextView inside the row; climbing to the list's direct child gives the
        // view whose child index counts rows. below is added to that index, so only laid-out rows
        // can be reached, and getChildAt gives null past them.
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        row = list.getChildAt(list.indexOfChild(row) + below);
        // getPositionForView maps the visible child to its flat position, which covers group
        // headers and children alike; performItemClick needs that position and the item id so the
        // list's listeners see a real tap.
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void aQueryShowsMatchingChannelsAndProgramsByTime() throws Exception {
        typeIn("ar");
        pump(() -> shown("On now") != null);
        assertNotNull(shown("TV channels"));
        assertNotNull(shown("Sport Arena"));
        assertNotNull(scrollTo("Coming up", 1));
        assertNotNull(scrollTo("Already aired", 1));
        assertEquals(Arrays.asList("ar", "ar", "ar"), standIn.server.programSearches());
    }

    @Test
    public void noMatchShowsTheEmptyResultAndAnEmptyQuerySearchesNothing() throws Exception {
        SearchView field = typeIn("zzz");
        pump(() -> shown(activity.getString(R.string.search_no_results)) != null);
        assertNotNull(shown(activity.getString(R.string.search_no_results)));
        field.setQuery("", false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(Arrays.asList("zzz", "zzz", "zzz"), standIn.server.programSearches());
    }

    // The query changed after the first one typed, a result's details cover the screen and go: the search that runs
    // again, and the list, are the query's in the field.
    @Test
    public void comingBackRunsTheQueryInTheField() throws Exception {
        standIn.signIn("anna@example.com", "anna-pass-1");
        ActivityController<MobileActivity> main = Robolectric.buildActivity(MobileActivity.class).setup();
        activity = main.get();
        SearchView field = typeIn("night");
        pump(() -> shown("Late Night") != null);
        field.setQuery("signal", false);
        // idleFor moves the looper clock two seconds so any delayed search for the new query has
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        pump(() -> shown("Late Night") == null);
        // Stop and restart stand in for another screen covering the main one. Typing signal gave
        // three searches and coming back gives three more, for six signal entries after the three
        // night ones.
        main.pause().stop();
        main.restart().resume();
        ExpandableListView list = activity.findViewById(R.id.search_results_list);
        pump(() -> list.getHeaderViewsCount() == 0);
        assertNull(shown("Late Night"));
        assertEquals(Arrays.asList("night", "night", "night", "signal", "signal", "signal", "signal", "signal", "signal"),
                standIn.server.programSearches());
    }

    @Test
    public void resultsOpenTheirScreens() throws Exception {
        typeIn("ar");
        pump(() -> shown("On now") != null);
        // The last of the later programs, just above the past ones.
        scrollTo("Already aired", 1);
        tap("Already aired", -1);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        // A positive program id extra shows the tapped row carried a real programme, not the
        // default 0.
        assertTrue(details.getLongExtra("bundle_args_program_id", 0) > 0);
        scrollTo("Sport Arena", -1);
        tap("Sport Arena", 0);
        pump(() -> standIn.server.watchRequests().contains("sport1"));
        assertEquals(Arrays.asList("sport1"), standIn.server.watchRequests());
    }

    // A past programme opens its details, whose Play (Replay) plays it on the main screen.
    @Test
    public void aPastProgrammePlaysFromItsDetails() throws Exception {
        typeIn("weather");
        pump(() -> shown("Coming up") != null);
        assertNotNull(scrollTo("Already aired", 1));
        ((ExpandableListView) activity.findViewById(R.id.search_results_list)).scrollListBy(300);
        shadowOf(Looper.getMainLooper()).idle();
        tap("Already aired", 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The started Intent is fed into a DetailsActivity built by hand, because Robolectric
        // records the start without launching it.
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
        pump(() -> details.getString(R.string.button_replay).contentEquals(((TextView) details.findViewById(R.id.playButtonLabel)).getText()));
        details.findViewById(R.id.playButton).performClick();
        pump(details::isFinishing);
        // The details' result is handed back to the main activity by hand; this is what starts the
        // replay on the main screen.
        shadowOf(activity).receiveResult(intent, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
        pump(() -> !standIn.server.replayRequests().isEmpty());
        // The one replay request carries the same program id as the details Intent.
        assertEquals(Arrays.asList(intent.getLongExtra("bundle_args_program_id", 0)), standIn.server.replayRequests());
    }

    @Test
    public void anExternalResultOffersItsAppWhenNotInstalled() throws Exception {
        typeIn("glacier");
        pump(() -> shown("Search result tv group external") != null);
        assertNotNull(scrollTo("Glacier Walks", 1));
        tap("Glacier Walks", 0);
        // orElse(null) leaves dialog null if the tap opened no such fragment, and the next line
        // then fails with a NullPointerException.
        ExternalAppDialogFragment dialog = (ExternalAppDialogFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ExternalAppDialogFragment).findFirst().orElse(null);
        assertEquals("Nature films on demand.",
                ((TextView) dialog.requireView().findViewById(R.id.message)).getText().toString());
        // On a device with no app for the shop link, the tap only closes the dialog.
        shadowOf(activity.getApplication()).checkActivities(true);
        dialog.requireView().findViewById(R.id.positiveButton).performClick();
        pump(() -> !dialog.isAdded());
        assertFalse(dialog.isAdded());
    }

    // An account whose session names only a VOD page also searches the AVOD videos.
    @Test
    public void anAvodResultOpensTheVideosDetails() throws Exception {
        activity = standIn.signedInMainScreen("hanna@example.com", "hanna-pass-8");
        typeIn("cheese");
        pump(() -> shown(activity.getString(R.string.search_result_group_ondemand)) != null);
        assertNotNull(scrollTo("Alpine Cheese", 1));
        tap("Alpine Cheese", 0);
        Intent details = shadowOf(activity).getNextStartedActivity();
        // The AVOD video travels as a Parcelable extra, and its token identifies which result was
        // tapped.
        assertEquals("av-alpine-cheese", ((AvodVideo) details.getParcelableExtra("bundle_args_avod")).getToken());
    }

    // A VOD-eligible session with a VOD page also searches the catalogue; a movie result opens its details.
    @Test
    public void aVodResultOpensTheMoviesDetails() throws Exception {
        activity = standIn.signedInMainScreen("ida@example.com", "ida-pass-9");
        typeIn("harbour");
        pump(() -> shown("On now") != null);
        assertNotNull(scrollTo(activity.getString(R.string.vod_search_results_title), 1));
        // scrollTo returns the row's TextView, whose own text then names the row to tap.
        tap(scrollTo("Harbour Nights", 1).getText().toString(), 0);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals("vm-harbour-nights", ((VodMovie) details.getParcelableExtra("bundle_args_vod_movie")).getId());
    }

    // The account's started recordings are matched in the local playlist; a recording opens its program's details.
    @Test
    public void aRecordingResultOpensItsDetails() throws Exception {
        standIn.signIn("fred@example.com", "fred-pass-6");
        standIn.loadPlaylist();
        activity = Robolectric.buildActivity(MobileActivity.class).setup().get();
        typeIn("animal");
        pump(() -> shown("On now") != null);
        // The recordings are the last group: past its title, the list ends with the recording.
        assertNotNull(scrollTo(activity.getString(R.string.playlist), 1));
        ((ExpandableListView) activity.findViewById(R.id.search_results_list)).scrollListBy(300);
        shadowOf(Looper.getMainLooper()).idle();
        // below 1 taps the row just after the playlist header, which is the recording.
        tap(activity.getString(R.string.playlist), 1);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals("kids1", details.getStringExtra("bundle_args_channel_id"));
    }
}
