/*
 * Recognises a chapter list in page text and turns it into ordered name and URL maps;
 * computeSignature separately fingerprints markup. parseChapters normalises blank-line separators,
 * rejects pages whose line lengths vary too much, keeps the longest run of non-empty lines and
 * collects one entry per distinct link, then returns nothing unless the names' leading characters
 * are repetitive.
 */
package com.xa.transcode.maintranscode;

import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ChapterParser {
    static int computeSignature(String content) {
        // Per pattern, the running value is shifted by i mod 7, reduced mod 107, then gets its
        // match count plus one; three first-pattern matches give 4, which the next step doubles to
        // 8.
        if (content.length() <= 0) return 0;
        String[] patterns = {"<[a-z]", "=\"", "</dd>", "</li>", " title=", "</td>", "</dt>", "<li", "</span>", "\"", ">..*?</"};
        ArrayList<Pattern> compiled = new ArrayList<Pattern>();
        for (String p : patterns) compiled.add(Pattern.compile(p));
        int sig = 0;
        for (int i = 0; i < compiled.size(); i++) {
            sig = sig << (i % 7);
            sig = sig % 107;
            Matcher m = compiled.get(i).matcher(content);
            int count = 0;
            while (m.find()) count++;
            count++;
            sig = sig + count;
        }
        return sig % 107 + 1;
    }

    private static String[] longestContentRun(String[] lines) {
        String bitmask = "";
        // Lines become a 1/0 mask: ["a","b","","c"] gives runs "11" and "1", and the first longest
        // run, [a, b], is copied; offset adds one per separating empty line.
        for (String s : lines) bitmask += s.length() > 0 ? "1" : "0";
        String[] runs = bitmask.split("0");
        int mx = 0;
        for (String r : runs) mx = Math.max(mx, r.length());
        int offset = 0;
        for (String r : runs) {
            if (r.length() == mx) {
                String[] result = new String[r.length()];
                System.arraycopy(lines, offset, result, 0, r.length());
                return result;
            }
            offset += r.length() + 1;
        }
        return lines;
    }

    private static boolean hasLowEntropy(ArrayList<String> texts) {
        HashMap<Integer, Integer> freq = new HashMap<Integer, Integer>();
        double total = 0.0;
        for (String text : texts) {
            byte[] bytes = text.getBytes(StandardCharsets.UTF_16);
            // Index 2 skips the byte-order mark of Java's UTF-16 encoding; the bound 8 reads at
            // most each name's first three code units.
            for (int i = 2; i < bytes.length && i < 8; i += 2) {
                int key = ((bytes[i] & 0xFF) << 8) | (bytes[i + 1] & 0xFF);
                Integer prev = freq.get(key);
                if (prev == null) prev = 0;
                prev = prev + 1;
                freq.put(key, prev);
                total += 1.0;
            }
        }
        double entropy = 0.0;
        for (Integer f : freq.values()) {
            double p = f / total;
            entropy -= p * Math.log(p);
        }
        // Natural-log entropy: names all starting "Cha" give ln 3 ≈ 1.10 and pass; an empty list
        // gives 0 and passes.
        return entropy < 4.0;
    }

    static ArrayList<Map<String, String>> parseChapters(String[] rawLines, String baseUrl) {
        String merged = TextUtils.join("\n", rawLines).trim();
        int len1 = merged.length();
        String merged2 = merged.replace("\n\n<a", "\n<a");
        int len2 = merged2.length();
        // Each collapse removes one character, so it is kept only when more than ten "<a" openings
        // followed a blank line.
        if (len2 < len1 - 10) merged = merged2;
        String marker = "\n.*?<";
        int bestScore = 2;
        // Tries two to six newlines, scoring matches times count and stopping at the first
        // non-improvement: 10 double-newline matches score 20, 5 triple ones 15, so doubles
        // collapse to one.
        for (int j = 2; j < 7; j++) {
            String candidate = "\n" + marker;
            Matcher m = Pattern.compile(candidate).matcher(merged);
            int count = 0;
            while (m.find()) count++;
            count = count * j;
            if (count > bestScore) {
                bestScore = count;
                marker = candidate;
            } else {
                break;
            }
        }
        if (!marker.equals("\n.*?<")) {
            merged = merged.replace(marker.substring(0, marker.length() - 4), "\n");
        }
        String[] chunks = merged.split("\n");
        ArrayList<Double> lengths = new ArrayList<Double>();
        for (String c : chunks) {
            double l = c.length();
            if (l > 0.5) lengths.add(l);
        }
        double meanLen = 0.0;
        for (double l : lengths) meanLen += l;
        meanLen /= lengths.size();
        double variance = 0.0;
        for (double l : lengths) variance += (l - meanLen) * (l - meanLen);
        // Variance divided by mean length: lengths 10 and 12 give 1/11 and pass, 2 and 40 about 17
        // and fail; no non-empty chunks give NaN, which fails.
        double cv = variance / lengths.size() / meanLen;
        boolean regular = cv < 1.5;
        if (!regular) return new ArrayList<Map<String, String>>();
        String[] content = longestContentRun(chunks);
        Pattern tagPat = Pattern.compile("<..*?>");
        Pattern hrefPat = Pattern.compile("href=\"..*?\"");
        HashSet<String> seen = new HashSet<String>();
        ArrayList<Map<String, String>> chapters = new ArrayList<Map<String, String>>();
        ArrayList<String> chapterNames = new ArrayList<String>();
        // Walking backwards keeps the last line for a repeated URL; the later reverse puts entries
        // back in document order.
        for (int i = content.length - 1; i >= 0; i--) {
            String line = content[i];
            Matcher hm = hrefPat.matcher(line);
            if (hm.find()) {
                String found = hm.group();
                // Offset 6 skips href=" and the closing quote is dropped; only the first href on a
                // line is used, and an empty resolved URL is skipped.
                String rawUrl = found.substring(6, found.length() - 1);
                String full = UrlUtils.resolveUrl(baseUrl, rawUrl);
                if (full.length() > 0 && !seen.contains(full)) {
                    seen.add(full);
                    Matcher tm = tagPat.matcher(line);
                    while (tm.find()) line = line.replace(tm.group(), " ");
                    String name = line.trim();
                    int oldLen = name.length();
                    while (true) {
                        name = name.replace("  ", " ");
                        int newLen = name.length();
                        if (newLen == oldLen) break;
                        oldLen = name.length();
                    }
                    HashMap<String, String> ch = new HashMap<String, String>();
                    ch.put("chapterName", name);
                    ch.put("chapterUrl", full);
                    chapters.add(ch);
                    chapterNames.add(name);
                }
            }
        }
        boolean entropyOk = hasLowEntropy(chapterNames);
        if (!entropyOk) return new ArrayList<Map<String, String>>();
        Collections.reverse(chapters);
        return chapters;
    }
}
