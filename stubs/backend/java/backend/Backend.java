// Replacement backend (stand-in for the app's server, which cannot be had): a small JDK HTTP server
// with its state in memory, written from the app's own requests (the contract is shared/api.md).
// RunApp and the tests start it in-process on a free localhost port and point the app's base-URL
// setting (system property epvuser.baseUrl) at it.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.logging.Logger;

public class Backend {
    static final Logger LOG = Logger.getLogger("backend");
    private static final Gson GSON = new Gson();

    /** An endpoint: answers the request's data, or throws {@link ApiError} for a non-zero code. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** A reply with a code other than 0; msg is always a string (api.md §0.4). */
    public static class ApiError extends Exception {
        final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: its parameters (query, form or JSON body alike), headers and the user of its token. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        public JsonElement json;
        public byte[] body = new byte[0];
        public String contentType = "";
        public Store.User user;

        Request(String method, String path) {
            this.method = method;
            this.path = path;
        }

        public String param(String name) {
            return params.get(name);
        }

        /** A parameter the endpoint cannot do without: code 500 with a message when it is missing. */
        public String require(String name) throws ApiError {
            String value = params.get(name);
            if (value == null || value.isEmpty()) {
                throw new ApiError(500, "缺少参数 " + name);
            }
            return value;
        }
    }

    public Store store = new Store();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();
    /** Pictures the seeds name by their path on this server ("img/brand/FAW.png"): answered as whole URLs. */
    final Set<String> pictures = new HashSet<>();
    private HttpServer server;

    public Backend() {
        Routes.register(this);
    }

    /** Adds an endpoint that needs a valid Access-Token (1006 otherwise). */
    public void route(String path, Handler handler) {
        routes.put(normalize(path), handler);
    }

    /** Adds an endpoint that needs no login. */
    public void openRoute(String path, Handler handler) {
        route(path, handler);
        open.add(normalize(path));
    }

    public Backend start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        return this;
    }

    /** The base URL the app's setting takes: it ends with "/", and every path is served from the host root. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Forgets all state (the tests start each job from an empty server). */
    public synchronized void reset() {
        store = new Store();
        // a route that a test replaced answers as its area does again
        Routes.register(this);
    }

    public void stop() {
        server.stop(0);
    }

    static String normalize(String path) {
        String p = path;
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        return p;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = normalize(exchange.getRequestURI().getPath());
        Request request = new Request(exchange.getRequestMethod(), path);
        try {
            read(exchange, request);
            Handler handler = routes.get(path);
            if (handler == null) {
                send(exchange, 404, "text/plain; charset=utf-8", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            request.user = store.userOfToken(request.headers.get("access-token"));
            Object data;
            if (request.user == null && !open.contains(path)) {
                throw new ApiError(1006, "登录信息已失效，请重新登录！");
            }
            synchronized (store) {
                data = handler.handle(request);
            }
            if (data instanceof Page) {
                Page page = (Page) data;
                send(exchange, page.status, page.contentType, page.body);
            } else if (data instanceof Said) {
                reply(exchange, 0, ((Said) data).msg, withPictureUrls(GSON.toJsonTree(((Said) data).data)));
            } else {
                reply(exchange, 0, "成功", withPictureUrls(GSON.toJsonTree(data)));
            }
        } catch (ApiError e) {
            reply(exchange, e.code, e.getMessage(), null);
        } catch (Exception e) {
            LOG.warning(path + ": " + e);
            reply(exchange, 500, "服务器错误：" + e.getMessage(), null);
        }
    }

    private static void read(HttpExchange exchange, Request request) throws IOException {
        exchange.getRequestHeaders().forEach((k, v) -> request.headers.put(k.toLowerCase(), v.get(0)));
        parseQuery(exchange.getRequestURI().getRawQuery(), request.params);
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            request.body = out.toByteArray();
        }
        String type = request.headers.getOrDefault("content-type", "");
        request.contentType = type;
        String text = new String(request.body, StandardCharsets.UTF_8);
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseQuery(text, request.params);
        } else if (type.startsWith("application/json") && !text.isEmpty()) {
            request.json = JsonParser.parseString(text);
            if (request.json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : request.json.getAsJsonObject().entrySet()) {
                    JsonElement v = e.getValue();
                    request.params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
        } else if (type.startsWith("multipart/form-data")) {
            Multipart.parse(type, request.body, request.params);
        }
    }

    private JsonElement withPictureUrls(JsonElement e) {
        if (e.isJsonArray()) {
            for (int i = 0; i < e.getAsJsonArray().size(); i++) {
                e.getAsJsonArray().set(i, withPictureUrls(e.getAsJsonArray().get(i)));
            }
        } else if (e.isJsonObject()) {
            e.getAsJsonObject().entrySet().forEach(field -> field.setValue(withPictureUrls(field.getValue())));
        } else if (e.isJsonPrimitive() && pictures.contains(e.getAsString())) {
            return new JsonPrimitive(url() + e.getAsString());
        }
        return e;
    }

    static void parseQuery(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void reply(HttpExchange exchange, int code, String msg, Object data) throws IOException {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("msg", msg == null ? "" : msg);
        envelope.add("data", GSON.toJsonTree(data));
        send(exchange, 200, "application/json; charset=utf-8", envelope.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A reply that is not the JSON envelope (web pages, images). */
    public static class Page {
        final String contentType;
        final byte[] body;
        final int status;

        public Page(String contentType, byte[] body) {
            this(contentType, body, 200);
        }

        /** With another HTTP status, for hosts that answer errors so (Qiniu's upload host). */
        public Page(String contentType, byte[] body, int status) {
            this.contentType = contentType;
            this.body = body;
            this.status = status;
        }
    }

    /** A reply with code 0 whose msg the app shows to the user (e.g. the buy-right text). */
    public static class Said {
        final String msg;
        final Object data;

        public Said(String msg, Object data) {
            this.msg = msg;
            this.data = data;
        }
    }
}
