/*
 * Serves, from one JSON data file read at registration, an API whose answers are {code, msg, data}
 * envelopes encrypted with AES/ECB/PKCS5Padding and sent as a Base64 JSON string, plus an HTML
 * book site for each configured host with a home list, a search page, catalogues and chapters
 * encoded in that site's charset. register() must run before any request, because it fills the
 * static data that every route reads, binds each site host to site() and the API paths to
 * answer(), and then points xa.transcode.api and the JVM's http and https proxy properties at this
 * server. Book ids start at 1 and index data.books. The search and book-list routes build their
 * catalogue links from the first and second site, so the data needs at least two sites for both to
 * answer. Chapter text cycles through the paragraph pool by (id*3 + chapter*2 + k) modulo its
 * size.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import standin.StandInServer.Exchange;

/**
 * Stand-in for the scraping SDK's (com.xa.transcode) API server and for the novel sites its rules
 * search, computed from stubs/standin/data/transcode.json (property standin.transcode.data
 * overrides the path). API answers are the envelope {code, msg, data}, AES-encrypted the way the
 * SDK's AesCrypto decrypts them, sent as a JSON string. Each plain-HTTP site of the data is bound to
 * its host and serves a home page, its rule's search page, catalogues (/book/N/, /book/N/mulu.htm)
 * and chapters (/book/N/M.html) in the site's charset. register() also points the SDK here: setting
 * xa.transcode.api for its API client and the JVM's HTTP and HTTPS proxy for the sites, so that no
 * request reaches a real host (HTTPS sites can't be tunnelled to this plain server and fail).
 */
public final class TranscodeRoutes {

    private static final String AES_KEY = "xxxxxxxxxxxxxxxx";
    private static final Pattern BOOK_PAGE = Pattern.compile("/book/(\\d+)/(?:(\\d+)\\.html|mulu\\.htm)?");
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static final class Site {
        String host;
        String name;
        String rule;
        String search;
        String charset;
        boolean absolute;
    }

    private static final class Book {
        String name;
        String author;
        String intro;
        List<String> chapters;
    }

    private static final class Data {
        List<Site> sites;
        List<String> forbiddenDomains;
        List<Book> books;
        List<String> paragraphs;
    }

    private static Data data;

    public static void register(StandInServer server) {
        try (Reader in = Files.newBufferedReader(Paths.get(System.getProperty("standin.transcode.data",
                "stubs/standin/data/transcode.json")), StandardCharsets.UTF_8)) {
            data = GSON.fromJson(in, Data.class);
        } catch (IOException e) {
            throw new IllegalStateException("transcode stand-in data not readable", e);
        }
        List<String> hosts = new ArrayList<>();
        List<String> rules = new ArrayList<>();
        for (Site site : data.sites) {
            hosts.add(site.host);
            rules.add(site.rule);
            server.route(site.host, "/", ex -> site(ex, site));
        }
        server.route(null, "/pub/system/param/TRANSCODING_DOMAIN_NAME", ex -> answer(ex, hosts));
        server.route(null, "/pub/system/param/FORBID_TRANSCODING_DOMAIN", ex -> answer(ex, data.forbiddenDomains));
        server.route(null, "/pub/system/param/ZM_JSON", ex -> answer(ex, Map.of("contentData",
                List.of(Map.of("urlJson", Base64.getEncoder().encodeToString(filterScript(hosts).getBytes(StandardCharsets.UTF_8)))))));
        server.route(null, "/pub/system/candou/local/search/links", ex ->
                answer(ex, rules.subList(0, Math.min(rules.size(), Integer.parseInt(ex.param("size", "10"))))));
        server.route(null, "/pub/search/transcoding/book", ex -> {
            List<Map<String, String>> found = new ArrayList<>();
            for (int id : find(ex.param("keyword"))) {
                found.add(Map.of("name", data.books.get(id - 1).name, "url", catalogueUrl(data.sites.get(0), id)));
            }
            answer(ex, found);
        });
        server.route(null, "/pub/operation/site/book/list", ex -> {
            List<Map<String, String>> found = new ArrayList<>();
            for (int id : find(ex.param("keyword"))) {
                found.add(Map.of("keyword", data.books.get(id - 1).name, "skipUrl", catalogueUrl(data.sites.get(1), id)));
            }
            answer(ex, found);
        });
        String port = String.valueOf(server.port());
        System.setProperty("xa.transcode.api", server.url());
        for (String scheme : new String[]{"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", port);
        }
    }

    /** Ids (from 1) of the books whose name holds the keyword. */
    private static List<Integer> find(String keyword) {
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; keyword != null && !keyword.isEmpty() && i < data.books.size(); i++) {
            if (data.books.get(i).name.contains(keyword)) ids.add(i + 1);
        }
        return ids;
    }

    private static void answer(Exchange ex, Object payload) throws IOException {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("code", "200");
        envelope.put("msg", "success");
        envelope.put("data", payload);
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            byte[] sealed = cipher.doFinal(GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
            ex.json(GSON.toJson(Base64.getEncoder().encodeToString(sealed)));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The script of ZM_JSON: getSupportUrl(engine) lists the links of a results page to books on the sites. */
    private static String filterScript(List<String> hosts) {
        return "function getSupportUrl(engine) {\n"
                + "  var hosts = " + GSON.toJson(hosts) + ", books = [], links = document.getElementsByTagName('a');\n"
                + "  for (var i = 0; i < links.length; i++) {\n"
                + "    var a = links[i];\n"
                + "    if (hosts.indexOf(a.hostname) >= 0 && /^\\/book\\/\\d+\\/$/.test(a.pathname)) books.push({name: a.textContent.trim(), url: a.href});\n"
                + "  }\n"
                + "  return books;\n"
                + "}\n";
    }

    private static void site(Exchange ex, Site site) throws IOException {
        String path = ex.path();
        Matcher m = BOOK_PAGE.matcher(path);
        int id = m.matches() ? Integer.parseInt(m.group(1)) : 0;
        String html = null;
        if (path.equals("/")) {
            html = home(site);
        } else if (path.equals(site.search)) {
            String keyword = ex.param("searchkey", ex.param("keyword", ex.param("q", "")));
            html = searchPage(site, find(keyword));
        } else if (id >= 1 && id <= data.books.size()) {
            int chapter = m.group(2) == null ? 0 : Integer.parseInt(m.group(2));
            if (chapter == 0) {
                html = catalogue(site, id);
            } else if (chapter <= data.books.get(id - 1).chapters.size()) {
                html = chapter(site, id, chapter);
            }
        }
        if (html == null) {
            ex.send(404, "text/plain", "no such page on " + site.host + ": " + path);
        } else {
            ex.send(200, "text/html; charset=" + site.charset, html.getBytes(Charset.forName(site.charset)));
        }
    }

    private static String link(Site site, String path) {
        return site.absolute ? "http://" + site.host + path : path;
    }

    private static String catalogueUrl(Site site, int id) {
        return "http://" + site.host + "/book/" + id + "/";
    }

    private static String anchor(Site site, String path, String text) {
        return "<a href=\"" + link(site, path) + "\">" + text + "</a>";
    }

    private static StringBuilder page(Site site, String title, String keywords) {
        return new StringBuilder("<!DOCTYPE html>\n<html>\n<head>\n")
                .append("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=").append(site.charset).append("\" />\n")
                .append("<title>").append(title).append("</title>\n")
                .append("<meta name=\"keywords\" content=\"").append(keywords).append("\" />\n")
                .append("</head>\n<body>\n<div class=\"header\">").append(anchor(site, "/", site.name)).append("</div>\n");
    }

    private static String end(StringBuilder html) {
        return html.append("</body>\n</html>\n").toString();
    }

    private static String home(Site site) {
        StringBuilder html = page(site, site.name, site.name).append("<ul class=\"books\">\n");
        for (int id = 1; id <= data.books.size(); id++) {
            html.append("<li>").append(anchor(site, "/book/" + id + "/", data.books.get(id - 1).name)).append("</li>\n");
        }
        return end(html.append("</ul>\n"));
    }

    private static String searchPage(Site site, List<Integer> ids) {
        StringBuilder html = page(site, "搜索结果_" + site.name, site.name)
                .append("<table class=\"grid\">\n<tr><th>书名</th><th>作者</th></tr>\n");
        for (int id : ids) {
            Book book = data.books.get(id - 1);
            html.append("<tr><td class=\"odd\">").append(anchor(site, "/book/" + id + "/", book.name))
                    .append("</td><td class=\"odd\">").append(book.author).append("</td></tr>\n");
        }
        return end(html.append("</table>\n"));
    }

    private static String catalogue(Site site, int id) {
        Book book = data.books.get(id - 1);
        StringBuilder html = page(site, book.name + "最新章节列表_" + book.name + "全文阅读_" + site.name, book.name)
                .append("<div id=\"info\">\n<h1>").append(book.name).append("</h1>\n<p>作者：").append(book.author)
                .append("</p>\n<p>").append(book.intro).append("</p>\n</div>\n<div id=\"list\">\n<dl>\n<dt>《")
                .append(book.name).append("》最新章节</dt>\n");
        int n = book.chapters.size();
        for (int c = n; c > Math.max(0, n - 3); c--) {
            html.append("<dd>").append(anchor(site, "/book/" + id + "/" + c + ".html", book.chapters.get(c - 1))).append("</dd>\n");
        }
        html.append("<dt>《").append(book.name).append("》正文</dt>\n");
        for (int c = 1; c <= n; c++) {
            html.append("<dd>").append(anchor(site, "/book/" + id + "/" + c + ".html", book.chapters.get(c - 1))).append("</dd>\n");
        }
        return end(html.append("</dl>\n</div>\n<div class=\"footer\">").append(anchor(site, "/", "返回首页")).append("</div>\n"));
    }

    private static String chapter(Site site, int id, int chapter) {
        Book book = data.books.get(id - 1);
        String title = book.chapters.get(chapter - 1);
        String list = "/book/" + id + "/";
        String prev = chapter > 1 ? list + (chapter - 1) + ".html" : list;
        String next = chapter < book.chapters.size() ? list + (chapter + 1) + ".html" : list;
        String navi = anchor(site, prev, "上一章") + " ← " + anchor(site, list, "章节目录") + " → " + anchor(site, next, "下一章");
        StringBuilder html = page(site, title + "_" + book.name + "_" + site.name, book.name)
                .append("<div class=\"bookname\">\n<h1>").append(title).append("</h1>\n<div class=\"bottem1\">")
                .append(navi).append("</div>\n</div>\n<div id=\"content\">");
        // five paragraphs of the pool, a different run for each chapter of each book
        for (int k = 0; k < 5; k++) {
            html.append("&nbsp;&nbsp;&nbsp;&nbsp;")
                    .append(data.paragraphs.get((id * 3 + chapter * 2 + k) % data.paragraphs.size())).append("<br /><br />\n");
        }
        return end(html.append("</div>\n<div class=\"bottem2\">").append(navi).append("</div>\n"));
    }
}
