// The start: the host's part of running the app here. Robolectric is the phone: this starts the backend stand-in,
// boots the Application from the manifest, points `api_base_url` at the stand-in, launches the launcher activity and
// then acts as the user, reading one command a line from standard input (see the README, "Start the app").
// Its name is outside surefire's test patterns, so CI's test run skips it; the README's command runs it in Maven's own
// JVM (-DforkCount=0), where standard input is the user's.
package start;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import device.RingTag;
import stubs.server.BackendServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Start {

    /** Straight to the terminal: surefire's own capture of System.out would hold lines back. */
    private final PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);

    /** The back stack, bottom first, with the request code each activity was started for (-1: none). */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();

    private Application app;
    private String lastToast;

    @Test
    public void run() throws Exception {
        app = RuntimeEnvironment.getApplication();
        BackendServer server = new BackendServer();
        String baseUrl = server.start();
        // Rings the stand-in knows (others are refused at login) and, if set, a newer version that it offers.
        for (String uid : System.getProperty("start.rings", "04A1B2C3D4E5F6").split(",")) {
            server.addRing(uid.trim(), uid.trim().length() == 8 ? "08" : "00",
                    uid.trim().length() == 8 ? "MifareClassic" : "Ntag215", "Ring " + uid.trim());
        }
        String latest = System.getProperty("start.latest");
        if (latest != null) {
            server.setLatestVersion(Integer.parseInt(latest.split(":")[0]), latest.split(":")[1]);
        }
        app.getSharedPreferences("obnonix_prefs", 0).edit().putString("api_base_url", baseUrl).commit();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        RingTag.switchOnNfc(app);
        out.println("server stand-in at " + baseUrl);
        try {
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            launch(launch);
            settle();
            BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(FileDescriptor.in), StandardCharsets.UTF_8));
            String line;
            while ((line = in.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                out.println("> " + line);
                try {
                    command(line);
                } catch (Exception | AssertionError e) {
                    out.println("error: " + e);
                    if (Boolean.getBoolean("start.trace")) {
                        e.printStackTrace(out);
                    }
                }
                settle();
            }
        } finally {
            server.stop();
        }
    }

    private void command(String line) throws Exception {
        String[] w = line.split("\\s+", 3);
        String arg = line.contains(" ") ? line.substring(line.indexOf(' ') + 1).trim() : "";
        switch (w[0]) {
            case "screen":
                screen();
                break;
            case "click":
                clickable(find(arg)).performClick();
                break;
            case "longclick":
                clickable(find(arg)).performLongClick();
                break;
            case "type": {
                View v = find(w[1]);
                ((TextView) v).setText(w.length > 2 ? w[2] : "");
                break;
            }
            case "menu": {
                int id = app.getResources().getIdentifier(arg, "id", app.getPackageName());
                if (!shadowOf(top()).clickMenuItem(id)) {
                    out.println("menu item not handled: " + arg);
                }
                break;
            }
            case "back":
                if (!dialogs().isEmpty()) {
                    dialogs().get(dialogs().size() - 1).onBackPressed();
                } else {
                    top().onBackPressed();
                }
                break;
            case "tag":
                tag(w[1], w.length > 2 ? w[2] : null);
                break;
            case "send": {
                Intent send = new Intent(Intent.ACTION_SEND).setType(w[1]);
                File f = new File(w.length > 2 ? w[2] : "");
                if (f.isFile()) {
                    send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(f.getAbsoluteFile()));
                } else {
                    send.putExtra(Intent.EXTRA_TEXT, w.length > 2 ? w[2] : "");
                }
                launch(send.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            }
            case "open":
                launch(new Intent(Intent.ACTION_VIEW, Uri.parse(arg)).addCategory(Intent.CATEGORY_BROWSABLE)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            case "wait":
                waitIdle();
                break;
            case "shot":
                shot(new File(arg));
                break;
            default:
                out.println("commands: screen, click <id|text>, longclick <id|text>, type <id> <text>, menu <id>, back, "
                        + "tag <uid-hex> [url], send <mime> <text|file>, open <url>, wait, shot <file.png>");
        }
    }

    /** The rings held so far, by UID, and the cards (-Dstart.lockedCards) whose sectors use a key the app lacks. */
    private final java.util.Map<String, RingTag> rings = new java.util.HashMap<>();
    private static final List<String> LOCKED = List.of(System.getProperty("start.lockedCards", "").split(","));

    /** Holds the ring stand-in to the phone: the tag goes to the foreground activity, as NFC dispatch does. */
    private void tag(String uidHex, String url) {
        if (rings.computeIfAbsent(uidHex, u -> LOCKED.contains(u) ? RingTag.of(u, url).keyed("5C8FF9990DA2")
                : RingTag.of(u, url)).tap(app) == null) {
            out.println("(no activity in front waits for a tag)");
        }
    }

    // ---- activities ----

    private Activity top() {
        if (stack.isEmpty()) {
            throw new IllegalStateException("the app is closed");
        }
        return stack.get(stack.size() - 1).get();
    }

    private void launch(Intent intent) {
        launch(intent, -1);
    }

    /** Starts what the intent names, as the system would: in this app if it resolves here, else it only reports it. */
    private void launch(Intent intent, int requestCode) {
        if (intent.getComponent() == null) {
            Intent inApp = new Intent(intent).setPackage(app.getPackageName());
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(inApp, 0);
            if (found.isEmpty()) {
                out.println("(leaves the app: " + intent.toUri(0) + ")");
                return;
            }
            intent = new Intent(intent).setComponent(new ComponentName(app.getPackageName(), found.get(0).activityInfo.name));
        } else if (!intent.getComponent().getPackageName().equals(app.getPackageName())) {
            out.println("(leaves the app: " + intent.toUri(0) + ")");
            return;
        }
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            out.println("(no such activity: " + intent.getComponent().getClassName() + ")");
            return;
        }
        int flags = intent.getFlags();
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) {
                close(stack.size() - 1);
            }
        }
        int existing = -1;
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().getClass() == cls) {
                existing = i;
                break;
            }
        }
        boolean clearTop = (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
        boolean singleTop = (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        if (existing >= 0 && (clearTop || (singleTop && existing == stack.size() - 1))) {
            while (stack.size() - 1 > existing) {
                close(stack.size() - 1);
            }
            ActivityController<? extends Activity> c = stack.get(existing);
            c.pause();
            c.newIntent(intent);
            c.resume();
            return;
        }
        ActivityController<? extends Activity> previous = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (previous != null) {
            previous.pause();
        }
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
        stack.add(c);
        requestCodes.add(requestCode);
        c.setup();
        if (previous != null) {
            previous.stop();
        }
    }

    /** Ends the activity at index i; the one below comes back with the result it was waiting for. */
    private void close(int i) {
        ActivityController<? extends Activity> c = stack.remove(i);
        int requestCode = requestCodes.remove(i);
        boolean wasTop = i == stack.size();
        c.pause().stop().destroy();
        if (wasTop && !stack.isEmpty()) {
            ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
            if (requestCode >= 0) {
                ShadowActivity s = shadowOf(c.get());
                shadowOf(below.get()).receiveResult(c.getIntent(), s.getResultCode(), s.getResultIntent());
            }
            below.restart();
            below.resume();
        }
    }

    /** Runs the main looper and follows what it did: started activities, finished ones, downloads, toasts. */
    private void settle() {
        for (int round = 0; round < 50; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            download();
            // Robolectric logs each start twice, with and without its request code: take both, newest first.
            ShadowActivity.IntentForResult started = stack.isEmpty() ? null : shadowOf(top()).getNextStartedActivityForResult();
            Intent plain = shadowOf(app).getNextStartedActivity();
            if (started != null || plain != null) {
                launch(started != null ? started.intent : plain, started != null ? started.requestCode : -1);
                continue;
            }
            boolean closed = false;
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().isFinishing()) {
                    close(i);
                    closed = true;
                }
            }
            if (closed) {
                if (stack.isEmpty()) {
                    out.println("(the app has closed)");
                }
                continue;
            }
            break;
        }
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        String t = toast == null ? null : toast.toString();
        if (t != null && !t.equals(lastToast)) {
            out.println("toast: " + t);
        }
        lastToast = t;
    }

    /** The system's download service: fetches each request handed to DownloadManager into its destination. */
    private void download() {
        ShadowDownloadManager manager = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        for (long id = 0, seen = 0; seen < manager.getRequestCount() && id < 1000; id++) {
            DownloadManager.Request request = manager.getRequest(id);
            if (request == null) {
                continue;
            }
            seen++;
            ShadowDownloadManager.ShadowRequest r = shadowOf(request);
            if (r.getStatus() == DownloadManager.STATUS_SUCCESSFUL || r.getStatus() == DownloadManager.STATUS_FAILED) {
                continue;
            }
            try (InputStream body = new URL(r.getUri().toString()).openStream()) {
                File target = new File(r.getDestination().getPath());
                target.getParentFile().mkdirs();
                long size = Files.copy(body, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                r.setTotalSize(size);
                r.setBytesSoFar(size);
                r.setStatus(DownloadManager.STATUS_SUCCESSFUL);
                out.println("(downloaded " + r.getUri() + ")");
            } catch (Exception e) {
                r.setStatus(DownloadManager.STATUS_FAILED);
                out.println("(download failed: " + r.getUri() + ": " + e + ")");
            }
        }
    }

    /** Main looper and background work (network, database) until nothing has moved for a while, at most 30 s. */
    private void waitIdle() throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        int quiet = 0;
        while (quiet < 15 && System.currentTimeMillis() < end) {
            boolean idle = shadowOf(Looper.getMainLooper()).isIdle();
            settle();
            quiet = idle ? quiet + 1 : 0;
            Thread.sleep(100);
        }
    }

    // ---- views ----

    private List<Dialog> dialogs() {
        List<Dialog> showing = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                showing.add(d);
            }
        }
        return showing;
    }

    /** The roots the user can touch: the topmost showing dialog if any, else the activity's window. */
    private View root() {
        List<Dialog> d = dialogs();
        if (!d.isEmpty()) {
            return d.get(d.size() - 1).getWindow().getDecorView();
        }
        return top().getWindow().getDecorView();
    }

    private View find(String key) {
        View found = find(root(), key);
        if (found == null) {
            throw new IllegalArgumentException("no visible view with id or text \"" + key + "\"");
        }
        return found;
    }

    private View find(View v, String key) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (key.equals(idName(v)) || (v instanceof TextView && key.contentEquals(((TextView) v).getText()))
                || (v.getContentDescription() != null && key.contentEquals(v.getContentDescription()))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // In a frame the children overlap and the last one is on top (an open drawer, say): it takes the touch.
            boolean stacked = v instanceof FrameLayout;
            for (int n = 0; n < g.getChildCount(); n++) {
                View f = find(g.getChildAt(stacked ? g.getChildCount() - 1 - n : n), key);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** A finger lands on the view; the touch goes to it or to the nearest parent that takes clicks. */
    private View clickable(View v) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) p.getParent();
                View item = p;
                int pos = list.getPositionForView(item);
                return new View(item.getContext()) {
                    @Override
                    public boolean performClick() {
                        return list.performItemClick(item, pos, list.getItemIdAtPosition(pos));
                    }
                };
            }
            if (p.hasOnClickListeners() || p.isLongClickable() || p instanceof Checkable) {
                return p;
            }
        }
        return v;
    }

    private String idName(View v) {
        if (v.getId() == View.NO_ID || (v.getId() >>> 24) == 0) {
            return null; // no id, or one made at run time (no resource name)
        }
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void screen() {
        Activity a = top();
        out.println("activity: " + a.getClass().getName() + (a.getTitle() != null ? " \"" + a.getTitle() + "\"" : ""));
        dump(a.getWindow().getDecorView(), 1);
        for (Dialog d : dialogs()) {
            out.println("dialog:");
            dump(d.getWindow().getDecorView(), 1);
        }
        if (lastToast != null) {
            out.println("last toast: " + lastToast);
        }
    }

    private void dump(View v, int depth) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = idName(v);
        if (id != null && v instanceof ViewGroup && "android".equals(v.getResources().getResourcePackageName(v.getId()))) {
            id = null; // the window's own frames
        }
        CharSequence text = v instanceof TextView ? ((TextView) v).getText() : null;
        boolean shown = id != null || (text != null && text.length() > 0) || v instanceof EditText
                || v.hasOnClickListeners();
        if (shown) {
            StringBuilder s = new StringBuilder("  ".repeat(depth));
            s.append(id != null ? id : "-").append(' ').append(v.getClass().getSimpleName());
            if (text != null) {
                s.append(" \"").append(text.toString().replace("\n", "\\n")).append('"');
            } else if (v.getContentDescription() != null) {
                s.append(" (").append(v.getContentDescription()).append(')');
            }
            if (v instanceof Checkable) {
                s.append(((Checkable) v).isChecked() ? " [checked]" : " [unchecked]");
            }
            if (!v.isEnabled()) {
                s.append(" [disabled]");
            }
            out.println(s);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), shown ? depth + 1 : depth);
            }
        }
    }

    /**
     * Robolectric draws no pixels without its native runtime (not available on this machine), so the screenshot is
     * drawn from the laid-out views: each visible view's box, its background colour and its text.
     */
    private void shot(File file) throws Exception {
        View root = root().getRootView();
        Activity a = top();
        View decor = a.getWindow().getDecorView();
        // Lay out what changed since the last frame, as the next frame would.
        for (View w : root == decor ? new View[] {decor} : new View[] {decor, root}) {
            w.measure(View.MeasureSpec.makeMeasureSpec(w.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(w.getHeight(), View.MeasureSpec.EXACTLY));
            w.layout(w.getLeft(), w.getTop(), w.getRight(), w.getBottom());
        }
        BufferedImage img = new BufferedImage(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1),
                BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        draw(g, decor);
        if (root != decor) {
            // A dialog's window: dimmed screen behind it, the window in the middle.
            g.setColor(new Color(0, 0, 0, 80));
            g.fillRect(0, 0, img.getWidth(), img.getHeight());
            Graphics2D dialog = (Graphics2D) g.create();
            dialog.translate((img.getWidth() - root.getWidth()) / 2, (img.getHeight() - root.getHeight()) / 2);
            dialog.setColor(Color.WHITE);
            dialog.fillRect(0, 0, root.getWidth(), root.getHeight());
            draw(dialog, root);
            dialog.dispose();
        }
        g.dispose();
        javax.imageio.ImageIO.write(img, "png", file);
        out.println("wrote " + file.getAbsolutePath());
    }

    private void draw(Graphics2D g, View v) {
        if (v.getVisibility() != View.VISIBLE || v.getWidth() == 0 || v.getHeight() == 0) {
            return;
        }
        int[] at = new int[2];
        v.getLocationInWindow(at);
        Drawable bg = v.getBackground();
        if (bg instanceof ColorDrawable) {
            int c = ((ColorDrawable) bg).getColor();
            g.setColor(new Color(c, true));
            g.fillRect(at[0], at[1], v.getWidth(), v.getHeight());
        }
        g.setColor(Color.LIGHT_GRAY);
        g.drawRect(at[0], at[1], v.getWidth() - 1, v.getHeight() - 1);
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            g.setColor(new Color(((TextView) v).getCurrentTextColor(), true));
            g.drawString(((TextView) v).getText().toString(), at[0] + 4, at[1] + Math.min(v.getHeight() - 4, 20));
        } else if (v instanceof ImageView) {
            // Pixels of images are not kept here: the image's description stands in for it.
            g.setColor(Color.GRAY);
            g.drawString("[" + (v.getContentDescription() != null ? v.getContentDescription() : "image") + "]",
                    at[0] + 4, at[1] + Math.min(v.getHeight() - 4, 20));
        }
        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            Graphics2D inside = (Graphics2D) g.create();
            inside.clipRect(at[0], at[1], v.getWidth(), v.getHeight());
            for (int i = 0; i < vg.getChildCount(); i++) {
                draw(inside, vg.getChildAt(i));
            }
            inside.dispose();
        }
    }
}
