/*
 * Gathers a track's tags through chained setters, each returning the same builder, and build turns
 * them into a TrackInfo. A tag never set stays null in the result, setting one twice keeps the
 * last value, and build can run again to make another TrackInfo from the same values.
 */
package com.mivorio.dev417767.app413408;

/**
 * Collects the tags of a track one by one and builds its TrackInfo.
 */
final class TrackMetadataBuilder {
    private String title;
    private String artist;
    private String album;
    private String year;
    private String trackNumber;
    private String genre;

    TrackMetadataBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    TrackMetadataBuilder setArtist(String artist) {
        this.artist = artist;
        return this;
    }

    TrackMetadataBuilder setAlbum(String album) {
        this.album = album;
        return this;
    }

    TrackMetadataBuilder setYear(String year) {
        this.year = year;
        return this;
    }

    TrackMetadataBuilder setTrackNumber(String trackNumber) {
        this.trackNumber = trackNumber;
        return this;
    }

    TrackMetadataBuilder setGenre(String genre) {
        this.genre = genre;
        return this;
    }

    TrackInfo build() {
        return new TrackInfo(title, artist, album, year, trackNumber, genre);
    }
}
