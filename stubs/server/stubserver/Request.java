/*
 * Part of the stand-in for the app's backend server (stub server, test sources): one parsed
 * request. Parameters come from the query string, a form-urlencoded body (@FormUrlEncoded @Field)
 * or the text parts of a multipart/form-data body (@Multipart @Part); file parts keep their bytes.
 */
package stubserver;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Request {

    /** One part of a multipart/form-data body. */
    public static class Part {
        public final String name;
        /** null for a plain field part. */
        public final String filename;
        /** null when the part has no Content-Type header. */
        public final String contentType;
        public final byte[] bytes;

        Part(String name, String filename, String contentType, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }

        public String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    private static final Pattern NAME = Pattern.compile("(?:^|;)\\s*name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("(?:^|;)\\s*filename=\"([^\"]*)\"");
    private static final Pattern BOUNDARY = Pattern.compile("boundary=(?:\"([^\"]+)\"|([^;\\s]+))");

    private final String method;
    private final String path;
    private final byte[] body;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final List<Part> parts = new ArrayList<>();

    Request(String method, String path, String rawQuery, String contentType, byte[] body) {
        this.method = method;
        this.path = path;
        this.body = body;
        String type = contentType == null ? "" : contentType.toLowerCase();
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        } else if (type.startsWith("multipart/")) {
            Matcher m = BOUNDARY.matcher(contentType);
            if (m.find()) {
                parseMultipart(m.group(1) != null ? m.group(1) : m.group(2));
            }
        }
        if (rawQuery != null) {
            parseForm(rawQuery);
        }
    }

    /** "GET" or "POST". */
    public String method() {
        return method;
    }

    /** The path after "/citizens/Api/", e.g. "Usernew/login" (or the whole path for files). */
    public String path() {
        return path;
    }

    /** A parameter's value, or null when the request did not carry it. */
    public String param(String name) {
        return params.get(name);
    }

    /** A parameter's value, or {@code def} when it is missing or empty. */
    public String param(String name, String def) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? def : v;
    }

    public boolean has(String name) {
        return params.containsKey(name);
    }

    /** All parameters (query, form fields, text parts) in arrival order. */
    public Map<String, String> params() {
        return Collections.unmodifiableMap(params);
    }

    /** The first multipart part with this name (file or text), or null. */
    public Part part(String name) {
        for (Part p : parts) {
            if (p.name.equals(name)) {
                return p;
            }
        }
        return null;
    }

    /** All multipart parts in arrival order (empty for other bodies). */
    public List<Part> parts() {
        return Collections.unmodifiableList(parts);
    }

    /** The raw body. */
    public byte[] body() {
        return body;
    }

    private void parseForm(String s) {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            if (!params.containsKey(k)) {
                params.put(k, v);
            }
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private void parseMultipart(String boundary) {
        byte[] first = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, first, 0);
        while (pos >= 0) {
            int start = pos + first.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            if (start + 1 < body.length && body[start] == '\r' && body[start + 1] == '\n') {
                start += 2;
            }
            int end = indexOf(body, next, start);
            if (end < 0) {
                break;
            }
            addPart(start, end);
            pos = end + 2;
        }
    }

    private void addPart(int start, int end) {
        int headersEnd = indexOf(body, new byte[]{'\r', '\n', '\r', '\n'}, start);
        if (headersEnd < 0 || headersEnd > end) {
            return;
        }
        String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
        String name = null;
        String filename = null;
        String type = null;
        for (String line : headers.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon < 0) {
                continue;
            }
            String key = line.substring(0, colon).trim();
            String value = line.substring(colon + 1).trim();
            if (key.equalsIgnoreCase("Content-Disposition")) {
                Matcher m = NAME.matcher(value);
                if (m.find()) {
                    name = m.group(1);
                }
                m = FILENAME.matcher(value);
                if (m.find()) {
                    filename = m.group(1);
                }
            } else if (key.equalsIgnoreCase("Content-Type")) {
                type = value;
            }
        }
        if (name == null) {
            return;
        }
        byte[] bytes = new byte[end - headersEnd - 4];
        System.arraycopy(body, headersEnd + 4, bytes, 0, bytes.length);
        Part p = new Part(name, filename, type, bytes);
        parts.add(p);
        if (filename == null && !params.containsKey(name)) {
            params.put(name, p.text());
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
