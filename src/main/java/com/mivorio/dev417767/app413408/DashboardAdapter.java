/*
 * List adapter for a dashboard whose rows come from parallel title and subtitle string arrays,
 * each row showing an icon from an ActivityIconLoader. getView reuses rows through a ViewHolder
 * tag. It shows a cached icon at once, or queues an ArtworkRequest and starts the loader thread,
 * or replaces it if it has finished. release and refreshResources let the owner recycle or reload
 * the loader's icons.
 */
package com.mivorio.dev417767.app413408;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class DashboardAdapter extends BaseAdapter {
    /**
     * Always true as set in the constructor, so only an empty subtitle hides that line.
     */
    private final boolean showSubtitles;
    private final Context context;
    protected final LayoutInflater inflater;
    /**
     * The layout and view ids are set in the constructor and read in getView.
     */
    protected int rowLayout;
    protected int thumbnailId;
    private ActivityIconLoader imageLoader = null;
    private Bitmap loadIcon = null;

    protected int subtitleId;
    private String[] titles;
    private String[] subtitles;
    protected int titleId;

    public final void release() {
        // Recycles the typed array, if one is set, and the icons held by the loader.
        if (this.iconArray != null) {
            this.iconArray.recycle();
        }
        if (this.imageLoader != null) {
            this.imageLoader.recycleIcons();
        }
    }

    /**
     * Does nothing without a context, a loader or resources.
     */
    public final void refreshResources(Context ctx) {
        if (ctx != null && this.imageLoader != null) {
            Resources resources = ctx.getResources();
            if (resources != null) {
                this.imageLoader.reloadIcons(resources);
            }
        }
    }

    private TypedArray iconArray;
    private int secondaryColor;

    /**
     * Both arrays are indexed by the same position, so subtitles needs at least as many entries as
     * titles.
     */
    public DashboardAdapter(Context ctx) {
        this.context = ctx;
        this.inflater = LayoutInflater.from(context);
        this.rowLayout = R.layout.mivorio_dashboard_list_row;
        this.thumbnailId = R.id.dashboard_thumbnail;
        this.titleId = R.id.dashboard_title;
        this.subtitleId = R.id.dashboard_subtitle;
        this.showSubtitles = true;
        Resources r = context.getResources();
        if (r != null) {
            this.titles = r.getStringArray(R.array.activity_000_titles);
            this.subtitles = r.getStringArray(R.array.activity_000_subtitles);
            this.imageLoader = new ActivityIconLoader(new BitmapDrawableCache(context), context);
            // A successful read returns early so the default below cannot overwrite it. A missing
            // colour falls through to the default.
            try {
                this.secondaryColor = r.getColor(R.color.secondary_color);
                return;
            } catch (Resources.NotFoundException e) {
            }
            // If unable to read color from resource set a default
        }
        this.secondaryColor = 0xFF0084C1;
    }

    /**
     * Counts titles only; subtitles must be at least this long.
     */
    public int getCount() {
        return this.titles.length;
    }

    /**
     * Rows carry no item object; the position itself serves as the stable id.
     */
    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent){
        View result = convertView;
        if (result == null) {
            result = this.inflater.inflate(this.rowLayout, parent, false);
            if (result != null) {
                ViewHolder vh = new ViewHolder();
                vh.titleView = (TextView) result.findViewById(this.titleId);
                vh.subtitleView = (TextView) result.findViewById(this.subtitleId);
                vh.thumbView = (ImageView) result.findViewById(this.thumbnailId);
                result.setTag(vh);
            }
        }
        if (result != null) {
            ViewHolder vh = (ViewHolder) result.getTag();
            if (vh != null) {
                if (vh.thumbView != null) {
                    // The image view holds its position as a tag while an icon is pending. The tag
                    // is cleared once a cached drawable is set.
                    SoftImageTarget target = new SoftImageTarget(vh.thumbView, position);
                    vh.thumbView.setTag(Integer.valueOf(position));
                    ActivityIconLoader iconLoader = this.imageLoader;
                    Drawable bitmapDrawable = null;
                    if (iconLoader.owner.hasDrawable(position)) {
                        bitmapDrawable = iconLoader.owner.getDrawable(position);
                    }
                    if (bitmapDrawable == null) {
                        // Not cached yet: queue a request for the loader thread
                        ArtworkRequest request = new ArtworkRequest(iconLoader);
                        request.index = position;
                        request.target = target;
                        iconLoader.requests.add(request);
                        // A Thread can be started only once. A NEW thread is started directly,
                        // while a TERMINATED one is replaced by a fresh Thread running the same
                        // loader.
                        if (iconLoader.thread.getState() == Thread.State.NEW) {
                            iconLoader.thread.start();
                        } else if (iconLoader.thread.getState() == Thread.State.TERMINATED) {
                            iconLoader.thread = new Thread(iconLoader.loader);
                            iconLoader.thread.start();
                        }
                    }
                    if (bitmapDrawable != null) {
                        vh.thumbView.setImageDrawable(bitmapDrawable);
                        vh.thumbView.setTag(null);
                    } else {
                        // Clears any icon left from a recycled row while the request is pending.
                        vh.thumbView.setImageBitmap(null);
                    }
                }
                if (vh.subtitleView != null) {
                    String subtitle = this.subtitles[position];
                    vh.subtitleView.setText(subtitle);
                    // The subtitle is hidden when it is empty or when subtitles are switched off.
                    if (this.showSubtitles && !subtitle.equals("")) {
                        vh.subtitleView.setVisibility(View.VISIBLE);
                    }
                    else 
                        vh.subtitleView.setVisibility(View.GONE);
                        
                }
                if (vh.titleView != null) {
                    vh.titleView.setText(this.titles[position]);
                }
            }
        }
        return result;
    }

    /**
     * Stable because each id is simply its position.
     */
    public boolean hasStableIds() {
        return true;
    }
}
