/*
 * Keeps one record per track URI (availability, progress, state and file path) and never edits a
 * stored record: each setter copies the current item, or CacheItem.empty() for an untracked URI,
 * into a CacheItemBuilder, changes one field and puts the built item back. The map is read and
 * changed under the instance lock, while the listener is called after the lock is released. There
 * are two serialized forms, a Parcel form for intents and a DataOutputStream form for the cache
 * file, and each reader must read fields in the order its writer writes them.
 */
package com.mivorio.dev417767.app413408;

import android.net.Uri;
import android.os.Environment;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The cache index: one CacheItem per track URI. It travels between AudioCacheService and the saver
 * and loader services as a Parcelable, and is written to and read from the cache file by them.
 * Setting a field of a URI not yet tracked adds an entry for it.
 */
public final class AudioCacheMap implements PlaylistExpandTask, Parcelable {
    public static final AudioCacheMap EMPTY = new AudioCacheMap();

    public static final Parcelable.Creator<AudioCacheMap> CREATOR = new Parcelable.Creator<AudioCacheMap>() {
        @Override
        public AudioCacheMap createFromParcel(Parcel in) {
            // Reads the count, then one key and one CacheItem per entry, in the order
            // writeToParcel writes them.
            AudioCacheMap map = new AudioCacheMap();
            int count = in.readInt();
            for (int i = 0; i < count; i++) {
                String uri = in.readString();
                map.items.put(uri, (CacheItem) CacheItem.CREATOR.createFromParcel(in));
            }
            return map;
        }

        @Override
        public AudioCacheMap[] newArray(int size) {
            return new AudioCacheMap[size];
        }
    };

    /**
     * LinkedHashMap keeps the order in which URIs were first added, so both writers emit entries
     * in that order; a put for an existing URI keeps its place.
     */
    private final Map<String, CacheItem> items = new LinkedHashMap<String, CacheItem>();
    private final String cachePath;
    private CacheListener listener;

    public AudioCacheMap() {
        // Computed once from external storage; every path from createFilePath lies in this
        // directory.
        cachePath = new File(Environment.getExternalStorageDirectory(),
                "Android/data/com.mivorio.dev417767.app413408/cache/audio").getPath();
    }

    @Override
    public synchronized CacheItem getItem(String uri) {
        CacheItem item = items.get(uri);
        // An untracked URI reads as the empty item rather than null, so the getters need no null
        // check; isCached and isTracked use the map directly, so an untracked URI gives false
        // there.
        return item != null ? item : CacheItem.empty();
    }

    @Override
    public String getCachePath() {
        return cachePath;
    }

    @Override
    public synchronized void setListener(CacheListener listener) {
        this.listener = listener;
    }

    @Override
    public synchronized void setProgress(String uri, int progress) {
        CacheItemBuilder builder = new CacheItemBuilder(getItem(uri));
        builder.progress = progress;
        items.put(uri, builder.build());
    }

    @Override
    public void setItemState(String uri, int progress, CacheState status) {
        // The old state is read in the same locked step as the write, so the change reported
        // matches the one made.
        CacheState old;
        synchronized (this) {
            CacheItem item = getItem(uri);
            old = item.state;
            CacheItemBuilder builder = new CacheItemBuilder(item);
            builder.progress = progress;
            builder.state = status;
            items.put(uri, builder.build());
        }
        notifyStatus(uri, old, status);
    }

    @Override
    public void setStatus(String uri, CacheState status) {
        CacheState old;
        synchronized (this) {
            CacheItem item = getItem(uri);
            old = item.state;
            CacheItemBuilder builder = new CacheItemBuilder(item);
            builder.state = status;
            items.put(uri, builder.build());
        }
        notifyStatus(uri, old, status);
    }

    private void notifyStatus(String uri, CacheState old, CacheState status) {
        // Reads the field once into a local, so the null check and the call use the same listener.
        CacheListener ls = listener;
        // Only an actual change is reported; setting a URI to the state it already has calls no
        // listener.
        if (ls != null && old != status) {
            ls.onStatusChanged(uri, status);
        }
    }

    @Override
    public synchronized void setPath(String uri, String path) {
        CacheItemBuilder builder = new CacheItemBuilder(getItem(uri));
        builder.filePath = path;
        items.put(uri, builder.build());
    }

    @Override
    public synchronized void setAvailable(String uri, boolean available) {
        CacheItemBuilder builder = new CacheItemBuilder(getItem(uri));
        builder.available = available;
        items.put(uri, builder.build());
    }

    @Override
    public synchronized boolean isTracked(String uri) {
        return items.containsKey(uri);
    }

    @Override
    public synchronized boolean isCached(String uri) {
        CacheItem item = items.get(uri);
        return item != null && item.available;
    }

    @Override
    public synchronized CacheState getStatus(String uri) {
        return getItem(uri).state;
    }

    /**
     * The file name of the URI's cached file, or "" when it has none.
     */
    @Override
    public synchronized String getTitle(String uri) {
        return new File(getItem(uri).filePath).getName();
    }

    @Override
    public synchronized String getFilePath(String uri) {
        return getItem(uri).filePath;
    }

    @Override
    public String createFilePath(String uri) {
        String name = Uri.parse(uri).getLastPathSegment();
        if (name == null) {
            name = "";
        }
        name = Integer.toHexString(uri.hashCode()) + "_" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        return new File(cachePath, name).getPath();
    }

    /**
     * Writes the index as the saver stores it.
     */
    synchronized void writeTo(DataOutputStream out) throws IOException {
        // File layout: entry count, then for each entry its URI, available, progress, state name
        // and file path; readFrom reads the same order.
        out.writeInt(items.size());
        for (Map.Entry<String, CacheItem> entry : items.entrySet()) {
            CacheItem item = entry.getValue();
            out.writeUTF(entry.getKey());
            out.writeBoolean(item.available);
            out.writeInt(item.progress);
            // The state is stored by constant name, so a name with no matching constant makes
            // valueOf in readFrom throw IllegalArgumentException, which AudioCacheLoader treats as
            // a damaged file.
            out.writeUTF(item.state.name());
            out.writeUTF(item.filePath);
        }
    }

    /**
     * Reads an index written by writeTo.
     */
    static AudioCacheMap readFrom(DataInputStream in) throws IOException {
        // The new map has no listener, and cachePath comes from this device's storage rather than
        // the file.
        AudioCacheMap map = new AudioCacheMap();
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            String uri = in.readUTF();
            CacheItemBuilder builder = new CacheItemBuilder();
            builder.available = in.readBoolean();
            builder.progress = in.readInt();
            builder.state = CacheState.valueOf(in.readUTF());
            builder.filePath = in.readUTF();
            map.items.put(uri, builder.build());
        }
        return map;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public synchronized void writeToParcel(Parcel out, int flags) {
        // Only the entries are sent; the receiving map rebuilds cachePath in its constructor and
        // starts with no listener.
        out.writeInt(items.size());
        for (Map.Entry<String, CacheItem> entry : items.entrySet()) {
            out.writeString(entry.getKey());
            entry.getValue().writeToParcel(out, flags);
        }
    }
}
