// Stand-in for the WXYZ News app's backends, which can't be had here: the news/media/sections feeds and
// their sub-feeds, search, weather, school closings and organisations, userhub (accounts, preferences,
// bookmarks, licences), push segments, the app-ratings properties feed, the remote configuration, the
// deep-link story lookup and the web pages the configuration names. One JDK HttpServer on localhost that
// computes every answer from the request and the JSON files in stubs/server/data (and, for the remote
// configuration, src/main/assets/default-configuration.json). Links in the data are written for
// http://localhost:8089 and are answered for the host the request came to.
// Run: java -cp <gson jar> stubs/server/java/com/fenbevex/newsapps/stubserver/StubServer.java [port]
package com.fenbevex.newsapps.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads every data file once in the constructor, sorts the items newest first, records which image
 * and media paths the data links to, and then binds an HttpServer on the loopback address. Each
 * exchange goes through handle, which calls the synchronized route; route splits the path into
 * segments, dispatches on the first one to a feed, weather, closings, userhub or page builder, and
 * returns a Reply that handle writes, turning runtime failures into a 500. Users, tokens,
 * bookmarks, preferences and resources live only in memory and are shared by all requests. JSON
 * replies pass through json(), which rewrites DATA_BASE links to the request's host. Tests call
 * start, optionally grantResource or overrideConfiguration, and stop when done.
 */
public class StubServer {

    /**
     * The host the data files write their links with: json() replaces it with the request's base,
     * and collectAssets records only links that start with it, so a data link written for another
     * host is neither rewritten nor served.
     */
    static final String DATA_BASE = "http://localhost:8089";
    /**
     * Items per feed page: page 1 holds items 0 to 9, and page 3 of 25 items holds items 20 to 24
     * and has no next link.
     */
    static final int PAGE_SIZE = 10;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    // a placeholder stream a player can prepare and play to its end: an MP4 of one second of AAC audio
    // (8 empty frames, 8 kHz mono)
    private static final byte[] MP4 = Base64.getDecoder().decode(
            "AAAAGGZ0eXBpc29tAAACAGlzb21tcDQxAAACHG1vb3YAAABsbXZoZAAAAAAAAAAAAAAAAAAAA+gAAAQAAAEAAAEAAAAAAAAAAAAA"
            + "AAABAAAAAAAAAAAAAAAAAAAAAQAAAAAAAAAAAAAAAAAAQAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAIAAAGodHJhawAA"
            + "AFx0a2hkAAAABwAAAAAAAAAAAAAAAQAAAAAAAAQAAAAAAAAAAAAAAAAAAQAAAAABAAAAAAAAAAAAAAAAAAAAAQAAAAAAAAAAAAAA"
            + "AAAAQAAAAAAAAAAAAAAAAAABRG1kaWEAAAAgbWRoZAAAAAAAAAAAAAAAAAAAH0AAACAAVcQAAAAAACFoZGxyAAAAAAAAAABzb3Vu"
            + "AAAAAAAAAAAAAAAAAAAAAPttaW5mAAAAEHNtaGQAAAAAAAAAAAAAACRkaW5mAAAAHGRyZWYAAAAAAAAAAQAAAAx1cmwgAAAAAQAA"
            + "AL9zdGJsAAAAW3N0c2QAAAAAAAAAAQAAAEttcDRhAAAAAAAAAAEAAAAAAAAAAAABABAAAAAAH0AAAAAAACdlc2RzAAAAAAMZAAAA"
            + "BBFAFQAAAAAAAAAAAAAABQIViAYBAgAAABhzdHRzAAAAAAAAAAEAAAAIAAAEAAAAABxzdHNjAAAAAAAAAAEAAAABAAAACAAAAAEA"
            + "AAAUc3RzegAAAAAAAAABAAAACAAAABRzdGNvAAAAAAAAAAEAAAI8AAAAEG1kYXQAAAAAAAAAAA==");

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final JsonObject config;
    /**
     * Top-level keys laid over a fresh copy of config for each /configs request; config itself is
     * never changed.
     */
    private JsonObject configOverride = new JsonObject();
    /**
     * The one list that feeds, search, link lookups and bookmark feeds all read, kept newest
     * publish_date first.
     */
    private final List<JsonObject> items = new ArrayList<>();
    private final JsonObject feeds, sections, weather, closings, ratings, pages;
    private final JsonArray pushSegments;
    /**
     * Paths such as /images/name.png found as whole DATA_BASE links in the data; only these paths
     * are served under /images and /media.
     */
    private final Set<String> assets = new HashSet<>();
    private final Path images;
    /**
     * Keyed by lower-cased email; usersByToken can hold several tokens for one user, since each
     * register and each login adds one.
     */
    private final Map<String, User> usersByEmail = new HashMap<>();
    private final Map<String, User> usersByToken = new HashMap<>();

    /**
     * uref is a random 32-character hex id made at creation; bookmarks map each URL to its hidden
     * flag in posting order.
     */
    private static class User {
        String email, password, uref = UUID.randomUUID().toString().replace("-", "");
        JsonObject prefs = new JsonObject();
        Map<String, Boolean> bookmarks = new LinkedHashMap<>();
        List<String> resources = new ArrayList<>();
    }

    private static class Reply {
        final int status; final String type; final byte[] body;
        Reply(int status, String type, byte[] body) { this.status = status; this.type = type; this.body = body; }
    }

    /**
     * Every data file is read before the server is created, so a missing file or a file of the
     * wrong JSON shape makes start() throw before anything binds.
     */
    private StubServer(int port) throws IOException {
        Path root = root();
        Path data = root.resolve("stubs/server/data");
        config = read(root.resolve("src/main/assets/default-configuration.json")).getAsJsonObject();
        for (JsonElement e : read(data.resolve("items.json")).getAsJsonArray()) items.add(e.getAsJsonObject());
        // Sorts newest first by comparing b to a; an item without a numeric publish_date makes the
        // sort throw.
        items.sort((a, b) -> Long.compare(b.get("publish_date").getAsLong(), a.get("publish_date").getAsLong()));
        feeds = read(data.resolve("feeds.json")).getAsJsonObject();
        sections = read(data.resolve("sections.json")).getAsJsonObject();
        weather = read(data.resolve("weather.json")).getAsJsonObject();
        closings = read(data.resolve("closings.json")).getAsJsonObject();
        ratings = read(data.resolve("ratings.json")).getAsJsonObject();
        pages = read(data.resolve("pages.json")).getAsJsonObject();
        pushSegments = read(data.resolve("push-segments.json")).getAsJsonArray();
        images = data.resolve("images");
        // Only config, items, sections and weather are scanned for links, so an image or media
        // link that appears only in feeds, ratings or pages gets a 404.
        for (JsonElement e : new JsonElement[]{config, GSON.toJsonTree(items), sections, weather}) collectAssets(e);
        // Bound to the loopback address only; a backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // One context for "/" sends every path to handle, and route does all dispatching.
        server.createContext("/", this::handle);
        // Exchanges run on pooled threads, but route is synchronized, so they are answered one at
        // a time.
        server.setExecutor(executor);
    }

    // ---- programmatic API ----

    /** Starts a server on the port (0 = a free port). */
    public static StubServer start(int port) throws IOException {
        StubServer stub = new StubServer(port);
        stub.server.start();
        return stub;
    }

    /**
     * After start(0) this is the port the system picked.
     */
    public int port() { return server.getAddress().getPort(); }

    public String baseUrl() { return "http://localhost:" + port(); }

    public void stop() {
        // stop(0) closes at once without waiting for open exchanges; shutdownNow then interrupts
        // handler threads that are still running.
        server.stop(0);
        executor.shutdownNow();
    }

    /** Test-only: gives a registered user a userhub licence/resource (nobody has one otherwise). */
    public synchronized void grantResource(String email, String resource) {
        // Looks the user up by lower-cased email, as register stores it; the resource then appears
        // in the preferences and resources replies.
        User user = usersByEmail.get(email.toLowerCase(Locale.US));
        if (user == null) throw new IllegalStateException("no registered user " + email);
        user.resources.add(resource);
    }

    /** Test-only: top-level keys that replace the shipped configuration's in the remote configuration (null clears). */
    public synchronized void overrideConfiguration(String json) {
        // The JSON must be an object or getAsJsonObject throws. conf() still reads the shipped
        // configuration, so an override changes only the /configs reply and not the ids, token or
        // brand the server checks.
        configOverride = json == null ? new JsonObject() : JsonParser.parseString(json).getAsJsonObject();
    }

    public static void main(String[] args) throws Exception {
        // Defaults to 8089, the port the DATA_BASE links name.
        StubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("StubServer listening on " + stub.baseUrl());
        // main joins its own thread, so it blocks forever while the server threads keep answering
        // until the process is stopped.
        Thread.currentThread().join();
    }

    // ---- routing ----

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            // A runtime failure while routing, such as a page value that is not a number or a
            // missing data field, becomes a 500 carrying the exception text; IOExceptions are not
            // caught here.
            reply = route(ex);
        } catch (RuntimeException e) {
            reply = text(500, e.toString());
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        // -1 tells HttpServer there is no body; otherwise the exact length is sent as
        // Content-Length.
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    /**
     * Synchronized on the instance, so user maps, tokens and configOverride change one request at
     * a time and in step with grantResource and overrideConfiguration.
     */
    private synchronized Reply route(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String rawPath = ex.getRequestURI().getRawPath();
        String path = ex.getRequestURI().getPath();
        // Strips slashes at both ends and splits runs of slashes as one, so "/feeds//top/" gives
        // [feeds, top]; the root path gives [""], which matches no case and ends in a 404.
        String[] seg = path.replaceAll("^/+|/+$", "").split("/+");
        Map<String, String> query = query(ex.getRequestURI().getRawQuery());
        String host = ex.getRequestHeaders().getFirst("Host");
        // Links in replies use the Host header exactly as sent, for example localhost:9000,
        // falling back to localhost and the bound port.
        String base = "http://" + (host != null ? host : "localhost:" + port());
        // The body is read for every request, GET included, before dispatch.
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        boolean get = method.equals("GET");

        // A case that breaks ends in the 404 below; a case may also return its own 404, 405 or
        // 401.
        switch (seg[0]) {
            case "feeds":
                if (!get) return text(405, "GET only");
                // Three segments are valid only for a user's bookmark feed,
                // /feeds/bookmarks/{uref}.
                if (seg.length == 3 && seg[1].equals("bookmarks")) return bookmarkFeed(seg[2], base);
                if (seg.length != 2) break;
                // The sections feed is a copy of sections.json with its own items plus next and
                // pay_wall_enabled; it is not paged.
                if (seg[1].equals("sections")) return json(feed(sections.get("items").getAsJsonArray(), null, sections), base);
                if (!feeds.has(seg[1])) break;
                // A named definition from feeds.json becomes its matching items and is then paged;
                // the path without its query is the base of the next link.
                return json(page(filter(feeds.getAsJsonObject(seg[1]), null), base + path, ex.getRequestURI().getRawQuery(), query), base);
            case "search":
                if (!get || seg.length != 1) break;
                // Trimmed and lower-cased like the item text, so matching ignores case; an empty
                // term gives an empty page whose next is null.
                String term = query.getOrDefault("term", "").trim().toLowerCase(Locale.US);
                JsonObject def = new JsonObject();
                String scope = query.get("scope");
                // Only story or video narrows the search by item_type; any other scope, or none,
                // searches every item.
                if ("story".equals(scope) || "video".equals(scope)) def.addProperty("item_type", scope);
                List<JsonObject> found = term.isEmpty() ? Collections.emptyList() : filter(def, term);
                return json(page(found, base + path, ex.getRequestURI().getRawQuery(), query), base);
            case "weather":
                if (!get || seg.length != 2 || !weather.has(seg[1])) break;
                return json(weatherFeed(seg[1]), base);
            case "closings":
                if (!get) break;
                if (seg.length == 1) return json(closingsResponse(), base);
                // /closings/organizations?q=... filters organisations by name; without q every
                // organisation is listed.
                if (seg.length == 2 && seg[1].equals("organizations")) return json(organizations(query.get("q")), base);
                break;
            case "userhub":
                return userhub(seg, method, ex.getRequestHeaders().getFirst("Authorization"), body, base);
            case "push":
                // {push.endpoint}/v1/{appId}/segments with "Authorization: Token <push.token>"
                if (!get || seg.length != 4 || !seg[1].equals("v1") || !seg[3].equals("segments")
                        || !seg[2].equals(conf("userhub", "app_id"))) break;
                // The header must be exactly "Token " plus the configured push token; a missing or
                // different header gets a 401 with a detail message.
                if (!("Token " + conf("push", "token")).equals(ex.getRequestHeaders().getFirst("Authorization")))
                    return json(401, object("detail", "Invalid token."), base);
                return json(pushSegments, base);
            case "ratings":
                if (!get || seg.length != 2 || !seg[1].equals("properties")) break;
                // The ratings JSON is serialized, every {{brand}} is replaced with the configured
                // brand-name, and the result is parsed back before sending.
                return json(JsonParser.parseString(GSON.toJson(ratings).replace("{{brand}}", conf("brand-name"))), base);
            case "configs":
                // Only /configs/2.0/{call letters, in any case}/default-configuration.json is
                // answered.
                if (!get || seg.length != 4 || !seg[1].equals("2.0") || !seg[3].equals("default-configuration.json")
                        || !seg[2].equalsIgnoreCase(conf("call-letters"))) break;
                JsonObject current = config.deepCopy();
                // Override keys replace whole top-level values; nested objects are swapped, not
                // merged.
                configOverride.entrySet().forEach(e -> current.add(e.getKey(), e.getValue()));
                return json(current, base);
            case "fm":
                // DeepLinkStoryService: GET /fm/outbound/item_by_link/{url}
                String prefix = "/fm/outbound/item_by_link/";
                // The link is cut from the raw path and decoded here, so a link sent
                // percent-encoded, slashes and colon included, is rebuilt whole; an empty link
                // gets a 404.
                if (!get || !rawPath.startsWith(prefix) || rawPath.length() == prefix.length()) break;
                JsonObject item = itemForLink(URLDecoder.decode(rawPath.substring(prefix.length()), StandardCharsets.UTF_8));
                if (item == null) break;
                JsonArray one = new JsonArray();
                one.add(item);
                // The matching item comes back as a one-item feed whose next is null.
                return json(feed(one, null, null), base);
            case "pages":
                if (!get || seg.length != 2 || !pages.has(seg[1])) break;
                JsonObject page = pages.getAsJsonObject(seg[1]);
                // A page with a script field is served as JavaScript; any other page needs title
                // and text and becomes an HTML page.
                if (page.has("script")) return new Reply(200, "application/javascript", utf8(page.get("script").getAsString()));
                return html(page.get("title").getAsString(), "<p>" + page.get("text").getAsString() + "</p>");
            case "stories":
                // A story is found by its own path: /stories/abc matches an item whose link, on
                // any host, has the path /stories/abc.
                JsonObject story = seg.length == 2 ? itemForLink(path) : null;
                if (!get || story == null) break;
                // A missing byline or body reads as empty; the body is inserted as the HTML it
                // already is.
                return html(story.get("title").getAsString(), "<p><i>" + str(story, "byline") + "</i></p>" + str(story, "body"));
            case "images":
            case "media":
                if (!get || !assets.contains(path)) break;
                // Images come back as PNG even when the name ends in .jpg, because image() drops
                // the extension; every media path gets the same MP4 bytes whatever its name.
                return seg[0].equals("images") ? new Reply(200, "image/png", image(seg[1])) : new Reply(200, "video/mp4", MP4);
        }
        return text(404, "Not found: " + path);
    }

    // ---- feeds ----

    /** Items matching a feed definition ({item_type?, category?}) and, for search, whose title or text has the term. */
    private List<JsonObject> filter(JsonObject def, String term) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject item : items) {
            if (def.has("item_type") && !def.get("item_type").getAsString().equals(str(item, "item_type"))) continue;
            if (def.has("category") && !def.get("category").getAsString().equals(str(item, "category"))) continue;
            // Tags are turned into spaces before matching, so a term like "div" does not match
            // markup, and the title is searched together with the body.
            String text = (str(item, "title") + " " + str(item, "body").replaceAll("<[^>]*>", " ")).toLowerCase(Locale.US);
            // A null term means a feed rather than a search and keeps every item the definition
            // allows; an empty definition allows all items.
            if (term != null && !text.contains(term)) continue;
            out.add(item);
        }
        return out;
    }

    /** One page (?page=N, from 1) of the items as a NewsFeed; next is the same URL with page N+1, or null on the last page. */
    private JsonObject page(List<JsonObject> all, String url, String rawQuery, Map<String, String> query) {
        // A page below 1 counts as 1; a value that is not a number makes parseInt throw, and
        // handle answers 500.
        int page = Math.max(1, Integer.parseInt(query.getOrDefault("page", "1")));
        // With 25 items, page 3 gives from 20 and to 25 and no next link; page 9 gives from and to
        // 25, an empty page.
        int from = Math.min(all.size(), (page - 1) * PAGE_SIZE), to = Math.min(all.size(), from + PAGE_SIZE);
        JsonArray array = new JsonArray();
        all.subList(from, to).forEach(array::add);
        String next = null;
        if (to < all.size()) {
            StringBuilder q = new StringBuilder();
            // Other parameters keep their order and their raw encoding, and page goes last:
            // ?scope=video&page=1&term=rain becomes ?scope=video&term=rain&page=2.
            if (rawQuery != null)
                for (String p : rawQuery.split("&")) if (!p.isEmpty() && !p.startsWith("page=")) q.append(p).append('&');
            next = url + "?" + q + "page=" + (page + 1);
        }
        return feed(array, next, null);
    }

    private static JsonObject feed(JsonArray items, String next, JsonObject template) {
        // The template is copied so the stored sections data stays unchanged; items and next
        // overwrite any the template has, and pay_wall_enabled is always true.
        JsonObject feed = template != null ? template.deepCopy() : new JsonObject();
        feed.add("items", items);
        feed.addProperty("next", next);
        feed.addProperty("pay_wall_enabled", true);
        return feed;
    }

    private Reply bookmarkFeed(String uref, String base) {
        // Finds the user by scanning all users for the uref; an unknown uref gets a 404.
        User user = usersByEmail.values().stream().filter(u -> u.uref.equals(uref)).findFirst().orElse(null);
        if (user == null) return text(404, "Unknown uref");
        JsonArray array = new JsonArray(), bookmarks = new JsonArray();
        List<String> urls = new ArrayList<>(user.bookmarks.keySet());
        // Because a bookmark that is posted again moves to the end of the map, reversing puts the
        // most recently posted one first.
        Collections.reverse(urls); // newest first
        for (String url : urls) {
            boolean hidden = user.bookmarks.get(url);
            JsonObject item = itemForLink(url);
            // Hidden bookmarks and links that match no item are left out of items but are still
            // listed under userhub.bookmarks with their hidden flag.
            if (item != null && !hidden) array.add(item);
            JsonObject bookmark = object("application", conf("userhub", "app_id"));
            bookmark.addProperty("url", url);
            bookmark.addProperty("hidden", hidden);
            bookmarks.add(bookmark);
        }
        JsonObject feed = feed(array, null, null);
        JsonObject userhub = object("uref", uref);
        userhub.add("bookmarks", bookmarks);
        feed.add("userhub", userhub);
        return json(feed, base);
    }

    /** The item whose link is this link, whatever its host (http or https, any port), or whose link path it is. */
    private JsonObject itemForLink(String link) {
        // Strips the scheme and host, so an https link on any host and port and the bare path
        // /stories/a both reduce to /stories/a; the newest item with that path wins.
        String key = link.replaceFirst("^https?://[^/]+", "");
        for (JsonObject item : items) {
            if (str(item, "link").replaceFirst("^https?://[^/]+", "").equals(key)) return item;
        }
        return null;
    }

    // ---- weather and closings ----

    private JsonObject weatherFeed(String zip) {
        // Copies the zip's entry so the loaded data stays unchanged; the entry must have
        // results.provider, or this throws.
        JsonObject feed = weather.getAsJsonObject(zip).deepCopy();
        feed.add("items", new JsonArray());
        JsonObject provider = feed.getAsJsonObject("results").getAsJsonObject("provider");
        // Uses DATA_BASE so json() rewrites this link like the data's own links; count is the
        // number of closing entries, not of organisations.
        JsonObject schoolClosing = object("url", DATA_BASE + "/closings");
        schoolClosing.addProperty("count", closings.getAsJsonArray("closings").size());
        provider.add("school_closing", schoolClosing);
        return feed;
    }

    private JsonObject closingsResponse() {
        JsonArray list = new JsonArray();
        for (JsonElement e : closings.getAsJsonArray("closings")) {
            JsonObject closing = e.getAsJsonObject();
            JsonObject entry = new JsonObject();
            // Each closing names its organisation by uuid; a uuid that matches no organisation
            // throws in organization(), and the request gets a 500.
            entry.add("organization", organization(str(closing, "uuid")));
            entry.add("status", object("title", str(closing, "status")));
            list.add(entry);
        }
        JsonObject response = new JsonObject();
        response.addProperty("count", list.size());
        response.add("closings", list);
        return response;
    }

    private JsonObject organizations(String q) {
        JsonArray list = new JsonArray();
        for (JsonElement e : closings.getAsJsonArray("organizations")) {
            String name = str(e.getAsJsonObject(), "name");
            // Case-insensitive substring match on the name; each match is built by organization(),
            // so it carries its active flag.
            if (q == null || name.toLowerCase(Locale.US).contains(q.toLowerCase(Locale.US)))
                list.add(organization(str(e.getAsJsonObject(), "uuid")));
        }
        JsonObject response = new JsonObject();
        response.add("organizations", list);
        return response;
    }

    /** An organisation, active when it has a closing. */
    private JsonObject organization(String uuid) {
        for (JsonElement e : closings.getAsJsonArray("organizations")) {
            if (!str(e.getAsJsonObject(), "uuid").equals(uuid)) continue;
            JsonObject org = e.getAsJsonObject().deepCopy();
            boolean active = false;
            // active becomes true if any closing has this uuid; the loop always runs to the end.
            for (JsonElement c : closings.getAsJsonArray("closings")) active |= str(c.getAsJsonObject(), "uuid").equals(uuid);
            org.addProperty("active", active);
            return org;
        }
        throw new IllegalStateException("closings.json names an unknown organisation " + uuid);
    }

    // ---- userhub ----

    /**
     * {host-v3}{environment}/users/v1/{app_id}/{register|login|refresh-token|preferences|resources|bookmarks}/ and
     * {host-v3}user/{environment}/users/v1/{app_id}/logout/, as UserhubServiceImpl and BookmarksRepositoryImpl build them;
     * the session's token comes as "Authorization: HTTP_AUTHORIZATION <token>".
     */
    private Reply userhub(String[] seg, String method, String auth, String body, String base) {
        // i is the index of the environment segment: 2 when the path starts /userhub/user/, else
        // 1. For example, /userhub/user/{env}/users/v1/{app}/logout has seven segments, which is i
        // + 5.
        int i = seg.length > 1 && seg[1].equals("user") ? 2 : 1;
        if (seg.length != i + 5 || !seg[i].equals(conf("userhub", "environment")) || !seg[i + 1].equals("users")
                || !seg[i + 2].equals("v1") || !seg[i + 3].equals(conf("userhub", "app_id"))) return text(404, "Not found");
        String action = seg[i + 4];
        // logout must come under /user/ and every other action must not; either mismatch gets a
        // 404.
        if ((i == 2) != action.equals("logout")) return text(404, "Not found");
        boolean post = method.equals("POST");
        if (action.equals("register") || action.equals("login")) {
            if (!post) return text(405, "POST only");
            JsonObject in = parseObject(body);
            // A missing body, a missing field or a body that is not a JSON object counts as an
            // empty email or password.
            String email = in == null || !in.has("email") ? "" : in.get("email").getAsString().trim().toLowerCase(Locale.US);
            String password = in == null || !in.has("password") ? "" : in.get("password").getAsString();
            User user = usersByEmail.get(email);
            JsonObject out = new JsonObject();
            // Failures still answer HTTP 200 with authenticated false and the reason in code: 400
            // for an empty field, 401 for an email already registered, 404 for an unknown email
            // and 403 for a wrong password.
            if (email.isEmpty() || password.isEmpty()) {
                out.addProperty("code", 400);            // not authenticated: NoUserFoundException
            } else if (action.equals("register") && user != null) {
                out.addProperty("code", 401);            // 401: AlreadyExistingUserException
            } else if (action.equals("login") && (user == null || !user.password.equals(password))) {
                out.addProperty("code", user == null ? 404 : 403); // not authenticated: NoUserFoundException
            } else {
                // Only a register of a new email gets here with no user; a successful login always
                // has one.
                if (user == null) {
                    user = new User();
                    user.email = email;
                    user.password = password;
                    usersByEmail.put(email, user);
                }
                out.addProperty("code", 200);
                out.addProperty("authenticated", true);
                out.addProperty("uref", user.uref);
                // Each successful register or login adds a new token, and the user's earlier
                // tokens stay valid.
                out.addProperty("token", newToken(user));
                return json(out, base);
            }
            out.addProperty("authenticated", false);
            return json(out, base);
        }
        // The token must follow the literal "HTTP_AUTHORIZATION " prefix, which is 19 characters;
        // any other header gives an empty token, which newToken never issues, so it finds no user.
        String token = auth != null && auth.startsWith("HTTP_AUTHORIZATION ") ? auth.substring(19).trim() : "";
        User user = usersByToken.get(token);
        // Every action below needs a live token; without one the reply is a 403 with a msg field.
        if (user == null) return json(403, object("msg", "Invalid or expired token"), base);
        switch (action) {
            case "refresh-token":
                if (post) return text(405, "GET only");
                // The presented token stops working, and only the new one is returned.
                usersByToken.remove(token);
                return json(object("token", newToken(user)), base);
            case "logout":
                if (post) return text(405, "GET only");
                // Only the presented token is removed; other tokens of the same user stay valid.
                usersByToken.remove(token);
                JsonObject out = new JsonObject();
                out.addProperty("code", 200);
                out.addProperty("is_logged_in", false);
                return json(out, base);
            case "preferences":
                // A POST adds or replaces the object's top-level keys in the stored preferences;
                // both GET and POST then return the full set, nested under the app id.
                if (post) {
                    JsonObject in = parseObject(body);
                    if (in == null) return text(400, "JSON object expected");
                    in.entrySet().forEach(e -> user.prefs.add(e.getKey(), e.getValue()));
                }
                JsonObject prefs = object("email", user.email);
                prefs.add("preferences", new JsonObject());
                prefs.getAsJsonObject("preferences").add(conf("userhub", "app_id"), user.prefs);
                prefs.addProperty("msg", "success");
                prefs.add("bookmarks", visibleBookmarks(user));
                prefs.add("resources", GSON.toJsonTree(user.resources));
                return json(prefs, base);
            case "resources":
                if (post) return text(405, "GET only");
                JsonObject resources = object("app_id", conf("userhub", "app_id"));
                resources.addProperty("uref", user.uref);
                resources.add("resources", GSON.toJsonTree(user.resources));
                return json(resources, base);
            case "bookmarks":
                if (post) {
                    JsonObject in = parseObject(body);
                    if (in == null || !in.has("bookmark_url")) return text(400, "bookmark_url expected");
                    String url = in.get("bookmark_url").getAsString();
                    // Removing before putting moves a posted URL to the end of the order; hidden
                    // defaults to false, so posting with hidden true hides a bookmark instead of
                    // deleting it.
                    user.bookmarks.remove(url);
                    user.bookmarks.put(url, in.has("hidden") && in.get("hidden").getAsBoolean());
                }
                JsonObject result = new JsonObject();
                result.addProperty("success", true);
                result.add("bookmarks", visibleBookmarks(user));
                result.addProperty("message", "success");
                return json(result, base);
        }
        // A valid token with an unknown action gets a 404.
        return text(404, "Not found");
    }

    private String newToken(User user) {
        String token = UUID.randomUUID().toString();
        usersByToken.put(token, user);
        return token;
    }

    private static JsonArray visibleBookmarks(User user) {
        JsonArray array = new JsonArray();
        // Lists URLs in posting order and leaves out the hidden ones.
        user.bookmarks.forEach((url, hidden) -> { if (!hidden) array.add(url); });
        return array;
    }

    // ---- helpers ----

    private String conf(String... keys) {
        // Walks nested keys of the shipped configuration: conf("userhub", "app_id") reads
        // config.userhub.app_id, and a missing key makes this throw.
        JsonElement e = config;
        for (String key : keys) e = e.getAsJsonObject().get(key);
        return e.getAsString();
    }

    private void collectAssets(JsonElement e) {
        // matches() must cover the whole string, so only a value that is exactly
        // DATA_BASE/images/name or DATA_BASE/media/name is recorded; links inside longer text such
        // as HTML bodies are not.
        if (e.isJsonObject()) e.getAsJsonObject().entrySet().forEach(m -> collectAssets(m.getValue()));
        else if (e.isJsonArray()) e.getAsJsonArray().forEach(this::collectAssets);
        else if (e.isJsonPrimitive() && e.getAsString().matches("^" + DATA_BASE + "/(images|media)/[^/]+$"))
            assets.add(e.getAsString().substring(DATA_BASE.length()));
    }

    private static Path root() {
        // The stubserver.root property wins; otherwise the root is the nearest directory at or
        // above the working directory that holds stubs/server/data.
        String dir = System.getProperty("stubserver.root");
        if (dir != null) return Paths.get(dir);
        for (Path d = Paths.get("").toAbsolutePath(); d != null; d = d.getParent()) {
            if (Files.isDirectory(d.resolve("stubs/server/data"))) return d;
        }
        throw new IllegalStateException("stubs/server/data not found above the working directory; set -Dstubserver.root");
    }

    /** An image's own solid PNG in data/images, else a thumbnail's or a photo's, of the size its card shows. */
    private byte[] image(String name) throws IOException {
        // Drops a lower-case extension, so a-thumb.jpg looks for a-thumb.png, then falls back to
        // thumb.png for names ending in -thumb and to photo.png for the rest; a missing file
        // throws an IOException.
        String base = name.replaceFirst("\\.[a-z]+$", "");
        Path file = images.resolve(base + ".png");
        if (!Files.exists(file)) file = images.resolve(base.endsWith("-thumb") ? "thumb.png" : "photo.png");
        return Files.readAllBytes(file);
    }

    private static JsonElement read(Path file) throws IOException {
        return JsonParser.parseString(Files.readString(file));
    }

    private static JsonObject parseObject(String body) {
        try {
            // An empty, malformed or non-object body gives null, which the callers answer with 400
            // or treat as missing credentials.
            JsonElement e = JsonParser.parseString(body);
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            // Pairs with no = or an empty name are skipped, a repeated name keeps its last value,
            // and names and values are decoded, so + becomes a space.
            if (eq > 0) map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        // Missing fields and JSON nulls read as empty strings, so filters and lookups compare
        // against "" instead of null.
        return e == null || e instanceof JsonNull ? "" : e.getAsString();
    }

    private static JsonObject object(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    private static byte[] utf8(String s) { return s.getBytes(StandardCharsets.UTF_8); }

    private static Reply json(JsonElement e, String base) { return json(200, e, base); }

    /** JSON with the data's links moved to the host the request came to. */
    private static Reply json(int status, JsonElement e, String base) {
        return new Reply(status, "application/json; charset=utf-8", utf8(GSON.toJson(e).replace(DATA_BASE, base)));
    }

    private Reply html(String title, String content) {
        String brand = conf("brand-name");
        // Title and content go in as given, and any {{brand}} in either becomes the configured
        // brand-name.
        return new Reply(200, "text/html; charset=utf-8", utf8(("<!DOCTYPE html><html><head><title>" + title
                + "</title></head><body><h1>" + title + "</h1>" + content + "</body></html>").replace("{{brand}}", brand)));
    }

    private static Reply text(int status, String text) { return new Reply(status, "text/plain; charset=utf-8", utf8(text)); }
}
