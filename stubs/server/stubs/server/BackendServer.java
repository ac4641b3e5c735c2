// Stands in for the app's backend (the ApiService host, not reachable here): an HTTP server on 127.0.0.1 (JDK
// com.sun.net.httpserver) answering every ApiService endpoint with BaseResponse {code, message, data} in the JSON
// field names of app.model. State is kept in memory; each answer is computed from the request and that state. A ring
// must be registered with addRing before it can log in; login issues a bearer token, and the endpoints that carry
// the Requires-Auth marker answer 401 without a valid one. Besides the /v1 endpoints it serves only what its own
// answers point at: the upload URL of an upload, stored files, the APK of the latest version and generated PNGs.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class BackendServer {

    /** The host the app treats as its own (its app links); share URLs and short links live there. */
    private static final String SHARE_PREFIX = "https://obnonix.com/s/";
    private static final long TOKEN_LIFETIME_SECONDS = 30L * 24 * 3600;
    private static final long STORAGE_QUOTA = 1L << 30;
    private int aiDailyLimit = 20;
    private static final int URL_LIFETIME_SECONDS = 3600;
    private static final String DEFAULT_MODULE = "udisk_share";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();

    private final Map<String, Ring> rings = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, Ring> shareCodes = new HashMap<>();
    private final Map<String, String> shortLinks = new HashMap<>();
    /** Cloud entries by their storage key, for the upload, file and download URLs. */
    private final Map<String, Map<String, Object>> blobs = new HashMap<>();
    private final Map<String, Integer> lastIds = new HashMap<>();
    private int lastUserId = 10000;

    private int latestVersionCode = 0;
    private String latestVersionName = "1.0.0";

    private HttpServer server;
    private ExecutorService executor;
    private String baseUrl;

    /** A ring the server knows, as registered by addRing, and the account it is logged in to (null before). */
    private static final class Ring {
        String uid;
        String sakType;
        String chip;
        String skuName;
        Account account;
    }

    private static final class Session {
        Ring ring;
        long expiresAtMillis;
    }

    /** What one logged-in ring holds. Rows are kept as maps under their JSON field names; "_" keys are internal. */
    private static final class Account {
        int userId;
        String groupA;
        String groupB;
        String shareCode;
        Integer alipayStatus;
        Map<String, Object> redpacket;
        boolean redpacketClaimed;
        String displayName = "";
        String avatarUrl;
        String bannerUrl;
        String profileUpdatedAt;
        final List<Map<String, Object>> folders = new ArrayList<>();
        final List<Map<String, Object>> bookmarks = new ArrayList<>();
        final List<Map<String, Object>> notebooks = new ArrayList<>();
        final List<Map<String, Object>> memos = new ArrayList<>();
        final List<Map<String, Object>> socialItems = new ArrayList<>();
        final List<Map<String, Object>> files = new ArrayList<>();
        final List<Map<String, Object>> presets = new ArrayList<>();
        final List<Map<String, Object>> tasks = new ArrayList<>();
        Map<String, Object> shortcutConfig;
        List<Map<String, Object>> shortcutActions = new ArrayList<>();
    }

    /** A refusal: HTTP status and the envelope's code and message. */
    private static final class ApiError extends RuntimeException {
        final int status;
        final int code;

        ApiError(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    private static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;
        final String disposition;

        Reply(int status, String contentType, byte[] body, String disposition) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
            this.disposition = disposition;
        }
    }

    // ===== for the start and the tests =====

    /** Binds a free port on 127.0.0.1 and starts serving; returns the base URL, "http://127.0.0.1:PORT/". */
    public synchronized String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        executor = Executors.newFixedThreadPool(4, runnable -> {
            Thread thread = new Thread(runnable, "backend-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        return baseUrl;
    }

    public synchronized String getBaseUrl() {
        return baseUrl;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /** Makes a ring known, so that its uid (hex, any case, with or without ':') can log in. */
    public synchronized void addRing(String uid, String sakType, String chip, String skuName) {
        Ring ring = new Ring();
        ring.uid = normalUid(uid);
        ring.sakType = sakType;
        ring.chip = chip;
        ring.skuName = skuName;
        Ring old = rings.put(ring.uid, ring);
        if (old != null) {
            ring.account = old.account;
        }
    }

    /** The version /v1/system/version/latest answers; set it above the app's to see the update dialog. */
    public synchronized void setLatestVersion(int versionCode, String versionName) {
        latestVersionCode = versionCode;
        latestVersionName = versionName;
    }

    /** How many AI tasks an account may create a day (20 unless set). */
    public synchronized void setAiDailyLimit(int limit) {
        aiDailyLimit = limit;
    }

    /**
     * A visitor's upload into the receive box of a logged-in ring (visitors use the web, not the app): the file
     * shows under mode "udisk_receive". Returns its file id.
     */
    public synchronized int addReceivedFile(String uid, String fileName, String fileType, byte[] bytes) {
        Ring ring = rings.get(normalUid(uid));
        if (ring == null || ring.account == null) {
            throw new IllegalStateException("ring " + uid + " is not logged in");
        }
        Map<String, Object> file = newFile(ring.account, fileName, fileType, null, "udisk_receive", false);
        file.put("_bytes", bytes);
        finishUpload(file);
        return (Integer) file.get("id");
    }

    // ===== HTTP =====

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            byte[] body = exchange.getRequestBody().readAllBytes();
            synchronized (this) {
                reply = route(exchange, body);
            }
        } catch (ApiError e) {
            reply = envelope(e.status, e.code, e.getMessage(), null);
        } catch (RuntimeException e) {
            reply = envelope(500, 500, "server error: " + e, null);
        }
        try {
            exchange.getResponseHeaders().set("Content-Type", reply.contentType);
            if (reply.disposition != null) {
                exchange.getResponseHeaders().set("Content-Disposition", reply.disposition);
            }
            exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            if (reply.body.length > 0) {
                exchange.getResponseBody().write(reply.body);
            }
        } finally {
            exchange.close();
        }
    }

    private Reply envelope(int status, int code, String message, Object data) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("code", code);
        map.put("message", message);
        map.put("data", data);
        return new Reply(status, "application/json; charset=utf-8", gson.toJson(map).getBytes(StandardCharsets.UTF_8), null);
    }

    private Reply ok(Object data) {
        return envelope(200, 0, "success", data);
    }

    private static ApiError fail(int code, String message) {
        return new ApiError(200, code, message);
    }

    private Reply route(HttpExchange exchange, byte[] body) {
        String method = exchange.getRequestMethod();
        URI uri = exchange.getRequestURI();
        String[] parts = uri.getRawPath().replaceAll("^/+|/+$", "").split("/");
        Map<String, String> query = parseQuery(uri.getRawQuery());
        if (!parts[0].equals("v1")) {
            return serveFile(method, parts, body);
        }
        // The route key: the method and the path, with each number segment written as {}.
        StringBuilder key = new StringBuilder(method).append(' ');
        List<Integer> ids = new ArrayList<>();
        for (String part : parts) {
            if (part.matches("\\d{1,9}")) {
                ids.add(Integer.parseInt(part));
                key.append("/{}");
            } else {
                key.append('/').append(part);
            }
        }
        int id = ids.isEmpty() ? 0 : ids.get(0);
        String route = key.toString();

        // The six endpoints without the Requires-Auth marker.
        switch (route) {
            case "POST /v1/auth/android/login":
            case "POST /v1/auth/login":
                return ok(login(json(body)));
            case "GET /v1/system/version/latest":
                return ok(latestVersion(query.get("platform"), query.get("channel")));
            case "GET /v1/system/banners":
                return ok(banners());
            case "GET /v1/system/contact":
                return ok(contact());
            case "GET /v1/system/keys":
                return ok(List.of("FFFFFFFFFFFF", "A0A1A2A3A4A5", "D3F7D3F7D3F7"));
            default:
                break;
        }
        if (!KNOWN_ROUTES.contains(route)) {
            throw new ApiError(404, 404, "no such endpoint: " + method + " " + uri.getPath());
        }
        Ring ring = authorize(exchange.getRequestHeaders().getFirst("Authorization"));
        Account account = ring.account;
        JsonObject in = json(body);
        switch (route) {
            // auth
            case "POST /v1/auth/android/rotate-link":
                return ok(rotateLink(ring, in));
            case "POST /v1/auth/deactivate":
                deactivate(ring);
                return ok(null);
            // system
            case "POST /v1/system/horoscope": {
                Map<String, Object> data = Horoscope.compute(str(in, "birthday"), str(in, "language"));
                if (data == null) {
                    throw fail(400, "birthday is not a date: " + str(in, "birthday"));
                }
                return ok(data);
            }
            case "POST /v1/s/create":
                return ok(shortLink(in));
            // bookmarks
            case "GET /v1/bookmarks/folders":
                return ok(bookmarkFolders(account));
            case "POST /v1/bookmarks/folders":
                return ok(createBookmarkFolder(account, in));
            case "PUT /v1/bookmarks/folders/{}":
                return ok(renameBookmarkFolder(account, id, in));
            case "DELETE /v1/bookmarks/folders/{}":
                find(account.folders, id, "folder");
                account.folders.removeIf(row -> id(row) == id);
                account.bookmarks.removeIf(row -> Integer.valueOf(id).equals(row.get("folder_id")));
                return ok(null);
            case "PUT /v1/bookmarks/folders/reorder":
                reorder(account.folders, in, "folder");
                return ok(null);
            case "GET /v1/bookmarks/items":
                return ok(bookmarkItems(account, query.get("folder_id")));
            case "POST /v1/bookmarks/items":
                return ok(addBookmark(account, in));
            case "PUT /v1/bookmarks/items/{}":
                return ok(updateBookmark(account, id, in));
            case "DELETE /v1/bookmarks/items/{}":
                remove(account.bookmarks, id, "bookmark");
                return ok(null);
            case "PUT /v1/bookmarks/items/reorder":
                reorder(account.bookmarks, in, "bookmark");
                return ok(null);
            // social
            case "GET /v1/social/profile":
                return ok(profile(account));
            case "PUT /v1/social/profile":
                account.displayName = required(in, "display_name");
                account.profileUpdatedAt = now();
                return ok(profile(account));
            case "POST /v1/social/profile/avatar":
            case "POST /v1/social/profile/banner":
                return ok(setProfileImage(account, in, route.endsWith("avatar")));
            case "GET /v1/social/items":
                return ok(sorted(account.socialItems));
            case "POST /v1/social/items":
                return ok(addSocialItem(account, in));
            case "PUT /v1/social/items/{}":
                return ok(updateSocialItem(account, id, in));
            case "DELETE /v1/social/items/{}":
                remove(account.socialItems, id, "social item");
                return ok(null);
            case "PUT /v1/social/items/reorder":
                reorder(account.socialItems, in, "social item");
                return ok(null);
            // memos
            case "GET /v1/memos/notebooks":
                return ok(notebooks(account));
            case "POST /v1/memos/notebooks":
                return ok(createNotebook(account, in));
            case "PUT /v1/memos/notebooks/{}":
                return ok(renameNotebook(account, id, in));
            case "DELETE /v1/memos/notebooks/{}":
                find(account.notebooks, id, "notebook");
                account.notebooks.removeIf(row -> id(row) == id);
                account.memos.removeIf(row -> Integer.valueOf(id).equals(row.get("notebook_id")));
                return ok(null);
            case "PUT /v1/memos/notebooks/reorder":
                reorder(account.notebooks, in, "notebook");
                return ok(null);
            case "GET /v1/memos/items":
                return ok(memos(account, query.get("notebook_id")));
            case "POST /v1/memos/items":
                return ok(createMemo(account, in));
            case "PUT /v1/memos/items/{}":
                return ok(updateMemo(account, id, in));
            case "DELETE /v1/memos/items/{}":
                remove(account.memos, id, "memo");
                return ok(null);
            case "PUT /v1/memos/items/reorder":
                reorder(account.memos, in, "memo");
                return ok(null);
            // device
            case "GET /v1/device/functions":
                return ok(functions(ownRing(ring, query.get("uid"))));
            case "PUT /v1/device/functions": {
                Account own = ownRing(ring, str(in, "uid")).account;
                own.groupA = str(in, "group_a_func");
                own.groupB = str(in, "group_b_func");
                return ok(functions(ring));
            }
            case "PUT /v1/device/alipay-redpacket/status":
                ownRing(ring, str(in, "uid")).account.alipayStatus = integer(in, "status");
                return ok(null);
            case "POST /v1/device/alipay-redpacket/claim":
                return ok(claimRedpacket(account));
            case "PUT /v1/device/alipay-redpacket/release":
                releaseRedpacket(account, in);
                return ok(null);
            case "GET /v1/device/alipay-redpacket/active":
                if (account.redpacket == null) {
                    throw fail(404, "no active red packet");
                }
                return ok(account.redpacket);
            // cloud
            case "POST /v1/cloud/upload/init":
                return ok(uploadInit(account, in));
            case "POST /v1/cloud/upload/complete":
                return ok(uploadComplete(account, in));
            case "POST /v1/cloud/upload/cancel": {
                Map<String, Object> file = pending(account, in);
                account.files.remove(file);
                blobs.remove((String) file.get("_key"));
                return ok(null);
            }
            case "GET /v1/cloud/usage":
                return ok(usage(account));
            case "POST /v1/cloud/folders":
                return ok(createCloudFolder(account, in));
            case "GET /v1/cloud/files":
                return ok(cloudFiles(account, query.get("parent_id"), query.get("mode")));
            case "DELETE /v1/cloud/files/{}":
                deleteCloudEntry(account, storedEntry(account, id));
                return ok(null);
            case "GET /v1/cloud/files/{}/download":
                return ok(downloadUrl(storedEntry(account, id)));
            case "GET /v1/cloud/files/{}/preview":
                return ok(previewUrl(storedEntry(account, id)));
            case "PUT /v1/cloud/files/{}/rename": {
                Map<String, Object> file = storedEntry(account, id);
                file.put("file_name", required(in, "new_name"));
                file.put("updated_at", now());
                return ok(view(file));
            }
            case "PUT /v1/cloud/files/reorder":
                reorder(account.files, in, "file");
                return ok(null);
            // AI
            case "GET /v1/ai/usage":
                return ok(aiUsage(ownRing(ring, query.get("uid")).account));
            case "POST /v1/ai/tasks":
                return ok(createAiTask(ownRing(ring, str(in, "uid")).account, in));
            case "GET /v1/ai/tasks":
                return ok(aiTasks(ownRing(ring, query.get("uid")).account, query.get("page"), query.get("page_size")));
            case "GET /v1/ai/tasks/{}":
                return ok(find(ownRing(ring, query.get("uid")).account.tasks, id, "task"));
            case "GET /v1/ai/presets":
                return ok(Map.of("items", account.presets));
            case "GET /v1/ai/presets/selected":
                for (Map<String, Object> preset : account.presets) {
                    if (Boolean.TRUE.equals(preset.get("is_selected"))) {
                        return ok(preset);
                    }
                }
                throw fail(404, "no preset is selected");
            case "POST /v1/ai/presets":
                return ok(createPreset(account, in));
            case "PUT /v1/ai/presets/{}": {
                Map<String, Object> preset = find(account.presets, id, "preset");
                preset.put("title", required(in, "title"));
                preset.put("prompt", required(in, "prompt"));
                preset.put("updated_at", now());
                return ok(preset);
            }
            case "PUT /v1/ai/presets/{}/select": {
                Map<String, Object> chosen = find(account.presets, id, "preset");
                for (Map<String, Object> preset : account.presets) {
                    preset.put("is_selected", preset == chosen);
                }
                return ok(chosen);
            }
            case "DELETE /v1/ai/presets/{}":
                remove(account.presets, id, "preset");
                return ok(null);
            // shortcut
            case "GET /v1/shortcut/config":
                return ok(shortcutConfig(ownRing(ring, query.get("uid")).account));
            case "PUT /v1/shortcut/config":
                return ok(saveShortcutConfig(ownRing(ring, str(in, "uid")).account, in));
            default:
                throw new ApiError(404, 404, "no such endpoint: " + method + " " + uri.getPath());
        }
    }

    private static final Set<String> KNOWN_ROUTES = Set.of(
            "POST /v1/auth/android/rotate-link", "POST /v1/auth/deactivate", "POST /v1/system/horoscope",
            "POST /v1/s/create",
            "GET /v1/bookmarks/folders", "POST /v1/bookmarks/folders", "PUT /v1/bookmarks/folders/{}",
            "DELETE /v1/bookmarks/folders/{}", "PUT /v1/bookmarks/folders/reorder", "GET /v1/bookmarks/items",
            "POST /v1/bookmarks/items", "PUT /v1/bookmarks/items/{}", "DELETE /v1/bookmarks/items/{}",
            "PUT /v1/bookmarks/items/reorder",
            "GET /v1/social/profile", "PUT /v1/social/profile", "POST /v1/social/profile/avatar",
            "POST /v1/social/profile/banner", "GET /v1/social/items", "POST /v1/social/items",
            "PUT /v1/social/items/{}", "DELETE /v1/social/items/{}", "PUT /v1/social/items/reorder",
            "GET /v1/memos/notebooks", "POST /v1/memos/notebooks", "PUT /v1/memos/notebooks/{}",
            "DELETE /v1/memos/notebooks/{}", "PUT /v1/memos/notebooks/reorder", "GET /v1/memos/items",
            "POST /v1/memos/items", "PUT /v1/memos/items/{}", "DELETE /v1/memos/items/{}",
            "PUT /v1/memos/items/reorder",
            "GET /v1/device/functions", "PUT /v1/device/functions", "PUT /v1/device/alipay-redpacket/status",
            "POST /v1/device/alipay-redpacket/claim", "PUT /v1/device/alipay-redpacket/release",
            "GET /v1/device/alipay-redpacket/active",
            "POST /v1/cloud/upload/init", "POST /v1/cloud/upload/complete", "POST /v1/cloud/upload/cancel",
            "GET /v1/cloud/usage", "POST /v1/cloud/folders", "GET /v1/cloud/files", "DELETE /v1/cloud/files/{}",
            "GET /v1/cloud/files/{}/download", "GET /v1/cloud/files/{}/preview", "PUT /v1/cloud/files/{}/rename",
            "PUT /v1/cloud/files/reorder",
            "GET /v1/ai/usage", "POST /v1/ai/tasks", "GET /v1/ai/tasks", "GET /v1/ai/tasks/{}", "GET /v1/ai/presets",
            "GET /v1/ai/presets/selected", "POST /v1/ai/presets", "PUT /v1/ai/presets/{}",
            "PUT /v1/ai/presets/{}/select", "DELETE /v1/ai/presets/{}",
            "GET /v1/shortcut/config", "PUT /v1/shortcut/config");

    /** The ring of a valid "Authorization: Bearer" token, or 401. */
    private Ring authorize(String header) {
        if (header == null || !header.startsWith("Bearer ")) {
            throw new ApiError(401, 401, "missing bearer token");
        }
        Session session = sessions.get(header.substring("Bearer ".length()).trim());
        if (session == null || session.expiresAtMillis < System.currentTimeMillis() || session.ring.account == null) {
            throw new ApiError(401, 401, "invalid or expired token");
        }
        return session.ring;
    }

    /** The ring a uid parameter names; it must be the caller's own (no uid means the caller's). */
    private Ring ownRing(Ring caller, String uid) {
        if (uid == null || uid.isBlank() || normalUid(uid).equals(caller.uid)) {
            return caller;
        }
        throw fail(403, "device " + uid + " does not belong to this session");
    }

    // ===== auth =====

    private Map<String, Object> login(JsonObject in) {
        String uid = str(in, "uid");
        Ring ring = uid == null ? null : rings.get(normalUid(uid));
        if (ring == null) {
            throw fail(2001, "unknown ring: " + uid);
        }
        if (ring.account == null) {
            Account account = new Account();
            account.userId = ++lastUserId;
            account.profileUpdatedAt = now();
            ring.account = account;
        }
        if (ring.account.shareCode == null) {
            ring.account.shareCode = newShareCode(ring);
        }
        String token = randomText(32, "0123456789abcdef");
        Session session = new Session();
        session.ring = ring;
        session.expiresAtMillis = System.currentTimeMillis() + TOKEN_LIFETIME_SECONDS * 1000;
        sessions.put(token, session);

        Map<String, Object> user = new LinkedHashMap<>();
        user.put("user_id", ring.account.userId);
        user.put("sku_name", ring.skuName);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("access_token", token);
        data.put("expires_in", TOKEN_LIFETIME_SECONDS);
        data.put("user", user);
        data.put("device_functions", functions(ring));
        data.put("new_share_url", SHARE_PREFIX + ring.account.shareCode);
        data.put("new_share_url_code", ring.account.shareCode);
        return data;
    }

    private Map<String, Object> rotateLink(Ring ring, JsonObject in) {
        if (in.has("group_a_func")) {
            ring.account.groupA = str(in, "group_a_func");
        }
        shareCodes.remove(ring.account.shareCode);
        ring.account.shareCode = newShareCode(ring);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("new_share_url", SHARE_PREFIX + ring.account.shareCode);
        data.put("new_share_url_code", ring.account.shareCode);
        return data;
    }

    /** Forgets the ring's login: its tokens, share link and everything its account held. It may log in anew. */
    private void deactivate(Ring ring) {
        sessions.values().removeIf(session -> session.ring == ring);
        shareCodes.remove(ring.account.shareCode);
        for (Map<String, Object> file : ring.account.files) {
            blobs.remove((String) file.get("_key"));
        }
        ring.account = null;
    }

    private String newShareCode(Ring ring) {
        String code;
        do {
            code = randomText(8, "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789");
        } while (shareCodes.containsKey(code) || shortLinks.containsKey(code));
        shareCodes.put(code, ring);
        return code;
    }

    private static Map<String, Object> functions(Ring ring) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("group_a_func", ring.account.groupA);
        data.put("group_b_func", ring.account.groupB);
        return data;
    }

    // ===== system =====

    private Map<String, Object> latestVersion(String platform, String channel) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("version_code", latestVersionCode);
        data.put("version_name", latestVersionName);
        data.put("download_url", baseUrl + "apk/" + latestVersionCode + "/app-" + enc(latestVersionName) + ".apk");
        data.put("file_size", (long) apk(latestVersionCode, latestVersionName).length);
        return data;
    }

    /** The update's file: a zip (as an APK is) naming the version. */
    private static byte[] apk(int versionCode, String versionName) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(("versionCode=" + versionCode + "\nversionName=" + versionName + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    private List<Map<String, Object>> banners() {
        List<Map<String, Object>> list = new ArrayList<>();
        int id = 0;
        for (String language : new String[]{"en", "zh"}) {
            for (int n = 1; n <= 3; n++) {
                Map<String, Object> banner = new LinkedHashMap<>();
                banner.put("id", ++id);
                banner.put("image_url", baseUrl + "img/banner-" + language + "-" + n + ".png");
                banner.put("language", language);
                banner.put("link_url", "https://obnonix.com/");
                banner.put("sort_order", n);
                list.add(banner);
            }
        }
        return list;
    }

    private static Map<String, String> contact() {
        Map<String, String> data = new LinkedHashMap<>();
        data.put("email", "support@obnonix.com");
        data.put("website", "https://obnonix.com/");
        return data;
    }

    private Map<String, Object> shortLink(JsonObject in) {
        String url = required(in, "url");
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            throw fail(400, "not a web address: " + url);
        }
        String code = null;
        for (Map.Entry<String, String> entry : shortLinks.entrySet()) {
            if (entry.getValue().equals(url)) {
                code = entry.getKey();
            }
        }
        if (code == null) {
            do {
                code = randomText(6, "abcdefghijkmnpqrstuvwxyz23456789");
            } while (shortLinks.containsKey(code) || shareCodes.containsKey(code));
            shortLinks.put(code, url);
        }
        return Map.of("short_url", SHARE_PREFIX + code);
    }

    // ===== bookmarks =====

    private List<Map<String, Object>> bookmarkFolders(Account account) {
        List<Map<String, Object>> list = sorted(account.folders);
        for (Map<String, Object> folder : list) {
            int count = 0;
            for (Map<String, Object> item : account.bookmarks) {
                if (folder.get("id").equals(item.get("folder_id"))) {
                    count++;
                }
            }
            folder.put("bookmark_count", count);
        }
        return list;
    }

    private Map<String, Object> createBookmarkFolder(Account account, JsonObject in) {
        Map<String, Object> folder = newRow("folder", account.folders);
        folder.put("folder_name", required(in, "folder_name"));
        folder.put("bookmark_count", 0);
        account.folders.add(folder);
        return folder;
    }

    private Map<String, Object> renameBookmarkFolder(Account account, int id, JsonObject in) {
        Map<String, Object> folder = find(account.folders, id, "folder");
        folder.put("folder_name", required(in, "folder_name"));
        return folder;
    }

    private List<Map<String, Object>> bookmarkItems(Account account, String folderId) {
        Integer folder = folderId == null ? null : folderRef(account, folderId);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> item : sorted(account.bookmarks)) {
            if (folderId == null || Objects.equals(folder, item.get("folder_id"))) {
                list.add(item);
            }
        }
        return list;
    }

    /** A folder id as sent (0 is "no folder"); it must be one of the account's folders. */
    private Integer folderRef(Account account, Object folderId) {
        Integer id = folderId == null ? null : Integer.valueOf(folderId.toString());
        if (id == null || id == 0) {
            return null;
        }
        find(account.folders, id, "folder");
        return id;
    }

    private Map<String, Object> addBookmark(Account account, JsonObject in) {
        Integer folderId = folderRef(account, integer(in, "folder_id"));
        Map<String, Object> item = newRow("bookmark", account.bookmarks);
        item.put("folder_id", folderId);
        item.put("title", required(in, "title"));
        item.put("url", required(in, "url"));
        item.put("updated_at", item.get("created_at"));
        account.bookmarks.add(item);
        return item;
    }

    private Map<String, Object> updateBookmark(Account account, int id, JsonObject in) {
        Map<String, Object> item = find(account.bookmarks, id, "bookmark");
        item.put("title", required(in, "title"));
        item.put("url", required(in, "url"));
        item.put("updated_at", now());
        return item;
    }

    // ===== social =====

    private Map<String, Object> profile(Account account) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", account.userId);
        data.put("user_id", account.userId);
        data.put("display_name", account.displayName);
        data.put("avatar_url", account.avatarUrl != null ? account.avatarUrl : baseUrl + "img/avatar-" + account.userId + ".png");
        data.put("banner_url", account.bannerUrl != null ? account.bannerUrl : baseUrl + "img/cover-" + account.userId + ".png");
        data.put("updated_at", account.profileUpdatedAt);
        return data;
    }

    private Map<String, Object> setProfileImage(Account account, JsonObject in, boolean avatar) {
        Integer fileId = integer(in, "file_id");
        if (fileId == null) {
            throw fail(400, "file_id is required");
        }
        String url = (String) storedFile(account, fileId).get("storage_url");
        if (avatar) {
            account.avatarUrl = url;
        } else {
            account.bannerUrl = url;
        }
        account.profileUpdatedAt = now();
        Map<String, Object> profile = profile(account);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("avatar_url", profile.get("avatar_url"));
        data.put("banner_url", profile.get("banner_url"));
        data.put("file_id", fileId);
        return data;
    }

    private Map<String, Object> addSocialItem(Account account, JsonObject in) {
        String type = required(in, "item_type");
        Map<String, Object> fields = new LinkedHashMap<>();
        fillSocialItem(account, fields, in);
        Map<String, Object> item = newRow("social", account.socialItems);
        item.put("item_type", type);
        item.putAll(fields);
        item.put("updated_at", item.get("created_at"));
        account.socialItems.add(item);
        return item;
    }

    private Map<String, Object> updateSocialItem(Account account, int id, JsonObject in) {
        Map<String, Object> item = find(account.socialItems, id, "social item");
        if (str(in, "item_type") != null) {
            item.put("item_type", str(in, "item_type"));
        }
        fillSocialItem(account, item, in);
        item.put("updated_at", now());
        return item;
    }

    /** title, value and media; a media file id without a URL gets the stored file's URL. */
    private void fillSocialItem(Account account, Map<String, Object> item, JsonObject in) {
        item.put("title", str(in, "title"));
        item.put("value", str(in, "value"));
        Integer mediaFileId = integer(in, "media_file_id");
        String mediaUrl = str(in, "media_url");
        if (mediaFileId != null && mediaUrl == null) {
            mediaUrl = (String) storedFile(account, mediaFileId).get("storage_url");
        }
        item.put("media_url", mediaUrl);
        item.put("media_file_id", mediaFileId);
    }

    // ===== memos =====

    private List<Map<String, Object>> notebooks(Account account) {
        List<Map<String, Object>> list = sorted(account.notebooks);
        for (Map<String, Object> notebook : list) {
            int count = 0;
            for (Map<String, Object> memo : account.memos) {
                if (notebook.get("id").equals(memo.get("notebook_id"))) {
                    count++;
                }
            }
            notebook.put("memo_count", count);
        }
        return list;
    }

    private Map<String, Object> createNotebook(Account account, JsonObject in) {
        Map<String, Object> notebook = newRow("notebook", account.notebooks);
        notebook.put("notebook_name", required(in, "notebook_name"));
        notebook.put("memo_count", 0);
        account.notebooks.add(notebook);
        return notebook;
    }

    private Map<String, Object> renameNotebook(Account account, int id, JsonObject in) {
        Map<String, Object> notebook = find(account.notebooks, id, "notebook");
        notebook.put("notebook_name", required(in, "notebook_name"));
        return notebook;
    }

    private List<Map<String, Object>> memos(Account account, String notebookId) {
        if (notebookId == null) {
            throw fail(400, "notebook_id is required");
        }
        int id = Integer.parseInt(notebookId);
        find(account.notebooks, id, "notebook");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> memo : sorted(account.memos)) {
            if (Integer.valueOf(id).equals(memo.get("notebook_id"))) {
                list.add(memo);
            }
        }
        return list;
    }

    private Map<String, Object> createMemo(Account account, JsonObject in) {
        Integer notebookId = integer(in, "notebook_id");
        if (notebookId == null) {
            throw fail(400, "notebook_id is required");
        }
        find(account.notebooks, notebookId, "notebook");
        Map<String, Object> memo = newRow("memo", account.memos);
        memo.put("notebook_id", notebookId);
        memo.put("title", required(in, "title"));
        memo.put("content", str(in, "content"));
        memo.put("updated_at", memo.get("created_at"));
        account.memos.add(memo);
        return memo;
    }

    private Map<String, Object> updateMemo(Account account, int id, JsonObject in) {
        Map<String, Object> memo = find(account.memos, id, "memo");
        memo.put("title", required(in, "title"));
        memo.put("content", str(in, "content"));
        memo.put("updated_at", now());
        return memo;
    }

    // ===== Alipay red packet =====

    /** One packet per account: claimed once, active until it is released onto the ring. */
    private Map<String, Object> claimRedpacket(Account account) {
        if (account.redpacketClaimed) {
            throw fail(3001, "red packet already claimed");
        }
        String url = "https://qr.alipay.com/" + randomText(12, "abcdefghijklmnopqrstuvwxyz0123456789");
        String aarPackage = "com.eg.android.AlipayGphone";
        Map<String, Object> uriRecord = new LinkedHashMap<>();
        uriRecord.put("id", "1");
        uriRecord.put("payload", hex(url.getBytes(StandardCharsets.UTF_8)));
        uriRecord.put("type", "URI");
        uriRecord.put("type_name", "U");
        uriRecord.put("value", url);
        Map<String, Object> externalRecord = new LinkedHashMap<>();
        externalRecord.put("id", "2");
        externalRecord.put("payload", hex(aarPackage.getBytes(StandardCharsets.UTF_8)));
        externalRecord.put("type", "External");
        externalRecord.put("type_name", "android.com:pkg");
        externalRecord.put("value", aarPackage);
        Map<String, Object> packet = new LinkedHashMap<>();
        packet.put("id", nextId("redpacket"));
        packet.put("ndef_data", List.of(uriRecord, externalRecord));
        account.redpacket = packet;
        account.redpacketClaimed = true;
        return packet;
    }

    private void releaseRedpacket(Account account, JsonObject in) {
        String url = required(in, "url");
        if (account.redpacket == null) {
            throw fail(404, "no active red packet");
        }
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> records = (List<Map<String, Object>>) account.redpacket.get("ndef_data");
        if (!url.equals(records.get(0).get("value"))) {
            throw fail(404, "not the active red packet: " + url);
        }
        account.redpacket = null;
    }

    // ===== cloud =====

    private Map<String, Object> newFile(Account account, String name, String type, Integer parentId, String module,
                                        boolean folder) {
        Map<String, Object> file = new LinkedHashMap<>();
        file.put("id", nextId("file"));
        file.put("file_name", name);
        file.put("file_size", folder ? null : 0L);
        file.put("file_type", type);
        file.put("is_folder", folder);
        file.put("parent_id", parentId);
        int sortOrder = 0;
        for (Map<String, Object> other : account.files) {
            if (Objects.equals(other.get("parent_id"), parentId)) {
                sortOrder = Math.max(sortOrder, ((Number) other.get("sort_order")).intValue());
            }
        }
        file.put("sort_order", sortOrder + 1);
        file.put("storage_url", null);
        file.put("created_at", now());
        file.put("updated_at", file.get("created_at"));
        file.put("_module", module == null || module.isBlank() ? DEFAULT_MODULE : module);
        file.put("_done", folder);
        String key = randomText(24, "abcdefghijklmnopqrstuvwxyz0123456789");
        file.put("_key", key);
        blobs.put(key, file);
        account.files.add(file);
        return file;
    }

    private void finishUpload(Map<String, Object> file) {
        byte[] bytes = (byte[]) file.get("_bytes");
        file.put("file_size", (long) bytes.length);
        file.put("storage_url", baseUrl + "files/" + file.get("_key") + "/" + enc((String) file.get("file_name")));
        file.put("_done", true);
        file.put("updated_at", now());
    }

    /** A parent folder id as sent (null or 0 is the root); it must be one of the account's folders. */
    private Integer cloudParent(Account account, Object parentId) {
        Integer id = parentId == null ? null : Integer.valueOf(parentId.toString());
        if (id == null || id == 0) {
            return null;
        }
        Map<String, Object> folder = storedEntry(account, id);
        if (!Boolean.TRUE.equals(folder.get("is_folder"))) {
            throw fail(400, "not a folder: " + id);
        }
        return id;
    }

    private Map<String, Object> uploadInit(Account account, JsonObject in) {
        String name = required(in, "file_name");
        long size;
        try {
            size = in.has("file_size") && !in.get("file_size").isJsonNull() ? in.get("file_size").getAsLong() : 0L;
        } catch (RuntimeException e) {
            throw fail(400, "file_size is not a number");
        }
        if (size > free(account)) {
            throw fail(413, "not enough storage for " + name);
        }
        Integer parentId = cloudParent(account, integer(in, "parent_id"));
        Map<String, Object> file = newFile(account, name, str(in, "file_type"), parentId, str(in, "module"), false);
        file.put("file_size", size);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("file_id", file.get("id"));
        data.put("upload_url", baseUrl + "upload/" + file.get("_key"));
        data.put("upload_method", "PUT");
        data.put("expires_in", URL_LIFETIME_SECONDS);
        data.put("parent_id", parentId);
        return data;
    }

    private Map<String, Object> pending(Account account, JsonObject in) {
        Integer fileId = integer(in, "file_id");
        for (Map<String, Object> file : account.files) {
            if (fileId != null && id(file) == fileId && !Boolean.TRUE.equals(file.get("_done"))) {
                return file;
            }
        }
        throw fail(404, "no upload in progress with file_id " + fileId);
    }

    private Map<String, Object> uploadComplete(Account account, JsonObject in) {
        Map<String, Object> file = pending(account, in);
        byte[] bytes = (byte[]) file.get("_bytes");
        if (bytes == null) {
            throw fail(400, "nothing was uploaded for file_id " + file.get("id"));
        }
        if (bytes.length > free(account)) {
            throw fail(413, "not enough storage for " + file.get("file_name"));
        }
        finishUpload(file);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("file_id", file.get("id"));
        data.put("storage_url", file.get("storage_url"));
        data.put("file_size", file.get("file_size"));
        return data;
    }

    private long used(Account account) {
        long used = 0;
        for (Map<String, Object> file : account.files) {
            if (Boolean.TRUE.equals(file.get("_done")) && !Boolean.TRUE.equals(file.get("is_folder"))) {
                used += ((Number) file.get("file_size")).longValue();
            }
        }
        return used;
    }

    private long free(Account account) {
        return STORAGE_QUOTA - used(account);
    }

    private Map<String, Object> usage(Account account) {
        int files = 0;
        int folders = 0;
        for (Map<String, Object> file : account.files) {
            if (Boolean.TRUE.equals(file.get("is_folder"))) {
                folders++;
            } else if (Boolean.TRUE.equals(file.get("_done"))) {
                files++;
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("storage_quota", STORAGE_QUOTA);
        data.put("storage_used", used(account));
        data.put("storage_free", free(account));
        data.put("file_count", files);
        data.put("folder_count", folders);
        return data;
    }

    private Map<String, Object> createCloudFolder(Account account, JsonObject in) {
        String name = required(in, "folder_name");
        Integer parentId = cloudParent(account, integer(in, "parent_id"));
        return view(newFile(account, name, null, parentId, str(in, "module"), true));
    }

    private Map<String, Object> cloudFiles(Account account, String parentParam, String mode) {
        Integer parentId = cloudParent(account, parentParam);
        List<Map<String, Object>> files = new ArrayList<>();
        for (Map<String, Object> file : sorted(account.files)) {
            if (Boolean.TRUE.equals(file.get("_done")) && Objects.equals(file.get("parent_id"), parentId)
                    && (mode == null || mode.isBlank() || mode.equals(file.get("_module")))) {
                files.add(view(file));
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("current_folder", parentId == null ? null : view(storedEntry(account, parentId)));
        data.put("files", files);
        return data;
    }

    /** A completed file or a folder of the account. */
    private Map<String, Object> storedEntry(Account account, int id) {
        for (Map<String, Object> file : account.files) {
            if (id(file) == id && Boolean.TRUE.equals(file.get("_done"))) {
                return file;
            }
        }
        throw fail(404, "no file " + id);
    }

    /** A completed file (not a folder) of the account. */
    private Map<String, Object> storedFile(Account account, int id) {
        Map<String, Object> file = storedEntry(account, id);
        if (Boolean.TRUE.equals(file.get("is_folder"))) {
            throw fail(400, "a folder is not a file: " + id);
        }
        return file;
    }

    private void deleteCloudEntry(Account account, Map<String, Object> entry) {
        for (Map<String, Object> child : new ArrayList<>(account.files)) {
            if (entry.get("id").equals(child.get("parent_id"))) {
                deleteCloudEntry(account, child);
            }
        }
        account.files.remove(entry);
        blobs.remove((String) entry.get("_key"));
    }

    private Map<String, Object> downloadUrl(Map<String, Object> file) {
        if (Boolean.TRUE.equals(file.get("is_folder"))) {
            throw fail(400, "a folder cannot be downloaded");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("download_url", baseUrl + "download/" + file.get("_key") + "/" + enc((String) file.get("file_name")));
        data.put("file_name", file.get("file_name"));
        data.put("expires_in", URL_LIFETIME_SECONDS);
        return data;
    }

    private Map<String, Object> previewUrl(Map<String, Object> file) {
        if (Boolean.TRUE.equals(file.get("is_folder"))) {
            throw fail(400, "a folder has no preview");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("preview_url", baseUrl + "preview/" + file.get("_key") + "/" + enc((String) file.get("file_name")));
        data.put("file_name", file.get("file_name"));
        data.put("file_type", file.get("file_type"));
        data.put("expires_in", URL_LIFETIME_SECONDS);
        return data;
    }

    // ===== AI =====

    private int usedToday(Account account) {
        String today = LocalDate.now().toString();
        int used = 0;
        for (Map<String, Object> task : account.tasks) {
            if (((String) task.get("created_at")).startsWith(today)) {
                used++;
            }
        }
        return used;
    }

    private Map<String, Object> aiUsage(Account account) {
        int used = usedToday(account);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("daily_limit", aiDailyLimit);
        data.put("used_today", used);
        data.put("remaining", Math.max(0, aiDailyLimit - used));
        return data;
    }

    /**
     * The task's result is made from its preset and prompt: the texts themselves, their word and character
     * counts, and their lines as a list. A task with no text at all fails.
     */
    private Map<String, Object> createAiTask(Account account, JsonObject in) {
        if (usedToday(account) >= aiDailyLimit) {
            throw fail(429, "daily AI task limit of " + aiDailyLimit + " reached");
        }
        Integer presetId = integer(in, "preset_id");
        Map<String, Object> preset = presetId == null ? null : find(account.presets, presetId, "preset");
        String prompt = str(in, "prompt");
        String presetPrompt = preset == null ? null : (String) preset.get("prompt");
        String text = ((presetPrompt == null ? "" : presetPrompt) + "\n" + (prompt == null ? "" : prompt)).trim();
        String title = preset != null ? (String) preset.get("title")
                : text.length() > 30 ? text.substring(0, 30) + "…" : text;

        Map<String, Object> task = newRow("task", account.tasks);
        task.remove("sort_order");
        task.put("title", title);
        task.put("preset_id", presetId);
        task.put("prompt", prompt != null ? prompt : presetPrompt);
        if (text.isEmpty()) {
            task.put("result_html", null);
            task.put("status", "failed");
        } else {
            StringBuilder html = new StringBuilder("<html><body><h2>").append(escape(title)).append("</h2>");
            if (presetPrompt != null && !presetPrompt.isBlank()) {
                html.append("<p><b>").append(escape((String) preset.get("title"))).append(":</b> ")
                        .append(escape(presetPrompt)).append("</p>");
            }
            if (prompt != null && !prompt.isBlank()) {
                html.append("<p>").append(escape(prompt)).append("</p>");
            }
            String[] words = text.split("\\s+");
            html.append("<p>").append(words.length).append(" words, ").append(text.length()).append(" characters.</p><ol>");
            for (String line : text.split("\\R")) {
                if (!line.isBlank()) {
                    html.append("<li>").append(escape(line.trim())).append("</li>");
                }
            }
            html.append("</ol></body></html>");
            task.put("result_html", html.toString());
            task.put("status", "completed");
        }
        account.tasks.add(task);
        return task;
    }

    private Map<String, Object> aiTasks(Account account, String pageParam, String pageSizeParam) {
        int page = pageParam == null ? 1 : Math.max(1, Integer.parseInt(pageParam));
        int pageSize = pageSizeParam == null || Integer.parseInt(pageSizeParam) <= 0 ? 20 : Integer.parseInt(pageSizeParam);
        List<Map<String, Object>> newestFirst = new ArrayList<>(account.tasks);
        newestFirst.sort(Comparator.comparingInt(task -> -id(task)));
        int from = Math.min(newestFirst.size(), (page - 1) * pageSize);
        int to = Math.min(newestFirst.size(), from + pageSize);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("items", new ArrayList<>(newestFirst.subList(from, to)));
        data.put("total", newestFirst.size());
        data.put("page", page);
        data.put("page_size", pageSize);
        return data;
    }

    /** The first preset is selected on creation; later ones wait to be selected. */
    private Map<String, Object> createPreset(Account account, JsonObject in) {
        Map<String, Object> preset = newRow("preset", account.presets);
        preset.remove("sort_order");
        preset.put("title", required(in, "title"));
        preset.put("prompt", required(in, "prompt"));
        boolean anySelected = false;
        for (Map<String, Object> other : account.presets) {
            anySelected |= Boolean.TRUE.equals(other.get("is_selected"));
        }
        preset.put("is_selected", !anySelected);
        preset.put("updated_at", preset.get("created_at"));
        account.presets.add(preset);
        return preset;
    }

    // ===== shortcut =====

    private Map<String, Object> shortcutConfig(Account account) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("config", account.shortcutConfig);
        data.put("actions", sorted(account.shortcutActions));
        return data;
    }

    /** Replaces the config: its name, its actions (new ids) and its time (the one sent, else now). */
    private Map<String, Object> saveShortcutConfig(Account account, JsonObject in) {
        if (account.shortcutConfig == null) {
            account.shortcutConfig = new LinkedHashMap<>();
            account.shortcutConfig.put("id", nextId("shortcut_config"));
        }
        account.shortcutConfig.put("config_name", str(in, "config_name"));
        String updatedAt = str(in, "updated_at");
        account.shortcutConfig.put("updated_at", updatedAt != null ? updatedAt : now());
        List<Map<String, Object>> actions = new ArrayList<>();
        JsonArray sent = in.has("actions") && in.get("actions").isJsonArray() ? in.getAsJsonArray("actions") : new JsonArray();
        for (JsonElement element : sent) {
            JsonObject action = element.getAsJsonObject();
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", nextId("shortcut_action"));
            row.put("action_type", required(action, "action_type"));
            JsonElement params = action.has("params") && action.get("params").isJsonObject()
                    ? action.get("params") : new JsonObject();
            row.put("params", params);
            row.put("params_json", gson.toJson(params));
            Integer sortOrder = integer(action, "sort_order");
            row.put("sort_order", sortOrder != null ? sortOrder : actions.size());
            Integer delay = integer(action, "delay_seconds");
            row.put("delay_seconds", delay != null ? delay : 0);
            actions.add(row);
        }
        account.shortcutActions = actions;
        return shortcutConfig(account);
    }

    // ===== served files =====

    private Reply serveFile(String method, String[] parts, byte[] body) {
        String what = parts[0];
        if (what.equals("upload") && parts.length == 2 && method.equals("PUT")) {
            Map<String, Object> file = blobs.get(parts[1]);
            if (file == null || Boolean.TRUE.equals(file.get("_done"))) {
                throw new ApiError(404, 404, "no upload at this address");
            }
            file.put("_bytes", body);
            return new Reply(200, "text/plain", new byte[0], null);
        }
        if (!method.equals("GET")) {
            throw new ApiError(405, 405, "method not allowed");
        }
        if ((what.equals("files") || what.equals("download") || what.equals("preview")) && parts.length == 3) {
            Map<String, Object> file = blobs.get(parts[1]);
            if (file == null || !Boolean.TRUE.equals(file.get("_done")) || Boolean.TRUE.equals(file.get("is_folder"))) {
                throw new ApiError(404, 404, "no such file");
            }
            String type = (String) file.get("file_type");
            String disposition = what.equals("download")
                    ? "attachment; filename*=UTF-8''" + enc((String) file.get("file_name")) : null;
            return new Reply(200, type == null || type.isBlank() ? "application/octet-stream" : type,
                    (byte[]) file.get("_bytes"), disposition);
        }
        if (what.equals("img") && parts.length == 2) {
            Matcher name = Pattern.compile("(banner-[a-z]+-\\d+|avatar-\\d+|cover-\\d+)\\.png")
                    .matcher(parts[1]);
            if (name.matches()) {
                int hash = name.group(1).hashCode();
                int width = name.group(1).startsWith("avatar") ? 64 : 160;
                int height = name.group(1).startsWith("avatar") ? 64 : name.group(1).startsWith("banner") ? 80 : 60;
                byte[] png = Png.stripes(width, height, hash & 0xffffff, ~hash & 0xffffff);
                return new Reply(200, "image/png", png, null);
            }
        }
        if (what.equals("apk") && parts.length == 3 && parts[1].equals(String.valueOf(latestVersionCode))) {
            return new Reply(200, "application/vnd.android.package-archive", apk(latestVersionCode, latestVersionName),
                    "attachment; filename=\"" + parts[2] + "\"");
        }
        throw new ApiError(404, 404, "not found");
    }

    // ===== rows =====

    private int nextId(String table) {
        return lastIds.merge(table, 1, Integer::sum);
    }

    private static int id(Map<String, Object> row) {
        return ((Number) row.get("id")).intValue();
    }

    /** A new row with an id, the next sort_order of its list and created_at. */
    private Map<String, Object> newRow(String table, List<Map<String, Object>> list) {
        int sortOrder = 0;
        for (Map<String, Object> row : list) {
            Object order = row.get("sort_order");
            if (order != null) {
                sortOrder = Math.max(sortOrder, ((Number) order).intValue());
            }
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", nextId(table));
        row.put("sort_order", sortOrder + 1);
        row.put("created_at", now());
        return row;
    }

    private static Map<String, Object> find(List<Map<String, Object>> list, int id, String what) {
        for (Map<String, Object> row : list) {
            if (id(row) == id) {
                return row;
            }
        }
        throw fail(404, "no " + what + " " + id);
    }

    private static void remove(List<Map<String, Object>> list, int id, String what) {
        list.remove(find(list, id, what));
    }

    /** Sets sort_order of each {id, sort_order} sent; every id must be in the list. */
    private static void reorder(List<Map<String, Object>> list, JsonObject in, String what) {
        if (!in.has("items") || !in.get("items").isJsonArray()) {
            throw fail(400, "items is required");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        List<Integer> orders = new ArrayList<>();
        for (JsonElement element : in.getAsJsonArray("items")) {
            JsonObject item = element.getAsJsonObject();
            Integer id = integer(item, "id");
            Integer order = integer(item, "sort_order");
            if (id == null || order == null) {
                throw fail(400, "each item needs id and sort_order");
            }
            rows.add(find(list, id, what));
            orders.add(order);
        }
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).put("sort_order", orders.get(i));
        }
    }

    /** The list by sort_order, then id, without internal keys for cloud rows. */
    private static List<Map<String, Object>> sorted(List<Map<String, Object>> list) {
        List<Map<String, Object>> copy = new ArrayList<>(list);
        copy.sort(Comparator.comparingInt((Map<String, Object> row) -> ((Number) row.get("sort_order")).intValue())
                .thenComparingInt(BackendServer::id));
        return copy;
    }

    private static Map<String, Object> view(Map<String, Object> row) {
        Map<String, Object> copy = new LinkedHashMap<>(row);
        for (Iterator<String> keys = copy.keySet().iterator(); keys.hasNext(); ) {
            if (keys.next().startsWith("_")) {
                keys.remove();
            }
        }
        return copy;
    }

    // ===== small helpers =====

    private static JsonObject json(byte[] body) {
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) {
            return new JsonObject();
        }
        try {
            JsonElement element = JsonParser.parseString(text);
            if (!element.isJsonObject()) {
                throw new ApiError(400, 400, "body is not a JSON object");
            }
            return element.getAsJsonObject();
        } catch (RuntimeException e) {
            if (e instanceof ApiError) {
                throw e;
            }
            throw new ApiError(400, 400, "body is not JSON: " + e.getMessage());
        }
    }

    private static String str(JsonObject in, String key) {
        JsonElement value = in.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static String required(JsonObject in, String key) {
        String value = str(in, key);
        if (value == null || value.isBlank()) {
            throw fail(400, key + " is required");
        }
        return value;
    }

    private static Integer integer(JsonObject in, String key) {
        JsonElement value = in.get(key);
        try {
            return value == null || value.isJsonNull() ? null : value.getAsInt();
        } catch (RuntimeException e) {
            throw fail(400, key + " is not a number");
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                query.put(key, value);
            }
        }
        for (String key : new String[]{"folder_id", "notebook_id", "parent_id", "page", "page_size"}) {
            String value = query.get(key);
            if (value != null && !value.matches("-?\\d{1,9}")) {
                throw fail(400, key + " is not a number");
            }
        }
        return query;
    }

    private static String normalUid(String uid) {
        return uid.replaceAll("[:\\-\\s]", "").toUpperCase(Locale.ROOT);
    }

    private String randomText(int length, String alphabet) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < length; i++) {
            text.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        return text.toString();
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static String enc(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8).replace("+", "%20");
    }

    private static String hex(byte[] bytes) {
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) {
            text.append(String.format("%02X", b));
        }
        return text.toString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
