package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the servers the app talks to and that can't be had here (its REST API, the scraping
 * SDK's API and the novel sites it scrapes, the A/B config service, the TTS server). One JDK
 * HttpServer on a free localhost port; each area registers its routes in {@link #StandInServer}.
 * Requests that reach it through a JVM proxy carry an absolute URI: routes may be bound to a host.
 */
public final class StandInServer {

    /** A route's handler: answers one exchange. */
    public interface Route {
        void handle(Exchange ex) throws IOException;
    }

    private static final class Binding {
        final String host;
        final String prefix;
        final Route route;

        Binding(String host, String prefix, Route route) {
            this.host = host;
            this.prefix = prefix;
            this.route = route;
        }
    }

    private static StandInServer running;

    private final HttpServer server;
    private final List<Binding> bindings = new ArrayList<>();

    private StandInServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::dispatch);
        server.start();
    }

    /** Starts the server once per JVM (on a free port) and returns it. */
    public static synchronized StandInServer start() {
        if (running == null) {
            try {
                running = new StandInServer(Integer.getInteger("standin.port", 0));
                // each area's routes, one line each
                AppApiRoutes.register(running);
                TtsRoutes.register(running);
                AbTestRoutes.register(running);
                TranscodeRoutes.register(running);
                OssRoutes.register(running);
            } catch (IOException e) {
                throw new IllegalStateException("stand-in server did not start", e);
            }
        }
        return running;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Base URL, ending in '/'. */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** Binds a route to a path prefix on any host (host null) or on one host only. */
    public synchronized StandInServer route(String host, String pathPrefix, Route route) {
        bindings.add(new Binding(host, pathPrefix, route));
        return this;
    }

    private void dispatch(HttpExchange http) throws IOException {
        Exchange ex = new Exchange(http);
        try {
            Binding best = null;
            synchronized (this) {
                for (Binding b : bindings) {
                    if (b.host != null && !b.host.equalsIgnoreCase(ex.host())) continue;
                    if (!ex.path().startsWith(b.prefix)) continue;
                    if (best == null || (b.host != null && best.host == null)
                            || ((b.host == null) == (best.host == null) && b.prefix.length() > best.prefix.length())) {
                        best = b;
                    }
                }
            }
            if (best == null) {
                ex.send(404, "text/plain", "no route for " + ex.host() + ex.path());
            } else {
                best.route.handle(ex);
            }
        } catch (RuntimeException e) {
            ex.send(500, "text/plain", String.valueOf(e));
        } finally {
            http.close();
        }
    }

    /** One request, with its query and form parameters, and the ways to answer it. */
    public static final class Exchange {
        public final HttpExchange http;
        private final URI uri;
        private byte[] body;
        private Map<String, String> params;

        Exchange(HttpExchange http) {
            this.http = http;
            this.uri = http.getRequestURI();
        }

        public String method() {
            return http.getRequestMethod();
        }

        /** The host the client asked for: from an absolute (proxied) URI, else the Host header. */
        public String host() {
            if (uri.getHost() != null) return uri.getHost();
            String h = http.getRequestHeaders().getFirst("Host");
            if (h == null) return "";
            int colon = h.lastIndexOf(':');
            return colon > 0 && h.indexOf(']') < colon ? h.substring(0, colon) : h;
        }

        public String path() {
            return uri.getRawPath() == null ? "/" : uri.getRawPath();
        }

        public String header(String name) {
            return http.getRequestHeaders().getFirst(name);
        }

        public byte[] body() throws IOException {
            if (body == null) {
                try (InputStream in = http.getRequestBody()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    in.transferTo(out);
                    body = out.toByteArray();
                }
            }
            return body;
        }

        public String bodyText() throws IOException {
            return new String(body(), StandardCharsets.UTF_8);
        }

        /** Query parameters, and form fields of a url-encoded body. */
        public Map<String, String> params() throws IOException {
            if (params == null) {
                params = new LinkedHashMap<>();
                parse(uri.getRawQuery(), params);
                String type = header("Content-Type");
                if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                    parse(bodyText(), params);
                }
            }
            return params;
        }

        public String param(String name) throws IOException {
            return params().get(name);
        }

        public String param(String name, String fallback) throws IOException {
            String v = params().get(name);
            return v == null || v.isEmpty() ? fallback : v;
        }

        private static void parse(String raw, Map<String, String> into) {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        public void send(int status, String contentType, byte[] data) throws IOException {
            http.getResponseHeaders().set("Content-Type", contentType);
            http.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
            if (data.length > 0) {
                try (OutputStream out = http.getResponseBody()) {
                    out.write(data);
                }
            }
        }

        public void send(int status, String contentType, String text) throws IOException {
            send(status, contentType.contains("charset") ? contentType : contentType + "; charset=utf-8",
                    text.getBytes(StandardCharsets.UTF_8));
        }

        public void json(String json) throws IOException {
            send(200, "application/json", json);
        }
    }

    /** Starts the server alone: {@code -Dstandin.port=N} picks the port. */
    public static void main(String[] args) throws InterruptedException {
        StandInServer s = start();
        System.out.println("stand-in server at " + s.url());
        Thread.currentThread().join();
    }
}
