/*
 * Turns server times, given in whole seconds since 1970, into text in China's locale and the
 * device's default time zone. Each call builds its own SimpleDateFormat, so no formatter is shared
 * between threads.
 */
package com.ixvato.jqk.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates from the server, which sends them as Unix time in seconds.
 */
public final class VeDate {

    private VeDate() {
    }

    /** "yyyy-MM-dd HH:mm:ss", or "" when the text is not a time (such as "null" or "0"). */
    public static String getStrTime(String seconds) {
        long time;
        try {
            // Trimming lets padded text such as " 1700000000 " parse. A null argument lands in the
            // catch as NullPointerException.
            time = Long.parseLong(seconds.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return "";
        }
        return time > 0 ? format("yyyy-MM-dd HH:mm:ss", time) : "";
    }

    /** The date in Chinese form, "yyyy年MM月dd日". */
    public static String getStrChainYear(long seconds) {
        return format("yyyy年MM月dd日", seconds);
    }

    private static String format(String pattern, long seconds) {
        // Multiplying by 1000 gives the milliseconds Date expects, so 1 second becomes 1000 ms.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(seconds * 1000));
    }
}
