/*
 * Extracts a book name from a page's HTML by testing candidate strings against the page title. The
 * HTML is rewritten so that boilerplate phrases around names become quote or 《》 markers, then
 * marker lines of ordinary length are scanned. Some matches return at once; otherwise a meta
 * keywords or description value found in the title wins, then the top-ranked quoted candidate,
 * else an empty string.
 */
package com.xa.transcode.maintranscode;

import android.util.Log;

import com.xa.transcode.XATSCodeSDK;

import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BookNameFilter {
    static String parseBookName(String html) {
        String[] lines = html.split("\n");
        Pattern titlePattern = Pattern.compile("<title>.*?</title>");
        String pageTitle = "";
        for (String line : lines) {
            Matcher m = titlePattern.matcher(line);
            if (m.find()) {
                String found = m.group();
                // The first line holding a whole title element is used; 7 and 8 are the lengths of
                // the opening and closing tags, so "<title> X </title>" gives "X" after trimming.
                pageTitle = found.substring(7, found.length() - 8).trim();
                break;
            }
        }
        if (pageTitle.length() <= 0) {
            if (XATSCodeSDK.getInstanceSdk().isDebug()) Log.d("[BookNameFilter]", "无法获取html title");
            return "";
        }
        // Replacements are literal and applied in this order, each on the previous output; the
        // last 《 and 》 rules put every bracketed name, including inserted ones, on its own line.
        String normalized = html.replace("'", "\"")
                .replace("是由作家", "\"")
                .replace("全文阅读", "\"")
                .replace(",供书友们及时阅读到", "《")
                .replace("最新更新手打全文字章节。", "》")
                .replace("TXT小说免费下载,", "《")
                .replace("小说最新章节免费阅读,", "》")
                .replace("》全文免费阅读", "")
                .replace("》免费在线阅读，页面清爽无弹窗。", "")
                .replace("耗费无数心力并历经数次思想斗争后才码出的", "")
                .replace("最新章节", "")
                .replace("最近更新章节阅读，", "《")
                .replace("全文在线阅读，", "》")
                .replace("章节在线阅读,", "《")
                .replace("小说的TXT免费下载", "》")
                .replace("</span><span>", "\n")
                .replace("<span>小说：", "《")
                .replace("\n作者：", "》")
                .replace("\" />", "\"/>")
                .replace("\">", "\"\"")
                .replace("</a>", "\"")
                .replace("《", "\n《")
                .replace("》", "》\n")
                .replace("\r", "\n")
                .replace("<strong>", "")
                .replace("</strong>", "");
        String[] blocks = normalized.split("\n");
        ArrayList<String> kept = new ArrayList<String>();
        for (String line : blocks) {
            if (line.length() > 2 && (line.contains("\"") || line.contains("《"))) {
                kept.add(line);
            }
        }
        String[] quoted = kept.toArray(new String[kept.size()]);
        // Drops outliers: lengths 10, 10, 10 and 100 average 32.5, so lines of 97.5 or longer go;
        // with no kept lines nothing survives and the result is empty.
        double avg = 0.0;
        for (String s : quoted) {
            avg += (double) s.length() / quoted.length;
        }
        kept.clear();
        for (String x : quoted) {
            if (x.length() < avg * 3.0) kept.add(x);
        }
        String[] blocks2 = kept.toArray(new String[kept.size()]);
        Pattern bookTitlePattern = Pattern.compile("《..*?》");
        Pattern quotedPattern = Pattern.compile("\"...*?\"");
        Pattern keywordsPattern = Pattern.compile("<meta name=\"keywords\" content=\"..*?\"");
        Pattern descPattern = Pattern.compile("<meta name=\"description\" content=\"..*?\"");
        ArrayList<RankedItem> candidates = new ArrayList<RankedItem>();
        String keywordMatch = "";
        for (String line : blocks2) {
            Matcher mk = keywordsPattern.matcher(line);
            while (mk.find()) {
                String found = mk.group();
                // 31 and 34 are the lengths of each meta prefix through the opening quote of
                // content; the last value found inside the title is remembered, not returned.
                String val = found.substring(31, found.length() - 1);
                if (pageTitle.contains(val) && val.length() > 0) keywordMatch = val;
            }
            Matcher md = descPattern.matcher(line);
            while (md.find()) {
                String found = md.group();
                String val = found.substring(34, found.length() - 1);
                if (pageTitle.contains(val) && val.length() > 0) keywordMatch = val;
            }
            Matcher mb = bookTitlePattern.matcher(line);
            while (mb.find()) {
                String found = mb.group();
                String inner = found.substring(1, found.length() - 1);
                // For a name wrapped in a link, the last non-empty piece between quotes is taken
                // as the name.
                if (inner.contains("<a")) {
                    String[] parts = inner.split("\"");
                    for (int i = parts.length - 1; i >= 0; i--) {
                        if (parts[i].length() > 0) { inner = parts[i]; break; }
                    }
                }
                if (pageTitle.contains(inner)) return inner;
                // Retries without the first two characters, so a bracketed name with a
                // two-character prefix can still match the title.
                if (inner.length() > 2) {
                    String sub = inner.substring(2);
                    if (pageTitle.contains(sub)) return sub;
                }
            }
            Matcher mq = quotedPattern.matcher(line);
            while (mq.find()) {
                String found = mq.group();
                String val = found.substring(1, found.length() - 1);
                // These attribute markers return the value at once; otherwise the value must lie
                // inside the title without ending it.
                if (line.contains(" booktitle ") || line.contains(" articlename ")) return val;
                else if (pageTitle.contains(val) && !pageTitle.endsWith(val)) {
                    if (line.contains("目录")) return val;
                    else if (pageTitle.startsWith(val)) {
                        // A value at the very start of the title is skipped unless the line names
                        // one specific domain.
                        if (!line.contains(".luoxia.com")) continue;
                    }
                    int pos = Math.max(0, pageTitle.indexOf(val));
                    candidates.add(new RankedItem(val, pos));
                }
            }
        }
        // A meta value beats every quoted candidate, but only if no line returned early.
        if (keywordMatch.length() > 0) return keywordMatch;
        Collections.sort(candidates);
        if (candidates.size() > 0) return candidates.get(0).name;
        return "";
    }
}
