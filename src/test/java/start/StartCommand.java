package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.core.view.GravityCompat;

import com.google.android.material.navigation.NavigationView;
import com.lanvonex.mobile.MobileActivity;

import app.content.ApiUrlProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stubs.server.ZapiStandIn;

/**
 * The start command (see the README): runs the app in Robolectric against the stand-in backend, launches the launcher
 * activity (or the intent given as -Dintent=URI) and carries out the steps file given as -Dsteps=FILE, one step a line:
 * tap ID-NAME|TEXT, type ID-NAME TEXT, back, drawer ITEM-TEXT, wait MILLIS, show. After each step it prints the texts
 * on screen (dialogs included) and writes a PNG of the screen to target/start/. It is not a test: surefire runs it only
 * when named (-Dtest=StartCommand).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartCommand {
    private Activity activity;
    private final java.util.ArrayDeque<org.robolectric.android.controller.ActivityController<? extends Activity>> stack = new java.util.ArrayDeque<>();

    @Test
    public void run() throws Exception {
        ZapiStandIn backend = new ZapiStandIn(System.getProperty("data", "stubs/server/data.json")).start(0);
        System.setProperty(ApiUrlProvider.HOST_SETTING, backend.baseUrl());
        String uri = System.getProperty("intent");
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MobileActivity.class);
        if (uri != null) intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(uri));
        stack.push(Robolectric.buildActivity(MobileActivity.class, intent).setup());
        activity = stack.peek().get();
        settle(1000);
        report(0, "start");
        String steps = System.getProperty("steps");
        List<String> lines = steps == null ? new ArrayList<>() : Files.readAllLines(new File(steps).toPath());
        int n = 0;
        for (String line : lines) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            step(line);
            report(++n, line);
        }
        backend.stop();
    }

    private void step(String line) throws Exception {
        String[] p = line.split("\\s+", 2);
        String arg = p.length > 1 ? p[1] : "";
        switch (p[0]) {
            case "tap": find(arg).performClick(); break;
            case "type": {
                String[] a = arg.split("\\s+", 2);
                ((TextView) find(a[0])).setText(a.length > 1 ? a[1] : "");
                break;
            }
            case "back": activity.onBackPressed(); break;
            case "drawer": {
                DrawerLayout drawer = activity.findViewById(net.appmodule.osnatelTV.R.id.main_layout_drawer);
                if (drawer == null) throw new IllegalArgumentException("no drawer on this screen: " + line);
                drawer.openDrawer(GravityCompat.START);
                settle(200);
                NavigationView nav = activity.findViewById(net.appmodule.osnatelTV.R.id.navigation_view);
                for (int i = 0; i < nav.getMenu().size(); i++) {
                    if (arg.equalsIgnoreCase(String.valueOf(nav.getMenu().getItem(i).getTitle()))) {
                        nav.getMenu().performIdentifierAction(nav.getMenu().getItem(i).getItemId(), 0);
                    }
                }
                break;
            }
            case "wait": settle(Long.parseLong(arg)); return;
            case "show": break;
            default: throw new IllegalArgumentException("unknown step: " + line);
        }
        settle(500);
    }

    /** Runs the main looper while background work finishes, then follows an activity the app started. */
    private void settle(long millis) throws InterruptedException {
        for (long t = 0; t <= millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        if (activity.isFinishing() && stack.size() > 1) {
            stack.pop().pause().stop().destroy();
            stack.peek().restart().resume();
            activity = stack.peek().get();
            settle(millis);
            return;
        }
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            try {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                stack.peek().pause().stop();
                stack.push(Robolectric.buildActivity(type, next).setup());
                activity = stack.peek().get();
                settle(millis);
            } catch (ClassNotFoundException e) {
                System.out.println("(not an app activity: " + next + ")");
            }
        }
    }

    private View find(String key) {
        View root = topRoot();
        int id = activity.getResources().getIdentifier(key, "id", activity.getPackageName());
        View v = id != 0 ? root.findViewById(id) : null;
        if (v == null) v = byText(root, key);
        if (v == null) throw new IllegalArgumentException("no view with id name or text: " + key);
        return v;
    }

    private View topRoot() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
    }

    private static View byText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equalsIgnoreCase(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = byText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    private void report(int n, String step) throws Exception {
        List<String> out = new ArrayList<>();
        texts(activity.getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.add("[dialog]");
            texts(dialog.getWindow().getDecorView(), out);
        }
        System.out.println("== step " + n + ": " + step + " (" + activity.getClass().getSimpleName() + ")");
        for (String s : out) System.out.println("   " + s);
        View root = activity.getWindow().getDecorView();
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File dir = new File("target/start");
            dir.mkdirs();
            try (FileOutputStream png = new FileOutputStream(new File(dir, "step-" + n + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            }
        }
    }
}
