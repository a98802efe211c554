/*
 * Part of the stand-in for the app's backend server (stub server, test sources): one HTTP answer.
 * Most handlers answer the envelope the app reads through module/NObject and NObjectList:
 * {"code":"0","message":"...","data":...}, code "0" meaning success and any other code an error
 * whose message the app shows.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

public class Reply {

    /** Code of a successful answer. */
    public static final String OK = "0";
    /** Code of a plain error (the app only shows the message). */
    public static final String ERROR = "1";
    /** Code of an answer to an unknown or ended log_verify_code. */
    public static final String NO_SESSION = "1003";
    /** Message of a successful answer; some screens compare it (e.g. "成功" exactly). */
    public static final String OK_MESSAGE = "成功";

    final int status;
    final String contentType;
    final byte[] body;

    private Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    /** code "0", message "成功", the given data (a bean, a map, a list, a JsonElement or null). */
    public static Reply ok(Object data) {
        return ok(data, OK_MESSAGE);
    }

    public static Reply ok(Object data, String message) {
        return envelope(200, OK, message, data);
    }

    /** An error with code "1" and the message the app shows. */
    public static Reply fail(String message) {
        return fail(ERROR, message);
    }

    /** An error with its own code (e.g. "3008"). */
    public static Reply fail(String code, String message) {
        return envelope(200, code, message, null);
    }

    /** The error answered for an unknown or ended log_verify_code. */
    public static Reply noSession() {
        return fail(NO_SESSION, "登录已失效，请重新登录");
    }

    /** Any object as the whole JSON body, for the few calls that don't use the envelope. */
    public static Reply json(Object whole) {
        return new Reply(200, "application/json; charset=utf-8",
                StubServer.GSON.toJson(whole).getBytes(StandardCharsets.UTF_8));
    }

    /** Raw bytes (served files). */
    public static Reply bytes(String contentType, byte[] body) {
        return new Reply(200, contentType, body);
    }

    /** An envelope with an HTTP status other than 200 (404 for unknown paths, 500 for failures). */
    public static Reply status(int status, String message) {
        return envelope(status, String.valueOf(status), message, null);
    }

    private static Reply envelope(int status, String code, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", data == null ? JsonNull.INSTANCE
                : data instanceof JsonElement ? (JsonElement) data : StubServer.GSON.toJsonTree(data));
        return new Reply(status, "application/json; charset=utf-8",
                StubServer.GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }
}
