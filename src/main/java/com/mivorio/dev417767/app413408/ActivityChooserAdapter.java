/*
 * List adapter for the activity chooser, showing entries from an ActivityHistoryModel capped at
 * maxActivityCount, plus an optional "see all" footer row. Rows are type 0 for activities and type
 * 1 for the footer, which is always last. getCount, getItem and getView agree on this layout and
 * on the one-step index shift when the default activity is hidden. Each setter that changes what
 * is shown calls notifyDataSetChanged, and measureContentWidth measures every row to find the
 * widest.
 */
package com.mivorio.dev417767.app413408;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

final class ActivityChooserAdapter extends BaseAdapter
{

    private boolean highlightDefaultActivity;
    private ActivityHistoryModel dataModel;
    final ActivityChooserView chooserView;
    /**
     * Upper bound on activity rows, not counting the footer; it starts at 4.
     */
    private int maxActivityCount;

    private boolean showDefaultActivity;
    private boolean showFooter;

    private ActivityChooserAdapter(ActivityChooserView chooser)
    {
        maxActivityCount = 4;
        showDefaultActivity = true;
        chooserView = chooser;
    }

    ActivityChooserAdapter(ActivityChooserView chooser, byte marker)
    {
        this(chooser);
    }

    public final int measureContentWidth()
    {
        int i = 0;
        int oldMaxActivityCount = maxActivityCount;
        // Lifting the cap temporarily makes getCount include every activity, so the widest row is
        // found; the old cap is restored afterwards.
        maxActivityCount = Integer.MAX_VALUE;
        // Both specs are UNSPECIFIED, so each row reports its own preferred size.
        int widthMeasureSpec = android.view.View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = android.view.View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int count = getCount();
        View view = null;
        int contentWidth = 0;
        for(; i < count; i++)
        {
        	// The previous row is passed back as the convertView, so one view is reused across all
        	// measurements.
        	view = getView(i, view, null);
        	view.measure(widthMeasureSpec, heightMeasureSpec);
        	contentWidth = Math.max(contentWidth, view.getMeasuredWidth());
        }

        maxActivityCount = oldMaxActivityCount;
        return contentWidth;
    }

    public final void setMaxActivityCount(int count)
    {
        if(maxActivityCount != count)
        {
            maxActivityCount = count;
            notifyDataSetChanged();
        }
    }

    public final void setDataModel(ActivityHistoryModel model)
    {
        // The observer is removed from the model the chooser's adapter currently holds, and
        // attached to the new one, only while the chooser is on screen; an IllegalStateException
        // from unregistering is ignored.
        ActivityHistoryModel oldModel = chooserView.adapter.dataModel;
        if(oldModel != null && chooserView.isShown())
        {
            try
            {
            	oldModel.unregisterObserver(chooserView.dataModelObserver);
            }catch(IllegalStateException e) {}
        }
        dataModel = model;
        if(model != null && chooserView.isShown())
            model.registerObserver(chooserView.dataModelObserver);
        notifyDataSetChanged();
    }

    public final void setShowFooter(boolean show)
    {
        if(showFooter != show)
        {
            showFooter = show;
            notifyDataSetChanged();
        }
    }

    public final void setShowDefaultActivity(boolean show, boolean highlight)
    {
        if(showDefaultActivity != show || highlightDefaultActivity != highlight)
        {
            showDefaultActivity = show;
            highlightDefaultActivity = highlight;
            notifyDataSetChanged();
        }
    }

    public final ResolveInfo getDefaultActivity()
    {
        // This getter and getActivityCount delegate to the data model, so setDataModel must have
        // supplied one.
        return dataModel.getDefaultActivity();
    }

    public final int getActivityCount()
    {
        return dataModel.getActivityCount();
    }

    public final int getMaxActivityCount()
    {
        return maxActivityCount;
    }

    public final ActivityHistoryModel getDataModel()
    {
        return dataModel;
    }

    public final boolean showsDefaultActivity()
    {
        return showDefaultActivity;
    }

    public final int getCount()
    {
        int activityCount = dataModel.getActivityCount();
        // Example: 6 activities with the default hidden gives 5, capped to 4, plus 1 for the
        // footer makes 5 rows.
        if(!showDefaultActivity && dataModel.getDefaultActivity() != null)
            activityCount--;
        int count = Math.min(activityCount, maxActivityCount);
        if(showFooter)
            count++;
        return count;
    }

    public final Object getItem(int position)
    {
        Object item = null;
        switch(getItemViewType(position))
        {
	        case 0:
	        {
	            int activityIndex = position;
	            // When the default activity is hidden, row 0 shows model entry 1, so every
	            // position shifts by one.
	            if(!showDefaultActivity && dataModel.getDefaultActivity() != null)
	                activityIndex++;
	            item = dataModel.getActivity(activityIndex);
	            break;
	        }
	        
            // The footer row has no backing item.
            case 1:
            	item = null;
            	break;

            default:
            	throw new IllegalArgumentException();
        			
        }
        return item;
    }

    public final long getItemId(int position)
    {
        return position;
    }

    public final int getItemViewType(int position)
    {
        // The footer is always the last row; every other position is an activity row.
        return showFooter && position == -1 + getCount() ? 1 : 0;
    }

    public final View getView(int position, View view, ViewGroup parent)
    {
        switch(getItemViewType(position))
        {
        case 1:
            // The footer view is tagged with id 1 so a recycled footer can be reused as it is.
            if(view == null || view.getId() != 1)
            {
                view = LayoutInflater.from(chooserView.getContext()).inflate(R.layout.abs__activity_chooser_view_list_item, parent, false);
            	view.setId(1);
            	((TextView)view.findViewById(R.id.abs__title)).setText(chooserView.context.getString(R.string.activity_chooser_view_see_all));
            }
            break;    

        case 0:
        	{
        		if(view == null || view.getId() != R.id.abs__list_item) {
        			view = LayoutInflater.from(chooserView.getContext()).inflate(R.layout.abs__activity_chooser_view_list_item, parent, false);
        		}
                PackageManager packageManager = chooserView.context.getPackageManager();
                ImageView iconView = (ImageView)view.findViewById(R.id.abs__icon);
                ResolveInfo activity = (ResolveInfo)getItem(position);
                iconView.setImageDrawable(activity.loadIcon(packageManager));
                ((TextView)view.findViewById(R.id.abs__title)).setText(activity.loadLabel(packageManager));
               
                // Only row 0 is activated, and only when the default activity is shown and
                // highlighting is on; every other row is reset because rows are recycled.
                if(ActivityChooserView.ACTIVATED_STATE_SUPPORTED) {
                	if(showDefaultActivity && position == 0 && highlightDefaultActivity) {
                		view.setActivated(true);
                		break;                     
                	}
                    view.setActivated(false);
                }
                break;
        	}
        		
        		default: {
        	        throw new IllegalArgumentException();
            }
        }
        return view;
    }

    public final int getViewTypeCount()
    {
        return 3;
    }
}
