/*
 * Part of the stand-in for the app's backend server (stub server, test sources): the registry of
 * API handlers. Each area class (see Area) registers its endpoints by method and path, written as
 * in APIClient: "Usernew/login" and "/citizens/Api/Party/addparty" both name the path under
 * /citizens/Api/, so either form may be registered.
 */
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

public class Router {

    /** Answers one request; an exception becomes an HTTP 500 answer carrying its message. */
    public interface Handler {
        Reply handle(Request req) throws Exception;
    }

    /** Answers one request of a signed-in user; Store.signedIn makes a Handler of it. */
    public interface UserHandler {
        Reply handle(Request req, User u) throws Exception;
    }

    static final String API_PREFIX = "citizens/Api/";

    private final Map<String, Handler> handlers = new LinkedHashMap<>();

    public void post(String path, Handler handler) {
        add("POST", path, handler);
    }

    public void get(String path, Handler handler) {
        add("GET", path, handler);
    }

    private void add(String method, String path, Handler handler) {
        String key = method + " " + apiPath(path);
        if (handlers.containsKey(key)) {
            throw new IllegalStateException("registered twice: " + key);
        }
        handlers.put(key, handler);
    }

    /** The handler for a method and an API path (after /citizens/Api/), or null. */
    Handler find(String method, String apiPath) {
        return handlers.get(method + " " + apiPath);
    }

    /** "Usernew/login", "/citizens/Api/Usernew/login" → "Usernew/login". */
    static String apiPath(String path) {
        String p = path.startsWith("/") ? path.substring(1) : path;
        return p.startsWith(API_PREFIX) ? p.substring(API_PREFIX.length()) : p;
    }
}
