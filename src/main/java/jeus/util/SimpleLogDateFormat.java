package jeus.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date format for log lines. Lines come many to a second, so the text of the last second
 * formatted is kept and reused while the pattern shows no part finer than a second.
 */
public class SimpleLogDateFormat {
    private final SimpleDateFormat format;

    private final boolean secondsOnly;

    private long lastSecond = Long.MIN_VALUE;

    private String lastText;

    public SimpleLogDateFormat(String pattern) {
        format = new SimpleDateFormat(pattern);
        secondsOnly = pattern.indexOf('S') < 0;
    }

    public synchronized String format(Date date) {
        if (!secondsOnly)
            return format.format(date);
        long second = Math.floorDiv(date.getTime(), 1000L);
        if (second != lastSecond) {
            lastText = format.format(date);
            lastSecond = second;
        }
        return lastText;
    }
}
