package com.mivorio.dev417767.app413408;

/**
 * Mutable holder for CacheItem fields. The copy constructor copies the fields from an existing
 * item so callers can change a few of them.
 */
public final class CacheItemBuilder {
    boolean active;
    int index;
    CacheState state;
    String title = "";

    public CacheItemBuilder() {
    }

    public CacheItemBuilder(CacheItem item) {
        index = item.index;
        state = item.state;
        active = item.active;
        title = item.title;
    }

    public final CacheItem build() {
        return new CacheItem(this);
    }
}
