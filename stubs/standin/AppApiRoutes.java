/*
 * Requests reach answer, which trims one trailing slash from the path, finds the handler that the
 * static block stored in ROUTES through on, and builds a Call holding the exchange and the user
 * that userOf resolves from the Authorization and machine headers. The handler's result becomes
 * the envelope's data: a Paged result also fills total, a Fail sets its own code and message, and
 * any other RuntimeException gives code 400 with the exception text. All shared state (the data
 * set that lib loads on first use, the users, sessions, SMS codes, comments and counters) lives in
 * static fields, and answer, booksPage and the test hooks touch it only while holding the class
 * lock. The user method creates a user the first time a key is seen, keyed by login kind or
 * machine, starting with the data set's newUserCoins; reset drops all users, so the next call
 * reloads the data set.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.ToDoubleFunction;
import java.util.stream.Collectors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import standin.StandInServer.Exchange;

/**
 * Stand-in for the app's own REST server: the endpoints of qbxsreader/support/net/*Api.java and
 * qbxsreader/api/BookApi.kt, with the absolute 203.0.113.x report URLs routed here by path on any
 * host. Answers are computed from the data set stubs/standin/data/library.json (property
 * standin.app.data overrides the path) and from what clients posted. Every API answer is HTTP 200 with
 * the envelope {code, msg, data[, total]}; code 200 is success. A login answers a session;
 * a request whose Authorization header holds it (Base64, as ThemeAbsReq sends it, or plain) is that
 * user's, any other is the tourist of its "machine" header. Billing answers unpaid: nothing here
 * makes a user VIP or takes a payment. Covers are solid placeholder PNGs computed per book.
 */
public final class AppApiRoutes {

    private interface Api {
        Object answer(Call c) throws IOException;
    }

    /** An answer with code other than 200. */
    private static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A page of a list: the envelope carries the list as data and the whole count as total. */
    private static final class Paged {
        final JsonArray list = new JsonArray();
        int total;
    }

    // ---- the data set (field names are library.json's keys) ----

    private static final class Library {
        int newUserCoins;
        JsonObject coinConfig;
        List<Category> categories;
        List<String> hotWords;
        List<Banner> banners;
        List<Book> books;
    }

    private static final class Category {
        String id, channel, name, enName, esName;
    }

    private static final class Banner {
        String channel, title, link;
    }

    private static final class Book {
        String id, name, author, channel, categoryId, created, updated, description;
        List<String> tags;
        boolean finished;
        int reads, shelved, clicks;
        double score;
        List<Chapter> chapters;
    }

    private static final class Chapter {
        String id, title;
        int pay;
        List<String> text;
    }

    // ---- what clients posted ----

    private static final class User {
        final String id;
        String username, nickname, avatar = "", birthday = "", mobile = "", channel, iso = "";
        int sex = 1, coins, videos;
        LocalDate videoDay;
        long readTime;
        List<String> interests = new ArrayList<>();
        final Map<String, Long> shelf = new LinkedHashMap<>();
        final Map<String, String[]> records = new LinkedHashMap<>(); // bookId -> {chapterId, millis}
        final Set<String> unlocked = new LinkedHashSet<>(), dismissed = new LinkedHashSet<>(),
                readChapters = new LinkedHashSet<>(), tokens = new LinkedHashSet<>();

        User(String id, String key) {
            this.id = id;
            this.username = key;
            this.nickname = "Reader " + id;
        }
    }

    private static final class Comment {
        String id, bookId, userId, content;
        int score;
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final int[] PALETTE = {0x8E3B46, 0x2F6690, 0x3A7D44, 0xB5651D, 0x5E4B8B, 0x1F7A7A, 0x6B4E16, 0x4A5859};
    private static final Map<String, Api> ROUTES = new LinkedHashMap<>();

    private static Library lib;
    private static final Map<String, User> users = new HashMap<>();
    private static final Map<String, User> sessions = new HashMap<>();
    private static final Map<String, String> smsCodes = new HashMap<>();
    private static final List<Comment> comments = new ArrayList<>();
    private static final Map<String, Integer> searches = new HashMap<>(), events = new HashMap<>();
    private static int serial;

    private AppApiRoutes() {
    }

    /** Binds every route of the app's REST API, the cover images and the banner page. */
    public static void register(StandInServer server) {
        for (String path : ROUTES.keySet()) server.route(null, path, AppApiRoutes::answer);
        server.route(null, "/cover/", AppApiRoutes::cover);
        server.route(null, "/page/books.html", AppApiRoutes::booksPage);
    }

    // ---- test hook ----

    /** For tests: reloads the data set and forgets every user, session and posted value. */
    public static synchronized void reset() {
        lib = null;
        users.clear();
        sessions.clear();
        smsCodes.clear();
        comments.clear();
        searches.clear();
        events.clear();
        serial = 0;
    }

    /** For tests: sets the coins of the user with this session (as a login answered it) or machine id. */
    public static synchronized void setCoins(String sessionOrMachine, int coins) {
        User u = sessions.get(sessionOrMachine);
        (u != null ? u : user("machine:" + sessionOrMachine)).coins = coins;
    }

    /** For tests: the push tokens bound for the user with this session (as a login answered it) or machine id. */
    public static synchronized Set<String> pushTokens(String sessionOrMachine) {
        User u = sessions.get(sessionOrMachine);
        return new LinkedHashSet<>((u != null ? u : user("machine:" + sessionOrMachine)).tokens);
    }

    // ---- dispatch ----

    private static final class Call {
        final Exchange ex;
        final User user;

        Call(Exchange ex, User user) {
            this.ex = ex;
            this.user = user;
        }

        String p(String name) throws IOException {
            return ex.param(name, "");
        }

        int i(String name, int fallback) throws IOException {
            try {
                return Integer.parseInt(p(name).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /** An absolute URL on this server, as the client reached it. */
        String url(String path) {
            String host = ex.header("Host");
            return "http://" + (host == null ? "127.0.0.1" : host) + path;
        }

        JsonElement body() throws IOException {
            return JsonParser.parseString(ex.bodyText());
        }

        /** The category name in the client's language header (en, cn or es). */
        String name(Category cat) {
            String lang = ex.header("language");
            return "es".equals(lang) ? cat.esName : "cn".equals(lang) || "zh".equals(lang) ? cat.name : cat.enName;
        }
    }

    private static void answer(Exchange ex) throws IOException {
        String path = ex.path().length() > 1 && ex.path().endsWith("/") ? ex.path().substring(0, ex.path().length() - 1) : ex.path();
        Api api = ROUTES.get(path);
        if (api == null) {
            ex.send(404, "text/plain", "no route for " + ex.path());
            return;
        }
        JsonObject env = new JsonObject();
        synchronized (AppApiRoutes.class) {
            int code = 200;
            String msg = "success";
            try {
                Object data = api.answer(new Call(ex, userOf(ex)));
                if (data instanceof Paged) {
                    env.add("data", ((Paged) data).list);
                    env.addProperty("total", ((Paged) data).total);
                } else {
                    env.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
                }
            } catch (Fail f) {
                code = f.code;
                msg = f.getMessage();
            } catch (RuntimeException e) {
                code = 400;
                msg = "bad request: " + e;
            }
            env.addProperty("code", code);
            env.addProperty("msg", msg);
        }
        ex.json(GSON.toJson(env));
    }

    private static Library lib() {
        if (lib == null) {
            try (Reader in = Files.newBufferedReader(Paths.get(System.getProperty("standin.app.data", "stubs/standin/data/library.json")), StandardCharsets.UTF_8)) {
                lib = GSON.fromJson(in, Library.class);
            } catch (IOException e) {
                throw new IllegalStateException("stand-in data set not readable", e);
            }
        }
        return lib;
    }

    private static User user(String key) {
        return users.computeIfAbsent(key, k -> {
            User u = new User(String.valueOf(10001 + users.size()), k);
            u.coins = lib().newUserCoins;
            return u;
        });
    }

    /** The user of a known session; else, as for a session this server forgot, the tourist of the device. */
    private static User userOf(Exchange ex) {
        String auth = ex.header("Authorization") == null ? "" : ex.header("Authorization").trim();
        User u = sessions.get(auth);
        try {
            if (u == null) u = sessions.get(new String(Base64.getDecoder().decode(auth), StandardCharsets.UTF_8));
        } catch (IllegalArgumentException ignored) {
            // not Base64: the plain form was tried already
        }
        if (u != null) return u;
        String machine = ex.header("machine");
        return user("machine:" + (machine == null ? "" : machine));
    }

    private static Object login(String key, String mobile) {
        if (key.endsWith(":")) throw new Fail(401, "login refused: no account token");
        User u = user(key);
        if (!mobile.isEmpty()) u.mobile = mobile;
        String session = Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
        sessions.put(session, u);
        return loginInfo(session, u);
    }

    private static void checkCode(String mobile, String code) {
        if (mobile.isEmpty() || !code.equals(smsCodes.get(mobile))) throw new Fail(403, "wrong verification code");
        smsCodes.remove(mobile);
    }

    // ---- lookups and orderings ----

    private static Book book(String id) {
        for (Book b : lib().books) if (b.id.equals(id)) return b;
        throw new Fail(404, "book not found: " + id);
    }

    private static Category category(String id) {
        for (Category c : lib().categories) if (c.id.equals(id)) return c;
        return lib().categories.get(0);
    }

    private static int index(Book b, String chapterId) {
        for (int i = 0; i < b.chapters.size(); i++) if (b.chapters.get(i).id.equals(chapterId)) return i;
        return -1;
    }

    private static Chapter chapter(Book b, String chapterId) {
        int i = index(b, chapterId);
        if (i < 0) throw new Fail(404, "chapter not found: " + chapterId);
        return b.chapters.get(i);
    }

    /** "man" or "woman" from a channel name or a number (1 = man); null for any other value. */
    private static String channel(String value) {
        if ("man".equals(value) || "1".equals(value)) return "man";
        if ("woman".equals(value) || "0".equals(value)) return "woman";
        return null;
    }

    /** The books of a channel (all books for null), best first by the given measure. */
    private static List<Book> books(String channel, ToDoubleFunction<Book> measure) {
        return lib().books.stream().filter(b -> channel == null || b.channel.equals(channel))
                .sorted(Comparator.comparingDouble(measure).reversed()).collect(Collectors.toList());
    }

    /** The seed score counts as ten votes; every user's rating (0-10) adds one. */
    private static double score(Book b) {
        double sum = b.score * 10;
        int n = 10;
        for (Comment c : comments) {
            if (c.bookId.equals(b.id)) {
                sum += c.score;
                n++;
            }
        }
        return Math.round(sum / n * 10) / 10.0;
    }

    private static Paged page(Call c, List<JsonObject> all, int size) throws IOException {
        int page = Math.max(1, c.i("page", 1));
        size = Math.max(1, c.i("size", size));
        Paged p = new Paged();
        p.total = all.size();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            all.get(i).addProperty("hasNextPage", page * size < all.size() ? 1 : 0);
            p.list.add(all.get(i));
        }
        return p;
    }

    private static Paged pageOf(Call c, List<Book> books, int size) throws IOException {
        List<JsonObject> all = new ArrayList<>();
        for (Book b : books) all.add(card(c, b));
        return page(c, all, size);
    }

    private static JsonArray top(Call c, List<Book> books, int n) {
        JsonArray a = new JsonArray();
        for (Book b : books.subList(0, Math.min(Math.max(n, 0), books.size()))) a.add(card(c, b));
        return a;
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }

    /** Counts one of the user's reward videos of the day, refused past the day's cap; the count before it. */
    private static int rewardVideo(User u) {
        if (!LocalDate.now().equals(u.videoDay)) {
            u.videoDay = LocalDate.now();
            u.videos = 0;
        }
        if (u.videos >= lib().coinConfig.get("dayOpenVideoAdMaxNum").getAsInt()) throw new Fail(403, "no more reward videos today");
        return u.videos++;
    }

    private static List<String> ids(String commaList) {
        List<String> ids = new ArrayList<>();
        for (String id : commaList.split(",")) if (!id.trim().isEmpty()) ids.add(id.trim());
        return ids;
    }

    private static boolean hasTag(Book b, String tag) {
        Category cat = category(b.categoryId);
        for (String t : b.tags) if (t.equalsIgnoreCase(tag)) return true;
        return tag.equalsIgnoreCase(cat.name) || tag.equalsIgnoreCase(cat.enName) || tag.equalsIgnoreCase(cat.esName);
    }

    private static void read(User u, Book b, String chapterId) {
        if (!u.records.containsKey(b.id)) b.reads++;
        u.records.remove(b.id);
        long now = System.currentTimeMillis();
        u.records.put(b.id, new String[]{index(b, chapterId) < 0 ? b.chapters.get(0).id : chapterId, String.valueOf(now)});
        if (u.shelf.containsKey(b.id)) u.shelf.put(b.id, now);
    }

    // ---- bean shapes: the JSON keys the app's beans read. Beans that exist give their keys; the
    // beans missing from the first commit have their keys inferred from their callers, all here ----

    /** One book as HotRecommendBean, BookItemBean, SearchResultEntity, BookWithTag and BookDetailsBean read it. */
    private static JsonObject card(Call c, Book b) {
        Category cat = category(b.categoryId);
        Chapter last = b.chapters.get(b.chapters.size() - 1);
        String[] record = c.user.records.get(b.id);
        int words = 0;
        for (Chapter ch : b.chapters) for (String para : ch.text) words += para.split("\\s+").length;
        JsonObject o = new JsonObject();
        o.addProperty("id", b.id);
        o.addProperty("thirdPartyBookId", b.id);
        o.addProperty("name", b.name);
        o.addProperty("penName", b.author);
        o.addProperty("cover", c.url("/cover/" + b.id + ".png"));
        o.addProperty("frontCoverM", c.url("/cover/" + b.id + ".png"));
        o.addProperty("description", b.description);
        o.addProperty("channel", b.channel);
        o.addProperty("categoryId", b.categoryId);
        o.addProperty("fcategoryId", b.categoryId);
        o.addProperty("categoryName", cat.name);
        o.addProperty("enCategoryName", cat.enName);
        o.addProperty("esCategoryName", cat.esName);
        o.addProperty("keyword", String.join(",", b.tags));
        o.addProperty("isFinish", b.finished ? "Y" : "N");
        o.addProperty("isVip", "N");
        o.addProperty("sources", "英文版");
        o.addProperty("wordCount", words);
        o.addProperty("chapterCount", b.chapters.size());
        o.addProperty("chapterId", record != null ? record[0] : b.chapters.get(0).id);
        o.addProperty("lastUpdateChapterId", last.id);
        o.addProperty("lastUpdateChapterName", last.title);
        o.addProperty("createDate", b.created);
        o.addProperty("updateTime", b.updated);
        o.addProperty("updateDate", b.updated);
        o.addProperty("lastUpdateChapterDate", b.updated);
        o.addProperty("playQuantity", b.reads);
        o.addProperty("score", score(b));
        o.addProperty("bookCaseNumber", b.shelved);
        o.addProperty("bookCaseStatus", c.user.shelf.containsKey(b.id) ? 1 : 0);
        int at = record == null ? -1 : index(b, record[0]);
        o.addProperty("percentage", (at + 1) * 100 / b.chapters.size() + "%");
        if (at >= 0) {
            o.addProperty("currentReadChapterId", record[0]);
            o.addProperty("currentReadChapterName", b.chapters.get(at).title);
        }
        return o;
    }

    /** BookShelfItem.ListBean. */
    private static JsonObject shelfItem(Call c, Book b, long millis, boolean recommend) {
        JsonObject o = card(c, b);
        o.addProperty("updateTime", time(millis));
        o.addProperty("isRecommend", recommend);
        o.addProperty("type", 0);
        return o;
    }

    /** ReadHistory.ListBean. */
    private static JsonObject historyItem(Call c, Book b, long millis) {
        JsonObject o = card(c, b);
        o.addProperty("readingTime", millis);
        return o;
    }

    /** ReadHistory and SearchResultBean.CommonPageBean. */
    private static JsonObject listPage(Paged p) {
        return obj("list", p.list, "total", p.total);
    }

    /** ChapterBean: ListChapterBean items. */
    private static JsonObject chapterList(Book b, JsonArray items) {
        return obj("isFinish", b.finished ? "Y" : "N", "tatal", b.chapters.size(), "listChapter", items);
    }

    /** BannerBean. */
    private static JsonObject banner(Call c, Banner b, int index) {
        return obj("title", b.title, "bannerImg", c.url("/cover/banner-" + index + "-" + b.channel + ".png"),
                "apiUrl", b.link.startsWith("/") ? c.url(b.link) : b.link);
    }

    /** CategoryByChannel. */
    private static JsonObject categories(String channel) {
        JsonArray a = new JsonArray();
        for (Category cat : lib().categories) {
            if (cat.channel.equals(channel)) a.add(obj("levelOneCategory", obj("id", cat.id, "name", cat.name, "enName", cat.enName, "esName", cat.esName)));
        }
        return obj("categories", a);
    }

    /** pxreader BookClassify, as the list of all kinds holds it. */
    private static JsonObject kind(Call c, Category cat) {
        return obj("id", cat.id, "storeName", c.name(cat), "showCover", c.url("/cover/type-" + cat.id + ".png"));
    }

    /** pxreader BookClassify, as the user's selection holds it. */
    private static JsonObject selectedKind(String id) {
        return obj("typeId", id);
    }

    /** AreaBean. */
    private static JsonObject area(User u) {
        return obj("country", u.iso);
    }

    /** LoginBean. */
    private static JsonObject loginInfo(String session, User u) {
        return obj("session", session, "bindMobile", !u.mobile.isEmpty(), "user", userInfo(u));
    }

    /** VerifyGoogleData: status "1" would be VIP, which this server never answers. */
    private static JsonObject vipInfo() {
        return obj("status", "0", "expireTime", "", "vip", false);
    }

    /** MemberOrderResponse. */
    private static JsonObject memberOrder(String orderNum) {
        return obj("orderNum", orderNum);
    }

    /** UserInfoBean, and LoginBean's user. */
    private static JsonObject userInfo(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("username", u.username);
        o.addProperty("nickname", u.nickname);
        o.addProperty("avatar", u.avatar);
        o.addProperty("sex", u.sex);
        o.addProperty("birthday", u.birthday);
        o.addProperty("mobile", u.mobile);
        o.addProperty("bindPhone", !u.mobile.isEmpty());
        o.addProperty("gcoin", u.coins);
        return o;
    }

    /** pxreader BookRate. */
    private static JsonObject rate(Comment m) {
        JsonObject o = new JsonObject();
        o.addProperty("id", m.id);
        o.addProperty("bookId", m.bookId);
        o.addProperty("score", m.score);
        o.addProperty("content", m.content);
        return o;
    }

    /** ChapterBean.ListChapterBean. */
    private static JsonObject chapterItem(User u, Book b, int i) {
        Chapter ch = b.chapters.get(i);
        JsonObject o = new JsonObject();
        o.addProperty("id", ch.id);
        o.addProperty("bookId", b.id);
        o.addProperty("cname", ch.title);
        o.addProperty("index", i);
        o.addProperty("isPay", ch.pay > 0 ? 1 : 0);
        o.addProperty("coin", ch.pay);
        o.addProperty("unlocked", ch.pay == 0 || u.unlocked.contains(ch.id));
        return o;
    }

    private static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) o.add((String) keyValues[i], GSON.toJsonTree(keyValues[i + 1]));
        return o;
    }

    // ---- the routes ----

    private static void on(String path, Api api) {
        ROUTES.put(path, api);
    }

    static {
        // bookstore and lists
        on("/api/list/banner", c -> {
            JsonArray a = new JsonArray();
            String channel = "1".equals(c.p("sex")) ? "man" : "woman";
            for (Banner b : lib().banners) {
                if (!b.channel.equals(channel)) continue;
                a.add(banner(c, b, a.size()));
            }
            return a;
        });
        on("/api/book/city/recommend", c -> pageOf(c, books(channel(c.p("channel")), AppApiRoutes::score), 10));
        on("/api/book/city/hot", c -> pageOf(c, books(channel(c.p("channel")), b -> b.shelved), 20));
        on("/api/book/city/read/ranking", c -> pageOf(c, books(channel(c.p("channel")), b -> b.reads), 12));
        on("/api/recommend/book/info/v2", c -> {
            String channel = "9".equals(c.p("recommendId")) || "12".equals(c.p("recommendId")) || "14".equals(c.p("recommendId")) ? "man" : "woman";
            return pageOf(c, books(channel, AppApiRoutes::score), 6);
        });
        on("/api/everyone/watch", c -> {
            Book self = book(c.p("bookId"));
            List<Book> others = books(self.channel, b -> b.reads);
            others.remove(self);
            return pageOf(c, others, 10);
        });
        on("/api/book/mail/recommend", c -> {
            String channel = channel(c.p("channel"));
            return obj("firstRecommend", top(c, books(channel, b -> b.shelved), c.i("module1_size", 8)),
                    "secondRecommend", top(c, books(channel, b -> b.reads), c.i("module2_size", 12)));
        });
        on("/api/new/user/read", c -> {
            String channel = channel(c.p("bookId"));
            for (Book b : lib().books) if (b.id.equals(c.p("bookId"))) channel = b.channel;
            return top(c, books(channel, AppApiRoutes::score), c.i("size", 6));
        });
        on("/api/daily/book/recommended", c -> {
            List<Book> books = books(c.user.channel, b -> 0);
            List<Book> picks = new ArrayList<>();
            for (int i = 0; i < Math.min(3, books.size()); i++) picks.add(books.get((LocalDate.now().getDayOfYear() + i) % books.size()));
            return top(c, picks, 3);
        });
        on("/api/channel/book/config/brief", c -> {
            Book b = books(c.user.channel, AppApiRoutes::score).get(0);
            return obj("id", b.id, "thirdPartyBookId", b.id, "sources", "英文版", "cover", c.url("/cover/" + b.id + ".png"),
                    "name", b.name, "firstChapterName", b.chapters.get(0).title, "bookCaseState", c.user.shelf.containsKey(b.id) ? 1 : 0);
        });
        on("/api/mall/hot/tags", c -> {
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (Book b : books(channel(c.p("channel")), AppApiRoutes::score)) for (String t : b.tags) counts.merge(t, 1, Integer::sum);
            JsonArray a = new JsonArray();
            counts.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed())
                    .forEach(e -> a.add(obj("tagName", e.getKey(), "isHot", a.size() < 3 ? 1 : 0)));
            return a;
        });
        Api withTag = c -> {
            String tag = c.p("tagStr");
            return pageOf(c, books(null, AppApiRoutes::score).stream().filter(b -> hasTag(b, tag)).collect(Collectors.toList()), 20);
        };
        on("/api/book/tag/list", withTag);
        on("/api/mall/hot/tags/list", withTag);
        on("/api/category/man", c -> categories("man"));
        on("/api/category/woman", c -> categories("woman"));
        on("/api/px/book/list/query/v2", c -> {
            String category = c.p("categoryId"), finished = c.p("isFinish");
            return pageOf(c, books(channel(c.p("channel")), AppApiRoutes::score).stream()
                    .filter(b -> category.isEmpty() || category.equals(b.categoryId))
                    .filter(b -> finished.isEmpty() || finished.equals(b.finished ? "Y" : "N")).collect(Collectors.toList()), 10);
        });

        // search
        on("/api/search/copyright/novel/think", c -> {
            JsonArray a = new JsonArray();
            for (Book b : search(c.p("keyWord"))) {
                if (a.size() < c.i("size", 20)) a.add(obj("bookId", b.id, "bookName", b.name, "sources", "英文版"));
            }
            return a;
        });
        on("/api/search/copyright/novel/v2", c -> {
            List<Book> found = search(c.p("keyWord"));
            if (!found.isEmpty()) searches.merge(c.p("keyWord").trim().toLowerCase(Locale.ROOT), 1, Integer::sum);
            Paged p = pageOf(c, found, 30);
            return listPage(p);
        });
        on("/api/list/hot/words", c -> lib().hotWords.stream()
                .sorted(Comparator.comparingInt(w -> -searches.getOrDefault(w.toLowerCase(Locale.ROOT), 0))).collect(Collectors.toList()));
        on("/api/px/api/ranking/list", c -> {
            boolean collection = c.p("name").startsWith("COLLECTION");
            JsonArray a = new JsonArray();
            for (Book b : books(null, b -> collection ? b.shelved : b.reads)) {
                if (a.size() < c.i("size", 30)) a.add(obj("bookId", b.id, "bookName", b.name, "authorName", b.author,
                        "chapterSum", b.chapters.size(), "transcodingNumber", 0, "joinShelfNumber", b.shelved, "readingPeople", b.reads));
            }
            return a;
        });

        // book, chapters, shelf, history
        on("/api/book/details", c -> {
            Book b = book(c.p("bookId"));
            return obj("bookDetails", card(c, b), "chapterTotal", b.chapters.size());
        });
        on("/api/list/chapter", c -> {
            Book b = book(c.p("bookId"));
            JsonArray a = new JsonArray();
            if (c.i("page", 1) <= 1) for (int i = 0; i < b.chapters.size(); i++) a.add(chapterItem(c.user, b, i));
            return chapterList(b, a);
        });
        on("/api/recommend/book/case", c -> {
            List<JsonObject> rows = new ArrayList<>();
            c.user.shelf.entrySet().stream().sorted(Map.Entry.<String, Long>comparingByValue().reversed())
                    .forEach(e -> rows.add(shelfItem(c, book(e.getKey()), e.getValue(), false)));
            if (rows.isEmpty()) {
                for (Book b : books(c.user.channel, AppApiRoutes::score)) {
                    if (rows.size() < 3 && !c.user.dismissed.contains(b.id)) rows.add(shelfItem(c, b, System.currentTimeMillis(), true));
                }
            }
            return page(c, rows, 20);
        });
        on("/api/add/bookcase", c -> {
            JsonElement body = c.body();
            JsonArray items = body.isJsonArray() ? body.getAsJsonArray() : new JsonArray();
            if (body.isJsonObject()) items.add(body);
            long now = System.currentTimeMillis();
            for (JsonElement e : items) {
                JsonObject item = e.getAsJsonObject();
                Book b = book((item.has("bookId") ? item.get("bookId") : item.get("id")).getAsString());
                if (!c.user.shelf.containsKey(b.id)) b.shelved++;
                c.user.shelf.put(b.id, now);
            }
            return new JsonObject();
        });
        on("/api/delete/bookcase", c -> {
            for (String id : ids(c.p("bookIds"))) {
                if (c.user.shelf.remove(id) != null) book(id).shelved--;
                c.user.dismissed.add(id);
            }
            return c.p("bookIds");
        });
        on("/api/save/read/record", c -> {
            read(c.user, book(c.p("bookId")), c.p("chapterId"));
            return "saved";
        });
        on("/api/list/read/record", c -> {
            List<JsonObject> rows = new ArrayList<>();
            List<String> order = new ArrayList<>(c.user.records.keySet());
            for (int i = order.size() - 1; i >= 0; i--) {
                    rows.add(historyItem(c, book(order.get(i)), Long.parseLong(c.user.records.get(order.get(i))[1])));
            }
            return listPage(page(c, rows, 10));
        });
        on("/api/delete/read/record", c -> {
            for (String id : ids(c.p("bookIds"))) c.user.records.remove(id);
            return new JsonObject();
        });
        on("/api/user/read/data/report", c -> {
            JsonObject body = c.body().getAsJsonObject();
            Book b = book(body.get("bookId").getAsString());
            String lastChapter = null;
            for (JsonElement id : body.getAsJsonArray("readChapters")) {
                lastChapter = id.getAsString();
                c.user.readChapters.add(lastChapter);
            }
            read(c.user, b, lastChapter == null ? "" : lastChapter);
            return new JsonObject();
        });
        Api readChapter = c -> {
            Book b = book(c.p("bookId"));
            c.user.readChapters.add(c.p("chapterId"));
            read(c.user, b, c.p("chapterId"));
            return new JsonObject();
        };
        on("/api/px/report/reading/chapters", readChapter);
        on("/api/px/report/reading/time", c -> {
            c.user.readTime += c.i("readTime", 0);
            return new JsonObject();
        });
        // Not in the API interfaces: the reader's paid-chapter panel and content loading need them.
        on("/api/chapter/content", c -> {
            Book b = book(c.p("bookId"));
            Chapter ch = chapter(b, c.p("chapterId"));
            if (ch.pay > 0 && !c.user.unlocked.contains(ch.id)) throw new Fail(402, "chapter needs " + ch.pay + " coins");
            return obj("bookId", b.id, "chapterId", ch.id, "title", ch.title, "content", String.join("\n", ch.text));
        });
        // unlockWay "download" (the download sheet) costs the configured price for each chapter listed;
        // "video" (a reward video watched for the chapter) unlocks that one chapter without coins
        on("/api/chapter/unlock", c -> {
            Book b = book(c.p("bookId"));
            if ("video".equals(c.p("unlockWay"))) {
                Chapter ch = chapter(b, c.p("chapterId"));
                rewardVideo(c.user);
                c.user.unlocked.add(ch.id);
                return obj("gcoin", c.user.coins);
            }
            boolean download = "download".equals(c.p("unlockWay"));
            int cost = 0;
            for (String id : ids(c.p("chapterId"))) {
                Chapter ch = chapter(b, id);
                if (download) cost += lib().coinConfig.get("chapterNeedCoinNum").getAsInt();
                else if (ch.pay > 0 && !c.user.unlocked.contains(ch.id)) cost += ch.pay;
            }
            if (c.user.coins < cost) throw new Fail(402, "not enough coins");
            c.user.coins -= cost;
            for (String id : ids(c.p("chapterId"))) if (chapter(b, id).pay > 0) c.user.unlocked.add(id);
            return obj("gcoin", c.user.coins);
        });

        // ratings
        on("/api/book/user/comment/me", c -> {
            for (Comment m : comments) if (m.bookId.equals(c.p("bookId")) && m.userId.equals(c.user.id)) return rate(m);
            return null;
        });
        on("/api/comment/add", c -> {
            JsonObject body = c.body().getAsJsonObject();
            Comment m = new Comment();
            m.id = String.valueOf(++serial);
            m.bookId = book(body.get("bookId").getAsString()).id;
            m.userId = c.user.id;
            m.score = Math.max(0, Math.min(10, body.get("score").getAsInt()));
            m.content = body.has("content") ? body.get("content").getAsString() : "";
            comments.removeIf(old -> old.bookId.equals(m.bookId) && old.userId.equals(m.userId));
            comments.add(m);
            return rate(m);
        });
        on("/api/comment/update", c -> {
            JsonObject body = c.body().getAsJsonObject();
            for (Comment m : comments) {
                if (m.id.equals(body.get("commentId").getAsString()) && m.userId.equals(c.user.id)) {
                    m.score = Math.max(0, Math.min(10, body.get("score").getAsInt()));
                    if (body.has("content")) m.content = body.get("content").getAsString();
                    return rate(m);
                }
            }
            throw new Fail(404, "no such comment");
        });

        // reports
        on("/pub/book/detail/click/report", c -> {
            book(c.p("bookId")).clicks++;
            return new JsonObject();
        });
        on("/pub/branch/click/report", c -> {
            events.merge("branch:" + c.p("bookId"), 1, Integer::sum);
            return new JsonObject();
        });
        on("/pub/report/data", c -> {
            events.merge(c.p("type") + ":" + c.p("bookId"), 1, Integer::sum);
            return "reported";
        });
        on("/api/report/machine/info", c -> {
            c.user.iso = c.p("iso");
            return new JsonObject();
        });
        on("/pub/location/area", c -> area(c.user));

        // user: interests, gender, channel, push, coins
        on("/api/back/all/type", c -> {
            JsonArray a = new JsonArray();
            for (Category cat : lib().categories) a.add(kind(c, cat));
            return a;
        });
        on("/api/select/like/types", c -> {
            c.user.interests = ids(c.p("allTypeIds"));
            return new JsonObject();
        });
        on("/api/select/like/types/list", c -> {
            JsonArray a = new JsonArray();
            for (String id : c.user.interests) a.add(selectedKind(id));
            return a;
        });
        on("/api/update/user/channel", c -> {
            c.user.channel = channel(c.p("channel"));
            return new JsonObject();
        });
        on("/api/binding/user/notion/token", c -> {
            c.user.tokens.addAll(ids(c.p("tokens")));
            return new JsonObject();
        });
        on("/api/system/param", c -> {
            if (!"OVERSEAS_GCOIN_CONFIRE_DATA".equals(c.p("name"))) throw new Fail(404, "no such parameter: " + c.p("name"));
            JsonArray a = new JsonArray();
            a.add(lib().coinConfig);
            return a;
        });
        // the app updater's newest version: the setting standin.app.versionCode, by default the manifest's 1
        on("/api/app/version", c -> obj("versionCode", Integer.getInteger("standin.app.versionCode", 1)));
        on("/api/backuser/gcoin/account", c -> obj("gcoin", c.user.coins));
        on("/api/getgcoin/reward/videoad", c -> {
            c.user.coins += lib().coinConfig.get(rewardVideo(c.user) == 0 ? "firstVideoAdGetCoinNum" : "otherVideoAdGetCoinNum").getAsInt();
            return c.user.coins;
        });

        // account
        on("/login/google", c -> login("google:" + c.p("code"), ""));
        on("/login/facebook", c -> login("facebook:" + c.ex.param("facebookUserId", c.p("accessToken")), ""));
        on("/login/mobile/code", c -> {
            if (c.p("mobile").isEmpty()) throw new Fail(400, "mobile number missing");
            smsCodes.put(c.p("mobile"), String.format("%06d", RANDOM.nextInt(1_000_000)));
            return new JsonObject();
        });
        on("/login/mobile", c -> {
            checkCode(c.p("mobile"), c.p("code"));
            return login("mobile:" + c.p("mobile"), c.p("mobile"));
        });
        on("/user/bound/mobile", c -> {
            checkCode(c.p("mobile"), c.p("code"));
            c.user.mobile = c.p("mobile");
            return new JsonObject();
        });
        on("/user/info", c -> userInfo(c.user));
        Api updateUser = c -> {
            User u = c.user;
            if (!c.p("sex").isEmpty()) u.sex = "0".equals(c.p("sex")) ? 0 : 1;
            if (!c.p("nickname").isEmpty()) u.nickname = c.p("nickname");
            if (!c.p("birthday").isEmpty()) u.birthday = c.p("birthday");
            if (!c.p("avatar").isEmpty()) u.avatar = c.p("avatar");
            return userInfo(u);
        };
        on("/user/update/user/info", updateUser);
        on("/api/update/user/info", updateUser);

        // membership: a stand-in for billing answers unpaid
        on("/pub/get/member/order/number", c -> "M" + System.currentTimeMillis() + (++serial));
        on("/pub/create/member/order", c -> memberOrder(c.p("orderNum")));
        on("/pub/qudu/member/receipt/verify", c -> {
            throw new Fail(402, "receipt not verified");
        });
        on("/pub/qudu/member/info", c -> vipInfo());
        // ImageApi: upload credentials for the object storage stand-in (OssRoutes)
        on("/api/oss/sts", c -> OssRoutes.credentials());
    }

    private static List<Book> search(String keyword) {
        String k = keyword.trim().toLowerCase(Locale.ROOT);
        return k.isEmpty() ? new ArrayList<>() : books(null, AppApiRoutes::score).stream()
                .filter(b -> b.name.toLowerCase(Locale.ROOT).contains(k) || b.author.toLowerCase(Locale.ROOT).contains(k))
                .collect(Collectors.toList());
    }

    // ---- covers and the banner page ----

    /** A solid 120x160 PNG whose colour is computed from the file name. */
    private static void cover(Exchange ex) throws IOException {
        int rgb = PALETTE[Math.floorMod(ex.path().hashCode(), PALETTE.length)];
        int w = 120, h = 160;
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < h; y++) {
                z.write(0);
                for (int x = 0; x < w; x++) {
                    z.write(rgb >> 16);
                    z.write(rgb >> 8);
                    z.write(rgb);
                }
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(png);
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ihdr(w, h));
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        ex.send(200, "image/png", png.toByteArray());
    }

    private static byte[] ihdr(int w, int h) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(b);
        d.writeInt(w);
        d.writeInt(h);
        d.write(new byte[]{8, 2, 0, 0, 0}); // 8-bit RGB, no interlace
        return b.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeInt(data.length);
        out.write(t);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }

    /** The page an http banner links to: the channel's books, newest first, each linking to its detail. */
    private static void booksPage(Exchange ex) throws IOException {
        StringBuilder html = new StringBuilder("<html><body><h1>New this week</h1><ul>");
        synchronized (AppApiRoutes.class) {
            String channel = channel(ex.param("channel", ""));
            for (Book b : lib().books.stream().filter(b -> channel == null || b.channel.equals(channel))
                    .sorted(Comparator.comparing((Book b) -> b.updated).reversed()).collect(Collectors.toList())) {
                html.append("<li><a href=\"hyyd://book?bookId=").append(b.id).append("\">").append(b.name).append("</a> by ").append(b.author).append("</li>");
            }
        }
        ex.send(200, "text/html", html.append("</ul></body></html>").toString());
    }
}
