package com.mivorio.dev417767.app413408;

/**
 * How a screen's playlist is filled: AUTOMATIC means from the screen's resource arrays, through
 * its playlist manager when the tracks need expanding.
 */
public enum PlaylistLoadMode {
    /**
     * The only mode. PlaylistStore writes it by name and reads it back with valueOf.
     */
    AUTOMATIC
}
