/*
 * Parses colour strings with Color.parseColor after expanding short hex forms.
 */
package com.mivorio.dev417767.app413408;

import android.graphics.Color;

public final class ColorUtil {
    public static int parseColor(String color) {
        if (color != null && (color.charAt(0) == '#')) {
            // Expand short forms like #rgb and #argb to full length
            if (color.length() == 4 || color.length() == 5) {
                String newColor = "#";
                for (int i = 1; i < color.length(); ++i) {
                    newColor += color.charAt(i);
                    newColor += color.charAt(i);
                }
                color = newColor;
            }
        }
        return Color.parseColor(color);
    }
}
