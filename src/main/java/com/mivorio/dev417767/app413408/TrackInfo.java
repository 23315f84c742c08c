package com.mivorio.dev417767.app413408;

/**
 * The tags read from a track file: title, artist, album, year, track number and genre. A tag the
 * file does not have is null.
 */
final class TrackInfo {
    /**
     * Empty strings, not null, so an unreadable file differs from a file that lacks a tag.
     */
    private static final TrackInfo EMPTY = new TrackInfo("", "", "", "", "", "");

    private final String title;
    private final String artist;
    private final String album;
    private final String year;
    private final String trackNumber;
    private final String genre;

    /**
     * No copies or checks are made. TrackMetadataBuilder passes every tag it was never given as
     * null.
     */
    TrackInfo(String title, String artist, String album, String year, String trackNumber, String genre) {
        this.title = title;
        this.artist = artist;
        this.album = album;
        this.year = year;
        this.trackNumber = trackNumber;
        this.genre = genre;
    }

    /**
     * The shared result of a track whose tags could not be read.
     */
    static TrackInfo empty() {
        return EMPTY;
    }

    String getArtist() {
        return artist;
    }

    String getAlbum() {
        return album;
    }

    String getYear() {
        return year;
    }
}
