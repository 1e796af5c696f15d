/*
 * A stand-in for the app's backend, for tests and the start.
 *
 * The app's own server (the one behind api.ApiService) can't be had here, so this is a small
 * working replacement: an HTTP server on 127.0.0.1 that answers the endpoints the app calls, from
 * an in-memory state seeded from a data file (stubs/data/seed.json). Every answer is built from
 * that state, and the endpoints change it as the real server would (sign-in hands out a session
 * token that later calls must carry, and so on). The JSON keys are the @SerializedName keys of the
 * app's models (models.datamodels, models.responsemodels).
 *
 * Requests: the app posts JSON text (ApiClient.toJsonBody, sent as application/json or as
 * multipart/form-data without a boundary) or real multipart bodies (text parts plus file parts).
 * Both reach an endpoint as a Request: the JSON object, or the text parts as a JSON object of
 * strings plus the file parts as bytes by part name.
 *
 * Error codes (error_code, a numeric string, with success false):
 *   451  the provider_id and token of the body are not the signed-in session (every endpoint
 *        that needs a session answers this; see validToken)
 *   601  sign-in: no account has this email
 *   602  sign-in: wrong password
 *
 * Adding an endpoint: one line in endpoints() plus a method taking a Request and returning the
 * JSON object to answer. A group of endpoints may stand in a class of its own in this package
 * (e.g. ProfileEndpoints) registered with one line in endpoints(), with its seed sections in a
 * file of its own beside seed.json (every stubs/data/*.json is read into the state).
 */
package stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ApiStubServer {

    public static final String ERROR_INVALID_TOKEN = "451";
    public static final String ERROR_NOT_REGISTERED = "601";
    public static final String ERROR_WRONG_PASSWORD = "602";

    // Response keys (IsSuccessResponse and the other response models).
    static final String SUCCESS = "success";
    static final String ERROR_CODE = "error_code";
    static final String MESSAGE = "message";
    // SettingsDetailsResponse: the admin settings, the provider data and the current trip.
    static final String SETTINGS_ADMIN = "admin_settings";
    static final String SETTINGS_PROVIDER = "provider_detail";
    static final String SETTINGS_TRIP = "trip_detail";
    // ProviderDataResponse: the provider data.
    static final String PROVIDER_RESPONSE_DATA = "provider_detail";
    // ProviderData: the id and the session token.
    static final String PROVIDER_ID = "provider_id";
    static final String PROVIDER_TOKEN = "token";
    static final String PROVIDER_EMAIL = "email";
    // Sign-in stores the body's device_token in the provider record (no model reads it back).
    static final String PROVIDER_DEVICE_TOKEN = "device_token";

    // State keys (stubs/data/seed.json): the one driver account and its password, the admin
    // settings, the current trip (a TripsResponse-shaped object, or null when there is none).
    static final String STATE_PROVIDER = "provider";
    static final String STATE_PASSWORD = "password";
    static final String STATE_ADMIN_SETTINGS = "admin_settings";
    static final String STATE_CURRENT_TRIP = "current_trip";

    /** One request as an endpoint sees it. */
    public static final class Request {
        /** The JSON body, or the text parts of a multipart body (as strings). */
        public final JsonObject body;
        /** The file parts of a multipart body, by part name; empty for a JSON body. */
        public final Map<String, byte[]> files;

        Request(JsonObject body, Map<String, byte[]> files) {
            this.body = body;
            this.files = Collections.unmodifiableMap(files);
        }
    }

    @FunctionalInterface
    interface Endpoint {
        JsonObject handle(Request request) throws Exception;
    }

    private JsonObject state;
    private final java.util.List<String> seeds;
    private HttpServer http;
    private ExecutorService executor;
    private java.util.function.Consumer<String> smsReceiver = text -> { };
    // While set, every request fails: it is answered with this HTTP status (503: the server is
    // down), or, when it is 0, not answered at all (the connection drops, as on a lost network).
    private volatile Integer outage;

    private ApiStubServer(java.util.List<String> seeds) {
        this.seeds = seeds;
        reset();
    }

    /**
     * Puts the state back to the seed files': seed.json, then each section file beside it; serves
     * requests again.
     */
    public synchronized void reset() {
        outage = null;
        state = new JsonObject();
        for (String seed : seeds) {
            for (Map.Entry<String, JsonElement> section : new JsonParser().parse(seed).getAsJsonObject().entrySet()) {
                state.add(section.getKey(), section.getValue());
            }
        }
    }

    /** The endpoints by path (ApiService's @POST names). */
    private Map<String, Endpoint> endpoints() {
        Map<String, Endpoint> endpoints = new LinkedHashMap<>();
        endpoints.put("get_provider_setting_detail", this::getProviderSettingDetail);
        endpoints.put("providerslogin", this::providersLogin);
        endpoints.put("providerlogout", this::providerLogout);
        new ChatEndpoints(this).register(endpoints);
        new ScheduledTripEndpoints(this).addTo(endpoints);
        new SettingsEndpoints(this).register(endpoints);
        new PaymentEndpoints(this).register(endpoints);
        new ProfileEndpoints(this).register(endpoints);
        new EarningEndpoints(this).register(endpoints);
        new DocumentEndpoints(this).register(endpoints);
        new BankDetailEndpoints(this).register(endpoints);
        new RegistrationEndpoints(this).register(endpoints);
        new VehicleEndpoints(this).register(endpoints);
        new TripEndpoints(this).register(endpoints);
        return endpoints;
    }

    // ---- Endpoints ----

    /**
     * Body {provider_id, token, app_version, device_type}. Always the admin settings; the provider
     * data and the current trip (if any) only for a valid session.
     */
    private JsonObject getProviderSettingDetail(Request request) {
        JsonObject answer = success();
        answer.add(SETTINGS_ADMIN, state.get(STATE_ADMIN_SETTINGS).deepCopy());
        if (validToken(request.body)) {
            answer.add(SETTINGS_PROVIDER, provider().deepCopy());
            JsonElement trip = state.get(STATE_CURRENT_TRIP);
            if (trip != null && !trip.isJsonNull()) {
                answer.add(SETTINGS_TRIP, trip.deepCopy());
            }
        }
        return answer;
    }

    /**
     * Body {email, password, device_token, login_by, ...}. On the right email and password a new
     * session token replaces the old one (earlier sessions end) and is returned in the provider
     * data.
     */
    private JsonObject providersLogin(Request request) {
        JsonObject provider = provider();
        String email = string(request.body, "email");
        if (email == null || !email.trim().equalsIgnoreCase(string(provider, PROVIDER_EMAIL))) {
            return failure(ERROR_NOT_REGISTERED);
        }
        if (!string(state, STATE_PASSWORD).equals(string(request.body, "password"))) {
            return failure(ERROR_WRONG_PASSWORD);
        }
        provider.addProperty(PROVIDER_TOKEN, UUID.randomUUID().toString().replace("-", ""));
        String deviceToken = string(request.body, "device_token");
        if (deviceToken != null) {
            provider.addProperty(PROVIDER_DEVICE_TOKEN, deviceToken);
        }
        JsonObject answer = success();
        answer.addProperty(MESSAGE, "Signed in");
        answer.add(PROVIDER_RESPONSE_DATA, provider.deepCopy());
        return answer;
    }

    /** Body {provider_id, token}: ends the session, so its token is refused afterwards. */
    private JsonObject providerLogout(Request request) {
        if (!validToken(request.body)) {
            return failure(ERROR_INVALID_TOKEN);
        }
        provider().addProperty(PROVIDER_TOKEN, "");
        return success();
    }

    // ---- Helpers for endpoints ----

    /**
     * True when the body's provider_id and token are the signed-in driver's id and session token.
     * Endpoints that need a session answer failure(ERROR_INVALID_TOKEN), i.e.
     * {success:false, error_code:"451"}, when this is false.
     */
    boolean validToken(JsonObject body) {
        JsonObject provider = provider();
        String token = string(provider, PROVIDER_TOKEN);
        return token != null && !token.isEmpty()
                && token.equals(string(body, "token"))
                && string(provider, PROVIDER_ID).equals(string(body, "provider_id"));
    }

    JsonObject provider() {
        return state.getAsJsonObject(STATE_PROVIDER);
    }

    static JsonObject success() {
        JsonObject answer = new JsonObject();
        answer.addProperty(SUCCESS, true);
        return answer;
    }

    static JsonObject failure(String errorCode) {
        JsonObject answer = new JsonObject();
        answer.addProperty(SUCCESS, false);
        answer.addProperty(ERROR_CODE, errorCode);
        return answer;
    }

    /** The value as a string, or null when the key is absent or null. */
    static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    // ---- Public API ----

    /** Starts a server on a free port of 127.0.0.1 with the state read from seedPath. */
    public static ApiStubServer start(String seedPath) throws IOException {
        return start(seedPath, 0);
    }

    /** Starts a server on the given port of 127.0.0.1 (0: a free one). */
    public static ApiStubServer start(String seedPath, int port) throws IOException {
        java.util.List<String> seeds = new java.util.ArrayList<>();
        seeds.add(new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8));
        try (java.util.stream.Stream<java.nio.file.Path> files = Files.list(Paths.get(seedPath).toAbsolutePath().getParent())) {
            for (java.nio.file.Path file : (Iterable<java.nio.file.Path>) files.sorted()::iterator) {
                if (file.toString().endsWith(".json") && !file.equals(Paths.get(seedPath).toAbsolutePath())) {
                    seeds.add(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
                }
            }
        }
        ApiStubServer server = new ApiStubServer(seeds);
        server.listen(port);
        return server;
    }

    /** "http://127.0.0.1:PORT/", the base URL for Retrofit. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Where the SMS that the server sends go (the start's phone receives them); none by default. */
    public void onSms(java.util.function.Consumer<String> receiver) {
        smsReceiver = receiver;
    }

    void sendSms(String phone, String text) {
        smsReceiver.accept("to " + phone + ": " + text);
    }

    /** Makes every request fail from now on (see outage), or, with null, be served again. */
    public void outage(Integer status) {
        outage = status;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /**
     * The live state (the seed file's sections). Tests may read and change it; to change it while
     * requests may be running, do so in synchronized (server) { ... }.
     */
    public JsonObject state() {
        return state;
    }

    // ---- HTTP ----

    private void listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", exchange -> {
            try {
                exchange.getRequestBody().readAllBytes();
                send(exchange, 404, "text/plain; charset=utf-8", "no endpoint " + exchange.getRequestURI().getPath());
            } finally {
                exchange.close();
            }
        });
        for (Map.Entry<String, Endpoint> entry : endpoints().entrySet()) {
            String path = "/" + entry.getKey();
            Endpoint endpoint = entry.getValue();
            http.createContext(path, exchange -> serve(exchange, path, endpoint));
        }
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "api-stub-server");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(executor);
        http.start();
    }

    private void serve(HttpExchange exchange, String path, Endpoint endpoint) throws IOException {
        try {
            byte[] raw = exchange.getRequestBody().readAllBytes();
            Integer failing = outage;
            if (failing != null) {
                if (failing != 0) {
                    send(exchange, failing, "text/plain; charset=utf-8", "unavailable");
                }
                return;
            }
            // A context also receives longer paths that start with its own; those are unknown.
            if (!exchange.getRequestURI().getPath().equals(path)) {
                send(exchange, 404, "text/plain; charset=utf-8", "no endpoint " + exchange.getRequestURI().getPath());
                return;
            }
            JsonObject answer;
            try {
                Request request = parse(exchange.getRequestHeaders().getFirst("Content-Type"), raw);
                synchronized (this) {
                    answer = endpoint.handle(request);
                }
            } catch (Exception e) {
                String message = e.getMessage() != null ? e.getMessage() : e.toString();
                send(exchange, 500, "text/plain; charset=utf-8", message);
                return;
            }
            send(exchange, 200, "application/json; charset=utf-8", answer.toString());
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String contentType, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    // ---- Request bodies ----

    private static final Pattern BOUNDARY = Pattern.compile("(?i)boundary=\"?([^\";]+)\"?");
    private static final Pattern PART_NAME = Pattern.compile("(?i);\\s*name=\"([^\"]*)\"");
    private static final Pattern PART_FILENAME = Pattern.compile("(?i);\\s*filename=\"([^\"]*)\"");

    /** A multipart body when the Content-Type is multipart with a boundary; else JSON text. */
    static Request parse(String contentType, byte[] raw) {
        Matcher boundary = BOUNDARY.matcher(contentType == null ? "" : contentType);
        if (contentType != null && contentType.toLowerCase().startsWith("multipart/") && boundary.find()) {
            return parseMultipart(boundary.group(1), raw);
        }
        String text = new String(raw, StandardCharsets.UTF_8);
        if (text.trim().isEmpty()) {
            return new Request(new JsonObject(), Collections.emptyMap());
        }
        JsonElement body = new JsonParser().parse(text);
        if (!body.isJsonObject()) {
            throw new IllegalArgumentException("the body is not a JSON object: " + text);
        }
        return new Request(body.getAsJsonObject(), Collections.emptyMap());
    }

    /**
     * multipart/form-data: parts between "--boundary" lines, each with its headers, a blank line
     * and its content. Parts with a filename are files; the others are text fields.
     */
    static Request parseMultipart(String boundary, byte[] raw) {
        // ISO-8859-1 maps each byte to one char, so positions in the text are positions in raw.
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        JsonObject fields = new JsonObject();
        Map<String, byte[]> files = new LinkedHashMap<>();
        int at = text.indexOf(delimiter);
        if (at < 0) {
            throw new IllegalArgumentException("multipart body without its boundary " + boundary);
        }
        while (!text.startsWith("--", at + delimiter.length())) {
            int start = text.indexOf("\r\n", at) + 2;
            int end = text.indexOf("\r\n" + delimiter, start);
            int headersEnd = text.indexOf("\r\n\r\n", start);
            if (start < 2 || end < 0 || headersEnd < 0 || headersEnd > end) {
                throw new IllegalArgumentException("malformed multipart body");
            }
            String headers = text.substring(start, headersEnd);
            byte[] content = text.substring(headersEnd + 4, end).getBytes(StandardCharsets.ISO_8859_1);
            Matcher name = PART_NAME.matcher(headers);
            if (!name.find()) {
                throw new IllegalArgumentException("multipart part without a name: " + headers);
            }
            if (PART_FILENAME.matcher(headers).find()) {
                files.put(name.group(1), content);
            } else {
                fields.addProperty(name.group(1), new String(content, StandardCharsets.UTF_8));
            }
            at = end + 2;
        }
        return new Request(fields, files);
    }

    // ---- Manual runs ----

    /**
     * Starts the server on port args[0] (default 0: a free port) with stubs/data/seed.json (relative
     * to the working directory: run it from the project root) and prints its base URL.
     */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        ApiStubServer server = start("stubs/data/seed.json", port);
        System.out.println(server.baseUrl());
    }
}
