// Stand-in for the weather alerts service (api.wunderground.com, a host that cannot be called here): an HTTP server on
// 127.0.0.1 that answers GET /api/{key}/alerts/q/{lat},{lng}.json with {"alerts":[...]}, the alerts of every area of
// its data file that contains the point (an empty list outside them all).
//
// The data file (e.g. stubs/test/resources/weather-alert-areas.json) holds {"areas":[{"name", "south", "west",
// "north", "east", "alerts":[...]}]}; a point is in an area when south <= lat <= north and west <= lng <= east.
// A test or the start points the app at it with pointAppAt(context) (the default SharedPreferences' string
// "weather_alerts_base_url", read when the app first builds its alerts service), then close() stops it.
package com.lanletix.ridgid.standin;

import android.content.Context;
import android.preference.PreferenceManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInWeatherServer implements Closeable {
    public static final String BASE_URL_KEY = "weather_alerts_base_url";
    public static final Path DEFAULT_AREAS = Paths.get("stubs/test/resources/weather-alert-areas.json");
    private static final Pattern ALERTS = Pattern.compile("/api/[^/]+/alerts/q/([^,/]+),([^/]+)\\.json");

    private final JsonArray areas;
    private final HttpServer server;
    private final AtomicInteger answered = new AtomicInteger();

    /** Reads the areas and starts serving on a free port of 127.0.0.1. */
    public StandInWeatherServer(Path areasFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(areasFile, StandardCharsets.UTF_8)) {
            areas = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("areas");
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Makes the app ask this server; call it before the app's first alert check. */
    public void pointAppAt(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(BASE_URL_KEY, baseUrl()).commit();
    }

    /** How many alert queries have been answered so far. */
    public int answered() {
        return answered.get();
    }

    private void handle(HttpExchange exchange) throws IOException {
        Matcher query = ALERTS.matcher(exchange.getRequestURI().getPath());
        int status = 404;
        String body = "{\"error\":\"not found\"}";
        if ("GET".equals(exchange.getRequestMethod()) && query.matches()) {
            try {
                body = "{\"alerts\":" + alertsAt(Double.parseDouble(query.group(1)), Double.parseDouble(query.group(2))) + "}";
                status = 200;
            } catch (NumberFormatException e) {
                status = 400;
                body = "{\"error\":\"bad point\"}";
            }
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        if (status == 200) {
            answered.incrementAndGet();
        }
    }

    private JsonArray alertsAt(double lat, double lng) {
        JsonArray alerts = new JsonArray();
        for (JsonElement element : areas) {
            JsonObject area = element.getAsJsonObject();
            if (area.get("south").getAsDouble() <= lat && lat <= area.get("north").getAsDouble()
                    && area.get("west").getAsDouble() <= lng && lng <= area.get("east").getAsDouble()) {
                alerts.addAll(area.getAsJsonArray("alerts"));
            }
        }
        return alerts;
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
