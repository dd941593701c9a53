/*
 * Stand-in for the two suggestion services of the photo tagger, which can't be had here: the place
 * suggestion service (/place/v2/suggestion?query=..., JSON {"status":0,"result":[{name,city,district}]})
 * and the shop's suggest service (/sug?q=...&callback=cb, JSONP cb({"result":[[name,id],...]})).
 * They answer from the stand-in server's own data: places named in posted photos' tags and items'
 * cities, and the shop's products and the brands named in posted tags, that contain the query.
 */
package com.seldedex.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class TagSuggestions {
    static final int MAX = 10;

    /** Answers the request if its path is one of the two services; false otherwise. */
    static boolean handle(HttpExchange x, StubApi a, String path, StubApi.Req r) throws IOException {
        if (path.equals("/place/v2/suggestion")) {
            String q = r.s("query");
            Map<String, Map<String, Object>> places = new LinkedHashMap<>();
            for (StubApi.Item it : a.items.values()) {
                if (it.city != null && matches(it.city, q)) places.putIfAbsent(it.city, StubApi.m("name", it.city, "city", it.city, "district", null));
                for (JsonObject tag : tags(it, 5))
                    if (matches(str(tag, "Name"), q))
                        places.putIfAbsent(str(tag, "Name"), StubApi.m("name", str(tag, "Name"), "city", str(tag, "City"), "district", str(tag, "District")));
            }
            List<Map<String, Object>> result = new ArrayList<>(places.values());
            StubServer.json(x, 200, StubApi.m("status", q == null ? 2 : 0, "message", q == null ? "query missing" : "ok",
                    "result", result.subList(0, Math.min(MAX, result.size()))));
            return true;
        }
        if (path.equals("/sug")) {
            String q = r.s("q");
            Map<String, String[]> names = new LinkedHashMap<>();
            for (StubApi.Product p : a.shop.values())
                if (matches(p.title, q)) names.putIfAbsent(p.title.toLowerCase(Locale.ROOT), new String[] { p.title, p.id });
            for (StubApi.Item it : a.items.values())
                for (JsonObject tag : tags(it, 1))
                    if (matches(str(tag, "Name"), q)) names.putIfAbsent(str(tag, "Name").toLowerCase(Locale.ROOT), new String[] { str(tag, "Name"), "" });
            List<String[]> result = new ArrayList<>(names.values());
            String body = (r.s("callback") == null ? "cb" : r.s("callback")) + "(" + StubServer.GSON.toJson(StubApi.m("result", result.subList(0, Math.min(MAX, result.size())))) + ")";
            StubServer.send(x, 200, "text/javascript;charset=UTF-8", body.getBytes(StandardCharsets.UTF_8));
            return true;
        }
        return false;
    }

    static boolean matches(String name, String q) {
        return name != null && q != null && name.toLowerCase(Locale.ROOT).contains(q.toLowerCase(Locale.ROOT));
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** The tags of the given type on an item's photos. */
    static List<JsonObject> tags(StubApi.Item it, int type) {
        List<JsonObject> l = new ArrayList<>();
        if (it.media == null) return l;
        for (JsonElement m : it.media) {
            JsonElement tags = m.isJsonObject() ? m.getAsJsonObject().get("Tags") : null;
            if (tags != null && tags.isJsonArray())
                for (JsonElement t : tags.getAsJsonArray())
                    if (t.isJsonObject() && t.getAsJsonObject().has("Type") && t.getAsJsonObject().get("Type").getAsInt() == type) l.add(t.getAsJsonObject());
        }
        return l;
    }
}
