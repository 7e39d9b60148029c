// Stand-in for the app's backend, which can't be had here: a small working server of the API in
// ../shared/DESIGN.md section 3, on loopback, with its data in data.json beside it. Tokens are issued
// per device uuid and checked on every other path; searches, ad info and anomaly reports are
// counted. It serves no purchases: user info never grants VIP.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Backend {

    private static final String[] AD_INFO_FIELDS = {"placementId", "networkPlacementId", "networkId", "networkName",
            "groupId", "abFlag", "loadPriority", "playPriority", "ectm", "currency", "headBidding", "loadId", "userId",
            "adType", "networkAdType", "scene", "pecmp", "options", "bidType", "adSourceIndex", "channelObject", "channel"};

    private final HttpServer server;
    private final JsonObject data;
    private final Map<String, String> tokenUuids = new HashMap<>();
    private final Map<String, Long> tokenTimes = new HashMap<>();
    private final Map<String, String> userIds = new HashMap<>();
    /** The ad info and anomaly reports received, and each answered request as "path code". */
    public final List<Map<String, String>> adInfos = Collections.synchronizedList(new ArrayList<>());
    public final List<Map<String, String>> anomalies = Collections.synchronizedList(new ArrayList<>());
    public final List<String> answered = Collections.synchronizedList(new ArrayList<>());

    /** Starts on the given loopback port; 0 takes a free one. */
    public Backend(int port) throws IOException {
        try (FileReader reader = new FileReader("stubs/server/backend/data.json", StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> form = new HashMap<>();
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                for (String pair : body.split("&")) {
                    String[] kv = pair.split("=", 2);
                    if (kv.length == 2) form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
                }
                String path = exchange.getRequestURI().getPath();
                JsonObject reply;
                try {
                    reply = answer(path, form, exchange.getRequestHeaders().getFirst("token"));
                } catch (IllegalArgumentException e) {
                    reply = reply(400, e.getMessage(), null);
                }
                answered.add(path + " " + reply.get("code"));
                byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(200, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            }
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Issues a token for the device, as issued at the given time. */
    public synchronized String issue(String uuid, long issuedAt) {
        String token = UUID.randomUUID().toString();
        tokenUuids.put(token, uuid);
        tokenTimes.put(token, issuedAt);
        return token;
    }

    private synchronized JsonObject answer(String path, Map<String, String> form, String token) {
        if (path.equals("/comic/user/userToken")) {
            field(form, "manufacturer");
            field(form, "model");
            field(form, "channel");
            return reply(200, "成功", issue(field(form, "uuid"), System.currentTimeMillis()));
        }
        String uuid = tokenUuids.get(token);
        if (uuid == null) return reply(5004, "token无效", null);
        if (System.currentTimeMillis() - tokenTimes.get(token) > data.get("tokenLifetimeSeconds").getAsLong() * 1000) {
            return reply(5003, "token已过期", null);
        }
        switch (path) {
            case "/comic/home/homeSelectedList":
            case "/comic/home/homeSearchRanking":
            case "/comic/video/videoHome":
                return reply(200, "成功", data.get(path.equals("/comic/home/homeSelectedList") ? "comics"
                        : path.equals("/comic/video/videoHome") ? "videos" : "hot"));
            case "/comic/system/loadingGinitialsSystemInfo":
                field(form, "manufacturer");
                field(form, "model");
                field(form, "packageName");
                field(form, "channel");
                return reply(200, "成功", data.get("systemInfo"));
            case "/comic/user/findUserInfo":
                if (contains("bannedUuids", uuid)) return reply(5005, "设备已被封禁", null);
                if (!userIds.containsKey(uuid)) userIds.put(uuid, String.valueOf(10000 + userIds.size() + 1));
                JsonObject user = new JsonObject();
                user.addProperty("id", userIds.get(uuid));
                user.addProperty("gender", "");
                user.addProperty("comicVipExpiry", "");
                return reply(200, "成功", user);
            case "/comic/system/adGrouping":
                field(form, "packageName");
                field(form, "channel");
                JsonElement grouping = data.getAsJsonObject("adGrouping").get(field(form, "adType"));
                if (grouping == null) return reply(400, "adType无效", null);
                JsonObject groupingData = new JsonObject();
                groupingData.add("grouping", grouping);
                return reply(200, "成功", groupingData);
            case "/comic/system/risk":
                field(form, "oaid");
                if (field(form, "deviceToken").isEmpty()) return reply(400, "deviceToken为空", null);
                return reply(200, "成功", String.valueOf(!contains("riskyUuids", uuid)));
            case "/comic/system/adInfo":
                for (String name : AD_INFO_FIELDS) field(form, name);
                adInfos.add(form);
                return reply(200, "成功", adInfos.size());
            case "/comic/home/homeComicSearch":
                String comicName = field(form, "comicName");
                countSearch(comicName);
                return reply(200, "成功", filter("comics", "comicName", comicName));
            case "/comic/home/comicMangeRanking":
                if (!field(form, "sort").matches("zong|yue|ri")) return reply(400, "sort无效", null);
                return reply(200, "成功", ranking(Integer.parseInt(field(form, "pageNo")), Integer.parseInt(field(form, "pageSize")),
                        field(form, "type"), field(form, "sort")));
            case "/comic/video/videoSearchFor":
                return reply(200, "成功", filter("videos", "videoName", field(form, "videoName")));
            case "/comic/system/resourceAnomaly":
                field(form, "resourceId");
                field(form, "chapterId");
                field(form, "types");
                anomalies.add(form);
                return reply(200, "反馈成功", anomalies.size());
            default:
                return reply(404, "无此接口", null);
        }
    }

    private static String field(Map<String, String> form, String name) {
        if (!form.containsKey(name)) throw new IllegalArgumentException("缺少参数" + name);
        return form.get(name);
    }

    private static JsonObject reply(int code, String message, Object data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        reply.add("data", new Gson().toJsonTree(data));
        return reply;
    }

    private boolean contains(String list, String uuid) {
        for (JsonElement e : data.getAsJsonArray(list)) if (e.getAsString().equals(uuid)) return true;
        return false;
    }

    private JsonArray filter(String list, String key, String text) {
        JsonArray found = new JsonArray();
        for (JsonElement e : data.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get(key).getAsString().contains(text)) found.add(e);
        }
        return found;
    }

    /** Adds one to the keyword's search count; a new keyword starts at 1. */
    private void countSearch(String keyword) {
        for (JsonElement e : data.getAsJsonArray("hot")) {
            JsonObject hot = e.getAsJsonObject();
            if (hot.get("searchKeyword").getAsString().equals(keyword)) {
                hot.addProperty("searchCount", hot.get("searchCount").getAsInt() + 1);
                return;
            }
        }
        JsonObject hot = new JsonObject();
        hot.addProperty("searchKeyword", keyword);
        hot.addProperty("searchCount", 1);
        data.getAsJsonArray("hot").add(hot);
    }

    private JsonObject ranking(int pageNo, int pageSize, String type, String sort) {
        List<JsonObject> comics = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("comics")) {
            if (e.getAsJsonObject().get("type").getAsString().equals(type)) comics.add(e.getAsJsonObject());
        }
        comics.sort(new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Integer.compare(b.get(sort).getAsInt(), a.get(sort).getAsInt());
            }
        });
        JsonArray page = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(pageNo * pageSize, comics.size()); i++) page.add(comics.get(i));
        JsonObject result = new JsonObject();
        result.addProperty("total", comics.size());
        result.add("list", page);
        return result;
    }
}
