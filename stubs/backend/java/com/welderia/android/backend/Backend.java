/*
 * Stand-in for the app's server (the rental backend behind UserApi and AppApi), which can't be had.
 * A small HTTP server on 127.0.0.1 with its state in memory, seeded from backend-seed.json; Store holds
 * the state and the rules. UserApi answers are {"json":"<hex>"}, the hex being AES/CBC/PKCS5Padding of
 * {"code","message","data"} with the app's seed as key and its IV asset as IV (as AesCipher reads them);
 * AppApi answers (intro, app/check_for_update) are plain {"code","message","data"}. It also serves the
 * APK and patch files that the update and hot-fix answers name, and the users' avatars, under files/. The SMS gateway is stood
 * in by lastCode(mobile) and the log; Alipay's payment notice by markPaid(outTradeNo).
 */
package com.welderia.android.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorrora.android.encrypt.SeedFactory;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Backend implements HttpHandler {
    private static final String API = "/api/v1/";
    private static final String FILES = "/files/";
    /** AppApi's endpoints, answered unencrypted. */
    private static final List<String> PLAIN = Arrays.asList("intro", "app/check_for_update");

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Store store;
    private final int port;
    private final SecretKeySpec key;
    private final IvParameterSpec iv;
    private HttpServer server;
    private String baseUrl;
    private final Map<String, Map<String, String>> requests = new java.util.concurrent.ConcurrentHashMap<>();

    public Backend() throws IOException {
        this(0);
    }

    /** port 0 takes any free port. The IV file is src/main/assets/iv4gyaesb, or -Dbackend.iv. */
    public Backend(int port) throws IOException {
        this.port = port;
        this.store = new Store(gson.fromJson(new InputStreamReader(openSeed(), StandardCharsets.UTF_8), Store.Seed.class));
        this.key = new SecretKeySpec(pad16(SeedFactory.getGyPk2()), "AES");
        String ivPath = System.getProperty("backend.iv", "src/main/assets/iv4gyaesb");
        this.iv = new IvParameterSpec(pad16(new String(Files.readAllBytes(Paths.get(ivPath)), StandardCharsets.UTF_8)));
    }

    /** Starts serving and gives the base URL, http://127.0.0.1:PORT/ (the API is under api/v1/). */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this);
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        log("serving on " + baseUrl);
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return baseUrl;
    }

    /** The SMS gateway: the last verification code made for this phone, or null. */
    public String lastCode(String mobile) {
        return store.lastCode(mobile);
    }

    /** The user's current token (a seeded user's seed token until they log in again), or null. */
    public String token(String mobile) {
        return store.token(mobile);
    }

    /** Alipay's notice that the order was paid; false for an unknown or already paid order. */
    public boolean markPaid(String outTradeNo) {
        return store.markPaid(outTradeNo);
    }

    /** The server's request log: the parameters the last call to this endpoint (e.g. "pay/order") sent, or null. */
    public Map<String, String> lastRequest(String name) {
        return requests.get(name);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith(FILES)) {
                byte[] file = store.file(path.substring(FILES.length()));
                send(exchange, file == null ? 404 : 200, "application/octet-stream", file == null ? new byte[0] : file);
                return;
            }
            String name = path.startsWith(API) ? path.substring(API.length()) : "";
            Map<String, String> params = params(exchange);
            requests.put(name, params);
            Map<String, Object> reply = name.isEmpty() ? null : store.handle(name, params, baseUrl);
            log(exchange.getRequestMethod() + " " + path + " -> " + (reply == null ? "404" : reply.get("code")));
            if (reply == null) {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String json = gson.toJson(reply);
            if (!PLAIN.contains(name)) {
                json = gson.toJson(Collections.singletonMap("json", encrypt(json)));
            }
            send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    /** The query string's parameters, then the form body's (the api_token may come in either). */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
        }
        return params;
    }

    private static void parse(String encoded, Map<String, String> into) throws IOException {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            if (!value.isEmpty() || !into.containsKey(name)) {
                into.put(name, value);
            }
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private String encrypt(String json) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key, iv);
        return toHex(cipher.doFinal(json.getBytes(StandardCharsets.UTF_8)));
    }

    /** As AesCipher makes its key and IV: the text padded with '0' or cut to 16 characters. */
    private static byte[] pad16(String text) {
        StringBuilder sb = new StringBuilder(text == null ? "" : text);
        while (sb.length() < 16) {
            sb.append('0');
        }
        sb.setLength(16);
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }

    static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }

    /** backend-seed.json from the class path (the test resources), else from stubs/backend/resources. */
    private static InputStream openSeed() throws IOException {
        InputStream in = Backend.class.getResourceAsStream("/backend-seed.json");
        return in != null ? in : new FileInputStream(new File("stubs/backend/resources/backend-seed.json"));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static void log(String message) {
        System.out.println("[backend] " + message);
    }

    /** Runs the backend on its own: java ... com.welderia.android.backend.Backend [port]. */
    public static void main(String[] args) throws IOException {
        System.out.println(new Backend(args.length > 0 ? Integer.parseInt(args[0]) : 0).start());
    }
}
