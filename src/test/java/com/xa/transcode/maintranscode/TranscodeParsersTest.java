package com.xa.transcode.maintranscode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.xa.transcode.SdkOnStandIn;
import com.xa.transcode.bean.XAContentNavi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The page heuristics that catalogue and content rest on. */
@RunWith(RobolectricTestRunner.class)
public class TranscodeParsersTest {

    private static final String PAGE = "http://www.ddxsku.com/book/1/3.html";

    @Before
    public void setUp() {
        SdkOnStandIn.init();
    }

    @Test
    public void charsetSniffing() {
        // a page that declares gbk is decoded as gbk, one that declares utf-8 as utf-8
        assertTrue(NovelTranscoder.fetchHtml("http://www.biquge.info/book/1/").contains("<title>青崖山记最新章节列表_青崖山记全文阅读_笔趣阁</title>"));
        assertTrue(NovelTranscoder.fetchHtml("http://www.ddxsku.com/book/1/").contains("<title>青崖山记最新章节列表_青崖山记全文阅读_顶点小说</title>"));
        // a page that can't be had is empty
        assertEquals("", NovelTranscoder.fetchHtml("https://www.biquge.com/"));
    }

    @Test
    public void titleExtraction() {
        assertEquals("第3章 夜雨", ChapterTitleParser.extractTitle("<div>\n<h1>第3章 夜雨</h1>\n", "青崖山记"));
        // the book name before it and what follows "_" are cut
        assertEquals("第3章 夜雨", ChapterTitleParser.extractTitle("<h1>青崖山记 第3章 夜雨_笔趣阁</h1>", "青崖山记"));
        // a known phrase on an earlier line wins over a heading
        assertEquals("第3章 夜雨", ChapterTitleParser.extractTitle("<a href=\"/\">本章内容为第3章 夜雨的全文阅读页</a>\n<h1>别的</h1>", "青崖山记"));
        // a heading with a script is passed over
        assertEquals("第4章 旧碑", ChapterTitleParser.extractTitle("<h1 onclick=\"javascript:go()\">收藏</h1>\n<h1>第4章 旧碑</h1>", "青崖山记"));
        assertEquals("", ChapterTitleParser.extractTitle("<p>没有标题</p>", "青崖山记"));

        // the book: the keywords that the page title holds, else a 《name》 that it holds
        assertEquals("青崖山记", BookNameFilter.parseBookName("<title>第1章 山门_青崖山记_笔趣阁</title>\n<meta name=\"keywords\" content=\"青崖山记\" />"));
        assertEquals("青崖山记", BookNameFilter.parseBookName("<title>青崖山记_第1章 山门</title>\n<p>《青崖山记》正文</p>"));
        assertEquals("", BookNameFilter.parseBookName("<p>《青崖山记》</p>"));
    }

    @Test
    public void navigationLinks() {
        XAContentNavi navi = NaviParser.parseNavi(
                "<a href=\"2.html\">上一章</a> ← <a href=\"/book/1/\">章节目录</a> → <a href=\"4.html\">下一章</a>", PAGE);
        assertEquals("http://www.ddxsku.com/book/1/2.html", navi.getPreUrl());
        assertEquals("http://www.ddxsku.com/book/1/4.html", navi.getNextUrl());
        assertEquals("http://www.ddxsku.com/book/1/", navi.getCatalogUrl());

        // on a first chapter "previous" leads to the catalogue: that is no neighbour
        navi = NaviParser.parseNavi("<a href=\"/book/1/\">上一章</a><a href=\"/book/1/\">目录</a><a href=\"2.html\">下一章</a>", PAGE);
        assertEquals("", navi.getPreUrl());
        assertEquals("http://www.ddxsku.com/book/1/", navi.getCatalogUrl());

        // a site that closes its section links as "</a >"
        navi = NaviParser.parseNavi("<a href=\"2.html\">上一节</a > <a href=\"/book/1/\">目录</a> <a href=\"4.html\">下一节</a >", PAGE);
        assertEquals("http://www.ddxsku.com/book/1/2.html", navi.getPreUrl());
        assertEquals("http://www.ddxsku.com/book/1/4.html", navi.getNextUrl());

        // hrefs of every form resolve against the page; a fragment leads nowhere
        assertEquals("http://cdn.ddxsku.com/book/1/", UrlUtils.resolveUrl(PAGE, "//cdn.ddxsku.com/book/1/"));
        assertEquals("http://www.ddxsku.com/book/1/3.html?page=2", UrlUtils.resolveUrl(PAGE, "?page=2"));
        assertEquals("http://www.ddxsku.com/book/1/4.html?page=2", UrlUtils.resolveUrl(PAGE, "4.html?page=2"));
        assertEquals("https://du1du.org/a", UrlUtils.resolveUrl(PAGE, "https://du1du.org/a"));
        assertEquals("", UrlUtils.resolveUrl(PAGE, "#top"));
    }
}
