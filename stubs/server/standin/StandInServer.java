package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the app's movie API server and for the subtitle web site, which can't be had here.
 * One HTTP server on 127.0.0.1 serving from stubs/server/standin/data.json: accounts (kept in
 * memory), categories, movies with paging and search, showcase, details with servers and
 * episodes, link parsing into qualities, config entries, the recording calls, and the subtitle
 * site's listing pages, entry pages, zips and .srt files, plus a few bytes for each video. It
 * speaks the protocol of ../shared/DESIGN.md: POST V2/Api (requestType + parameters), OPN/Get,
 * Report/Api, and GET of a URLProvider-encoded request. Absolute-URI requests (sent through an
 * HTTP proxy) are answered too, so the JVM proxy settings bring fixed hosts here.
 */
public class StandInServer {

    private static final int PAGE_SIZE = 10;
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer http;
    private final JsonObject data;
    private final int newestVersion;
    private final SecureRandom random = new SecureRandom();
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> totalViews = new HashMap<>();
    private final Map<String, Integer> errorReports = new HashMap<>();
    private final Map<String, Integer> opens = new HashMap<>();
    private final Map<String, List<String>> qualities = new HashMap<>();
    private int nextUserId = 1;

    static class User {
        int UserID;
        String UserKey;
        String DeviceID;
        String Email = "";
        int RemainingSet;
        int TotalAd;
        int CanAdvance = 1;
        boolean EnableAd = true;
        boolean TrailerOnly;
        String CustomInfo1 = "";
    }

    /**
     * port 0 takes any free port; newestVersion is the version code that the "hd.update" entry
     * announces.
     */
    public StandInServer(int port, int newestVersion) throws IOException {
        this.newestVersion = newestVersion;
        try (InputStream in = StandInServer.class.getResourceAsStream("data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        for (JsonElement u : data.getAsJsonArray("users")) {
            User user = GSON.fromJson(u, User.class);
            users.put(user.UserID, user);
            nextUserId = Math.max(nextUserId, user.UserID + 1);
        }
        for (JsonElement m : data.getAsJsonArray("movies")) {
            for (JsonElement s : m.getAsJsonObject().getAsJsonArray("servers")) {
                List<String> names = new ArrayList<>();
                s.getAsJsonObject().getAsJsonArray("qualities").forEach(q -> names.add(q.getAsString()));
                for (JsonElement e : s.getAsJsonObject().getAsJsonArray("episodes")) {
                    qualities.put(link(e.getAsString()), names);
                }
            }
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
    }

    public StandInServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The domain the app's BASE_URL_SERVER points at, ending in "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** Starts the stand-in alone: [port] [newest version code]. */
    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 0,
                args.length > 1 ? Integer.parseInt(args[1]) : 10).start();
        System.out.println("Stand-in movie API and subtitle site at " + server.baseUrl());
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(1);
            Map<String, String> form = "POST".equals(exchange.getRequestMethod())
                    ? parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))
                    : new HashMap<>();
            if (path.equals("V2/Api")) {
                send(exchange, 200, "application/json", api(form.get("requestType"), params(form.get("parameters")), form));
            } else if (path.equals("OPN/Get")) {
                opens.merge(form.get("from"), 1, Integer::sum);
                send(exchange, 200, "application/json", ok("Opened " + opens.get(form.get("from")) + " times", null));
            } else if (path.equals("Report/Api")) {
                errorReports.merge(form.get("movieId"), 1, Integer::sum);
                send(exchange, 200, "application/json", ok("Reported", null));
            } else if (path.startsWith("sub/") || path.startsWith("v/")) {
                site(exchange, path);
            } else if (!path.isEmpty()) {
                Map<String, String> params = params(decodeUrlProvider(path));
                if (params.containsKey("key")) {
                    params.put("key", URLDecoder.decode(params.get("key"), "UTF-8"));
                }
                send(exchange, 200, "application/json", api(params.get("requestType"), params, params));
            } else {
                send(exchange, 404, "text/plain", "Not found");
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        send(exchange, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    /** "k=v;k=v" into a map. */
    private static Map<String, String> params(String parameters) {
        Map<String, String> map = new HashMap<>();
        if (parameters != null) {
            for (String pair : parameters.split(";")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    map.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
        }
        return map;
    }

    /**
     * Undoes URLProvider.encode: 11 random characters, then Base64 with letters' case swapped and
     * digits mirrored, its '=' padding replaced by one digit. An HTTP client may turn '+' into a
     * space on the way.
     */
    static String decodeUrlProvider(String path) {
        String body = path.substring(11).replace(' ', '+');
        int padding = body.charAt(body.length() - 1) - '0';
        return new String(Base64.getDecoder().decode(shift(body.substring(0, body.length() - 1)) + "===".substring(0, padding)),
                StandardCharsets.UTF_8);
    }

    /**
     * Ares.encodeAccessToken (the same shift and padding digit, with no random prefix) and the
     * Base64 of the hbtutils library undone.
     */
    static String decodeAccessToken(String token) {
        return decodeUrlProvider("00000000000" + token);
    }

    /** Swaps letters' case and mirrors digits; applying it twice gives the text back. */
    private static String shift(String text) {
        StringBuilder out = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            if (Character.isUpperCase(c)) {
                out.append(Character.toLowerCase(c));
            } else if (Character.isLowerCase(c)) {
                out.append(Character.toUpperCase(c));
            } else if (Character.isDigit(c)) {
                out.append((char) ('9' - c + '0'));
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    // ---------------------------------------------------------------- API

    private static String ok(String message, Object payload) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("Code", 0);
        answer.put("Message", message);
        answer.put("Data", payload);
        return GSON.toJson(answer);
    }

    private static String fail(int code, String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("Code", code);
        answer.put("Message", message);
        return GSON.toJson(answer);
    }

    private synchronized String api(String requestType, Map<String, String> p, Map<String, String> form) {
        User user = null;
        if (p.containsKey("userID")) {
            user = users.get(Integer.valueOf(p.get("userID")));
            if (user == null || !user.UserKey.equals(p.get("userKey"))) {
                return fail(2, "Wrong user");
            }
        }
        switch (requestType == null ? -1 : Integer.parseInt(requestType)) {
            case 1:
                User known = byDevice(p.get("deviceID"));
                return known != null ? ok("OK", known) : fail(1, "No account for this device");
            case 2:
                return ok("Created", create(p.get("deviceID"), p.get("email")));
            case 3:
                for (User u : users.values()) {
                    if (u.Email.equalsIgnoreCase(p.get("email")) && u.UserKey.equals(p.get("userKey"))) {
                        u.DeviceID = p.get("deviceID");
                        return ok("Restored", u);
                    }
                }
                return fail(1, "No account with this email and key");
            case 22:
                User device = byDevice(p.get("deviceID"));
                return ok("OK", device != null ? device : create(p.get("deviceID"), p.get("email")));
            case 6:
                user.RemainingSet += Integer.parseInt(p.get("viewNumber"));
                user.TotalAd++;
                return ok("OK", user);
            case 7:
                user.Email = p.get("email");
                return ok("OK", user);
            case 14:
                user.TotalAd++;
                return ok("OK", user);
            case 19:
                user.CustomInfo1 = form.get("key");
                return ok("OK", null);
            case 16:
                totalViews.merge(p.get("movieId"), 1, Integer::sum);
                return ok("OK", null);
            case 23:
                errorReports.merge(p.get("movieId"), 1, Integer::sum);
                return ok("Reported", null);
            case 9:
                return ok("OK", page(inCategory(p.get("category")), p.get("page")));
            case 11:
                return ok("OK", page(search(p.get("key")), p.get("page")));
            case 12:
                return ok("OK", data.get("categories"));
            case 20:
            case 21:
                return ok("OK", showcase());
            case 10:
                JsonObject movie = movie(p.get("movieId"));
                return movie == null ? fail(1, "No such movie") : ok("OK", detail(movie));
            case 13:
                return ok("OK", entries(p.get("entries")));
            case 15:
                return parsing(p.get("url"));
            default:
                return fail(3, "Unknown request type " + requestType);
        }
    }

    private User byDevice(String deviceId) {
        for (User u : users.values()) {
            if (u.DeviceID != null && u.DeviceID.equals(deviceId)) {
                return u;
            }
        }
        return null;
    }

    private User create(String deviceId, String email) {
        User user = new User();
        user.UserID = nextUserId++;
        user.UserKey = Long.toHexString(random.nextLong());
        user.DeviceID = deviceId;
        user.Email = email == null ? "" : email;
        users.put(user.UserID, user);
        return user;
    }

    private List<Map<String, Object>> allMovies() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement m : data.getAsJsonArray("movies")) {
            list.add(movieObj(m.getAsJsonObject()));
        }
        return list;
    }

    /** A movie as MMovieObj has it. */
    private Map<String, Object> movieObj(JsonObject m) {
        String id = m.get("Id").getAsString();
        Map<String, Object> obj = new LinkedHashMap<>();
        for (String field : new String[]{"Id", "Title", "CatIds", "Country", "Cast", "Trailler"}) {
            obj.put(field, m.get(field).getAsString());
        }
        obj.put("Introdution", m.get("Introdution").getAsInt());
        obj.put("SmallThumb", baseUrl() + "v/" + id + ".jpg");
        obj.put("SubScene", data.getAsJsonObject("sublists").has(id) ? baseUrl() + "sub/list/" + id : "");
        obj.put("TotalView", totalViews.getOrDefault(id, 0));
        obj.put("TotalEp", m.getAsJsonArray("servers").get(0).getAsJsonObject().getAsJsonArray("episodes").size());
        obj.put("CustomInfo2", String.valueOf(errorReports.getOrDefault(id, 0)));
        return obj;
    }

    private JsonObject movie(String id) {
        for (JsonElement m : data.getAsJsonArray("movies")) {
            if (m.getAsJsonObject().get("Id").getAsString().equals(id)) {
                return m.getAsJsonObject();
            }
        }
        return null;
    }

    /** "moi" is every movie, newest first (the data file's order); else the movies of that category. */
    private List<Map<String, Object>> inCategory(String category) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> m : allMovies()) {
            if ("moi".equals(category) || List.of(((String) m.get("CatIds")).split(",")).contains(category)) {
                list.add(m);
            }
        }
        return list;
    }

    private List<Map<String, Object>> search(String key) {
        List<Map<String, Object>> list = new ArrayList<>();
        if (key != null && !key.trim().isEmpty()) {
            for (Map<String, Object> m : allMovies()) {
                if (((String) m.get("Title")).toLowerCase(Locale.ROOT).contains(key.trim().toLowerCase(Locale.ROOT))) {
                    list.add(m);
                }
            }
        }
        return list;
    }

    private static List<Map<String, Object>> page(List<Map<String, Object>> list, String page) {
        int from = (Math.max(1, Integer.parseInt(page)) - 1) * PAGE_SIZE;
        return from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(list.size(), from + PAGE_SIZE));
    }

    private Map<String, Object> showcase() {
        List<Map<String, Object>> groups = new ArrayList<>();
        for (JsonElement g : data.getAsJsonArray("groups")) {
            JsonObject group = g.getAsJsonObject();
            Map<String, Object> seg = new LinkedHashMap<>();
            seg.put("Id", group.get("Id").getAsString());
            seg.put("Name", group.get("Name").getAsString());
            List<Map<String, Object>> items = inCategory(group.get("category").getAsString());
            seg.put("Items", items.subList(0, Math.min(12, items.size())));
            groups.add(seg);
        }
        Map<String, Object> home = new LinkedHashMap<>();
        List<Map<String, Object>> all = allMovies();
        home.put("showcase", all.subList(0, Math.min(5, all.size())));
        home.put("groups", groups);
        return home;
    }

    /** Episode links of the data file are relative to this server, YouTube links absolute. */
    private String link(String episode) {
        return episode.substring(episode.indexOf('|') + 1);
    }

    private Map<String, Object> detail(JsonObject movie) {
        List<Map<String, Object>> servers = new ArrayList<>();
        for (JsonElement s : movie.getAsJsonArray("servers")) {
            JsonObject server = s.getAsJsonObject();
            List<String> episodes = new ArrayList<>();
            for (JsonElement e : server.getAsJsonArray("episodes")) {
                String episode = e.getAsString();
                String target = link(episode);
                episodes.add(episode.substring(0, episode.indexOf('|') + 1) + (target.startsWith("http") ? target : baseUrl() + target));
            }
            Map<String, Object> obj = new LinkedHashMap<>();
            obj.put("provider", server.get("provider").getAsString());
            obj.put("dynamic", "0");
            String sub = server.get("sub").getAsString();
            obj.put("sub", sub.isEmpty() ? "" : baseUrl() + sub);
            StringBuilder prefix = new StringBuilder();
            for (int i = 0; i < 11; i++) {
                prefix.append((char) ('A' + random.nextInt(26)));
            }
            obj.put("url", prefix + Base64.getEncoder().encodeToString(String.join("<n>", episodes).getBytes(StandardCharsets.UTF_8)));
            servers.add(obj);
        }
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("Servers", servers);
        detail.put("CustomInfo1", movie.get("Description").getAsString());
        return detail;
    }

    private List<Map<String, Object>> entries(String keys) {
        JsonObject config = data.getAsJsonObject("config");
        List<Map<String, Object>> list = new ArrayList<>();
        for (String key : (keys == null ? "" : keys).split(",")) {
            if (config.has(key)) {
                Map<String, Object> entry = new LinkedHashMap<>();
                entry.put("Key", key);
                entry.put("StrValue", config.get(key).getAsString());
                entry.put("NumValue", key.equals("hd.update") ? String.valueOf(newestVersion) : "0");
                list.add(entry);
            }
        }
        return list;
    }

    /** The url parameter is Ares.encodeAccessToken(Base64(link + ";" + provider)). */
    private String parsing(String url) {
        String plain = decodeAccessToken(url);
        String link = plain.substring(0, plain.lastIndexOf(';'));
        String local = link.startsWith(baseUrl()) ? link.substring(baseUrl().length()) : link;
        List<String> names = qualities.get(local);
        if (names == null || names.isEmpty()) {
            return fail(1, "No video for this link");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (String name : names) {
            Map<String, Object> q = new LinkedHashMap<>();
            int height = Integer.parseInt(name.replace("p", ""));
            q.put("type", "mp4");
            q.put("height", String.valueOf(height));
            q.put("width", String.valueOf(height * 16 / 9));
            q.put("url", link + "-" + name + ".mp4");
            q.put("quality", name);
            list.add(q);
        }
        return ok("OK", list);
    }

    // ---------------------------------------------------------------- subtitle site and videos

    private void site(HttpExchange exchange, String path) throws IOException {
        JsonObject srt = data.getAsJsonObject("srt");
        if (path.startsWith("sub/list/")) {
            StringBuilder html = new StringBuilder("<html><body><table>\n");
            JsonArray entries = data.getAsJsonObject("sublists").getAsJsonArray(path.substring(9));
            if (entries != null) {
                for (JsonElement e : entries) {
                    JsonObject entry = e.getAsJsonObject();
                    html.append("<tr><td class=\"lang\">").append(entry.get("lang").getAsString())
                            .append("</td><td><a href=\"/sub/entry/").append(entry.get("id").getAsString()).append("\">")
                            .append(entry.get("title").getAsString()).append("</a></td></tr>\n");
                }
            }
            send(exchange, 200, "text/html", html.append("</table></body></html>\n").toString());
        } else if (path.startsWith("sub/entry/") && srt.has(path.substring(10))) {
            send(exchange, 200, "text/html", "<html><body><a id=\"downloadButton\" href=\"/sub/download/"
                    + path.substring(10) + ".zip\">Download</a></body></html>\n");
        } else if (path.startsWith("sub/download/") && srt.has(path.substring(13, path.length() - 4))) {
            String id = path.substring(13, path.length() - 4);
            ByteArrayOutputStream zip = new ByteArrayOutputStream();
            try (ZipOutputStream out = new ZipOutputStream(zip)) {
                out.putNextEntry(new ZipEntry(id + ".srt"));
                out.write(srt.get(id).getAsString().getBytes(StandardCharsets.UTF_8));
                out.closeEntry();
            }
            send(exchange, 200, "application/zip", zip.toByteArray());
        } else if (path.startsWith("sub/") && path.endsWith(".srt") && srt.has(path.substring(4, path.length() - 4))) {
            send(exchange, 200, "text/plain", srt.get(path.substring(4, path.length() - 4)).getAsString());
        } else if (path.startsWith("v/")) {
            // Every v/ path, including the .jpg thumbnails, gets the same few bytes of text
            // labelled video/mp4, where a real host sends actual image or video data.
            send(exchange, 200, "video/mp4", ("stand-in video " + path).getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 404, "text/plain", "Not found");
        }
    }
}
