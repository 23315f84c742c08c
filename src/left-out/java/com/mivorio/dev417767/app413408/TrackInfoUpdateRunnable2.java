package com.mivorio.dev417767.app413408;

// ---------------------------------------------------------------------------------------
// Name:            TrackInfoUpdateRunnable2
// Purpose:         Runnable used to display the track info dialog and populate it with
//                  the data.
// ---------------------------------------------------------------------------------------
final class TrackInfoUpdateRunnable2 implements Runnable {

    /**
     * Activity that receives the display fields and shows dialog 2.
     */
    final Audio57209 player;
    final AudioItem item;

    TrackInfoUpdateRunnable2(final Audio57209 thePlayer, final AudioItem theMediaItem)
        {
        this.player = thePlayer;
        this.item = theMediaItem;
        }

    /**
     * Shows the dialog with only the title and URL; the other fields are cleared so no values from
     * an earlier item remain.
     */
    @Override
    public final void run()
        {
        // Display the dialog with the results.
        player.removeDialog(3);
        player.removeCheckRadioIndicator();
        player.removeMediaLoadIndicator();


        // Store the track info.
        player.title = this.item.getTitle();
        player.artist = "";
        player.album = "";
        player.genre = "";
        player.streamInfo = "";


        // Store the url of the item being displayed.
        player.url = this.item.getUrl();
        player.setTrackInfo();


        // Show the resulting information.
        player.showingInfo = true;
        // The flag is set first, so the close listeners find it true and can reset it.
        player.showDialog(2);
        }
    }
