/*
 * Converts a simplified Chinese sentence to traditional with StringUtil.change(text, false),
 * compares the result with the expected text, and checks that change(text, true) gives back the
 * original.
 */
package com.brisafen.support.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StringUtilTest {

    @Test
    public void simplifiedAndTraditionalRoundTrip() {
        String simplified = "这本书的第一章节很长，我们读了两个小时。";
        String traditional = StringUtil.change(simplified, false);
        assertEquals("這本書的第一章節很長，我們讀了兩個小時。", traditional);
        assertEquals(simplified, StringUtil.change(traditional, true));
    }
}
