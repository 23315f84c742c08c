/*
 * Mutable holder for a CacheItem's fields. build passes the builder itself to the CacheItem
 * constructor.
 */
package com.mivorio.dev417767.app413408;

public final class CacheItemBuilder {
    boolean available;
    int progress;
    CacheState state;
    /**
     * Stays empty rather than null unless a path is copied from an item.
     */
    String filePath = "";

    public CacheItemBuilder() {
    }

    public CacheItemBuilder(CacheItem item) {
        progress = item.progress;
        state = item.state;
        available = item.available;
        filePath = item.filePath;
    }

    public final CacheItem build() {
        return new CacheItem(this);
    }
}
