package com.mivorio.dev417767.app413408;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The rows of a screen's playlist: one row per AudioItem, inflated from the screen's row layout
 * (R.layout.audio_list_row_audionnnnn). The row layout holds these ids; a missing view is skipped:
 * <ul>
 * <li>R.id.list_row_title (TextView): the item's title, or its location when it has none;</li>
 * <li>R.id.list_row_description (TextView): the item's description, hidden (GONE) when empty;</li>
 * <li>R.id.list_row_indicator (ImageView): shown on the playlist's current item only, with
 * R.drawable.ic_media_play while its playback state is Playing and R.drawable.ic_media_pause
 * otherwise; INVISIBLE on the other rows.</li>
 * </ul>
 */
public class PlaylistAdapter extends BaseAdapter
{
    private final LayoutInflater inflater;
    private final int rowLayoutResId;
    private Playlist playlist;

    public PlaylistAdapter(Context context, Playlist playlist, int rowLayoutResId)
    {
        this.inflater = LayoutInflater.from(context);
        this.playlist = playlist;
        this.rowLayoutResId = rowLayoutResId;
    }

    /** Shows another playlist (or none) and redraws the rows. */
    public void setPlaylist(Playlist playlist)
    {
        this.playlist = playlist;
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return (playlist != null) ? playlist.size() : 0;
    }

    @Override
    public AudioItem getItem(int position)
    {
        return (playlist != null) ? playlist.getItem(position) : null;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // A recycled row still shows the texts and indicator of its previous item, so every view
        // below is set on each call, not only when it differs.
        View row = (convertView != null) ? convertView : inflater.inflate(rowLayoutResId, parent, false);
        AudioItem item = getItem(position);
        // With no playlist there is no item, and the row is returned as it was inflated or
        // recycled.
        if (item == null)
            return row;
        TextView title = (TextView) row.findViewById(R.id.list_row_title);
        if (title != null)
            title.setText(item.getTitle().length() > 0 ? item.getTitle() : item.getUri());
        TextView description = (TextView) row.findViewById(R.id.list_row_description);
        if (description != null)
        {
            description.setText(item.getDescription());
            description.setVisibility(item.getDescription().length() > 0 ? View.VISIBLE : View.GONE);
        }
        ImageView indicator = (ImageView) row.findViewById(R.id.list_row_indicator);
        if (indicator != null)
        {
            // The playlist is non-null here, because the item came from it.
            if (playlist.isCurrentIndex(position))
            {
                indicator.setImageResource(playlist.getPlaybackState() == PlaybackState.Playing
                        ? R.drawable.ic_media_play : R.drawable.ic_media_pause);
                indicator.setVisibility(View.VISIBLE);
            }
            else
            {
                // INVISIBLE keeps the indicator's space, so the row layout does not shift when the
                // current item moves.
                indicator.setVisibility(View.INVISIBLE);
            }
        }
        return row;
    }
}
