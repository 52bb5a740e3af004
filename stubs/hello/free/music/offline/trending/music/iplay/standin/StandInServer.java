/*
 * Stands in for the servers the app can't reach here: its own music API (the hosts in network/ApiClients), the
 * YouTube Data API v3 and the SoundCloud API (shared/notes/D.md section 5), plus a short playable audio file for each
 * song at GET /stream/<id> (200 with a WAV for a known YouTube video id or SoundCloud track id, 404 otherwise).
 * It answers on loopback from the data file standin-data.json that ships beside it (stubs/, copied to the class path
 * by the pom's resources): ids are looked up, pages cut, searches filtered.
 * The switches (download_enabled, play_jump_shield, iplib_status, the shield and update config) and the envelope code
 * (200; 103 is the server's "blocked" answer) come from the data's "config".
 *
 * A test starts it and points the app at it with one call, before the app builds its first client:
 *
 *     String url = StandInServer.start();   // 127.0.0.1 on a free port; sets System property iplay.server to url
 *
 * ApiClients, SoundCloudClient and YouTubeClientFactory read iplay.server when they build their (static) clients and
 * keep the paths of their URLs. Later start() calls return the same address; stop() closes the server (the app then
 * sees the servers down) and the next start() binds the same port again. data() is the live data the answers come
 * from, which a test may change; the app API's OkHttp cache (cacheDir/soundmusic/request) may still hold older answers.
 */
package hello.free.music.offline.trending.music.iplay.standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

public final class StandInServer implements HttpHandler {
    private static HttpServer server;
    private static int port;
    private static JsonObject data;

    private StandInServer() {
    }

    public static synchronized String start() {
        try {
            if (data == null) {
                InputStream in = StandInServer.class.getResourceAsStream("standin-data.json");
                data = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                in.close();
            }
            if (server == null) {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
                server.createContext("/", new StandInServer());
                server.setExecutor(Executors.newCachedThreadPool());
                server.start();
                port = server.getAddress().getPort();
            }
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server did not start", e);
        }
        String url = "http://127.0.0.1:" + port;
        System.setProperty("iplay.server", url);
        return url;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static synchronized JsonObject data() {
        return data;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, List<String>> q = query(exchange.getRequestURI().getRawQuery());
        String base = "http://127.0.0.1:" + port;
        try {
            if (path.startsWith("/stream/")) {
                String id = path.substring("/stream/".length());
                send(exchange, isSong(id) ? 200 : 404, "audio/wav", isSong(id) ? wav() : new byte[0]);
                return;
            }
            JsonElement answer;
            // Unlike the YouTube Data API, this stub needs no key and no part parameter, so a
            // request without them is answered normally instead of being rejected.
            if (path.startsWith("/youtube/v3/")) {
                answer = youTube(path.substring("/youtube/v3/".length()), q, exchange.getRequestHeaders().getFirst("Authorization"));
            } else if (path.startsWith("/search/") || path.startsWith("/playlists/")) {
                answer = soundCloud(path, q, base);
            } else {
                answer = app(path, q);
            }
            if (answer == null) {
                send(exchange, 404, "application/json", "{\"error\":{\"code\":404,\"message\":\"not found\"}}".getBytes(StandardCharsets.UTF_8));
            } else if (answer.isJsonObject() && answer.getAsJsonObject().has("error")) {
                int code = answer.getAsJsonObject().getAsJsonObject("error").get("code").getAsInt();
                send(exchange, code, "application/json", new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json; charset=utf-8", new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    // ---------------------------------------------------------------- the app's own API (D.md 5.1)

    private static JsonElement app(String path, Map<String, List<String>> q) {
        JsonObject config = data.getAsJsonObject("config");
        switch (path) {
            case "/isInIplibNew":
                JsonObject status = new JsonObject();
                status.add("code", config.get("code"));
                status.add("status", config.get("iplib_status"));
                return status;
            case "/api/hellomusic/update/new":
                return envelope(config.get("update"));
            case "/api/hellomusic/sheild/new":
                return envelope(config.get("shield"));
            case "/music/download_new":
                return envelope(config.get("download_enabled"));
            case "/sm/play_jump_shield":
                return envelope(config.get("play_jump_shield"));
            case "/music/musiclist":
                return envelope(data.get("home"));
            case "/sm/genres_list":
                return envelope(page(without(data.getAsJsonArray("genres"), "playlists"), q));
            case "/sm/genres_playlist_list": {
                JsonObject genre = find(data.getAsJsonArray("genres"), "gc_id", param(q, "gc_id"));
                JsonArray lists = new JsonArray();
                if (genre != null) {
                    for (JsonElement e : genre.getAsJsonArray("playlists")) {
                        JsonObject list = without(e.getAsJsonObject(), "songs");
                        list.addProperty("video_count", e.getAsJsonObject().getAsJsonArray("songs").size());
                        lists.add(list);
                    }
                }
                return envelope(page(lists, q));
            }
            case "/sm/genres_song_list": {
                JsonObject list = null;
                for (JsonElement genre : data.getAsJsonArray("genres")) {
                    list = list != null ? list : find(genre.getAsJsonObject().getAsJsonArray("playlists"), "pl_id", param(q, "pl_id"));
                }
                JsonObject answer = pagedIds(list == null ? new JsonArray() : list.getAsJsonArray("songs"), q);
                if (list != null) {
                    answer.add("title", list.get("title"));
                    answer.add("cover_url", list.get("cover_url"));
                }
                return answer;
            }
            case "/music/singer/singer_list":
                return envelope(page(without(data.getAsJsonArray("artists"), "songs", "albums"), q));
            case "/sm/artist/artist_order":
                return artistOrder();
            case "/sm/singer/song_list": {
                JsonObject artist = find(data.getAsJsonArray("artists"), "at_id", param(q, "at_id"));
                return pagedIds(artist == null ? new JsonArray() : artist.getAsJsonArray("songs"), q);
            }
            case "/music/singer/record_list": {
                JsonObject artist = find(data.getAsJsonArray("artists"), "at_id", param(q, "at_id"));
                JsonArray albums = new JsonArray();
                for (JsonElement id : artist == null ? new JsonArray() : artist.getAsJsonArray("albums")) {
                    JsonObject list = find(data.getAsJsonArray("youtube_playlists"), "id", id.getAsString());
                    JsonObject album = new JsonObject();
                    album.add("playlist_id", list.get("id"));
                    album.add("name", list.get("title"));
                    album.add("cover_url", list.get("thumb"));
                    album.addProperty("music_count", list.getAsJsonArray("videos").size());
                    album.add("pub_datetime", list.get("pub_datetime"));
                    albums.add(album);
                }
                return envelope(page(albums, q));
            }
            case "/sm/carousel_list":
                return envelope(without(data.getAsJsonArray("banners"), "songs"));
            case "/sm/carousel_song_list": {
                JsonObject banner = find(data.getAsJsonArray("banners"), "cs_id", param(q, "cs_id"));
                return pagedIds(banner == null ? new JsonArray() : banner.getAsJsonArray("songs"), q);
            }
            case "/music/on_song_local_list": {
                JsonArray ids = new JsonArray();
                for (JsonElement first : data.getAsJsonArray("home")) {
                    for (JsonElement second : first.getAsJsonObject().getAsJsonArray("contents")) {
                        JsonObject list = find(second.getAsJsonObject().getAsJsonArray("plist"), "id", param(q, "music_id"));
                        ids = list != null ? list.getAsJsonArray("playlist_id") : ids;
                    }
                }
                JsonObject answer = envelope(ids);
                answer.addProperty("count", ids.size());
                return answer;
            }
            case "/music/custom_category":
                return envelope(without(data.getAsJsonArray("tags"), "songs"));
            case "/music/custom_song": {
                JsonArray lists = new JsonArray();
                JsonArray classes = new JsonParser().parse(param(q, "classes")).getAsJsonArray();
                for (JsonElement e : data.getAsJsonArray("tags")) {
                    JsonObject tag = e.getAsJsonObject();
                    if (!classes.contains(tag.get("class_id"))) {
                        continue;
                    }
                    JsonObject list = without(tag, "songs", "image");
                    JsonArray musics = new JsonArray();
                    for (JsonElement id : tag.getAsJsonArray("songs")) {
                        JsonObject music = new JsonObject();
                        music.add("class_id", tag.get("class_id"));
                        music.add("title", video(id.getAsString()).get("title"));
                        music.add("music_id", id);
                        musics.add(music);
                    }
                    list.add("music_list", musics);
                    lists.add(list);
                }
                return envelope(lists);
            }
            case "/music/subject":
                return envelope(data.get("themes"));
            default:
                return null;
        }
    }

    private static JsonObject artistOrder() {
        JsonArray artists = without(data.getAsJsonArray("artists"), "songs", "albums");
        JsonArray recommend = new JsonArray();
        Map<String, JsonObject> groups = new java.util.TreeMap<>();
        for (JsonElement e : artists) {
            if (recommend.size() < 4) {
                recommend.add(e);
            }
            String letter = e.getAsJsonObject().get("name").getAsString().substring(0, 1).toUpperCase(Locale.US);
            if (!groups.containsKey(letter)) {
                JsonObject group = new JsonObject();
                group.addProperty("title", letter);
                group.add("artists", new JsonArray());
                groups.put(letter, group);
            }
            groups.get(letter).getAsJsonArray("artists").add(e);
        }
        JsonObject order = new JsonObject();
        order.add("recommend_artist", recommend);
        JsonArray ordered = new JsonArray();
        for (JsonObject group : groups.values()) {
            ordered.add(group);
        }
        order.add("order_artist", ordered);
        return envelope(order);
    }

    private static JsonObject envelope(JsonElement payload) {
        JsonObject answer = new JsonObject();
        answer.add("code", data.getAsJsonObject("config").get("code"));
        answer.addProperty("message", "");
        answer.add("data", payload);
        return answer;
    }

    /** One page of ids in the envelope, with the total count and the page count. */
    private static JsonObject pagedIds(JsonArray ids, Map<String, List<String>> q) {
        JsonObject answer = envelope(page(ids, q));
        int size = intParam(q, "page_size", 20);
        answer.addProperty("count", ids.size());
        answer.addProperty("page_count", (ids.size() + size - 1) / size);
        answer.addProperty("page_total", (ids.size() + size - 1) / size);
        return answer;
    }

    private static JsonArray page(JsonArray items, Map<String, List<String>> q) {
        int size = intParam(q, "page_size", items.size());
        return slice(items, (Math.max(intParam(q, "page", 1), 1) - 1) * size, size);
    }

    // ---------------------------------------------------------------- YouTube Data API v3 (D.md 5.3)

    private static JsonElement youTube(String resource, Map<String, List<String>> q, String authorization) {
        // maxResults is used as given, with no upper limit; the YouTube Data API rejects values
        // above 50.
        int max = intParam(q, "maxResults", 5);
        // pageToken here is the plain decimal offset of the first item on the page, where YouTube
        // issues opaque tokens; for example, offset 0, max 5 and 12 matches give nextPageToken "5"
        // and no prevPageToken.
        int offset = intParam(q, "pageToken", 0);
        JsonArray all = new JsonArray();
        switch (resource) {
            case "search": {
                // Any type other than playlist searches videos only; YouTube with no type returns
                // videos, channels and playlists together.
                boolean playlists = "playlist".equals(param(q, "type"));
                for (JsonElement e : data.getAsJsonArray(playlists ? "youtube_playlists" : "videos")) {
                    JsonObject o = e.getAsJsonObject();
                    if (playlists && o.get("mine").getAsBoolean()) {
                        continue;
                    }
                    String text = o.get("title").getAsString() + (playlists ? "" : " " + o.get("channel").getAsString());
                    if (matches(text, param(q, "q"))) {
                        JsonObject item = new JsonObject();
                        item.addProperty("kind", "youtube#searchResult");
                        JsonObject id = new JsonObject();
                        id.addProperty("kind", playlists ? "youtube#playlist" : "youtube#video");
                        id.add(playlists ? "playlistId" : "videoId", o.get("id"));
                        item.add("id", id);
                        item.add("snippet", snippet(o));
                        all.add(item);
                    }
                }
                break;
            }
            case "videos":
                for (String ids : q.containsKey("id") ? q.get("id") : new ArrayList<String>()) {
                    for (String id : ids.split(",")) {
                        JsonObject video = video(id.trim());
                        if (video != null) {
                            JsonObject item = new JsonObject();
                            item.addProperty("kind", "youtube#video");
                            item.add("id", video.get("id"));
                            item.add("snippet", snippet(video));
                            all.add(item);
                        }
                    }
                }
                break;
            case "playlistItems": {
                JsonObject list = find(data.getAsJsonArray("youtube_playlists"), "id", param(q, "playlistId"));
                if (list == null) {
                    return error(404, "playlistNotFound");
                }
                JsonArray videos = list.getAsJsonArray("videos");
                for (int i = 0; i < videos.size(); i++) {
                    JsonObject snippet = snippet(video(videos.get(i).getAsString()));
                    snippet.add("playlistId", list.get("id"));
                    snippet.addProperty("position", i);
                    JsonObject resourceId = new JsonObject();
                    resourceId.addProperty("kind", "youtube#video");
                    resourceId.add("videoId", videos.get(i));
                    snippet.add("resourceId", resourceId);
                    JsonObject item = new JsonObject();
                    item.addProperty("kind", "youtube#playlistItem");
                    item.addProperty("id", list.get("id").getAsString() + "." + i);
                    item.add("snippet", snippet);
                    all.add(item);
                }
                break;
            }
            case "playlists": {
                boolean mine = "true".equals(param(q, "mine"));
                // Any header that starts with Bearer is accepted; YouTube also checks the token
                // itself and answers 401 when it is invalid.
                if (mine && (authorization == null || !authorization.startsWith("Bearer "))) {
                    return error(401, "authError");
                }
                for (JsonElement e : data.getAsJsonArray("youtube_playlists")) {
                    JsonObject o = e.getAsJsonObject();
                    // id is compared as one whole value, so a comma-separated list of ids, which
                    // the YouTube API accepts, matches nothing here.
                    if (mine ? o.get("mine").getAsBoolean() : o.get("id").getAsString().equals(param(q, "id"))) {
                        JsonObject item = new JsonObject();
                        item.addProperty("kind", "youtube#playlist");
                        item.add("id", o.get("id"));
                        item.add("snippet", snippet(o));
                        JsonObject details = new JsonObject();
                        details.addProperty("itemCount", o.getAsJsonArray("videos").size());
                        item.add("contentDetails", details);
                        all.add(item);
                    }
                }
                break;
            }
            default:
                return null;
        }
        JsonObject answer = new JsonObject();
        // This gives youtube#videosListResponse, youtube#playlistItemsListResponse and
        // youtube#playlistsListResponse; YouTube names these youtube#videoListResponse,
        // youtube#playlistItemListResponse and youtube#playlistListResponse, and only the search
        // kind matches.
        answer.addProperty("kind", "youtube#" + resource + "ListResponse");
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("totalResults", all.size());
        pageInfo.addProperty("resultsPerPage", max);
        answer.add("pageInfo", pageInfo);
        if (offset + max < all.size()) {
            answer.addProperty("nextPageToken", String.valueOf(offset + max));
        }
        if (offset > 0) {
            answer.addProperty("prevPageToken", String.valueOf(Math.max(offset - max, 0)));
        }
        answer.add("items", slice(all, offset, max));
        return answer;
    }

    private static JsonObject snippet(JsonObject o) {
        JsonObject snippet = new JsonObject();
        snippet.add("title", o.get("title"));
        // description is always empty, where YouTube returns the item's own text.
        snippet.addProperty("description", "");
        snippet.add("channelTitle", o.has("channel") ? o.get("channel") : o.get("title"));
        JsonObject thumbnails = new JsonObject();
        // Only default and high thumbnails are built, both with the same URL; YouTube also sends
        // medium, and sometimes standard and maxres, each at its own size.
        for (String size : new String[]{"default", "high"}) {
            JsonObject thumbnail = new JsonObject();
            thumbnail.add("url", o.get("thumb"));
            thumbnails.add(size, thumbnail);
        }
        snippet.add("thumbnails", thumbnails);
        return snippet;
    }

    private static JsonObject error(int code, String reason) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        // The reason is placed in message, and no errors array is added; YouTube's error body
        // carries the reason inside such an array.
        error.addProperty("message", reason);
        JsonObject answer = new JsonObject();
        answer.add("error", error);
        return answer;
    }

    // ---------------------------------------------------------------- SoundCloud (D.md 5.2)

    private static JsonElement soundCloud(String path, Map<String, List<String>> q, String base) {
        JsonObject soundCloud = data.getAsJsonObject("soundcloud");
        JsonArray all = new JsonArray();
        String[] parts = path.split("/");
        // Answers always take the collection and next_href shape; SoundCloud gives that shape only
        // when linked_partitioning is requested, and it needs a client id or token, which this
        // stub never checks.
        if (path.equals("/search/tracks") || path.equals("/search/playlists")) {
            boolean tracks = path.endsWith("tracks");
            for (JsonElement e : soundCloud.getAsJsonArray(tracks ? "tracks" : "playlists")) {
                JsonObject o = e.getAsJsonObject();
                if (matches(o.get("title").getAsString() + " " + o.getAsJsonObject("user").get("username").getAsString(), param(q, "q"))) {
                    all.add(tracks ? track(o, base) : playList(o, base));
                }
            }
        } else if (parts.length >= 3 && parts[1].equals("playlists")) {
            JsonObject list = find(soundCloud.getAsJsonArray("playlists"), "id", parts[2]);
            if (list == null) {
                return error(404, "not found");
            }
            if (parts.length == 3) {
                return playList(list, base);
            }
            all = playList(list, base).getAsJsonArray("tracks");
        } else {
            return null;
        }
        int limit = intParam(q, "limit", 10);
        int offset = intParam(q, "offset", 0);
        JsonObject answer = new JsonObject();
        answer.add("collection", slice(all, offset, limit));
        if (offset + limit < all.size()) {
            answer.addProperty("next_href", base + path + "?q=" + encode(param(q, "q")) + "&limit=" + limit + "&offset=" + (offset + limit));
        }
        return answer;
    }

    private static JsonObject track(JsonObject o, String base) {
        JsonObject track = o.deepCopy();
        track.addProperty("kind", "track");
        // stream_url points at this server's /stream/<id>, which returns a one-second tone;
        // SoundCloud's stream_url is the track's /tracks/<id>/stream address on its API.
        track.addProperty("stream_url", base + "/stream/" + o.get("id").getAsString());
        return track;
    }

    private static JsonObject playList(JsonObject o, String base) {
        JsonObject list = without(o, "tracks");
        JsonArray tracks = new JsonArray();
        for (JsonElement id : o.getAsJsonArray("tracks")) {
            tracks.add(track(find(data.getAsJsonObject("soundcloud").getAsJsonArray("tracks"), "id", id.getAsString()), base));
        }
        list.addProperty("kind", "playlist");
        list.addProperty("track_count", tracks.size());
        list.add("tracks", tracks);
        return list;
    }

    // ---------------------------------------------------------------- songs and helpers

    private static boolean isSong(String id) {
        return video(id) != null || find(data.getAsJsonObject("soundcloud").getAsJsonArray("tracks"), "id", id) != null;
    }

    private static JsonObject video(String id) {
        return find(data.getAsJsonArray("videos"), "id", id);
    }

    /** One second of a 440 Hz tone: 8 kHz, 16-bit mono PCM in a WAV file. */
    private static byte[] wav() {
        int samples = 8000;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + samples * 2).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            b.putShort((short) (Math.sin(2 * Math.PI * 440 * i / 8000) * 8000));
        }
        return b.array();
    }

    /**
     * A result must contain every word of the query, ignoring case, and an empty query matches
     * everything; YouTube and SoundCloud rank results by relevance instead, and can return items
     * that lack some of the words.
     */
    private static boolean matches(String text, String query) {
        for (String word : (query == null ? "" : query).toLowerCase(Locale.US).split("\\s+")) {
            if (!text.toLowerCase(Locale.US).contains(word)) {
                return false;
            }
        }
        return true;
    }

    private static JsonObject find(JsonArray items, String field, String value) {
        for (JsonElement e : items) {
            if (e.getAsJsonObject().get(field).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject without(JsonObject o, String... fields) {
        JsonObject copy = o.deepCopy();
        for (String field : fields) {
            copy.remove(field);
        }
        return copy;
    }

    private static JsonArray without(JsonArray items, String... fields) {
        JsonArray copy = new JsonArray();
        for (JsonElement e : items) {
            copy.add(without(e.getAsJsonObject(), fields));
        }
        return copy;
    }

    private static JsonArray slice(JsonArray items, int from, int count) {
        JsonArray page = new JsonArray();
        for (int i = Math.max(from, 0); i < items.size() && i < from + count; i++) {
            page.add(items.get(i));
        }
        return page;
    }

    private static String param(Map<String, List<String>> q, String name) {
        return q.containsKey(name) ? q.get(name).get(0) : null;
    }

    private static int intParam(Map<String, List<String>> q, String name, int fallback) {
        try {
            return Integer.parseInt(param(q, name));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static Map<String, List<String>> query(String raw) throws IOException {
        Map<String, List<String>> q = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            if (!q.containsKey(name)) {
                q.put(name, new ArrayList<String>());
            }
            q.get(name).add(eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return q;
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        if (!head) {
            out.write(body);
        }
        out.close();
    }
}
