/*
 * Fills Audio52089's dialog fields from stream metadata for the item given at construction, then
 * shows dialog 2. onStreamInfo removes dialog 3 and clears state first. It then writes the title,
 * body, blank track fields and subtitle, and finally prepares the dialog, sets dialogShown,
 * updates the view and shows it.
 */
package com.mivorio.dev417767.app413408;

final class StreamInfoCallback19 implements StreamInfoListener3
{
    final Audio52089 activity;
    final AudioItem item;

    StreamInfoCallback19(final Audio52089 activity, final AudioItem item)
    {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onStreamInfo(StreamMetadata metadata)
    {
        activity.removeDialog(3);
        Audio52089.clearDialogState(activity);
        // Null and the getEmpty() instance, checked by identity, both give the bare title and an
        // empty body.
        if (metadata != null && metadata != StreamMetadata.getEmpty())
        {
            String nl = System.getProperty("line.separator");
            // A non-empty description is placed under the title after a blank line.
            if (metadata.getDescription().length() > 0)
            {
                activity.dialogTitle = item.getTitle() + nl + nl + metadata.getDescription();
            }
            else
            {
                activity.dialogTitle = item.getTitle();
            }

            // Any non-zero status counts as online.
            String status = metadata.getStatus() != 0
                            ? activity.getString(R.string.metadata_status_online)
                            : activity.getString(R.string.metadata_status_offline);
            StringBuilder sb = new StringBuilder();
            // The body has five lines: status, current and unique listeners, peak, max and
            // bitrate, each a formatted string resource, joined by the platform line separator.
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

        activity.dialogTrackTitle = "";
        activity.dialogTrackArtist = "";
        activity.dialogTrackAlbum = "";

        activity.dialogSubtitle = item.getSubtitle();
        Audio52089.prepareDialog(activity);
        activity.dialogShown = true;
        Audio52089.updateDialogView(activity);
        activity.showDialog(2);
    }
}
