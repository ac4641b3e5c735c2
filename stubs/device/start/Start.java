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
import android.app.NotificationManager;
import android.app.Service;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.nfc.NdefMessage;
import android.nfc.NfcAdapter;
import android.os.Looper;
import android.os.Parcelable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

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
import java.net.URLConnection;
import java.time.Duration;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioSystem;

import com.obnonix.app.ui.ScreenSteps;
import device.RingTag;
import device.ShadowInterruptionFilter;
import device.ShadowRecorder;
import device.ShadowTorch;
import stubs.server.BackendServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowRecorder.class, ShadowTorch.class, ShadowInterruptionFilter.class})
public class Start {

    /** Straight to the terminal: surefire's own capture of System.out would hold lines back. */
    private final PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);

    /** The back stack, bottom first, with the request code each activity was started for (-1: none). */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();

    /** The rings held to the phone so far, by UID: each keeps what was written on it. */
    private final Map<String, RingTag> rings = new HashMap<>();
    /** The running services, by class. */
    private final Map<String, ServiceController<? extends Service>> services = new LinkedHashMap<>();

    private Application app;
    private BackendServer server;
    private String lastToast;
    private int toasts;
    private int startId;
    /** The last activity that waits for a result from another app (a picker), and what it asked for. */
    private Activity picking;
    private Intent picker;
    /** The permission requests seen, and the last one not answered yet. */
    private final Set<ShadowActivity.PermissionsRequest> requests = new HashSet<>();
    private Activity asking;
    private ShadowActivity.PermissionsRequest asked;
    /** The phone's location fix. */
    private Location location;
    /** Whether the user is on the system settings page that the app opened for Do Not Disturb access. */
    private boolean onDndSettings;
    /** The torch as last printed. */
    private boolean torch;

    @Test
    public void run() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new BackendServer();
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
        if (System.getProperty("start.aiDailyLimit") != null) {
            server.setAiDailyLimit(Integer.getInteger("start.aiDailyLimit"));
        }
        // The phone's location fix: the application's last-known one; settle() answers each screen's request for a current one.
        String[] fix = System.getProperty("start.location", "31.2304,121.4737").split(",");
        location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(Double.parseDouble(fix[0]));
        location.setLongitude(Double.parseDouble(fix[1]));
        location.setTime(System.currentTimeMillis());
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(location);
        app.getSharedPreferences("obnonix_prefs", 0).edit().putString("api_base_url", baseUrl).commit();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        RingTag.switchOnNfc(app);
        // A back camera with a flash, its torch off.
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics backShadow = Shadow.extract(back);
        backShadow.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        backShadow.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        CameraManager cameras = app.getSystemService(CameraManager.class);
        shadowOf(cameras).addCamera("0", back);
        cameras.setTorchMode("0", false);
        // Each switch of the torch is printed.
        cameras.registerTorchCallback(new CameraManager.TorchCallback() {
            @Override
            public void onTorchModeChanged(String cameraId, boolean enabled) {
                if (enabled != torch) {
                    torch = enabled;
                    out.println("(torch " + (enabled ? "on" : "off") + ")");
                }
            }
        }, null);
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
            case "longclick": {
                View v = find(arg, w[0].equals("click"));
                // A phone ignores a tap on a view that is disabled or not on the screen.
                if (!v.isShown() || !clickable(v).isEnabled()) {
                    out.println("(" + arg + " is " + (v.isShown() ? "disabled" : "not shown") + ": nothing happens)");
                } else if (w[0].equals("click")) {
                    clickable(v).performClick();
                } else {
                    clickable(v).performLongClick();
                }
                break;
            }
            case "type":
                ((TextView) field(w[1], EditText.class)).setText(w.length > 2 ? w[2] : "");
                break;
            case "set":
                set(field(w[1], NumberPicker.class, SeekBar.class, Spinner.class, DatePicker.class, TimePicker.class), w[2]);
                break;
            case "drag":
                drag((RecyclerView) find(w[1]), Integer.parseInt(w[2].split(" ")[0]), Integer.parseInt(w[2].split(" ")[1]));
                break;
            case "pull":
                ScreenSteps.pull((SwipeRefreshLayout) find(arg));
                break;
            case "pick":
                pick(arg.isEmpty() ? new String[0] : arg.split("\\s+"));
                break;
            case "allow":
            case "deny":
                answer(w[0].equals("allow"));
                break;
            case "sleep":
                // Time passes in steps, so that what each step starts in the background is followed.
                for (long ms = (long) (Double.parseDouble(arg) * 1000); ms > 0; ms -= 100) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(ms, 100)));
                    settle();
                    Thread.sleep(10);
                }
                break;
            case "receive": {
                File f = new File(w[2]);
                String type = URLConnection.guessContentTypeFromName(f.getName());
                server.addReceivedFile(w[1], f.getName(), type != null ? type : "application/octet-stream",
                        Files.readAllBytes(f.toPath()));
                break;
            }
            case "relaunch":
                // The process stays, so the Application object and static fields carry over. A
                // phone's cold start after its process was killed begins afresh.
                while (!stack.isEmpty()) {
                    close(stack.size() - 1);
                }
                launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
                break;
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
                out.println("commands: screen, click <id|text>, longclick <id|text>, type <id|hint|#N> <text>, "
                        + "set <id|hint|#N> <value>, drag <list-id> <from> <to>, pull <id>, pick [file ...], allow, deny, "
                        + "menu <id>, back, tag <uid-hex> [url], send <mime> <text|file>, open <url>, wait, sleep <seconds>, "
                        + "receive <uid-hex> <file>, relaunch, shot <file.png>");
        }
    }

    /** The cards (-Dstart.lockedCards) whose sectors use a key the app lacks. */
    private static final List<String> LOCKED = List.of(System.getProperty("start.lockedCards", "").split(","));

    /**
     * Holds the ring stand-in to the phone: the tag goes to the foreground activity, as NFC dispatch does. The same
     * UID is the same ring again, with what was written on it; a URL given makes it a ring that holds just that link.
     */
    private void tag(String uidHex, String url) {
        RingTag ring = url == null ? rings.get(uidHex) : null;
        if (ring == null) {
            ring = LOCKED.contains(uidHex) ? RingTag.of(uidHex, url).keyed("5C8FF9990DA2") : RingTag.of(uidHex, url);
        }
        rings.put(uidHex, ring);
        // Only a link on the ring is acted on. A phone's dispatch also offers a tag to apps whose
        // manifest filters NDEF_DISCOVERED, TECH_DISCOVERED or TAG_DISCOVERED.
        if (ring.tap(app) == null) {
            // No activity in front waits for a tag: the phone's own dispatch opens a link on it as a link.
            Parcelable[] ndef = ring.discoveredIntent(null).getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
            Uri link = ndef == null ? null : ((NdefMessage) ndef[0]).getRecords()[0].toUri();
            if (link == null) {
                out.println("(no activity in front waits for a tag)");
            } else {
                out.println("(the ring's link: " + link + ")");
                launch(new Intent(Intent.ACTION_VIEW, link).addCategory(Intent.CATEGORY_BROWSABLE)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }
    }

    /** Answers the last picker the app started with the files (as file Uris); no files cancels it. */
    private void pick(String[] files) {
        if (picker == null) {
            throw new IllegalStateException("no picker is open");
        }
        Intent data = null;
        if (files.length > 0) {
            // File Uris are handed back; the system's document pickers hand back content Uris.
            data = new Intent().setData(Uri.fromFile(new File(files[0]).getAbsoluteFile()));
            ClipData clip = ClipData.newRawUri(null, data.getData());
            for (int i = 1; i < files.length; i++) {
                clip.addItem(new ClipData.Item(Uri.fromFile(new File(files[i]).getAbsoluteFile())));
            }
            data.setClipData(clip);
            // The phone's player plays each picked file for as long as its sound lasts.
            for (String f : files) {
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.fromFile(new File(f).getAbsoluteFile())),
                        new ShadowMediaPlayer.MediaInfo(duration(new File(f)), 0));
            }
        }
        Activity a = picking;
        Intent request = picker;
        picker = null;
        shadowOf(a).receiveResult(request, files.length > 0 ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
    }

    /** A sound file's length in ms where Java reads its format (WAV, AIFF, AU), else 30 s. */
    private static int duration(File f) {
        try {
            AudioFileFormat format = AudioSystem.getAudioFileFormat(f);
            return (int) (format.getFrameLength() * 1000L / format.getFormat().getFrameRate());
        } catch (Exception e) {
            return 30_000;
        }
    }

    /**
     * The user answers the last permission request: granted or denied, every permission in it. On the Do Not Disturb
     * access page, the user grants the app that access (or not) and comes back to the app.
     */
    private void answer(boolean allow) {
        if (onDndSettings) {
            if (allow) {
                shadowOf(app.getSystemService(NotificationManager.class)).setNotificationPolicyAccessGranted(true);
            }
            onDndSettings = false;
            out.println("(Do Not Disturb access " + (allow ? "granted" : "not granted") + "; back in the app)");
            return;
        }
        if (asking == null) {
            throw new IllegalStateException("no permission request is open");
        }
        String[] permissions = asked.requestedPermissions;
        int[] results = new int[permissions.length];
        // Every permission in the request gets the same answer; the system's dialog asks about
        // each permission group in turn.
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (allow) {
            shadowOf(app).grantPermissions(permissions);
        }
        Activity a = asking;
        asking = null;
        // As the system's permission screen returns: the activity takes its next request only after this.
        Intent data = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, permissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        ReflectionHelpers.callInstanceMethod(Activity.class, a, "dispatchRequestPermissionsResult",
                ClassParameter.from(int.class, asked.requestCode), ClassParameter.from(Intent.class, data));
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
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            return; // the system's permission dialog: answered by allow / deny
        }
        if (intent.getComponent() == null) {
            // An intent with a selector resolves through the selector.
            Intent inApp = new Intent(intent.getSelector() != null ? intent.getSelector() : intent).setPackage(app.getPackageName());
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(inApp, 0);
            if (found.isEmpty()) {
                out.println("(leaves the app: " + intent.toUri(0) + ")");
                if (android.provider.Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS.equals(intent.getAction())) {
                    onDndSettings = true;
                }
                if (requestCode >= 0 && !stack.isEmpty()) {
                    picking = top();
                    picker = intent;
                }
                return;
            }
            // The first match is taken; a phone with several matching activities lets the user
            // choose.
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
        // Only intent flags steer the stack. FLAG_ACTIVITY_NEW_TASK and a manifest launchMode are
        // not consulted, so every activity goes on the one stack.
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
        // The existing activity always gets onNewIntent. On a phone, CLEAR_TOP without SINGLE_TOP
        // (and a standard launchMode) finishes it and creates a new instance.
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
            // An activity with noHistory leaves the stack as soon as another one covers it.
            if ((info(previous.get()).flags & ActivityInfo.FLAG_NO_HISTORY) != 0) {
                close(stack.indexOf(previous));
            }
        }
    }

    private ActivityInfo info(Activity a) {
        try {
            return app.getPackageManager().getActivityInfo(a.getComponentName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Ends the activity at index i; the one below comes back with the result it was waiting for. */
    private void close(int i) {
        ActivityController<? extends Activity> c = stack.remove(i);
        int requestCode = requestCodes.remove(i);
        boolean wasTop = i == stack.size();
        // The finishing activity is destroyed before the one below resumes. On a phone, the one
        // below resumes between the finishing one's onPause and its onStop.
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
            services();
            // The phone's GPS answers each screen's request for a current fix.
            for (ActivityController<? extends Activity> c : stack) {
                ShadowLocationManager gps = shadowOf(c.get().getSystemService(LocationManager.class));
                // One fix per round while a request is open; a phone's GPS keeps sending fixes at
                // the requested interval.
                if (!gps.getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty()) {
                    gps.simulateLocation(location);
                }
            }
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
        // Each interruption filter (Do Not Disturb) that the app set.
        for (int set : ShadowInterruptionFilter.takeSet()) {
            out.println("(interruption filter: " + new String[] {"unknown", "all", "priority", "none", "alarms"}[set] + ")");
        }
        List<android.widget.Toast> shown = shadowOf(app).getShownToasts();
        for (; toasts < shown.size(); toasts++) {
            lastToast = ReflectionHelpers.getField(shadowOf(shown.get(toasts)), "text");
            out.println("toast: " + lastToast);
        }
        ShadowActivity.PermissionsRequest request = stack.isEmpty() ? null : shadowOf(top()).getLastRequestedPermission();
        if (request != null && requests.add(request)) {
            onDndSettings = false;
            asking = top();
            asked = request;
            out.println("(asks for " + String.join(", ", request.requestedPermissions) + ")");
        }
    }

    /** The system's side of started services: creates and starts each one, destroys each stopped one. */
    private void services() {
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            String name = i.getComponent().getClassName();
            ServiceController<? extends Service> c = services.get(name);
            if (c == null) {
                try {
                    c = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), i).create();
                } catch (ClassNotFoundException e) {
                    out.println("(no such service: " + name + ")");
                    continue;
                }
                services.put(name, c);
            }
            // One counter serves all services here; Android counts start ids per service, from 1.
            c.withIntent(i).startCommand(0, ++startId);
        }
        for (Intent i; (i = shadowOf(app).getNextStoppedService()) != null; ) {
            ServiceController<? extends Service> c = services.remove(i.getComponent().getClassName());
            if (c != null) {
                c.destroy();
            }
        }
        services.values().removeIf(c -> {
            boolean stopped = shadowOf(c.get()).isStoppedBySelf();
            if (stopped) {
                c.destroy();
            }
            return stopped;
        });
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
            // Fetched at once on the looper's thread, in order of id; the system's service
            // downloads in the background.
            try (InputStream body = new URL(r.getUri().toString()).openStream()) {
                File target = new File(r.getDestination().getPath());
                target.getParentFile().mkdirs();
                long size = Files.copy(body, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                r.setTotalSize(size);
                r.setBytesSoFar(size);
                // No ACTION_DOWNLOAD_COMPLETE broadcast follows, unlike Android's download
                // service, which sends one as each download ends.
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
        return find(key, false);
    }

    /** With [tap], of several views with that name the one that takes a tap (a button, not its label). */
    private View find(String key, boolean tap) {
        View found = tap ? find(root(), key, true) : null;
        found = found != null ? found : find(root(), key, false);
        if (found == null) {
            throw new IllegalArgumentException("no visible view with id or text \"" + key + "\"");
        }
        return found;
    }

    private View find(View v, String key, boolean tap) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if ((key.equals(idName(v)) || (v instanceof TextView && key.contentEquals(((TextView) v).getText()))
                || (v instanceof TextView && ((TextView) v).getHint() != null && key.contentEquals(((TextView) v).getHint()))
                || (v.getContentDescription() != null && key.contentEquals(v.getContentDescription())))
                && (!tap || clickable(v) != v || v.hasOnClickListeners() || v instanceof Checkable)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // In a frame the children overlap and the last one is on top (an open drawer, say): it takes the touch.
            boolean stacked = v instanceof FrameLayout;
            for (int n = 0; n < g.getChildCount(); n++) {
                View f = find(g.getChildAt(stacked ? g.getChildCount() - 1 - n : n), key, tap);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** The view by id name, text or hint, or "#N": the N-th (from 1) view of those kinds in the window in front. */
    private View field(String key, Class<?>... kinds) {
        if (!key.startsWith("#")) {
            return find(key);
        }
        List<View> all = new ArrayList<>();
        collect(root(), all);
        all.removeIf(v -> Arrays.stream(kinds).noneMatch(k -> k.isInstance(v)));
        int n = Integer.parseInt(key.substring(1));
        if (n < 1 || n > all.size()) {
            throw new IllegalArgumentException("no " + key + " among " + all.size() + " fields");
        }
        return all.get(n - 1);
    }

    /** The visible views in order; a widget that `set` turns counts as one (its inner fields are not collected). */
    private void collect(View v, List<View> into) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        into.add(v);
        if (v instanceof ViewGroup && value(v) == null) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), into);
            }
        }
    }

    /** Turns the widget to the value as a user does, so that its listeners hear of it. */
    private void set(View v, String value) {
        if (v instanceof NumberPicker) {
            NumberPicker p = (NumberPicker) v;
            int old = p.getValue();
            p.setValue(Integer.parseInt(value));
            NumberPicker.OnValueChangeListener l = shadowOf(p).getOnValueChangeListener();
            if (l != null && old != p.getValue()) {
                l.onValueChange(p, old, p.getValue());
            }
        } else if (v instanceof SeekBar) {
            SeekBar bar = (SeekBar) v;
            SeekBar.OnSeekBarChangeListener l = shadowOf(bar).getOnSeekBarChangeListener();
            if (l != null) {
                l.onStartTrackingTouch(bar);
            }
            // As the thumb moves: the progress changes "from the user".
            ReflectionHelpers.callInstanceMethod(ProgressBar.class, bar, "setProgressInternal",
                    ClassParameter.from(int.class, Integer.parseInt(value)), ClassParameter.from(boolean.class, true),
                    ClassParameter.from(boolean.class, false));
            if (l != null) {
                l.onStopTrackingTouch(bar);
            }
        } else if (v instanceof Spinner) {
            Spinner spinner = (Spinner) v;
            for (int i = 0; i < spinner.getCount(); i++) {
                if (value.equals(String.valueOf(spinner.getItemAtPosition(i)))) {
                    spinner.setSelection(i);
                    return;
                }
            }
            throw new IllegalArgumentException("no item \"" + value + "\"");
        } else if (v instanceof DatePicker) {
            String[] d = value.split("-");
            ((DatePicker) v).updateDate(Integer.parseInt(d[0]), Integer.parseInt(d[1]) - 1, Integer.parseInt(d[2]));
        } else if (v instanceof TimePicker) {
            String[] t = value.split(":");
            ((TimePicker) v).setHour(Integer.parseInt(t[0]));
            ((TimePicker) v).setMinute(Integer.parseInt(t[1]));
        } else {
            throw new IllegalArgumentException(v.getClass().getSimpleName() + " is not set this way");
        }
    }

    /**
     * Drags the row at from to to: a finger goes down on the row's drag handle (the view that listens to touches),
     * or, where that starts no drag, long-presses the row; it then moves over the rows and is lifted.
     */
    private void drag(RecyclerView list, int from, int to) {
        ItemTouchHelper helper = null;
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                helper = (ItemTouchHelper) list.getItemDecorationAt(i);
            }
        }
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(from);
        if (helper == null || row == null) {
            throw new IllegalArgumentException(helper == null ? "the list has no drag" : "no row " + from);
        }
        View handle = touchable(row.itemView);
        long t = SystemClock.uptimeMillis();
        if (handle != null) {
            handle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        }
        // dragTo(from) moves nothing: it tells whether a drag is under way.
        if (helper.dragTo(from) == RecyclerView.NO_POSITION) {
            ItemTouchHelper.Callback callback = ReflectionHelpers.getField(helper, "callback");
            if (callback.isLongPressDragEnabled()) {
                helper.startDrag(row);
            }
        }
        int reached = helper.dragTo(to);
        helper.drop();
        if (handle != null) {
            // The list took over the touch: the handle hears that its touch is cancelled.
            handle.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_CANCEL, 0, 0, 0));
        }
        out.println(reached == RecyclerView.NO_POSITION ? "(no drag started)" : "(dropped at " + reached + ")");
    }

    /** The first view in the tree that has a touch listener. */
    private View touchable(View v) {
        Object info = ReflectionHelpers.getField(v, "mListenerInfo");
        if (info != null && ReflectionHelpers.getField(info, "mOnTouchListener") != null) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = touchable(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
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
        String value = value(v);
        boolean shown = id != null || (text != null && text.length() > 0) || v instanceof EditText
                || v.hasOnClickListeners() || value != null;
        if (shown) {
            StringBuilder s = new StringBuilder("  ".repeat(depth));
            s.append(id != null ? id : "-").append(' ').append(v.getClass().getSimpleName());
            if (text != null) {
                s.append(" \"").append(text.toString().replace("\n", "\\n")).append('"');
            } else if (v.getContentDescription() != null) {
                s.append(" (").append(v.getContentDescription()).append(')');
            }
            if (v instanceof EditText && ((EditText) v).getHint() != null) {
                s.append(" (").append(((EditText) v).getHint()).append(')');
            }
            if (v instanceof Checkable) {
                s.append(((Checkable) v).isChecked() ? " [checked]" : " [unchecked]");
            }
            if (value != null) {
                s.append(" = ").append(value);
            }
            if (!v.isEnabled()) {
                s.append(" [disabled]");
            }
            out.println(s);
        }
        if (v instanceof ViewGroup && value == null) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), shown ? depth + 1 : depth);
            }
        }
    }

    /** The value of a widget that `set` turns (its inner views are not listed), else null. */
    private String value(View v) {
        if (v instanceof NumberPicker) {
            return String.valueOf(((NumberPicker) v).getValue());
        } else if (v instanceof SeekBar) {
            return String.valueOf(((SeekBar) v).getProgress());
        } else if (v instanceof Spinner) {
            return String.valueOf(((Spinner) v).getSelectedItem());
        } else if (v instanceof DatePicker) {
            DatePicker d = (DatePicker) v;
            return String.format("%04d-%02d-%02d", d.getYear(), d.getMonth() + 1, d.getDayOfMonth());
        } else if (v instanceof TimePicker) {
            return String.format("%02d:%02d", ((TimePicker) v).getHour(), ((TimePicker) v).getMinute());
        }
        return null;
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
