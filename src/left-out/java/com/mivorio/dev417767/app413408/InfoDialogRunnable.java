/*
 * Shows info dialog 2 for a track with only its title and detail. The primary, secondary, tertiary
 * and stream-stats fields are cleared, after dialog 3 is removed and owner helpers are called.
 */
package com.mivorio.dev417767.app413408;

final class InfoDialogRunnable implements Runnable
{
    final Audio52106 owner;
    final AudioItem track;

    public final void run()
    {
        owner.removeDialog(3);
        Audio52106.access$4400(owner);
        Audio52106.access$5100(owner);
        owner.infoTitle = track.getTitle();
        owner.infoPrimary = "";
        owner.infoSecondary = "";
        owner.infoTertiary = "";
        owner.infoStreamStats = "";
        owner.infoTrackDetail = track.getDetail();
        Audio52106.access$4800(owner);
        owner.infoDialogVisible = true;
        owner.showDialog(2);
    }

    InfoDialogRunnable(Audio52106 audio52106, AudioItem audioItem)
    {
        owner = audio52106;
        track = audioItem;
    }
}
