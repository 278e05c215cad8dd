// Stand-in for the ads-config server, which can't be had here. It answers POST
// /app_services/db.php on 127.0.0.1 port 80 by looking up the posted packagename in a JSON data
// file ({"package": {mode, fb_*, admob_*}}): {"success":1,"data":[{...}]} for a known package,
// {"success":0} otherwise.
package adsconfig;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class AdsConfigServer {

    /** The data file served by default, relative to the project's folder. */
    public static final Path DATA = Paths.get("stubs/server/adsconfig/apps.json");

    private final HttpServer server;

    public AdsConfigServer(Path data) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/app_services/db.php", exchange -> {
            try {
                if (!exchange.getRequestMethod().equals("POST")) {
                    exchange.sendResponseHeaders(405, -1);
                    return;
                }
                String packageName = formField(exchange, "packagename");
                JSONObject app = new JSONObject(Files.readString(data)).optJSONObject(packageName);
                JSONObject answer = new JSONObject().put("success", app == null ? 0 : 1);
                if (app != null) {
                    answer.put("data", new JSONArray().put(app));
                }
                byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            } catch (JSONException e) {
                exchange.sendResponseHeaders(500, -1);
            } finally {
                exchange.close();
            }
        });
        server.start();
    }

    /** The value of one field of a form-encoded request body, or "" when it is absent. */
    private static String formField(HttpExchange exchange, String name) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue.length == 2 && URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8).equals(name)) {
                return URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8);
            }
        }
        return "";
    }

    public void stop() {
        server.stop(0);
    }
}
