/*
 * Part of the stand-in for the app's backend server (stub server, test sources): the in-memory
 * data that the area classes share: users, sessions (log_verify_code → user), SMS codes, id
 * counters, uploaded files and named tables for other shared data, and the few helpers several
 * areas use (session check, URLs, times, numbers, QR codes). Requests are handled one at a
 * time while holding this object's lock, and every public method is synchronized, so tests may
 * read it from their own thread.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.imageio.ImageIO;

public class Store {

    /** Where the seed files live, relative to the project base dir (Maven's user.dir). */
    static final String SEED_DIR = "stubs/server/stubserver";

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Integer> counters = new HashMap<>();
    private final Map<String, Map<String, Object>> tables = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Random random = new Random();
    private final String baseUrl;

    Store(int port) {
        this.baseUrl = "http://127.0.0.1:" + port + "/";
    }

    // ---- ids

    /** The next id of a kind ("user", "share", ...): "1", "2", ... */
    public synchronized String nextId(String kind) {
        Integer n = counters.get(kind);
        n = n == null ? 1 : n + 1;
        counters.put(kind, n);
        return String.valueOf(n);
    }

    /** Records an id given by seed data, so that nextId(kind) never hands it out again. */
    public synchronized void noteId(String kind, String id) {
        try {
            int n = Integer.parseInt(id);
            Integer c = counters.get(kind);
            if (c == null || c < n) {
                counters.put(kind, n);
            }
        } catch (NumberFormatException ignored) {
            // a non-numeric id never collides with a counter
        }
    }

    // ---- users and sessions

    /** Stores a user, giving it the next "user" id when it has none. */
    public synchronized User addUser(User u) {
        if (u.userId == null || u.userId.isEmpty()) {
            u.userId = nextId("user");
        } else {
            noteId("user", u.userId);
        }
        users.put(u.userId, u);
        return u;
    }

    /** The user with this id, or null. */
    public synchronized User user(String userId) {
        return userId == null ? null : users.get(userId);
    }

    /** The user registered with this mobile, or null. */
    public synchronized User userByMobile(String mobile) {
        for (User u : users.values()) {
            if (u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    /** All users in the order they were added. */
    public synchronized List<User> users() {
        return new ArrayList<>(users.values());
    }

    /**
     * Logs a user in: issues a new log_verify_code (returned) and a new IM token (set as
     * {@code u.token}). Earlier sessions of the user stay valid until logout.
     */
    public synchronized String newSession(User u) {
        String code = UUID.randomUUID().toString().replace("-", "");
        sessions.put(code, u.userId);
        u.token = "im-" + u.userId + "-" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        return code;
    }

    /** The user of a session, or null for an unknown, ended, empty or null code. */
    public synchronized User userFor(String logVerifyCode) {
        return logVerifyCode == null ? null : user(sessions.get(logVerifyCode));
    }

    /**
     * A handler that answers noSession() when the request's log_verify_code names no session,
     * else hands the request on with the session's user.
     */
    public Router.Handler signedIn(Router.UserHandler h) {
        return req -> {
            User u = userFor(req.param("log_verify_code"));
            return u == null ? Reply.noSession() : h.handle(req, u);
        };
    }

    public synchronized void endSession(String logVerifyCode) {
        sessions.remove(logVerifyCode);
    }

    // ---- SMS codes

    /** Makes a new 6-digit code for the mobile (replacing the last one) and logs it; never sent. */
    public synchronized String sendSms(String mobile, String type) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        System.out.println("[stub-server] SMS code for " + mobile + " (type " + type + "): " + code);
        return code;
    }

    /** The last code made for the mobile, or null. */
    public synchronized String lastSmsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** Whether the code is the last one made for the mobile (it stays valid until replaced). */
    public synchronized boolean smsCodeMatches(String mobile, String code) {
        String last = smsCodes.get(mobile);
        return last != null && last.equals(code);
    }

    // ---- shared tables

    /**
     * A named table (id → record) created on first use, for data that several areas share, e.g.
     * {@code Map<String, Address> t = s.table("addresses")}. Insertion order is kept.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> Map<String, T> table(String name) {
        Map<String, Object> t = tables.get(name);
        if (t == null) {
            t = new LinkedHashMap<>();
            tables.put(name, t);
        }
        return (Map<String, T>) (Map<String, ?>) t;
    }

    // ---- uploaded files

    /**
     * Keeps an uploaded file and returns its relative path "uploads/&lt;n&gt;.&lt;ext&gt;", which
     * the server serves by GET at baseUrl() + path (the app's IMG_BASE_URL + path).
     */
    public synchronized String saveUpload(String ext, byte[] bytes) {
        String name = nextId("upload") + (ext == null || ext.isEmpty() ? "" : "." + ext);
        uploads.put(name, bytes);
        return "uploads/" + name;
    }

    /** The bytes of an uploaded file by its name (the part after "uploads/"), or null. */
    public synchronized byte[] upload(String name) {
        return uploads.get(name);
    }

    // ---- URLs

    /** "http://127.0.0.1:&lt;port&gt;/", the app's image base URL. */
    public String baseUrl() {
        return baseUrl;
    }

    /** A full URL for a path on this server ("uploads/3.jpg"); "" and full URLs stay as they are. */
    public String url(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http:") || path.startsWith("https:")) {
            return path;
        }
        return baseUrl + (path.startsWith("/") ? path.substring(1) : path);
    }

    /** url(path) of each path, in order. */
    public List<String> urls(List<String> paths) {
        List<String> list = new ArrayList<>();
        for (String p : paths) {
            list.add(url(p));
        }
        return list;
    }

    // ---- seed data

    /**
     * A seed file parsed as JSON: from the directory named by System property stub.seed.dir if set,
     * else from the class path (/stubserver/&lt;name&gt;), else from stubs/server/stubserver/ under
     * the project base dir (System property user.dir, the project root under Maven).
     */
    public static JsonElement seed(String fileName) {
        try {
            String dir = System.getProperty("stub.seed.dir");
            if (dir == null) {
                InputStream in = Store.class.getResourceAsStream("/stubserver/" + fileName);
                if (in != null) {
                    try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                        return JsonParser.parseReader(r);
                    }
                }
                dir = new File(System.getProperty("user.dir"), SEED_DIR).getPath();
            }
            File f = new File(dir, fileName);
            return JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed file " + fileName, e);
        }
    }

    // ---- helpers

    /** Lower-case MD5 hex of a string, the form in which the app sends passwords. */
    public static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder();
            for (byte x : d) {
                b.append(String.format("%02x", x & 0xff));
            }
            return b.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The time now as "yyyy-MM-dd HH:mm:ss", the form in which the areas keep times. */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** A whole number, or 0 when the text is not one. */
    public static int parseInt(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A black-on-white QR code of the text, size × size pixels, as a Base64 PNG. */
    public static String qrPng(String text, int size) throws WriterException, IOException {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }
}
