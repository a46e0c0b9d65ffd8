/*
 * Returns capture group 1 of the first match of a pattern, or an empty string when nothing
 * matches.
 */
package com.music.gbwhatsapp.gblatestversion.DAILYMO;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexUtils {
    public static String extractGroup(String input, String pattern) {
        Matcher matcher = Pattern.compile(pattern).matcher(input);
        if (matcher.find()) {
            // The pattern needs at least one group; group(1) throws IndexOutOfBoundsException
            // otherwise.
            return matcher.group(1);
        }
        return "";
    }
}
