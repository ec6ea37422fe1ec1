// Stand-in for the app's backend: a small working server on the JDK's HttpServer that answers the
// paths of RestService (and Google Places' nearby search and the SAK registration) from the Store.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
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
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.Executors;

public class BackendServer {

    private final HttpServer mServer;
    private final Store mStore;
    private final Api mApi;

    private BackendServer(int port) throws IOException {
        mStore = Store.load();
        mApi = new Api(mStore);
        mServer = HttpServer.create(new InetSocketAddress(port), 0);
        mServer.createContext("/", this::serve);
        mServer.setExecutor(Executors.newFixedThreadPool(4));
        mServer.start();
    }

    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public int getPort() {
        return mServer.getAddress().getPort();
    }

    public void stop() {
        if (((java.util.concurrent.ExecutorService) mServer.getExecutor()).isShutdown()) {
            return;
        }
        mServer.stop(0);
        ((java.util.concurrent.ExecutorService) mServer.getExecutor()).shutdownNow();
    }

    public static void main(String[] args) {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in listening on port " + server.getPort());
    }

    /** One request: its path, its text parameters (query, form or multipart) and its uploaded files. */
    static class Req {
        String path;
        final Map<String, String> params = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileTypes = new HashMap<>();

        String str(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        long num(String name, long def) {
            try {
                return (long) Double.parseDouble(params.get(name).trim());
            } catch (RuntimeException e) {
                return def;
            }
        }

        double dbl(String name, double def) {
            try {
                return Double.parseDouble(params.get(name).trim());
            } catch (RuntimeException e) {
                return def;
            }
        }

        boolean has(String name) {
            return params.get(name) != null && !params.get(name).isEmpty();
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            Req req = new Req();
            req.path = ex.getRequestURI().getPath();
            parseUrlEncoded(ex.getRequestURI().getRawQuery(), req.params);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), req);
            } else if (body.length > 0) {
                parseUrlEncoded(new String(body, StandardCharsets.UTF_8), req.params);
            }
            String name = req.path.startsWith(Store.FILES) ? req.path.substring(Store.FILES.length()) : null;
            byte[] data;
            String fileType;
            JsonElement answer;
            synchronized (mStore) {
                data = name == null ? null : mStore.file(name);
                fileType = name == null ? null : mStore.fileType(name);
                answer = name == null ? mApi.handle(req) : null;
            }
            if (name != null) {
                send(ex, data == null ? 404 : 200, fileType, data == null ? new byte[0] : data);
                return;
            }
            if (answer == null) {
                send(ex, 404, "text/plain", ("no such path " + req.path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            String host = ex.getRequestHeaders().getFirst("Host");
            answer = absolute(answer, "http://" + (host == null ? "localhost:" + getPort() : host));
            send(ex, 200, "application/json; charset=UTF-8", new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Copies the answer with every file address ("/files/...") made absolute on this server. */
    private static JsonElement absolute(JsonElement e, String base) {
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) {
                out.add(absolute(item, base));
            }
            return out;
        }
        if (e.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                out.add(entry.getKey(), absolute(entry.getValue(), base));
            }
            return out;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith(Store.FILES)) {
            return new JsonPrimitive(base + e.getAsString().replace("|" + Store.FILES, "|" + base + Store.FILES));
        }
        return e;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseUrlEncoded(String s, Map<String, String> into) {
        if (s == null) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (!pair.isEmpty()) {
                into.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    /** Splits a multipart/form-data body: parts with a filename go to files, the others to params. */
    private static void parseMultipart(byte[] body, String boundary, Req req) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataStart = headEnd + 4;
            int dataEnd = Math.max(dataStart, next - 2);
            byte[] data = java.util.Arrays.copyOfRange(body, dataStart, dataEnd);
            String name = headerAttr(head, "name");
            if (name != null) {
                if (headerAttr(head, "filename") != null) {
                    req.files.put(name, data);
                    String ct = "application/octet-stream";
                    for (String line : head.split("\r\n")) {
                        if (line.toLowerCase().startsWith("content-type:")) {
                            ct = line.substring(13).trim();
                        }
                    }
                    req.fileTypes.put(name, ct);
                } else {
                    req.params.put(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String headerAttr(String head, String attr) {
        int i = head.indexOf(" " + attr + "=\"");
        if (i < 0) {
            i = head.indexOf(";" + attr + "=\"");
        }
        if (i < 0) {
            return null;
        }
        int from = i + attr.length() + 3;
        return head.substring(from, head.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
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
