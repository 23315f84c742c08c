/*
 * Fills Audio52311's info fields for one item: the name and URL come from the item, and artist,
 * title, album and metadata text are blanked. It then sets infoDialogShowing and shows dialog 2.
 */
package com.mivorio.dev417767.app413408;

final class Audio52311ClearInfoRunnable implements Runnable {
    final Audio52311 audio;
    final AudioItem item;

    Audio52311ClearInfoRunnable(Audio52311 x0, AudioItem x1) {
        audio = x0;
        item = x1;
    }

    /**
     * @see java.lang.Runnable#run()
     */
    @Override
    public final void run() {
        // Just in case...
        audio.removeDialog(3);
        Audio52311.access$4400(audio);

        Audio52311.access$5100(audio);

        // All fields are assigned before access$4800 and showDialog(2) run.
        audio.infoMessage = item.getName();
        audio.artist = "";
        audio.title = "";
        audio.album = "";
        audio.metadataText = "";
        audio.url = item.getUrl();

        Audio52311.access$4800(audio);

        // Show dialog information.
        audio.infoDialogShowing = true;

        // Show the dialog
        audio.showDialog(2);;
    }
}
