package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.StandInBackend;

import net.appmodule.osnatelTV.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import stubs.cast.CastDeviceStandIn;

/**
 * The start command (see the README, "Start command"): runs the app in Robolectric against the stand-in backend, with
 * the host's part the tests have (StandInBackend, the network up, the cast device stand-in), launches the launcher
 * activity (or the VIEW intent given as -Dintent=URI), and carries out the steps file given as -Dsteps=FILE as a user
 * does: touches go through the window on top. After each step it prints the texts on screen, the toasts, snackbars and
 * intents it did not follow, and the requests the stand-in got, and writes a PNG of the screen to target/start/. It is
 * not a test: surefire runs it only when named (-Dtest=StartCommand).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartCommand {
    private static final long TICK = 50;

    @Rule
    public final StandInBackend standIn = new StandInBackend();

    /** The activities the app started, the top (resumed) one first, and the request code each was started for. */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Map<Activity, Integer> requestCodes = new HashMap<>();
    /** Toasts, snackbars and intents not followed since the last report. */
    private final Set<String> notes = new LinkedHashSet<>();
    private int toasts, requests;
    private String webPage;

    @Test
    public void run() throws Exception {
        ShadowView.setUseRealDrawTraversals(true);
        StandInBackend.networkUp();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true);
        CastDeviceStandIn.install(RuntimeEnvironment.getApplication());
        // On request, a phone's AAC decoder (Robolectric lists none): the player takes the stream's audio tracks for the media menu.
        if (System.getenv("START_AAC_DECODER") != null) ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("aac.decoder").setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                .setMediaFormat(MediaFormat.createAudioFormat("audio/mp4a-latm", 48000, 2)).build()).build());
        String uri = System.getProperty("intent");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MobileActivity.class);
        if (uri != null) intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(uri));
        open(intent, -1);
        settle(1000);
        report(0, "start");
        String steps = System.getProperty("steps");
        int n = 0;
        for (String line : steps == null ? new ArrayList<String>() : Files.readAllLines(new File(steps).toPath())) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            if (stack.isEmpty()) {
                System.out.println("== the app has closed; steps left from: " + line);
                break;
            }
            try {
                step(line);
            } catch (IllegalArgumentException e) {
                notes.add("step failed: " + e.getMessage());
            }
            report(++n, line);
        }
    }

    private void step(String line) throws Exception {
        String[] p = line.split("\\s+", 2);
        String arg = p.length > 1 ? p[1] : "";
        switch (p[0]) {
            case "tap": press(find(arg), 0, 0, 0); break;
            case "longtap": press(find(arg), ViewConfiguration.getLongPressTimeout() + 100, 0, 0); break;
            case "swipe": swipe(arg); break;
            case "scroll": find(arg); break;
            case "type": {
                String[] a = arg.split("\\s+", 2);
                TextView field = (TextView) find(a[0]);
                field.requestFocus();
                field.setText(a.length > 1 ? a[1] : "");
                break;
            }
            case "back": {
                View focused = windows().stream().filter(root -> (((WindowManager.LayoutParams) root.getLayoutParams()).flags
                        & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0).findFirst().get();
                focused.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                focused.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                break;
            }
            case "menu": {
                String more = activity().getString(R.string.abc_action_menu_overflow_description);
                if (first(activity().getWindow().getDecorView(), v -> matches(v, more, 0)) != null) {
                    press(find(more), 0, 0, 0);
                    settle(500);
                }
                press(find(arg), 0, 0, 0);
                break;
            }
            case "drawer": {
                DrawerLayout drawer = activity().findViewById(R.id.main_layout_drawer);
                if (drawer == null) throw new IllegalArgumentException("no drawer on this screen");
                drawer.openDrawer(GravityCompat.START);
                settle(500);
                press(find(Collections.singletonList(activity().findViewById(R.id.navigation_view)), arg), 0, 0, 0);
                break;
            }
            case "home": {
                // The user leaves the app (the home key): in picture-in-picture it stays paused on screen, else it stops.
                stack.peek().userLeaving().pause();
                if (activity().isInPictureInPictureMode()) notes.add("picture-in-picture");
                else stack.peek().stop();
                break;
            }
            case "open": open(new Intent(Intent.ACTION_VIEW, Uri.parse(arg)).setClass(activity(), MobileActivity.class), -1); break;
            case "shortcut": {
                // The launcher starts a shortcut's intent in a new task, clearing the app's task.
                List<String> labels = new ArrayList<>();
                for (ShortcutInfo shortcut : activity().getSystemService(ShortcutManager.class).getDynamicShortcuts()) {
                    labels.add(String.valueOf(shortcut.getShortLabel()));
                    if (!arg.equalsIgnoreCase(labels.get(labels.size() - 1))) continue;
                    open(new Intent(shortcut.getIntent()).setComponent(shortcut.getActivity()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK), -1);
                    settle(500);
                    return;
                }
                throw new IllegalArgumentException("no shortcut " + arg + "; the app published: " + labels);
            }
            case "link": {
                // The host runs no web page: the steps file follows the page's link, as its button or script would.
                WebView page = page(windows().get(0));
                if (page == null) throw new IllegalArgumentException("no web page on screen");
                if (!shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, arg)) {
                    // As a WebView does, its history keeps the page left and the one loaded (back in the page returns).
                    if (page.copyBackForwardList().getSize() == 0) shadowOf(page).pushEntryToHistory(page.getUrl());
                    page.loadUrl(arg);
                    shadowOf(page).pushEntryToHistory(arg);
                }
                break;
            }
            case "wait": settle(Long.parseLong(arg)); return;
            case "show": break;
            default: throw new IllegalArgumentException("unknown step: " + line);
        }
        settle(500);
    }

    /** swipe ID-NAME|TEXT left|right|up|down [DP]: a finger's drag from the view's centre, by DP or a third of the screen. */
    private void swipe(String arg) throws InterruptedException {
        String[] a = arg.split("\\s+");
        int last = a.length - 1;
        float dp = last > 1 && a[last].matches("\\d+") ? Float.parseFloat(a[last--]) : -1;
        int direction = Arrays.asList("left", "right", "up", "down").indexOf(a[last]);
        if (direction < 0) throw new IllegalArgumentException("no direction (left, right, up, down): " + arg);
        View view = find(String.join(" ", Arrays.asList(a).subList(0, last)));
        boolean horizontal = direction < 2;
        float distance = dp >= 0 ? dp * view.getResources().getDisplayMetrics().density
                : (horizontal ? view.getRootView().getWidth() : view.getRootView().getHeight()) / 3f;
        float delta = direction % 2 == 0 ? -distance : distance;
        press(view, 0, horizontal ? delta : 0, horizontal ? 0 : delta);
    }

    /** A finger on the centre of the view's shown part: held for hold ms, then moved by (dx, dy) px and lifted. */
    private void press(View view, long hold, float dx, float dy) throws InterruptedException {
        Rect shown = new Rect();
        view.getGlobalVisibleRect(shown);
        int[] at = new int[2];
        view.getRootView().getLocationOnScreen(at);
        float x = at[0] + shown.exactCenterX(), y = at[1] + shown.exactCenterY();
        View window = windowAt(x, y);
        long down = SystemClock.uptimeMillis();
        touch(window, down, MotionEvent.ACTION_DOWN, x, y);
        if (hold > 0) settle(hold);
        for (int i = 1; i <= 10 && (dx != 0 || dy != 0); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            touch(window, down, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10);
        }
        touch(window, down, MotionEvent.ACTION_UP, x + dx, y + dy);
    }

    /** The window a touch at this point of the screen goes to: the top one there, or a (touch-modal) one over it. */
    private View windowAt(float x, float y) {
        for (View root : windows()) {
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            int flags = ((WindowManager.LayoutParams) root.getLayoutParams()).flags;
            if ((flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0 && ((flags & WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL) == 0
                    || new Rect(at[0], at[1], at[0] + root.getWidth(), at[1] + root.getHeight()).contains((int) x, (int) y))) return root;
        }
        return activity().getWindow().getDecorView();
    }

    /** A touch event at a point of the screen, dispatched through the window. */
    private static void touch(View window, long down, int action, float x, float y) {
        int[] at = new int[2];
        window.getLocationOnScreen(at);
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x - at[0], y - at[1], 0);
        event.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        window.dispatchTouchEvent(event);
        event.recycle();
    }

    private View find(String key) throws InterruptedException {
        return find(null, key);
    }

    /**
     * The view on screen (in the given roots, else in the windows, top one first) with this id name, text or content
     * description. Not on screen, it is looked for in the top window's vertical lists and pages, scrolled down then up,
     * and waited for up to 5 s. "ID-NAME@TEXT" is the view with that id in the list item, row or card around the text.
     */
    private View find(List<View> roots, String key) throws InterruptedException {
        int at = key.indexOf('@'), scope = at > 0 ? id(key.substring(0, at)) : 0;
        if (scope != 0) {
            for (View v = find(roots, key.substring(at + 1)); v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                View found = first(v, c -> c.getId() == scope);
                if (found != null) return found;
            }
            throw new IllegalArgumentException("no " + key.substring(0, at) + " around " + key.substring(at + 1));
        }
        int id = id(key);
        for (long waited = 0; ; waited += 250) {
            for (View root : roots != null ? roots : windows()) {
                View found = pick(root, key, id);
                if (found != null) return found;
            }
            View found = waited == 0 || waited >= 5000 ? scrollTo(roots != null ? roots.get(0) : windows().get(0), key, id) : null;
            if (found != null) return found;
            if (waited >= 5000) throw new IllegalArgumentException("nothing on screen with id name, text or description: " + key);
            settle(250);
        }
    }

    /** Scrolls the vertical lists and pages under root, down then up, by half their height at a time, until the view shows; then brings it fully onto the screen. */
    private View scrollTo(View root, String key, int id) throws InterruptedException {
        for (int direction : new int[] {1, -1}) {
            for (int i = 0; i < 100; i++) {
                View list = first(root, v -> v.canScrollVertically(direction));
                if (list == null) break;
                if (list instanceof AbsListView) {
                    ((AbsListView) list).scrollListBy(direction * list.getHeight() / 2);
                    // As after a finger's scroll, the list is laid out again if its data changed meanwhile (a group opened): else it takes no tap.
                    list.requestLayout();
                } else list.scrollBy(0, direction * list.getHeight() / 2);
                settle(TICK);
                View found = pick(root, key, id);
                if (found == null) continue;
                // A user scrolls it fully into view before touching it, as far as the lists around it go.
                found.requestRectangleOnScreen(new Rect(0, 0, found.getWidth(), found.getHeight()), true);
                settle(TICK);
                return pick(root, key, id);
            }
        }
        return null;
    }

    private int id(String name) {
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", RuntimeEnvironment.getApplication().getPackageName());
    }

    /** The first matching view that a tap reaches (it or a view around it takes clicks), else the first matching view. */
    private static View pick(View root, String key, int id) {
        View found = first(root, v -> matches(v, key, id) && tappable(v));
        return found != null ? found : first(root, v -> matches(v, key, id));
    }

    private static boolean tappable(View v) {
        return v.isClickable() || v.isLongClickable() || v.getParent() instanceof AdapterView || v.getParent() instanceof View && tappable((View) v.getParent());
    }

    private static boolean matches(View v, String key, int id) {
        return id != 0 && v.getId() == id || v instanceof TextView && key.equalsIgnoreCase(((TextView) v).getText().toString().trim())
                || key.equalsIgnoreCase(String.valueOf(v.getContentDescription()));
    }

    /** The first view on screen under v (v included) that passes the test. */
    private static View first(View v, Predicate<View> test) {
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(new Rect())) return null;
        if (test.test(v)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = first(((ViewGroup) v).getChildAt(i), test);
            if (found != null) return found;
        }
        return null;
    }

    /** The web view shown under v: the host gives it no size, as it draws no page. */
    private static WebView page(View v) {
        if (v instanceof WebView && v.isShown()) return (WebView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView page = page(((ViewGroup) v).getChildAt(i));
            if (page != null) return page;
        }
        return null;
    }

    /** The root views of the top activity's windows (its own, its dialogs and sheets, their popups), the top one first. */
    private List<View> windows() {
        List<View> views = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        List<WindowManager.LayoutParams> params = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mParams");
        Set<IBinder> tokens = new HashSet<>(Collections.singleton(activity().getWindow().getAttributes().token));
        List<Integer> shown = new ArrayList<>();
        for (int i = 0; i < views.size(); i++) {
            if (tokens.contains(params.get(i).token) && views.get(i).getVisibility() == View.VISIBLE && views.get(i).isAttachedToWindow()) {
                shown.add(i);
                tokens.add(views.get(i).getWindowToken());
            }
        }
        shown.sort(Comparator.<Integer>comparingInt(i -> params.get(i).type).thenComparingInt(i -> i).reversed());
        List<View> roots = new ArrayList<>();
        for (int i : shown) roots.add(views.get(i));
        return roots;
    }

    private Activity activity() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** Runs the main looper, its clock advanced by the time waited, while background work goes on; follows activities. */
    private void settle(long millis) throws InterruptedException {
        for (long t = 0; t < millis && !stack.isEmpty(); t += TICK) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TICK));
            Thread.sleep(TICK);
            follow();
            if (ShadowToast.shownToastCount() > toasts) {
                toasts = ShadowToast.shownToastCount();
                notes.add("toast: " + ShadowToast.getTextOfLatestToast());
            }
            if (stack.isEmpty()) break;
            for (View root : windows()) {
                View snackbar = first(root, v -> v.getId() == R.id.snackbar_text);
                if (snackbar != null) notes.add("snackbar: " + ((TextView) snackbar).getText());
                WebView page = page(root);
                String url = page != null ? page.getUrl() : null;
                // A script the app runs in the page (javascript:, with the guide's data) is cut at 160 characters.
                if (url != null && !url.equals(webPage)) notes.add("web page: " + ((webPage = url).length() > 160 ? url.substring(0, 160) + "..." : url));
            }
        }
    }

    /** As the platform does: starts the activities the app asked for, closes finished ones and hands on their results. */
    private void follow() {
        ShadowActivity.IntentForResult next;
        while (!stack.isEmpty() && (next = shadowOf(activity()).getNextStartedActivityForResult()) != null) {
            open(next.intent, next.requestCode);
        }
        for (Iterator<ActivityController<? extends Activity>> it = stack.iterator(); it.hasNext(); ) {
            ActivityController<? extends Activity> done = it.next();
            if (!done.get().isFinishing()) continue;
            boolean top = done == stack.peek();
            it.remove();
            (top ? done.pause().stop() : done).destroy();
            if (!top || stack.isEmpty()) continue;
            stack.peek().restart();
            if (requestCodes.remove(done.get()) >= 0) {
                shadowOf(activity()).receiveResult(done.getIntent(), shadowOf(done.get()).getResultCode(), shadowOf(done.get()).getResultIntent());
            }
            stack.peek().resume();
        }
    }

    /** Starts the app's activity that the intent names or resolves to, closing those its CLEAR_TOP or CLEAR_TASK flag closes. */
    private void open(Intent intent, int requestCode) {
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        if (info == null || !info.activityInfo.packageName.equals(RuntimeEnvironment.getApplication().getPackageName())) {
            notes.add("intent not followed: " + intent.getAction() + " " + (intent.getData() != null ? intent.getData() : intent.getComponent()));
            return;
        }
        try {
            Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            boolean clearTop = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && stack.stream().anyMatch(a -> type.isInstance(a.get()));
            boolean clearTask = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 && !stack.isEmpty();
            boolean resumed = !stack.isEmpty();
            while (clearTop || clearTask) {
                ActivityController<? extends Activity> closed = stack.pop();
                (resumed ? closed.pause().stop() : closed).destroy();
                resumed = false;
                clearTop &= !type.isInstance(closed.get());
                clearTask &= !stack.isEmpty();
            }
            if (resumed) stack.peek().pause().stop();
            stack.push(Robolectric.buildActivity(type, intent).setup());
            requestCodes.put(activity(), requestCode);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private void report(int n, String step) throws Exception {
        System.out.println("== step " + n + ": " + step + (stack.isEmpty() ? " (the app has closed)" : " (" + activity().getClass().getSimpleName() + ")"));
        List<View> roots = stack.isEmpty() ? Collections.<View>emptyList() : windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            int type = ((WindowManager.LayoutParams) roots.get(i).getLayoutParams()).type;
            if (i < roots.size() - 1) System.out.println(type >= WindowManager.LayoutParams.FIRST_SUB_WINDOW ? "   [popup]" : "   [dialog]");
            List<String> out = new ArrayList<>();
            texts(roots.get(i), out);
            for (String s : out) System.out.println("   " + s);
        }
        for (String note : notes) System.out.println("   ! " + note);
        notes.clear();
        List<String> got = standIn.server.requests();
        for (String request : got.subList(requests, got.size())) System.out.println("   > " + request);
        requests = got.size();
        Bitmap screen = draw(roots);
        if (screen == null) return;
        new File("target/start").mkdirs();
        try (FileOutputStream png = new FileOutputStream("target/start/step-" + n + ".png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
    }

    /** The windows drawn as the screen shows them; drawing (at the frame time, as the platform draws) moves scrolls, drawers and animations on: the host draws no frames. */
    private static Bitmap draw(List<View> roots) {
        View base = roots.isEmpty() ? null : roots.get(roots.size() - 1);
        if (base == null || base.getWidth() == 0 || base.getHeight() == 0) return null;
        Bitmap screen = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screen);
        for (int i = roots.size() - 1; i >= 0; i--) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) roots.get(i).getLayoutParams();
            if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) canvas.drawColor(Color.argb((int) (params.dimAmount * 255), 0, 0, 0));
            int[] at = new int[2];
            roots.get(i).getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            roots.get(i).draw(canvas);
            canvas.restore();
        }
        return screen;
    }

    /** The texts on screen under v; a control without text shows as [its id name or description]. */
    private static void texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(new Rect())) return;
        int before = out.size();
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        if (out.size() == before && (v.isClickable() || v.isLongClickable())) {
            String name = v.getId() != View.NO_ID && v.getId() != 0 ? v.getResources().getResourceEntryName(v.getId()) : null;
            if (name != null || v.getContentDescription() != null) out.add("[" + (name != null ? name : v.getContentDescription()) + "]");
        }
    }
}
