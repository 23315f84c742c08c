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

/**
 * Adapter for the dashboard list. Titles, subtitles and icons are indexed by position, and icons
 * load on a background thread.
 */
public class DashboardAdapter extends BaseAdapter {
    private final boolean showSubtitles;
    private final Context context;
    protected final LayoutInflater inflater;
    protected int rowLayout;
    protected int thumbnailId;
    private ActivityIconLoader imageLoader = null;
    private Bitmap loadIcon = null;

    protected int subtitleId;
    private String[] titles;
    private String[] subtitles;
    protected int titleId;

    /**
     * Call when the adapter is done with; it frees the typed array and cached icons.
     */
    public final void release() {
        if (this.iconArray != null) {
            this.iconArray.recycle();
        }
        if (this.imageLoader != null) {
            this.imageLoader.recycleIcons();
        }
    }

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
     * Title and subtitle arrays are expected to have the same length; getCount uses titles.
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
            try {
                this.secondaryColor = r.getColor(R.color.secondary_color);
                // Returns early so the default below applies only when resources are missing or
                // the color is not found.
                return;
            } catch (Resources.NotFoundException e) {
            }
            // If unable to read color from resource set a default
        }
        this.secondaryColor = 0xFF0084C1;
    }

    public int getCount() {
        // Throws if resources were null, because titles is then never set.
        return this.titles.length;
    }

    public Object getItem(int i) {
        return null;
    }

    public long getItemId(int i) {
        return (long) i;
    }

    public View getView(int i, View v, ViewGroup vg){
        View result = v;
        if (result == null) {
            result = this.inflater.inflate(this.rowLayout, vg, false);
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
                    SoftImageTarget target = new SoftImageTarget(vh.thumbView, i);
                    // Tags the thumbnail with its position so a late load can tell whether the
                    // recycled view now shows another row.
                    vh.thumbView.setTag(Integer.valueOf(i));
                    ActivityIconLoader sil = this.imageLoader;
                    Drawable bitmapDrawable = null;
                    if (sil.owner.hasDrawable(i)) {
                        bitmapDrawable = sil.owner.getDrawable(i);
                    }
                    if (bitmapDrawable == null) {
                        // Not cached yet: queue a request for the loader thread
                        ArtworkRequest request = new ArtworkRequest(sil);
                        request.index = i;
                        request.target = target;
                        sil.requests.add(request);
                        // A thread cannot be restarted, so a terminated loader is replaced with a
                        // new one.
                        if (sil.thread.getState() == Thread.State.NEW) {
                            sil.thread.start();
                        } else if (sil.thread.getState() == Thread.State.TERMINATED) {
                            sil.thread = new Thread(sil.loader);
                            sil.thread.start();
                        }
                    }
                    if (bitmapDrawable != null) {
                        vh.thumbView.setImageDrawable(bitmapDrawable);
                        // Clears the tag so a pending load does not replace the cached image.
                        vh.thumbView.setTag(null);
                    } else {
                        // Clears the old image from a recycled view while the load is pending.
                        vh.thumbView.setImageBitmap(null);
                    }
                }
                if (vh.subtitleView != null) {
                    String subtitle = this.subtitles[i];
                    vh.subtitleView.setText(subtitle);
                    // Empty subtitles are hidden, not shown as blank space.
                    if (this.showSubtitles && !subtitle.equals("")) {
                        vh.subtitleView.setVisibility(View.VISIBLE);
                    }
                    else 
                        vh.subtitleView.setVisibility(View.GONE);
                        
                }
                if (vh.titleView != null) {
                    vh.titleView.setText(this.titles[i]);
                }
            }
        }
        return result;
    }

    public boolean hasStableIds() {
        return true;
    }
}
