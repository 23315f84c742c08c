package com.mivorio.dev417767.app413408;

// ---------------------------------------------------------------------------------------
// Name:            TrackInfoLoadListener
// Purpose:         Listener for the loading of track info.
// ---------------------------------------------------------------------------------------
final class TrackInfoLoadListener implements TrackInfoListener7 {

    /**
     * Activity that receives the display fields and shows dialog 2.
     */
    final Audio57209 player;
    final AudioItem item;

    TrackInfoLoadListener(final Audio57209 thePlayer, final AudioItem theMediaItem)
        {
        this.player = thePlayer;
        this.item = theMediaItem;
        }

    @Override
    public void onTrackInfoLoaded(final TrackInfo trackInfo)
        {
        // Remove the progress dialog.
        player.removeDialog(3);
        player.removeCheckRadioIndicator();

        // Store the track info.
        player.title = this.item.getTitle();

        // A null result shows empty fields instead of the previous track's details.
        if (trackInfo != null)
            {
            player.artist = trackInfo.getArtist();
            player.album = trackInfo.getAlbum();
            player.genre = trackInfo.getGenre();
            }
        else
            {
            player.artist = "";
            player.album = "";
            player.genre = "";
            }

        // Stream info is cleared because this data is for a track, not a stream.
        player.streamInfo = "";


        // Store the url of the item being displayed.
        player.url = this.item.getUrl();
        player.setTrackInfo();


        // Show the resulting information.
        player.showingInfo = true;
        player.removeMediaLoadIndicator();
        // showingInfo is set before showing, so the dialog's reset listeners can clear it.
        player.showDialog(2);
        }
    }
