package com.mivorio.dev417767.app413408;

/**
 * Status of a playlist manager's last operation, kept by name in its private preferences and sent
 * in the STATUS extra of its broadcasts.
 */
public enum PlaylistStatus {
    /**
     * Stored and broadcast by name, so renaming a constant changes the values written and sent.
     */
    UNKNOWN,
    LOADING,
    FRESH,
    STALE,
    NOT_FOUND,
    ERROR_LOADING,
    CANCELLED_LOADING,
    EXPANDING,
    EXPANDED,
    ERROR_EXPANDING,
    CANCELLED_EXPANDING,
    SAVING,
    SAVED,
    ERROR_SAVING
}
