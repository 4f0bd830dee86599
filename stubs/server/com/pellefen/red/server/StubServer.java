package com.pellefen.red.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's backend, which can't be had here: POST /v0/<path> with a JSON or
 * multipart body, HTTP 200 with the BaseModel envelope (but for a test's outage), state in memory
 * (Store), uploads served back by GET /files/<name>. Any sign/timestamp/nonce is accepted.
 *
 * Extension point: each endpoint group is a class of its own taking the Store, whose
 * register(Router) adds its paths (router.add, or router.authed when a valid token is required);
 * add one line for it in the constructor below. Handlers get a Request (fields as strings,
 * uploads, the caller's User found by token) and return a Reply (Reply.ok(data) / Reply.fail(...)).
 * A group registered later may wrap a path's handler (router.get) to add fields, e.g. to user/info.
 */
public final class StubServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer http;
    private final Store store;
    private final Router router = new Router();
    private final Map<String, Integer> outages = new ConcurrentHashMap<>();

    private StubServer(HttpServer http) {
        this.http = http;
        this.store = new Store(base() + "files/");
        new AccountApi(store).register(router);
        new ProfileApi(store).register(router);
        new HomeApi(store).register(router);
        new DynamicApi(store).register(router);
        new MineApi(store).register(router);
        new MoneyApi(store).register(router);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts on 127.0.0.1:port (0 = a free port). */
    public static StubServer start(int port) throws IOException {
        return new StubServer(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0));
    }

    public String url() {
        return base() + "v0/";
    }

    public Store store() {
        return store;
    }

    /**
     * Makes a path (relative to /v0/, e.g. "user/info") fail the way a broken server or network
     * does: status 0 drops the connection unanswered, any other is sent with an empty body.
     * A null status makes it answer again.
     */
    public void outage(String path, Integer status) {
        if (status == null) {
            outages.remove(path);
        } else {
            outages.put(path, status);
        }
    }

    public void stop() {
        http.stop(0);
    }

    private String base() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                Store.StoredFile f;
                synchronized (store) {
                    f = store.fileByName(path.substring("/files/".length()));
                }
                if (f == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    String type = f.contentType != null && f.contentType.startsWith("image/") ? f.contentType
                            : URLConnection.guessContentTypeFromName(f.name);
                    send(ex, 200, type == null ? "application/octet-stream" : type, f.data);
                }
                return;
            }
            Reply reply;
            try {
                if (!path.startsWith("/v0/")) {
                    throw new IllegalArgumentException("not under /v0/: " + path);
                }
                byte[] body = readAll(ex.getRequestBody());
                Integer outage = outages.get(path.substring(4).trim());
                if (outage != null) {
                    if (outage != 0) {
                        send(ex, outage, "text/plain", new byte[0]);
                    }
                    return;
                }
                Request req = new Request(path.substring(4).trim(), ex.getRequestHeaders().getFirst("Content-Type"), body);
                synchronized (store) {
                    req.user = store.byToken(req.get("token"));
                    reply = router.dispatch(req);
                }
            } catch (Exception e) {
                e.printStackTrace();
                reply = Reply.fail("服务器错误");
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in server at " + server.url());
    }
}
