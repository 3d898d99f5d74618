/*
 * Finds a chapter title in raw page HTML by first cutting the markup so each heading or anchor
 * starts its own line, then testing each kept line against four patterns in fixed order. The three
 * fixed-phrase patterns return a slice of their match at once, while the tag pattern's match is
 * stripped of markup, any underscore tail, the book name and dashes before it is returned. An
 * empty string means no line produced a title.
 */
package com.xa.transcode.maintranscode;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Extracts the chapter title from a page using a priority cascade of
 * regexes plus a fallback (first part of an underscore-split candidate string).
 * Cascade order:
 *   1. 》...精彩绝伦      → substring(1, length-4)
 *   2. 本章内容为..的全文阅读页  → substring(5, length-6)
 *   3. 最新章节全文阅读无广告笔趣阁小说..." → substring(16, length-1)
 *   4. h1|h2 / span.content-wrap |title|nr_title / div.content-wrap|title|nr_title / > ... < → strip all <..> tags & _ splits
 *   5. fallback ""
 */
public final class ChapterTitleParser {

    static String extractTitle(String contentStr, String bookName) {
        Pattern bn1 = Pattern.compile("》..*?精彩绝伦");
        Pattern bn2 = Pattern.compile("本章内容为..*?的全文阅读页");
        Pattern bn3 = Pattern.compile("最新章节全文阅读无广告笔趣阁小说..*?\"");
        // The greedy middle runs the match from the first opening alternative to the last tag on
        // the line, so text spread over several tags is captured together.
        Pattern bn4 = Pattern.compile("<(h1|h2|(span|div) class=\"(content-wrap|title|nr_title)\"|>)..*<.*?>");
        Pattern bn5 = Pattern.compile("<..*?>");
        final ArrayList<String> linesA = new ArrayList<>();
        String c = contentStr.replace(" - ", " ");
        c = c.replace("<H", "<h");
        // Each <h and <a begins a new line; the later </li><li> replacement adds a heading marker
        // without a newline, so adjacent list items stay on one line.
        c = c.replace("<h", "\n<h");
        c = c.replace("<a", "\n<a");
        c = c.replace("<div>", "\n<div>");
        c = c.replace("</li><li>", "<h1>");
        c = c.replace("<h1>\n", "<h1>");
        String[] lines0 = c.split("\n");
        for (String line : lines0) {
            // Lines that splitting on <h cuts into four or more pieces are skipped.
            if ((line.contains("<a") || line.contains("<h"))
                    && line.split("<h").length < 4) {
                linesA.add(line);
            }
        }
        // Lines go in document order with all patterns tried per line, so any hit on an earlier
        // line beats one further down.
        for (String line : linesA) {
            Matcher matcher1 = bn1.matcher(line);
            if (matcher1.find()) {
                String aLine = matcher1.group();
                // Drops one leading character and the four-character trailing phrase, e.g. a
                // 10-character match keeps indexes 1 to 5.
                return aLine.substring(1, aLine.length() - 4);
            }
            Matcher matcher2 = bn2.matcher(line);
            if (matcher2.find()) {
                String aLine = matcher2.group();
                return aLine.substring(5, aLine.length() - 6);
            }
            Matcher matcher3 = bn3.matcher(line);
            if (matcher3.find()) {
                String aLine = matcher3.group();
                return aLine.substring(16, aLine.length() - 1);
            }
            Matcher matcher4 = bn4.matcher(line);
            if (matcher4.find()) {
                // A script line is passed over only after the tag pattern hits it, moving on to
                // the next line.
                if (line.contains("javascript")) {
                    continue;
                }
                String aLine = matcher4.group();
                Matcher matcher5 = bn5.matcher(aLine);
                while (matcher5.find()) {
                    aLine = aLine.replace(matcher5.group(), "");
                }
                // "Chapter 5_Book_Site" gives "Chapter 5"; a leading underscore leaves the text
                // whole because the first piece is empty.
                String[] sp = aLine.split("_");
                if (sp.length > 0 && sp[0].length() > 0) {
                    aLine = sp[0];
                }
                if (aLine.startsWith(bookName)) {
                    aLine = aLine.substring(bookName.length());
                }
                aLine = aLine.trim();
                while (aLine.startsWith("-")) {
                    aLine = aLine.substring(1);
                }
                while (aLine.endsWith("-")) {
                    aLine = aLine.substring(0, aLine.length() - 1);
                }
                aLine = aLine.trim();
                // An empty remainder falls through to the next line.
                if (aLine.length() > 0) {
                    return aLine;
                }
            }
        }
        return "";
    }
}
