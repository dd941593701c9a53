/*
 * Stand-in for the app's web service (the API the app posts to at <server>/index.php/<action>?rt=api): a small
 * working replacement that keeps its users, follows, collections, favorites, comments, alerts and feeds in memory.
 * Not the real service; StubServer carries it over HTTP. Wire format: MidasServiceImpl and the Midas*Parameters
 * classes of com.seldedex.android.webservice (form fields in, {ErrorCode, ErrorMessage, TrackingId, Data} out).
 */
package com.seldedex.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.*;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class StubApi {
    /** Error with the code and message the app shows. */
    public static class ApiError extends RuntimeException {
        public final int code;
        ApiError(int code, String message) { super(message); this.code = code; }
    }

    static final int PAGE = 20, MAX_COLLECTIONS = 50, SHOP = 1, SHOW = 5;
    static final int E_PARAM = 100400, E_AUTH = 100401, E_ACTION = 100404, E_LOGIN = 200101, E_EMAIL = 200102,
            E_NAME = 200103, E_USER = 200104, E_SELF = 200105, E_COLL = 209001, E_LIMIT = 209002, E_OWNER = 209003,
            E_ITEM = 209004, E_SAVED = 209010, E_CODE = 209020;
    static final Pattern MENTION = Pattern.compile("@([\\x{4e00}-\\x{9fa5}\\w\\-]+)");

    static class User { long id, shard; String name, email, pwd, token, image, intro, loc, link; int gender, provider; Date created = new Date(), updated = created; }
    static class Coll { long id, owner; String name; boolean userCreated = true; Date created = new Date(), updated = created; Set<Long> followers = new LinkedHashSet<>(); }
    static class Item { int ipid; String ieid, title, desc, price, currency, url, category, city; String[] img; JsonArray media; long poster; float rating; Date created = new Date(); }
    static class Fav { long id, user, coll, via; Item item; String title; Date created = new Date(); }
    static class Cmt { long id, user; String text; Date created = new Date(); }
    static class Ev { long actor, coll; Map<String, Object> data; }
    /** A product of the stand-in shop whose pages the parsing rules read. */
    static class Product { final String id, title, price, category; Product(String id, String t, String p, String c) { this.id = id; title = t; price = p; category = c; } }

    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<Long, Coll> colls = new LinkedHashMap<>();
    final Map<String, Item> items = new LinkedHashMap<>();
    final List<Fav> favs = new ArrayList<>();
    final Map<String, List<Cmt>> comments = new HashMap<>();
    final Map<Long, Set<Long>> following = new HashMap<>();
    final List<Ev> events = new ArrayList<>();
    final Map<Long, List<Map<String, Object>>> alerts = new HashMap<>();
    final Map<Long, Integer> alertsRead = new HashMap<>();
    final Map<String, String> uploadTokens = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, Long> webCodes = new LinkedHashMap<>();
    final List<Map<String, Object>> feedback = new ArrayList<>();
    final List<String> logs = new ArrayList<>();
    final Map<String, Product> shop = new LinkedHashMap<>();
    final SecureRandom random = new SecureRandom();
    long seq = 1000;
    /** The operator's settings, given as the server starts: the cloak switch, and a newer version of the app (publish). */
    int cloak, upgradeCode, upgradeLeast;
    String upgradeName, upgradeLog, upgradeFile, upgradeMd5;

    StubApi() {
        for (Product p : new Product[] { new Product("10001", "Canvas tote bag", "59.00", "bags"),
                new Product("10002", "Ceramic coffee mug", "35.50", "home"),
                new Product("10003", "Wool scarf", "128.00", "clothes") })
            shop.put(p.id, p);
    }

    /** One request: its fields (form and query), uploaded files, and the address the client used. */
    public static class Req {
        final Map<String, String> f; final Map<String, byte[]> files; final String origin;
        Req(Map<String, String> f, Map<String, byte[]> files, String origin) { this.f = f; this.files = files; this.origin = origin; }
        String s(String k) { String v = f.get(k); return v == null || v.trim().isEmpty() ? null : v.trim(); }
        String req(String k) { String v = s(k); if (v == null) throw new ApiError(E_PARAM, "缺少参数: " + k); return v; }
        long l(String k) { try { return s(k) == null ? 0 : Long.parseLong(s(k)); } catch (NumberFormatException e) { throw new ApiError(E_PARAM, "参数错误: " + k); } }
        int i(String k) { return (int) l(k); }
    }

    static ApiError err(int code, String msg) { return new ApiError(code, msg); }
    static Map<String, Object> m(Object... kv) { Map<String, Object> r = new LinkedHashMap<>(); for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]); return r; }
    static String nb(String... v) { for (String s : v) if (s != null && !s.trim().isEmpty()) return s.trim(); return null; }
    static boolean has(String text, String q) { return text != null && text.toLowerCase(Locale.ROOT).contains(q.toLowerCase(Locale.ROOT)); }
    String newToken() { byte[] b = new byte[16]; random.nextBytes(b); return hex(b); }
    static String hex(byte[] b) { StringBuilder s = new StringBuilder(); for (byte x : b) s.append(String.format("%02x", x)); return s.toString(); }

    // ------------------------------------------------------------------ signing

    /** The caller of a signed request: null when logged out (uid 0); an error when ids or signature don't match. */
    User caller(Req r) {
        long uid = r.l("uid");
        if (uid == 0) return null;
        User u = users.get(uid);
        if (u == null || u.shard != r.l("usid") || !signed(u, r)) throw err(E_AUTH, "登录已失效，请重新登录");
        return u;
    }

    /** sig = HMAC-SHA1(token, ts;uid;usid), Base64 or hex encoded. */
    static boolean signed(User u, Req r) {
        String sig = r.s("sig");
        if (sig == null) return false;
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(u.token.getBytes("UTF-8"), "HmacSHA1"));
            byte[] h = mac.doFinal((r.s("ts") + ";" + u.id + ";" + u.shard).getBytes("UTF-8"));
            return sig.equals(Base64.getEncoder().encodeToString(h)) || sig.equalsIgnoreCase(hex(h));
        } catch (Exception e) {
            return false;
        }
    }

    static User need(User me) { if (me == null) throw err(E_AUTH, "请先登录"); return me; }

    // ------------------------------------------------------------------ lookups

    User user(long id) { User u = users.get(id); if (u == null) throw err(E_USER, "用户不存在"); return u; }
    User byName(String n) { return users.values().stream().filter(u -> u.name.equalsIgnoreCase(n)).findFirst().orElse(null); }
    Coll coll(long id) { Coll c = colls.get(id); if (c == null) throw err(E_COLL, "抽屉不存在"); return c; }
    Set<Long> follows(long id) { return following.computeIfAbsent(id, k -> new LinkedHashSet<>()); }
    List<Long> followers(long id) { return following.entrySet().stream().filter(e -> e.getValue().contains(id)).map(Map.Entry::getKey).collect(Collectors.toList()); }
    List<Fav> favsOf(Item it) { return favs.stream().filter(f -> f.item == it).collect(Collectors.toList()); }
    List<Fav> favsWhere(Predicate<Fav> p) { List<Fav> r = favs.stream().filter(p).collect(Collectors.toList()); Collections.reverse(r); return r; }
    Item item(long ipid, String ieid) { Item it = ieid == null ? null : items.get(ipid + ":" + ieid); if (it == null || first(it) == null) throw err(E_ITEM, "宝贝不存在"); return it; }
    /** The post that brought the item in; stands for the item in lists. */
    Fav first(Item it) { return favs.stream().filter(f -> f.item == it).findFirst().orElse(null); }

    /** One page of a list; the cursor is the offset of the next page, absent on the last. */
    static Map<String, Object> page(String key, List<?> all, Req r) {
        int from = (int) Math.min(Math.max(r.l("nc"), 0), all.size()), to = Math.min(from + PAGE, all.size());
        return m(key, new ArrayList<>(all.subList(from, to)), "NextCursor", to < all.size() ? String.valueOf(to) : null, "TotalCount", all.size());
    }

    // ------------------------------------------------------------------ reply objects

    Map<String, Object> user(User u, User me, boolean self) {
        List<Fav> recent = favsWhere(f -> f.user == u.id);
        Set<Long> mine = me == null ? Collections.emptySet() : follows(me.id);
        return m("Id", u.id, "ShardId", u.shard, "AuthProvider", u.provider, "DisplayName", u.name, "ImageUrl", u.image,
                "Introduction", u.intro, "Gender", u.gender, "Vip", 0, "CreatedTime", u.created, "UpdatedTime", u.updated,
                "AccessTokenSecret", self ? u.token : null, "Email", self ? u.email : null, "Location", u.loc, "PersonalWebSiteUrl", u.link,
                "FavoritesSmallImageUrls", images(recent, 3), "FavoritesMediumImageUrls", images(recent, 2), "Merchant", 0,
                "IsFollowed", mine.contains(u.id) ? 1 : 0, "IsFollower", me != null && follows(u.id).contains(me.id) ? 1 : 0);
    }

    static List<String> images(List<Fav> recent, int size) { return recent.stream().limit(4).map(f -> f.item.img[size]).collect(Collectors.toList()); }

    List<Map<String, Object>> users(Collection<Long> ids, User me) { return ids.stream().map(id -> user(users.get(id), me, false)).collect(Collectors.toList()); }

    Map<String, Object> coll(Coll c, User me) {
        User o = users.get(c.owner);
        List<Fav> in = favsWhere(f -> f.coll == c.id);
        return m("Id", c.id, "ShardId", o.shard, "Name", c.name, "UserId", o.id, "UserShardId", o.shard, "UserName", o.name, "Vip", 0,
                "CreatedTime", c.created, "UpdatedTime", c.updated, "Disabled", 0, "IsFollowed", me != null && c.followers.contains(me.id) ? 1 : 0,
                "IsGift", 0, "IsUserCreated", c.userCreated ? 1 : 0, "FavoritesSmallImageUrls", images(in, 3), "FavoritesMediumImageUrls", images(in, 2));
    }

    List<Map<String, Object>> colls(List<Coll> l, User me) { return l.stream().map(c -> coll(c, me)).collect(Collectors.toList()); }

    Map<String, Object> fav(Fav f, User me) {
        Item it = f.item; User u = users.get(f.user), p = users.get(it.poster), v = users.get(f.via); Coll c = colls.get(f.coll);
        Map<String, Object> r = m("ItemId", it.ieid, "ItemProviderId", it.ipid, "ItemUniqueId", String.valueOf(f.id), "ItemTitle", nb(f.title, it.title),
                "ItemDescription", it.desc, "ItemPrice", it.price, "ItemCurrency", it.currency, "ItemUrl", it.url,
                "ItemOriginalImageUrl", it.img[0], "ItemLargeImageUrl", it.img[1], "ItemMediumImageUrl", it.img[2], "ItemSmallImageUrl", it.img[3],
                "MediaItems", it.media, "CollectionId", String.valueOf(c.id), "CollectionName", c.name, "CollectionShardId", u.shard,
                "CommentCount", comments.getOrDefault(it.ipid + ":" + it.ieid, List.of()).size(), "UserCount", favsOf(it).size(),
                "LikeCount", favsOf(it).size(), "IsCollected", me != null && favs.stream().anyMatch(x -> x.item == it && x.user == me.id) ? 1 : 0,
                "IsUserShow", it.ipid == SHOW ? 1 : 0, "UserId", u.id, "UserShardId", u.shard, "UserName", u.name, "UserImageUrl", u.image, "UserVip", 0,
                "OriginalUserId", p.id, "OriginalUserShardId", p.shard, "OriginalUserName", p.name, "OriginalUserVip", 0,
                "CreatedTime", f.created, "OriginalCreatedTime", it.created);
        if (v != null) r.putAll(m("ViaUserId", v.id, "ViaUserShardId", v.shard, "ViaUserName", v.name, "ViaUserVip", 0));
        return r;
    }

    List<Map<String, Object>> favs(List<Fav> l, User me) { return l.stream().map(f -> fav(f, me)).collect(Collectors.toList()); }

    /** Items (each by its first post), best first: saves and comments, then the newest. */
    List<Fav> trending(Predicate<Item> p) {
        return items.values().stream().filter(p).filter(it -> first(it) != null)
                .sorted(Comparator.comparingInt((Item it) -> -(3 * favsOf(it).size() + 2 * comments.getOrDefault(it.ipid + ":" + it.ieid, List.of()).size()))
                        .thenComparing(it -> -it.created.getTime()))
                .map(this::first).collect(Collectors.toList());
    }

    // ------------------------------------------------------------------ events: feeds and alerts

    void feed(int type, User actor, Coll c, Item it, User followed, String comment) {
        Ev e = new Ev(); e.actor = actor.id; e.coll = c == null ? 0 : c.id;
        e.data = m("Id", ++seq, "ShardId", actor.shard, "FeedType", type, "CreatedTime", new Date(), "UserId", actor.id, "UserShardId", actor.shard,
                "UserDisplayName", actor.name, "UserImageUrl", actor.image, "UserVip", 0, "CommentContent", comment,
                "ItemOriginalImageArray", it == null ? List.of() : List.of(it.img[0]), "ItemMediumImageArray", it == null ? List.of() : List.of(it.img[2]),
                "ItemSmallImageUrlArray", it == null ? List.of() : List.of(it.img[3]));
        if (it != null) e.data.putAll(m("ItemId", it.ieid, "ItemProvider", it.ipid, "ItemTitle", it.title));
        if (c != null) e.data.putAll(m("CollectionId", c.id, "CollectionShardId", users.get(c.owner).shard, "CollectionName", c.name));
        if (followed != null) e.data.putAll(m("FollowedUserId", followed.id, "FollowedUserShardId", followed.shard,
                "FollowedUserDisplayName", followed.name, "FollowedUserImageUrl", followed.image, "FollowedUserVip", 0));
        events.add(e);
    }

    void alert(int type, User from, User to, Item it, Coll c, String comment) {
        if (to == null || to.id == from.id) return;
        Map<String, Object> a = m("Id", String.valueOf(++seq), "ShardId", to.shard, "Type", type, "CreatedTime", new Date(),
                "FromUserId", from.id, "FromUserShardId", from.shard, "FromUserName", from.name, "FromUserImageUrl", from.image, "FromUserVip", 0,
                "ToUserId", to.id, "ToUserShardId", to.shard, "ToUserName", to.name, "QueryUserId", to.id, "QueryUserShardId", to.shard, "CommentContent", comment);
        if (it != null) a.putAll(m("ItemId", it.ieid, "ItemName", it.title, "ItemImageUrl", it.img[2], "ItemProviderId", it.ipid));
        if (c != null) a.putAll(m("CollectionId", String.valueOf(c.id), "CollectionName", c.name, "CollectionShardId", users.get(c.owner).shard));
        alerts.computeIfAbsent(to.id, k -> new ArrayList<>()).add(0, a);
    }

    // ------------------------------------------------------------------ accounts

    User register(String name, String email, String pwd, int gender, int provider) {
        if (byName(name) != null) throw err(E_NAME, "昵称已被使用");
        User u = new User();
        u.id = ++seq; u.shard = 1 + u.id % 4; u.name = name; u.email = email; u.pwd = pwd; u.gender = gender == 1 || gender == 2 ? gender : 3;
        u.provider = provider; u.token = newToken();
        users.put(u.id, u);
        Coll c = newColl(u, "我的收藏");
        c.userCreated = false;
        return u;
    }

    Coll newColl(User u, String name) {
        Coll c = new Coll(); c.id = ++seq; c.owner = u.id; c.name = name; colls.put(c.id, c); return c;
    }

    /** A user of the stand-in sign-in pages (provider 1 weibo, 2 qq), made on first sign-in. */
    Map<String, Object> thirdParty(String name, int provider) {
        User u = users.values().stream().filter(x -> x.provider == provider && x.name.equals(name)).findFirst().orElse(null);
        if (u == null) u = register(name, null, null, 3, provider);
        return user(u, u, true);
    }

    /** The reset-password page: a known email gets the new password. */
    void resetPassword(String email, String pwd) {
        if (pwd == null || pwd.length() < 6) throw err(E_PARAM, "密码至少6位");
        User u = users.values().stream().filter(x -> email != null && email.equalsIgnoreCase(x.email)).findFirst().orElseThrow(() -> err(E_USER, "邮箱未注册"));
        u.pwd = pwd; u.token = newToken();
    }

    /** Publishes a newer version of the app: its package is served under /files/, and the configuration offers it. */
    void publish(int code, String name, String changes, String file, byte[] apk) {
        files.put(file, apk);
        upgradeCode = code; upgradeName = name; upgradeLog = changes; upgradeFile = file;
        try { upgradeMd5 = hex(MessageDigest.getInstance("MD5").digest(apk)); } catch (NoSuchAlgorithmException e) { throw new IllegalStateException(e); }
    }

    String newWebCode() { String c = newToken().substring(0, 12); webCodes.put(c, 0L); return c; }

    /** Stores an uploaded file if its token was issued for that key. */
    boolean upload(String key, String token) { return key != null && token != null && key.equals(uploadTokens.remove(token)); }

    // ------------------------------------------------------------------ the actions

    public Object call(String action, Req r) {
        User me = action.equals("login") || action.equals("users/create") || action.equalsIgnoreCase("Config/getConfigurations")
                || action.equals("config/getparsingrules") ? null : caller(r);
        switch (action) {
            case "login": {
                String email = r.req("use"), pwd = r.req("usp");
                User u = users.values().stream().filter(x -> email.equalsIgnoreCase(x.email) || email.equalsIgnoreCase(x.name)).findFirst().orElse(null);
                if (u == null || !pwd.equals(u.pwd)) throw err(E_LOGIN, "邮箱或密码错误");
                return user(u, u, true);
            }
            case "users/create": {
                String email = r.req("use"), name = r.req("usn"), pwd = r.req("usp");
                if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw err(E_PARAM, "邮箱格式不正确");
                if (pwd.length() < 6) throw err(E_PARAM, "密码至少6位");
                if (users.values().stream().anyMatch(u -> email.equalsIgnoreCase(u.email))) throw err(E_EMAIL, "邮箱已被注册");
                User u = register(name, email, pwd, r.i("usg"), 0);
                return user(u, u, true);
            }
            case "users/getbyid": return user(user(r.l("quid")), me, me != null && me.id == r.l("quid"));
            case "users/getbyname": {
                User u = byName(r.req("qusn"));
                if (u == null) throw err(E_USER, "用户不存在");
                return user(u, me, u == me);
            }
            case "users/counts": {
                long id = r.l("quid") != 0 ? r.l("quid") : r.l("fuid");
                user(id);
                return m("FavoritesCount", favsWhere(f -> f.user == id).size(), "FollowedByUsersCount", followers(id).size(),
                        "FollowingCollectionsCount", colls.values().stream().filter(c -> c.followers.contains(id)).count(),
                        "FollowingUsersCount", follows(id).size(), "OwnedCollectionsCount", colls.values().stream().filter(c -> c.owner == id).count());
            }
            case "users/update": {
                need(me);
                String name = r.s("usn");
                if (name != null && !name.equals(me.name)) { if (byName(name) != null) throw err(E_NAME, "昵称已被使用"); me.name = name; }
                if (r.i("usg") != 0) me.gender = r.i("usg");
                if (r.f.containsKey("usl")) me.loc = r.s("usl");
                if (r.f.containsKey("usi")) me.intro = r.s("usi");
                if (r.f.containsKey("usul")) me.link = r.s("usul");
                me.updated = new Date();
                return null;
            }
            case "users/createavartar": {
                need(me);
                byte[] data = r.files.get("avatar");
                if (data == null || data.length == 0) throw err(E_PARAM, "缺少参数: avatar");
                String key = "avatar-" + me.id + "-" + (++seq) + ".jpg";
                files.put(key, data);
                me.image = r.origin + "/files/" + key; me.updated = new Date();
                return user(me, me, true);
            }
            case "users/recommend": {
                int g = r.i("usg");
                List<Long> ids = users.values().stream().filter(u -> me == null || (u.id != me.id && !follows(me.id).contains(u.id)))
                        .filter(u -> g == 0 || g == 3 || u.gender == g)
                        .sorted(Comparator.comparingInt((User u) -> -followers(u.id).size()).thenComparingLong(u -> u.id))
                        .map(u -> u.id).collect(Collectors.toList());
                return page("Users", users(ids, me), r);
            }
            case "users/search": {
                String q = r.req("sc");
                return page("Users", users(users.values().stream().filter(u -> has(u.name, q)).map(u -> u.id).collect(Collectors.toList()), me), r);
            }
            case "friendships/create": case "friendships/destroy": {
                need(me);
                User u = user(r.l("fuid"));
                if (u == me) throw err(E_SELF, "不能关注自己");
                if (action.endsWith("destroy")) follows(me.id).remove(u.id);
                else if (follows(me.id).add(u.id)) { alert(3, me, u, null, null, null); feed(2, me, null, null, u, null); }
                return null;
            }
            case "friendships/isFollower": return m("IsFollower", follows(user(r.l("quid")).id).contains(need(me).id) ? 1 : 0);
            case "friendships/followers": { List<Long> l = followers(user(r.l("quid")).id); Collections.reverse(l); return page("Followers", users(l, me), r); }
            case "friendships/friends": { List<Long> l = new ArrayList<>(follows(user(r.l("quid")).id)); Collections.reverse(l); return page("Friends", users(l, me), r); }
            case "collections": { long id = user(r.l("quid")).id; return page("Collections", colls(colls.values().stream().filter(c -> c.owner == id).collect(Collectors.toList()), me), r); }
            case "collections/pins": { long id = user(r.l("quid")).id; return page("Collections", colls(colls.values().stream().filter(c -> c.followers.contains(id)).collect(Collectors.toList()), me), r); }
            case "collections/create": {
                need(me);
                String name = r.req("cn");
                List<Coll> own = colls.values().stream().filter(c -> c.owner == me.id).collect(Collectors.toList());
                if (own.stream().anyMatch(c -> c.name.equals(name))) throw err(E_PARAM, "已有同名的抽屉");
                if (own.size() >= MAX_COLLECTIONS) throw err(E_LIMIT, "抽屉数量已达上限");
                return coll(newColl(me, name), me);
            }
            case "collections/destroy": {
                Coll c = coll(r.l("cid"));
                if (c.owner != need(me).id) throw err(E_OWNER, "只能删除自己的抽屉");
                colls.remove(c.id); favs.removeIf(f -> f.coll == c.id);
                return null;
            }
            case "collections/info": return coll(coll(r.l("cid")), me);
            case "collections/counts": return m("FollowedByUserCount", coll(r.l("cid")).followers.size());
            case "collections/follow": case "collections/unfollow": {
                Coll c = coll(r.l("cid"));
                if (c.owner == need(me).id) throw err(E_SELF, "不能关注自己的抽屉");
                if (action.endsWith("unfollow")) c.followers.remove(me.id);
                else if (c.followers.add(me.id)) { alert(5, me, users.get(c.owner), null, c, null); feed(3, me, c, null, users.get(c.owner), null); }
                return null;
            }
            case "collections/users": { List<Long> l = new ArrayList<>(coll(r.l("cid")).followers); Collections.reverse(l); return page("Users", users(l, me), r); }
            case "collections/favorites": { long id = coll(r.l("cid")).id; return page("Favorites", favs(favsWhere(f -> f.coll == id), me), r); }
            case "collections/search": { String q = r.req("sc"); return page("Collections", colls(colls.values().stream().filter(c -> has(c.name, q)).collect(Collectors.toList()), me), r); }
            case "favorites": { long id = user(r.l("quid")).id; return page("Favorites", favs(favsWhere(f -> f.user == id), me), r); }
            case "favorites/itemcount": { long id = user(r.l("quid")).id; return m("UserCount", favsWhere(f -> f.user == id).size()); }
            case "favorites/getbyid": {
                // A product nobody has saved yet has no favorite: the app then offers to save it.
                Item known = items.get(r.l("ipid") + ":" + r.s("ieid"));
                if (known == null || first(known) == null) return null;
                Item it = item(r.l("ipid"), r.s("ieid"));
                long q = r.l("quid");
                Fav f = favsWhere(x -> x.item == it && x.user == q).stream().findFirst().orElse(first(it));
                return fav(f, me);
            }
            case "favorites/getbyuniqueid": {
                long id = r.l("iuid");
                return fav(favs.stream().filter(f -> f.id == id).findFirst().orElseThrow(() -> err(E_ITEM, "宝贝不存在")), me);
            }
            case "favorites/getRelatedFavoritesById": {
                Item it = item(r.l("ipid"), r.s("ieid"));
                Set<Long> in = favsOf(it).stream().map(f -> f.coll).collect(Collectors.toSet());
                return page("Favorites", favs(trending(x -> x != it && (Objects.equals(x.category, it.category) && x.category != null
                        || favsOf(x).stream().anyMatch(f -> in.contains(f.coll)))), me), r);
            }
            case "favorites/usercount": return m("UserCount", favsOf(item(r.l("ipid"), r.s("ieid"))).size());
            case "favorites/isItemPosted": {
                Item it = items.get(r.l("ipid") + ":" + r.s("ieid"));
                return m("IsPosted", it != null && favs.stream().anyMatch(f -> f.item == it && f.user == need(me).id));
            }
            case "favorites/post": return fav(post(need(me), r), me);
            case "favorites/save": {
                Coll c = coll(r.l("cid"));
                if (c.owner != need(me).id) throw err(E_OWNER, "只能收藏到自己的抽屉");
                Item it = item(r.l("ipid"), r.s("ieid"));
                if (favs.stream().anyMatch(f -> f.item == it && f.coll == c.id)) throw err(E_SAVED, "已经收藏过了");
                Fav f = addFav(me, c, it, null);
                User via = users.get(r.l("vuid"));
                if (via != null && via.id != it.poster) f.via = via.id;
                boolean show = it.ipid == SHOW;
                alert(show ? 6 : 4, me, users.get(it.poster), it, c, null);
                if (f.via != 0) alert(show ? 7 : 2, me, via, it, c, null);
                feed(show ? 8 : 1, me, c, it, users.get(it.poster), null);
                return null;
            }
            case "favorites/destroy": {
                Item it = item(r.l("ipid"), r.s("ieid"));
                if (!favs.removeIf(f -> f.item == it && f.user == need(me).id)) throw err(E_ITEM, "宝贝不存在");
                if (favsOf(it).isEmpty()) items.remove(it.ipid + ":" + it.ieid);
                return null;
            }
            case "favorites/addtagtoshow": {
                need(me);
                Item it = item(r.l("ipid"), r.s("ieid"));
                if (it.ipid != SHOW || it.media == null || it.media.size() == 0) throw err(E_ITEM, "只能给晒单加标签");
                JsonArray tags = media(r.req("imi")).get(0).getAsJsonObject().getAsJsonArray("Tags");
                JsonObject m0 = it.media.get(0).getAsJsonObject();
                if (!m0.has("Tags") || m0.get("Tags").isJsonNull()) m0.add("Tags", new JsonArray());
                if (tags != null) m0.getAsJsonArray("Tags").addAll(tags);
                return fav(first(it), me);
            }
            case "favorites/search": {
                String q = r.req("sc"); boolean shows = r.i("ish") == 1;
                return page("Favorites", favs(trending(it -> (it.ipid == SHOW) == shows && (has(it.title, q) || has(it.desc, q) || has(String.valueOf(it.media), q))), me), r);
            }
            case "trending": {
                String cat = r.s("ctid"); int g = r.i("fgn"), vip = r.i("vip");
                // vip = 1 lists VIP users' posts only; no user of the stand-in is a VIP.
                return page("Trendings", favs(trending(it -> vip == 0 && (cat == null || cat.equals(it.category)) && (g == 0 || g == 3 || users.get(it.poster).gender == g)), me), r);
            }
            case "trending/show": {
                // The first topic, 最新 ("newest"), lists all items, newest first.
                String kw = r.s("ckw"); int t = r.i("tst"); boolean newest = "最新".equals(kw);
                List<Fav> l = trending(it -> (t == 0 || (t == 2) == (it.ipid == SHOW))
                        && (kw == null || newest || has(it.title, kw) || has(it.desc, kw) || has(it.category, kw) || has(String.valueOf(it.media), kw)));
                if (newest) l.sort(Comparator.comparing((Fav f) -> f.item.created).reversed());
                return page("Trendings", favs(l, me), r);
            }
            case "feeds": {
                // Logged out: everyone's events; else the caller's own and those of the users and collections followed.
                long q = me == null ? 0 : me.id;
                Set<Long> fl = follows(q);
                List<Object> l = new ArrayList<>();
                for (int i = events.size() - 1; i >= 0; i--) {
                    Ev e = events.get(i);
                    if (me == null || e.actor == q || fl.contains(e.actor) || colls.containsKey(e.coll) && colls.get(e.coll).followers.contains(q))
                        { Map<String, Object> d = new LinkedHashMap<>(e.data); d.put("QueryId", q); l.add(d); }
                }
                return page("Feeds", l, r);
            }
            case "comments": {
                Item it = item(r.l("ipid"), r.s("ieid"));
                List<Map<String, Object>> l = new ArrayList<>();
                for (Cmt c : comments.getOrDefault(it.ipid + ":" + it.ieid, List.of())) {
                    User u = users.get(c.user);
                    l.add(0, m("Id", String.valueOf(c.id), "ShardId", u.shard, "Content", c.text, "CreatedByUserId", u.id, "CreatedByUserShardId", u.shard,
                            "CreatedByUserName", u.name, "CreatedByUserImageUrl", u.image, "CreatedByUserVip", 0, "CreatedTime", c.created, "Disabled", 0));
                }
                return page("Comments", l, r);
            }
            case "comments/create": {
                need(me);
                Item it = item(r.l("ipid"), r.s("ieid"));
                Cmt c = new Cmt(); c.id = ++seq; c.user = me.id; c.text = r.req("cct");
                comments.computeIfAbsent(it.ipid + ":" + it.ieid, k -> new ArrayList<>()).add(c);
                Matcher mt = MENTION.matcher(c.text);
                while (mt.find()) alert(1, me, byName(mt.group(1)), it, null, c.text);
                feed(4, me, null, it, null, c.text);
                return null;
            }
            case "alerts": {
                List<Map<String, Object>> l = alerts.getOrDefault(need(me).id, List.of());
                alertsRead.put(me.id, l.size());
                return page("Notifications", l, r);
            }
            case "alerts/getnewalertcount":
                return m("NewAlertCount", (long) alerts.getOrDefault(need(me).id, List.of()).size() - alertsRead.getOrDefault(me.id, 0));
            case "feedback/create": {
                need(me);
                long t = r.l("fbt");
                if (t == 5) user(r.l("fuid")); else if (t == 6) item(r.l("csid"), String.valueOf(r.l("cid"))); else item(r.l("ipid"), r.s("ieid"));
                feedback.add(new HashMap<>(r.f));
                return null;
            }
            case "Upload/imageUploadTokens": {
                need(me);
                List<Map<String, Object>> l = new ArrayList<>();
                for (int i = 0; i < Math.max(1, Math.min(r.i("uitc"), 9)); i++) {
                    String name = "img-" + (++seq) + ".jpg", token = newToken();
                    uploadTokens.put(token, name);
                    l.add(m("OriginalImageUrl", r.origin + "/files/" + name, "UploadToken", token, "FileName", name));
                }
                return l;
            }
            case "Config/getConfigurations":
                return m("Cloak", cloak, "OwnedCollectionMaxCount", MAX_COLLECTIONS, "PatterQRInTaobaoPage", "/shop/item\\.htm\\?id=\\d+",
                        "PatternExtractTaobaoHttp", "https?://[^\\s]+/shop/item\\.htm\\?id=\\d+", "PatternExtractTaobaoId", "[?&]id=(\\d+)",
                        "TemplateItemUrlTaobao", r.origin + "/shop/item.htm?id=%s", "Upgrade", upgradeFile == null ? null
                        : m("verCode", upgradeCode, "leastVerCode", upgradeLeast, "verName", upgradeName, "changesLog", upgradeLog, "packages", List.of(m("packageUrl",
                                r.origin + "/files/" + upgradeFile, "packageSize", files.get(upgradeFile).length, "packageMD5", upgradeMd5))));
            case "config/getparsingrules":
                return m("Rules", List.of(m("name", "Stand-in shop", "homeUrl", r.origin + "/shop/", "urlPatternRegex", "https?://[^/]+/shop/.*",
                        "pageParsingRulesArray", List.of(m("urlPatternRegex", "https?://[^/]+/shop/item\\.htm\\?id=\\d+.*", "propertiesJavascript", PARSE_JS)))));
            case "login/code": {
                String code = r.req("c");
                if (!webCodes.containsKey(code) || webCodes.get(code) != 0) throw err(E_CODE, "二维码已失效");
                webCodes.put(code, need(me).id);
                return null;
            }
            default: throw err(E_ACTION, "未知操作: " + action);
        }
    }

    /** The script of the shop's page rule: reads the product page's markup and hands it to apphost.postInfo. */
    static final String PARSE_JS = "(function(){var d=document,e=d.getElementById('item');if(!e)return;"
            + "var u=[].map.call(d.querySelectorAll('#gallery img'),function(i){return i.src;}).join(' ');"
            + "apphost.postInfo(JSON.stringify({ipid:e.getAttribute('data-provider'),ieid:e.getAttribute('data-id'),"
            + "itl:d.getElementById('title').textContent,ip:d.getElementById('price').textContent,iu:u,icy:e.getAttribute('data-category')}));})();";

    static JsonArray media(String json) {
        try {
            JsonElement e = JsonParser.parseString(json);
            if (e.isJsonArray() && e.getAsJsonArray().size() > 0 && e.getAsJsonArray().get(0).isJsonObject()) return e.getAsJsonArray();
        } catch (RuntimeException ignored) {
        }
        throw err(E_PARAM, "参数错误: imi");
    }

    /** favorites/post: a new photo (ipid 5, media in imi), a shop product by its id, or a known item into a collection. */
    Fav post(User me, Req r) {
        Coll c = coll(r.l("cid"));
        if (c.owner != me.id) throw err(E_OWNER, "只能收藏到自己的抽屉");
        int ipid = r.i("ipid");
        String ieid = r.s("ieid"), iiu = r.s("iiu"), cat = nb(r.s("ctid"), iiu != null && !iiu.startsWith("http") ? iiu : null);
        Item it = ieid == null ? null : items.get(ipid + ":" + ieid);
        if (it == null) {
            it = new Item(); it.ipid = ipid; it.poster = me.id; it.category = cat; it.city = r.s("icy"); it.rating = Float.parseFloat(nb(r.s("ip"), "0"));
            if (ipid == SHOW && ieid == null) {
                it.media = media(r.req("imi"));
                JsonObject m0 = it.media.get(0).getAsJsonObject();
                String[] k = { "MediaItemOriginalUrl", "MediaItemLargeUrl", "MediaItemMediumUrl", "MediaItemSmallUrl" };
                it.img = new String[4];
                for (int i = 0; i < 4; i++) it.img[i] = m0.has(k[i]) && !m0.get(k[i]).isJsonNull() ? m0.get(k[i]).getAsString() : null;
                it.img[0] = nb(it.img[0], it.img[1], it.img[2], it.img[3]);
                if (it.img[0] == null) throw err(E_PARAM, "缺少图片");
                for (int i = 1; i < 4; i++) it.img[i] = nb(it.img[i], it.img[0]);
                it.ieid = String.valueOf(++seq); it.title = nb(r.s("itl"), r.s("idc"), r.s("cct")); it.desc = r.s("idc");
            } else if (ipid == SHOP && ieid != null && shop.containsKey(ieid)) {
                Product p = shop.get(ieid);
                it.ieid = ieid; it.title = nb(r.s("cct"), p.title); it.price = p.price; it.currency = "CNY"; it.category = nb(cat, p.category);
                it.url = r.origin + "/shop/item.htm?id=" + ieid;
                String img = r.origin + "/shop/img/" + ieid + ".png";
                it.img = new String[] { img, img, img, img };
            } else throw err(E_ITEM, "宝贝不存在");
            items.put(it.ipid + ":" + it.ieid, it);
        }
        Item known = it;
        if (favs.stream().anyMatch(f -> f.item == known && f.coll == c.id)) throw err(E_SAVED, "已经收藏过了");
        boolean isNew = it.poster == me.id && favsOf(it).isEmpty();
        Fav f = addFav(me, c, it, isNew ? null : r.s("cct"));
        if (isNew) feed(ipid == SHOW ? 7 : 6, me, c, it, null, null);
        else { alert(ipid == SHOW ? 6 : 4, me, users.get(it.poster), it, c, null); feed(ipid == SHOW ? 8 : 1, me, c, it, users.get(it.poster), null); }
        return f;
    }

    Fav addFav(User me, Coll c, Item it, String title) {
        Fav f = new Fav(); f.id = ++seq; f.user = me.id; f.coll = c.id; f.item = it; f.title = title;
        favs.add(f); c.updated = f.created;
        return f;
    }
}
