/*
 * Stand-in for the promoted-apps ad service that LoadMakSekure.MitAdsService() points at (the real
 * one can't be had here). It listens on this machine only and serves:
 *   getad.php               form fields packagename, adtype: {"success":1,"data":[{"app_name",
 *                           "package_name","app_icon"}]} with the apps of that adtype in apps.tsv,
 *                           or {"success":0} when it has none;
 *   updatedownloadcount.php form field packagename: counts one for that package;
 *   icon.png                the placeholder icon that every app_icon names.
 * Alone: java stubs/host/adservice/AdService.java [port]  (port 8080 by default, as MakSekure's).
 */
package adservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdService {

    public static final Path DIR = Paths.get("stubs", "host", "adservice");

    /** Download counts by package name. */
    public final Map<String, Integer> downloadCounts = new ConcurrentHashMap<>();
    /** Each request served, as "path form-body", in the order they came. */
    public final List<String> requests = new CopyOnWriteArrayList<>();

    private final HttpServer server;
    private final Path apps;

    public AdService(int port, Path apps) throws IOException {
        this.apps = apps;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        requests.add(path + " " + body);
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
            }
        }
        if (path.equals("/getad.php")) {
            String icon = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/icon.png";
            send(exchange, 200, "application/json", getAd(form.get("adtype"), icon).getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/updatedownloadcount.php") && form.containsKey("packagename")) {
            downloadCounts.merge(form.get("packagename"), 1, Integer::sum);
            send(exchange, 200, "application/json", "{\"success\":1}".getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/icon.png")) {
            send(exchange, 200, "image/png", Files.readAllBytes(DIR.resolve("icon.png")));
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private String getAd(String adType, String icon) throws IOException {
        StringBuilder data = new StringBuilder();
        for (String line : Files.readAllLines(apps, StandardCharsets.UTF_8)) {
            String[] fields = line.split("\t");
            if (fields.length == 3 && fields[0].equals(adType)) {
                data.append(data.length() == 0 ? "" : ",")
                        .append("{\"app_name\":").append(quote(fields[1]))
                        .append(",\"package_name\":").append(quote(fields[2]))
                        .append(",\"app_icon\":").append(quote(icon)).append('}');
            }
        }
        return data.length() == 0 ? "{\"success\":0}" : "{\"success\":1,\"data\":[" + data + "]}";
    }

    private static String quote(String value) {
        return '"' + value.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        AdService service = new AdService(args.length > 0 ? Integer.parseInt(args[0]) : 8080, DIR.resolve("apps.tsv"));
        System.out.println("Stand-in ad service at " + service.baseUrl());
    }
}
