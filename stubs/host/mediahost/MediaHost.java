/*
 * Stand-in for the media API host that ApiMovie talks to (a remote server, not served by any
 * registry): a JDK HttpServer on 127.0.0.1 that answers every call ApiMovie makes, computed from
 * the catalogue data file stubs/catalogue.json. Answers are the envelope
 * {"code":200,"message":"ok","data":...}; an unknown action or id answers code 404. Picture and
 * media paths in the data are relative and are answered under this host's address, where they
 * find nothing (HTTP 404): Robolectric's ShadowMediaPlayer plays the media urls once registered.
 */
package mediahost;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class MediaHost {
    public static final Path CATALOGUE = Paths.get("stubs/catalogue.json");

    /** Each request as "path?query", in arrival order. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    /** The catalogue as loaded; a change shows in the answers that follow. */
    public final JSONObject catalogue;
    private final HttpServer server;
    private String base;

    public MediaHost(Path catalogue, int port) throws IOException {
        this.catalogue = JSON.parseObject(new String(Files.readAllBytes(catalogue), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        base = "http://" + address() + "/";
    }

    /** host:port, as ApiMovie.ipaddr takes it. */
    public String address() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Every episode url of the catalogue. */
    public List<String> mediaUrls() {
        List<String> urls = new ArrayList<>();
        for (JSONObject video : videos(v -> true))
            for (Object group : playInfo(video).getJSONArray("downpath"))
                for (Object url : ((JSONObject) group).getJSONArray("urls")) urls.add(((JSONObject) url).getString("url"));
        return urls;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String path = exchange.getRequestURI().getPath();
        requests.add(path + (query == null ? "" : "?" + query));
        Map<String, String> q = parse(query);
        Object data;
        if (path.equals("/version.php")) data = catalogue.get("version");
        else if (path.equals("/api.php")) data = catalogue.getString("ip_list");
        else if (path.equals("/")) data = answer(q);
        else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        JSONObject envelope = new JSONObject(new LinkedHashMap<>());
        envelope.put("code", data == null ? 404 : 200);
        envelope.put("message", data == null ? "not found" : "ok");
        envelope.put("data", data == null ? "" : data);
        byte[] body = envelope.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Object answer(Map<String, String> q) {
        String classid = q.getOrDefault("classid", "0");
        Predicate<JSONObject> inClass = v -> classid.equals("0") || classid.equals(v.getString("classid"));
        switch (q.getOrDefault("ac", "")) {
            case "class":
                return catalogue.getJSONArray("classes");
            case "slide":
                return top(videos(inClass), 3).stream().map(v -> pick(v, "id", "title").fluentPut("slide", pic(v))).collect(Collectors.toList());
            case "index":
                return sections(classid, videos(inClass));
            case "list":
                return page(videos(inClass.and(v -> matches(q.get("year"), v.getString("year"))
                        && matches(q.get("diqu"), v.getString("diqu")) && matches(q.get("type"), v.getString("type")))), q);
            case "so":
                return page(videos(v -> v.getString("title").contains(q.getOrDefault("wd", ""))), q);
            case "vod":
                List<JSONObject> found = videos(v -> v.getString("id").equals(q.get("id")));
                return found.isEmpty() ? null : found.stream().map(this::playInfo).collect(Collectors.toList());
            case "hot":
                JSONObject hot = new JSONObject(new LinkedHashMap<>());
                hot.put("bname", className(classid) + "热播榜");
                hot.put("list", top(videos(inClass), 10).stream().map(v -> pick(v, "id", "title")).collect(Collectors.toList()));
                return hot;
            case "cnxh":
                return videos(inClass).stream().map(this::listItem).collect(Collectors.toList());
            case "ads":
                for (Object ad : catalogue.getJSONArray("ads")) {
                    JSONObject a = (JSONObject) ad;
                    if (a.getString("id").equals(q.get("id"))) return pick(a, "id", "url").fluentPut("img", base + a.getString("img"));
                }
                return null;
            default:
                return null;
        }
    }

    /** The "like" section (most watched), then one section per class on "0", per type elsewhere. */
    private List<JSONObject> sections(String classid, List<JSONObject> videos) {
        List<JSONObject> sections = new ArrayList<>();
        sections.add(section("猜你喜欢", top(videos, 6)));
        Map<String, List<JSONObject>> groups = new LinkedHashMap<>();
        for (JSONObject v : videos) {
            String name = classid.equals("0") ? className(v.getString("classid")) : v.getString("type");
            groups.computeIfAbsent(name, k -> new ArrayList<>()).add(v);
        }
        groups.forEach((name, list) -> sections.add(section(name, list.subList(0, Math.min(6, list.size())))));
        return sections;
    }

    private JSONObject section(String name, List<JSONObject> videos) {
        JSONObject section = new JSONObject(new LinkedHashMap<>());
        section.put("name", name);
        section.put("list", videos.stream().map(this::listItem).collect(Collectors.toList()));
        return section;
    }

    private List<JSONObject> page(List<JSONObject> videos, Map<String, String> q) {
        int start = Integer.parseInt(q.getOrDefault("start", "0"));
        int limit = Integer.parseInt(q.getOrDefault("limit", "15"));
        List<JSONObject> page = new ArrayList<>();
        for (int i = start; i < Math.min(videos.size(), start + limit); i++) page.add(listItem(videos.get(i)));
        return page;
    }

    private JSONObject listItem(JSONObject v) {
        return pick(v, "id", "title", "bz").fluentPut("titlepic", pic(v));
    }

    private JSONObject playInfo(JSONObject v) {
        JSONObject info = (JSONObject) v.clone();
        info.put("titlepic", pic(v));
        JSONArray groups = new JSONArray();
        for (Object g : v.getJSONArray("downpath")) {
            JSONArray urls = new JSONArray();
            for (Object u : ((JSONObject) g).getJSONArray("urls"))
                urls.add(pick((JSONObject) u, "name").fluentPut("url", base + ((JSONObject) u).getString("url")));
            groups.add(pick((JSONObject) g, "name").fluentPut("url_count", String.valueOf(urls.size())).fluentPut("urls", urls));
        }
        info.put("downpath", groups);
        return info;
    }

    private static JSONObject pick(JSONObject source, String... fields) {
        JSONObject item = new JSONObject(new LinkedHashMap<>());
        for (String field : fields) item.put(field, source.get(field));
        return item;
    }

    private String pic(JSONObject v) {
        return base + v.getString("titlepic");
    }

    private String className(String classid) {
        for (Object c : catalogue.getJSONArray("classes"))
            if (((JSONObject) c).getString("classid").equals(classid)) return ((JSONObject) c).getString("classname");
        return "";
    }

    private List<JSONObject> videos(Predicate<JSONObject> filter) {
        return catalogue.getJSONArray("videos").stream().map(o -> (JSONObject) o).filter(filter).collect(Collectors.toList());
    }

    private static List<JSONObject> top(List<JSONObject> videos, int n) {
        return videos.stream().sorted(Comparator.comparingInt((JSONObject v) -> -v.getIntValue("hits"))).limit(n).collect(Collectors.toList());
    }

    private static boolean matches(String filter, String value) {
        return filter == null || filter.isEmpty() || filter.equals("全部") || filter.equals(value);
    }

    private static Map<String, String> parse(String query) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (query == null) return map;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return map;
    }
}
