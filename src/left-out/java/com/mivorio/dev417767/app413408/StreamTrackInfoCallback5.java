/*
 * Fills the Audio57228 info dialog from the track info for one item. It closes dialog 3, takes the
 * title from the item, copies the three info lines from the result or blanks them when the result
 * is null, clears details, records the path and shows dialog 2.
 */
package com.mivorio.dev417767.app413408;

final class StreamTrackInfoCallback5 implements TrackInfoListener7 {
    final Audio57228 stream;
    final AudioItem item;

    StreamTrackInfoCallback5(Audio57228 audio57228, AudioItem audioitem){
        stream = audio57228;
        item = audioitem;
    }

    @Override
    public final void onTrackInfo(final TrackInfo info) {
        stream.removeDialog(3);
        Audio57228.access$4400(stream);
        stream.title = item.getTitle();
        // A null result still opens the dialog, with only the title and path filled in.
        if (info != null) {
            stream.info1 = info.getInfo1();
            stream.info2 = info.getInfo2();
            stream.info3 = info.getInfo3();
        } else {
            stream.info1 = "";
            stream.info2 = "";
            stream.info3 = "";
        }
        stream.details = "";
        stream.path = item.getPath();
        Audio57228.access$4800(stream);
        // dialogOpen is set before showDialog(2) is called.
        stream.dialogOpen = true;
        Audio57228.access$5100(stream);
        stream.showDialog(2);
    }
}
