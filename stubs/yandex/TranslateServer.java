/*
 * Stand-in for the Yandex translate API (stubs/, not the real service), for CidKamusOnline here.
 * It answers GET /api/v1.5/tr.json/translate?key=...&text=...&lang=en-id|id-en with
 * {"code":200,"lang":"...","text":["..."]}, translating word by word from words.txt beside this
 * file and keeping unknown words; no text or another lang gets an error status.
 * Start: java -cp target/classes yandex.TranslateServer [port]
 */
package yandex;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class TranslateServer {
    public static final String PATH = "/api/v1.5/tr.json/translate";
    private final Map<String, String> enId = new HashMap<String, String>();
    private final Map<String, String> idEn = new HashMap<String, String>();
    private final HttpServer server;

    public TranslateServer(int port) throws IOException {
        // Each line is "english=indonesian".
        for (String line : Files.readAllLines(Paths.get("stubs/yandex/words.txt"))) {
            String[] pair = line.split("=");
            if (pair.length == 2) {
                enId.put(pair[0].trim(), pair[1].trim());
                idEn.put(pair[1].trim(), pair[0].trim());
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PATH, this::handle);
        server.start();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<String, String>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String part : raw == null ? new String[0] : raw.split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                // A repeated text parameter keeps only its last value, while the real API
                // translates each text given and returns one string for each.
                query.put(part.substring(0, eq), URLDecoder.decode(part.substring(eq + 1), "UTF-8"));
            }
        }
        // The key parameter is never read, so any key or none is answered, whereas the real API
        // answers 401 to an invalid key.
        String lang = query.get("lang");
        String text = query.get("text");
        Map<String, String> words = "en-id".equals(lang) ? enId : "id-en".equals(lang) ? idEn : null;
        int status = 200;
        String body;
        if (text == null) {
            status = 400;
            body = "{\"code\":400,\"message\":\"Invalid parameter: text\"}";
        } else if (words == null) {
            status = 501;
            body = "{\"code\":501,\"message\":\"The specified translation direction is not supported\"}";
        } else {
            StringBuilder out = new StringBuilder();
            for (String word : text.trim().split("\\s+")) {
                String known = words.get(word.toLowerCase());
                out.append(out.length() > 0 ? " " : "").append(known != null ? known : word);
            }
            String escaped = out.toString().replace("\\", "\\\\").replace("\"", "\\\"");
            body = "{\"code\":200,\"lang\":\"" + lang + "\",\"text\":[\"" + escaped + "\"]}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        TranslateServer server = new TranslateServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Translate stand-in at " + server.getUrl());
    }
}
