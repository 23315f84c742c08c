/*
 * Fills the dialog fields of an Audio52090 activity from stream metadata for the item this
 * callback was built with, then shows dialog 2. onStreamInfo first removes dialog 3 and clears
 * dialog state. It then writes the title, body, track and subtitle fields, and finally calls
 * prepareDialog, sets dialogShown, updates the view and shows the dialog.
 */
package com.mivorio.dev417767.app413408;

final class AltStreamInfoCallback3 implements StreamInfoListener3
{
    final Audio52090 activity;
    final AudioItem item;


    AltStreamInfoCallback3(final Audio52090 activity, final AudioItem item)
    {
        this.activity = activity;
        this.item = item;
    }




    @Override
    public void onStreamInfo(final StreamMetadata metadata)
    {
        activity.removeDialog(3);
        Audio52090.clearDialogState(activity);
        // Null and the shared getEmpty() instance, compared by identity, both take the else
        // branch: the title alone and an empty body.
        if (metadata != null && metadata != StreamMetadata.getEmpty())
        {
            String nl = System.getProperty("line.separator");
            if (metadata.getDescription().length() > 0)
            {
                // A non-empty description goes under the title after a blank line: title,
                // separator, separator, description.
                activity.dialogTitle = item.getTitle() + nl + nl + metadata.getDescription();
            }
            else
            {
                activity.dialogTitle = item.getTitle();
            }

            // Any non-zero status reads as online.
            String status = metadata.getStatus() != 0
                            ? activity.getString(R.string.metadata_status_online)
                            : activity.getString(R.string.metadata_status_offline);
            StringBuilder sb = new StringBuilder();
            // The body has five lines joined by the platform separator: status, current and unique
            // listeners, peak, max and bitrate, each from a formatted string resource.
            sb.append(status).append(nl)
                    .append(activity.getString(R.string.metadata_current_listeners, metadata.getCurrentListeners(), metadata.getUniqueListeners()))
                    .append(nl)
                    .append(activity.getString(R.string.metadata_peak_listeners, metadata.getPeakListeners()))
                    .append(nl)
                    .append(activity.getString(R.string.metadata_max_listeners, metadata.getMaxListeners()))
                    .append(nl)
                    .append(activity.getString(R.string.metadata_bitrate, metadata.getBitrate()));
            activity.dialogBody = sb.toString();
        }
        else
        {
            activity.dialogTitle = item.getTitle();
            activity.dialogBody = "";
        }

        // Track fields are blanked on every path, so nothing from an earlier dialog remains.
        activity.dialogTrackTitle = "";
        activity.dialogTrackArtist = "";
        activity.dialogTrackAlbum = "";
        activity.dialogSubtitle = item.getSubtitle();
        Audio52090.prepareDialog(activity);
        activity.dialogShown = true;
        Audio52090.updateDialogView(activity);
        activity.showDialog(2);
    }
}
