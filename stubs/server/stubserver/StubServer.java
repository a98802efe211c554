/*
 * Stand-in for the app's backend server (stub server, test sources): a small working replacement
 * for the backend behind net/APIClient, on the JDK's com.sun.net.httpserver and Gson, with all data
 * in memory (Store). It listens on 127.0.0.1 only. The app's API base URL is
 * http://127.0.0.1:<port>/citizens/Api/ and its image base URL http://127.0.0.1:<port>/.
 * Served paths:
 *   /citizens/Api/<path>   the API, answered by the handlers the areas register in the Router
 *   GET /uploads/<name>    files kept by Store.saveUpload
 *   GET /static/<name>.png a generated placeholder image (used by seed data)
 *   GET /citizens/propose.html, /citizens/agreement.html, /citizens/document/operate.html
 *                          the web pages the app opens (its page_base_url is .../citizens/)
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class StubServer {

    /** The JSON writer of every answer (nulls are written, e.g. "data":null). */
    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    public static final int DEFAULT_PORT = 18765;

    /** The areas of the API, one line each; each is built anew on every start. */
    static List<Area> areas() {
        return Arrays.asList(
                new AccountApi(),
                new PartyApi(),
                new ItemsApi(),
                new OrdersApi(),
                new BranchApi(),
                new HomeApi(),
                new MineApi(),
                new MineHelpApi()
        );
    }

    /** The web pages the app opens: path → title and body, served as one plain HTML page each. */
    private static final Map<String, String[]> PAGES = new HashMap<>();

    static {
        PAGES.put("/citizens/propose.html", new String[]{"服务条款",
                "使用本应用即表示您同意：发布的物品、技能、求助和活动须真实合法，共享与交易以积分结算，"
                        + "活动按报名时的约定参加。"});
        PAGES.put("/citizens/agreement.html", new String[]{"使用条款和隐私政策",
                "我们仅为提供服务使用您的手机号、实名信息、头像和位置，不向第三方出售或提供您的个人信息。"});
        PAGES.put("/citizens/document/operate.html", new String[]{"使用说明",
                "首页看社区资讯；共享里发布和借用物品、技能；互助里发起或响应求助；在活动中报名参加社区活动；"
                        + "我的里管理资料、订单、积分和扫一扫。"});
    }

    private final HttpServer http;
    private final Router router = new Router();
    private final Store store;
    private final int port;
    private final Map<String, byte[]> placeholders = new HashMap<>();

    private StubServer(HttpServer http) {
        this.http = http;
        this.port = http.getAddress().getPort();
        this.store = new Store(port);
        for (Area area : areas()) {
            area.register(router, store);
        }
        http.createContext("/", this::handle);
    }

    /** Starts a server on 127.0.0.1:port (0 picks a free port) in this process. */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0));
        s.http.start();
        return s;
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return port;
    }

    public Store store() {
        return store;
    }

    /** The app's API base URL: http://127.0.0.1:&lt;port&gt;/citizens/Api/ */
    public String apiBaseUrl() {
        return store.baseUrl() + Router.API_PREFIX;
    }

    /** The app's image base URL: http://127.0.0.1:&lt;port&gt;/ */
    public String imageBaseUrl() {
        return store.baseUrl();
    }

    /** Port from the first argument, else System property stub.port, else 18765. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.port", DEFAULT_PORT);
        StubServer s = start(port);
        System.out.println("[stub-server] listening, API base " + s.apiBaseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        Reply reply;
        try {
            byte[] body = readAll(ex.getRequestBody());
            if (path.startsWith("/" + Router.API_PREFIX)) {
                String apiPath = Router.apiPath(path);
                Router.Handler h = router.find(method, apiPath);
                if (h == null) {
                    reply = Reply.status(404, "no stub handler for " + method + " " + path);
                    System.out.println("[stub-server] 404 " + method + " " + path);
                } else {
                    Request req = new Request(method, apiPath, ex.getRequestURI().getRawQuery(),
                            ex.getRequestHeaders().getFirst("Content-Type"), body);
                    synchronized (store) {
                        reply = h.handle(req);
                    }
                    if (reply == null) {
                        reply = Reply.status(500, "no reply from the handler of " + method + " " + path);
                    }
                }
            } else if (method.equals("GET") && path.startsWith("/uploads/")) {
                byte[] file = store.upload(path.substring("/uploads/".length()));
                reply = file == null ? Reply.status(404, "no upload " + path)
                        : Reply.bytes(contentType(path), file);
            } else if (method.equals("GET") && path.startsWith("/static/") && path.endsWith(".png")) {
                reply = Reply.bytes("image/png", placeholder(path));
            } else if (method.equals("GET") && PAGES.containsKey(path)) {
                String[] page = PAGES.get(path);
                String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + page[0]
                        + "</title></head><body><h1>" + page[0] + "</h1><p>" + page[1] + "</p></body></html>";
                reply = Reply.bytes("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else {
                reply = Reply.status(404, "nothing at " + method + " " + path);
                System.out.println("[stub-server] 404 " + method + " " + path);
            }
        } catch (Exception e) {
            System.out.println("[stub-server] 500 " + method + " " + path + ": " + e);
            e.printStackTrace(System.out);
            reply = Reply.status(500, String.valueOf(e));
        }
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private static String contentType(String path) {
        String t = URLConnection.guessContentTypeFromName(path);
        return t == null ? "application/octet-stream" : t;
    }

    /** A 480x800 PNG in a colour taken from its name, made once per name. */
    private synchronized byte[] placeholder(String path) throws IOException {
        byte[] png = placeholders.get(path);
        if (png == null) {
            BufferedImage img = new BufferedImage(480, 800, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            float hue = (path.hashCode() & 0xffff) / 65536f;
            g.setColor(Color.getHSBColor(hue, 0.45f, 0.85f));
            g.fillRect(0, 0, 480, 800);
            g.setColor(Color.getHSBColor(hue, 0.15f, 0.97f));
            g.fillRect(60, 300, 360, 200);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            png = out.toByteArray();
            placeholders.put(path, png);
        }
        return png;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
