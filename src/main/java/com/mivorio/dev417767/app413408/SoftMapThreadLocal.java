/*
 * Gives each thread its own empty map of patterns to SimpleDateFormat objects, wrapped in a
 * SoftReference. DateFormatCache therefore always gets a reference on first use.
 */
package com.mivorio.dev417767.app413408;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

/**
 *         ThreadLocal soft cache class
 */
final class SoftMapThreadLocal extends ThreadLocal {

    @Override
    protected Object initialValue() {
        Map<String, SimpleDateFormat> map = new HashMap<String, SimpleDateFormat>();
        return new SoftReference<Map<String, SimpleDateFormat>>(map);
    }
}
