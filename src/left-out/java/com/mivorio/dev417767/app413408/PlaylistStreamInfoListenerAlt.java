/*
 * Fills the alternate activity's metadata from the stream info fetched for a single audio item,
 * then displays the info dialog. Null or the shared empty instance yields just the item title and
 * empty text. Real data adds any description under the title, and builds a body of status,
 * listener counts and bitrate lines. Track tags are reset and the item's art set before the dialog
 * is prepared, flagged and shown.
 */
package com.mivorio.dev417767.app413408;

final class PlaylistStreamInfoListenerAlt implements StreamInfoCallback {
    final Audio52147 activity;
    final AudioItem item;
    
    PlaylistStreamInfoListenerAlt(Audio52147 activity, AudioItem item){
        this.activity = activity;
        this.item = item;
    }
    
    @Override
    public final void onStreamInfo(StreamInfo info) {
        // Dialog id 3 is dismissed first, and dialog id 2 is shown at the end.
        activity.removeDialog(3);
        Audio52147.clearMetadata(activity);
        
        // Reference comparison: an object that merely looks empty but is not the
        // StreamInfo.empty() instance takes the full branch.
        if (info == null || info == StreamInfo.empty())
        {
            this.activity.metaTitle = this.item.getTitle();
            this.activity.metaText = "";
        }
        else{
            String newLine = System.getProperty("line.separator");
            
            // An empty description leaves the title alone. Otherwise two separators put a blank
            // line between title and description.
            if (info.getDescription().length() > 0){
                this.activity.metaTitle = this.item.getTitle() + newLine + newLine + info.getDescription();
            }
            else{
                this.activity.metaTitle = this.item.getTitle();
            }
            
            int online = info.getOnlineStatus();
            // Zero means offline; every other value means online.
            String status = (online != 0
                    ? this.activity.getString(R.string.metadata_status_online)
                    : this.activity.getString(R.string.metadata_status_offline));
            StringBuilder buffer = new StringBuilder();
            
            buffer.append(status).append(newLine);
            // The current-listeners line formats two numbers, listeners and unique listeners, into
            // one resource string.
            buffer.append(this.activity.getString(R.string.metadata_current_listeners, info.getListeners(), info.getUniqueListeners())).append(newLine);
            buffer.append(this.activity.getString(R.string.metadata_peak_listeners, info.getPeakListeners())).append(newLine);
            buffer.append(this.activity.getString(R.string.metadata_max_listeners, info.getMaxListeners())).append(newLine);
            // There is no trailing separator after bitrate, so the text does not end in a newline.
            buffer.append(this.activity.getString(R.string.metadata_bitrate, info.getBitrate()));
            
            this.activity.metaText = buffer.toString();
        }
        
        // These are cleared so tags set earlier do not show beside stream details.
        this.activity.trackTitle = "";
        this.activity.trackArtist = "";
        this.activity.trackAlbum = "";
        this.activity.metaArt = this.item.getArt();
        
        // The fields above are all set before the dialog is prepared and displayed.
        Audio52147.prepareDialog(activity);
        activity.dialogShown = true;
        Audio52147.resetPending(activity);
        activity.showDialog(2);
    }
}
