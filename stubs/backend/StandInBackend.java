package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the app's backend, which is not here (its hosts are redacted to `*.example` in the code):
 * the GraphQL endpoint (`POST /graphql`, answered by operation: each root field the document selects,
 * through {@link GraphQl}) and the REST API the app's Retrofit interfaces name (answered by method and
 * path), plus the sign-in service, which is not rebuilt: a plain stand-in (`GET /login` hands out a
 * code for the test member; `v1/auth/token` exchanges it for the member's session). Its data are the
 * plain JSON files of `stubs/backend/data/`; every answer is computed from them, from the request and
 * from what earlier requests stored ({@link Shop}). It listens on 127.0.0.1 on a free port; the app
 * reaches it through its API base-URL setting, the system property {@value #BASE_URL_SETTING} (read by
 * `app.network3.ApiBaseUrlProvider`, which builds the REST and the GraphQL addresses). Started and
 * stopped by the README's start command (`src/test/java/app/start/StartDriver.kt`); a test may start
 * one too. A request it has no answer for gets 404 and is printed.
 */
public final class StandInBackend {

    /** The app's API base-URL setting (a system property), which points the app at this server. */
    public static final String BASE_URL_SETTING = "api.base.url";

    private final HttpServer server;
    private final ExecutorService executor = Executors.newFixedThreadPool(4, r -> {
        Thread t = new Thread(r, "stand-in backend");
        t.setDaemon(true);
        return t;
    });
    private final Shop shop;
    private final List<Route> routes = new ArrayList<>();
    private final List<String> unanswered = new ArrayList<>();
    private final java.util.concurrent.atomic.AtomicInteger open = new java.util.concurrent.atomic.AtomicInteger();

    /** One request as the answers read it. */
    static final class Request {
        final String method, path, body, authorization;
        final Map<String, List<String>> query;
        final com.sun.net.httpserver.Headers headers;
        final List<String> pathParameters = new ArrayList<>();

        Request(String method, String path, Map<String, List<String>> query, String body, com.sun.net.httpserver.Headers headers) {
            this.method = method;
            this.headers = headers;
            this.authorization = headers.getFirst("Authorization");
            this.path = path;
            this.query = query;
            this.body = body;
        }

        String query(String name) {
            List<String> values = query.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        List<String> queryAll(String name) {
            List<String> values = query.get(name);
            return values == null ? new ArrayList<>() : values;
        }

        String path(int index) {
            return pathParameters.get(index);
        }

        JsonElement json() {
            return body == null || body.isEmpty() ? new JsonObject() : JsonParser.parseString(body);
        }

        /** The session's bearer token, if the request carries one. */
        String bearer() {
            return authorization != null && authorization.startsWith("Bearer ") ? authorization.substring(7) : null;
        }
    }

    /** An answer: status, content type, body (none for 204). */
    static final class Answer {
        /** Nulls are written: the app's adapters tell a null field from a missing one. */
        private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

        final int status;
        final String contentType, body;

        Answer(int status, String contentType, String body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Answer json(JsonElement body) {
            return new Answer(200, "application/json; charset=utf-8", GSON.toJson(body));
        }

        static Answer empty() {
            return new Answer(204, null, null);
        }
    }

    private static final class Route {
        final String method;
        final Pattern path;
        final Function<Request, Answer> answer;

        Route(String method, Pattern path, Function<Request, Answer> answer) {
            this.method = method;
            this.path = path;
            this.answer = answer;
        }
    }

    private StandInBackend(File dataDir) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        shop = new Shop(dataDir, this::baseUrl);
        shop.routes(this);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
    }

    /** Starts a stand-in over the data files of [dataDir] (`stubs/backend/data`). */
    public static StandInBackend start(File dataDir) throws IOException {
        StandInBackend backend = new StandInBackend(dataDir);
        backend.server.start();
        System.out.println("backend: the stand-in backend answers at " + backend.baseUrl() + " (data " + dataDir + ")");
        return backend;
    }

    /** The address the app is pointed at: `http://127.0.0.1:<port>/`. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** A sign-in code for the test member, as the sign-in page hands it out; `v1/auth/token` exchanges it for the member's session. */
    public String signInCode() {
        return shop.signInCode();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
        synchronized (unanswered) {
            if (!unanswered.isEmpty()) System.out.println("backend: no answer for " + unanswered);
        }
    }

    /** The requests taken and not yet answered. */
    public int openRequests() {
        return open.get();
    }

    /** Adds the answer to [method] requests whose path (without the leading slash) matches [pathRegex]; its groups are the path parameters. */
    void route(String method, String pathRegex, Function<Request, Answer> answer) {
        routes.add(new Route(method, Pattern.compile(pathRegex), answer));
    }

    private void handle(HttpExchange exchange) throws IOException {
        open.incrementAndGet();
        try {
            answer(exchange);
        } finally {
            open.decrementAndGet();
        }
    }

    private void answer(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getRawPath().replaceFirst("^/+", "");
        Request request = new Request(method, decode(path), parseQuery(exchange.getRequestURI().getRawQuery()),
                read(exchange.getRequestBody()), exchange.getRequestHeaders());
        Answer answer = null;
        try {
            for (Route route : routes) {
                Matcher m = route.path.matcher(request.path);
                if (route.method.equals(method) && m.matches()) {
                    for (int i = 1; i <= m.groupCount(); i++) request.pathParameters.add(m.group(i));
                    answer = route.answer.apply(request);
                    break;
                }
            }
        } catch (RuntimeException e) {
            System.out.println("backend: " + method + " /" + path + " failed: " + e);
            e.printStackTrace(System.out);
            JsonObject error = new JsonObject();
            error.addProperty("message", String.valueOf(e.getMessage()));
            answer = new Answer(500, "application/json; charset=utf-8", error.toString());
        }
        if (answer == null) {
            synchronized (unanswered) {
                unanswered.add(method + " /" + path);
            }
            JsonObject error = new JsonObject();
            error.addProperty("message", "the stand-in backend has no answer for " + method + " /" + path);
            answer = new Answer(404, "application/json; charset=utf-8", error.toString());
        }
        String operation = path.equals("graphql") ? " " + Shop.operationName(request) : "";
        System.out.println("backend: " + method + " /" + path + operation + " -> " + answer.status);
        if (answer.contentType != null) exchange.getResponseHeaders().set("Content-Type", answer.contentType);
        byte[] bytes = answer.body == null ? new byte[0] : answer.body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(answer.status, answer.status == 204 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (answer.status != 204) out.write(bytes);
        }
    }

    private static Map<String, List<String>> parseQuery(String raw) {
        Map<String, List<String>> query = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            // Retrofit sends a list as repeated parameters; a comma-separated value counts as a list too.
            query.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }
        return query;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }
}
