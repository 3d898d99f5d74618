package com.xa.transcode.spider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.xa.transcode.SdkOnStandIn;
import com.xa.transcode.spider.model.ContentCallback;
import com.xa.transcode.spider.model.SearchResult;
import com.xa.transcode.spider.rule.ISpiderRule;
import com.xa.transcode.spider.util.RequestInitializer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The site rules and the site probe that searches rest on, against the stand-in's sites. */
@RunWith(RobolectricTestRunner.class)
public class SpiderRulesTest {

    @Before
    public void setUp() {
        SdkOnStandIn.init();
    }

    @Test
    public void eachRuleFindsTheBookOnItsSiteOrNothing() throws Exception {
        Set<ISpiderRule> rules = new HashSet<>();
        // Each registered rule class is created through its no-argument constructor; the cast is
        // needed because the list holds raw Class objects.
        for (Class cls : SearchSpider.getInstance().spiderRuleClasses) rules.add((ISpiderRule) cls.newInstance());

        List<SearchResult> found = SearchSpider.collectContent("星河", rules);

        // the plain-HTTP sites answer, with links made whole (du1du's with its list page)
        assertEquals(10, found.size());
        for (SearchResult result : found) {
            assertEquals("星河渡口", result.name);
            // Each url must be an absolute plain-http address ending in /book/3/, except du1du's
            // list page; the url doubles as the failure message.
            assertTrue(result.url, result.url.matches("http://[a-z0-9.]+/book/3/") || result.url.equals("http://du1du.org/book/3/mulu.htm"));
        }
        // A title no site knows yields an empty list rather than null.
        assertEquals(List.of(), SearchSpider.collectContent("不存在的书名", rules));
    }

    @Test
    public void theProbeRanksAnAnsweringSiteBeforeOneThatFails() {
        ContentCallback answering = new ContentCallback("du1du.org", new StringBuffer());
        ContentCallback failing = new ContentCallback("www.biquge.com", new StringBuffer());

        // initialize writes the measured cost into the callback's costTime, so both probes must
        // run before the comparison.
        RequestInitializer.initialize(answering);
        RequestInitializer.initialize(failing);

        assertTrue(answering.costTime < failing.costTime);
        assertEquals(RequestInitializer.UNREACHABLE, failing.costTime);
    }
}
