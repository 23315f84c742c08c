/*
 * Fills the owner's info fields from loaded track info and shows dialog 2. Dialog 3 is removed and
 * owner helpers are called first. A null result leaves the primary, secondary and tertiary texts
 * empty.
 */
package com.mivorio.dev417767.app413408;

final class InfoCallback
    implements TrackInfoListener
{
    final Audio52106 owner;
    final AudioItem track;

    public final void onInfoLoaded(TrackInfo trackInfo)
    {
        owner.removeDialog(3);
        Audio52106.access$4400(owner);
        owner.infoTitle = track.getTitle();
        if(trackInfo != null)
        {
            owner.infoPrimary = trackInfo.getPrimaryText();
            owner.infoSecondary = trackInfo.getSecondaryText();
            owner.infoTertiary = trackInfo.getTertiaryText();
        } else
        {
            owner.infoPrimary = "";
            owner.infoSecondary = "";
            owner.infoTertiary = "";
        }
        // Cleared so that stream statistics from an earlier dialog are not shown with this track.
        owner.infoStreamStats = "";
        owner.infoTrackDetail = track.getDetail();
        Audio52106.access$4800(owner);
        // The flag is already true when showDialog(2) is requested.
        owner.infoDialogVisible = true;
        Audio52106.access$5100(owner);
        owner.showDialog(2);
    }

    InfoCallback(Audio52106 audio52106, AudioItem audioItem)
    {
        owner = audio52106;
        track = audioItem;
    }
}
