/*
 * Scores each line by the share of lowercase ASCII letters and markup punctuation, smooths the
 * scores twice, and finds the longest stretch below the mean. findLowDensityRange records only
 * runs closed by a higher entry, which the ends pinned to 1.0 in computeLineDensity's output
 * supply.
 */
package com.xa.transcode.maintranscode;

import java.util.Arrays;

public final class TextDensity {
    static double[] computeLineDensity(String[] lines) {
        double[] density = new double[lines.length];
        for (int i = 0; i < lines.length; i++) density[i] = 1.0;
        String[] tags = {"a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m", "n", "o", "p", "q", "r", "s", "t", "u", "v", "w", "x", "y", "z", "=", "'", "\"", "<", ">", ";", "/", "&", "}", "!", "(", ")", "-", ":"};
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i];
            String stripped = line.replace(" ", "").replace("\t", "");
            // Whitespace-only lines of two or more characters keep 1.0; an empty line scores 0/1 =
            // 0, and "<p>" scores 3/3 = 1.
            if (stripped.length() <= 0 && line.length() > 1) continue;
            String temp = stripped;
            for (int j = 0; j < tags.length; j++) {
                temp = temp.replace(tags[j], "");
            }
            double len1 = stripped.length();
            double len2 = temp.length();
            double denom = Math.max(len1, 1.0);
            density[i] = (len1 - len2) / denom;
        }
        double[] result = density;
        if (density.length > 2) {
            double[] padded = Arrays.copyOfRange(density, 0, density.length);
            for (int i = 0; i < padded.length; i++) {
                if (i == 0 || i == padded.length - 1) {
                    padded[i] = 1.0;
                } else if (density[i - 1] + density[i] + density[i + 1] < 2.0) {
                    padded[i] = density[i];
                } else {
                    padded[i] = 1.0;
                }
            }
            result = padded;
        }
        double[] finalResult = result;
        if (result.length > 2) {
            double[] copied = Arrays.copyOfRange(result, 0, result.length);
            for (int i = 0; i < copied.length; i++) {
                if (i == 0 || i == copied.length - 1) {
                    copied[i] = 1.0;
                } else if (result[i - 1] + result[i] + result[i + 1] < 1.5) {
                    copied[i] = 0.0;
                } else {
                    copied[i] = result[i];
                }
            }
            finalResult = copied;
        }
        return finalResult;
    }

    static int[] findLowDensityRange(double[] density) {
        double total = 0.0;
        for (double d : density) total += d / density.length;
        int start = 0, end = 0, current = -1;
        for (int i = 0; i < density.length; i++) {
            if (density[i] < total) {
                if (current == -1) current = i;
            } else if (current != -1) {
                if (i - current > end - start) {
                    start = current;
                    end = i;
                }
                current = -1;
            }
        }
        // Returns [start, end) with end exclusive; ties keep the earlier run, a run reaching the
        // last index is not recorded, and with no run below the mean the result is {0, 0}.
        return new int[] {start, end};
    }
}
