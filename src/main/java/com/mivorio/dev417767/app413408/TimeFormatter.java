package com.mivorio.dev417767.app413408;

import java.util.Date;

/**
 * Time text of the players' seek bars: "m:ss", or "h:mm:ss" from one hour up.
 */
public final class TimeFormatter {

    public static String formatTime(int millis) {
        // From 3600000 ms (one hour) the pattern adds hours, which are not zero-padded.
        String pattern = millis >= 3600000 ? "H:mm:ss" : "m:ss";
        return DateFormatCache.getFormat(pattern, false).format(new Date(millis));
    }
}
