/*
 * Per-thread cache of SimpleDateFormat objects keyed by pattern. Each map is held through a
 * SoftReference, so the collector may clear it under memory pressure. A cleared map is replaced
 * with a new one on the next call.
 */
package com.mivorio.dev417767.app413408;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Caches SimpleDateFormat objects so that only one is created for each format per thread. */
final class DateFormatCache {

    private static final ThreadLocal cache = new SoftMapThreadLocal();

    public static SimpleDateFormat getFormat(String format, boolean systemLocale) {

        SoftReference mapRef = (SoftReference<Map<String, SimpleDateFormat>>) cache.get();
        Map<String, SimpleDateFormat> map = (Map<String, SimpleDateFormat>) mapRef.get();

        if (map == null) {
            map = new HashMap<String, SimpleDateFormat>();
            cache.set(new SoftReference<Map<String, SimpleDateFormat>>(map));
        }

        // The key is the pattern alone, so the first call's locale choice sticks. A later call
        // with the other systemLocale flag gets the same formatter.
        SimpleDateFormat result = map.get(format);
        if (result == null) {
            if (systemLocale) {
                result = new SimpleDateFormat(format, Locale.getDefault());
            } else {
                result = new SimpleDateFormat(format, Locale.US);
            }
            // Every formatter works in UTC, whatever the locale.
            result.setTimeZone(TimeZone.getTimeZone("UTC"));
            map.put(format, result);
        }

        return result;
    }
}
