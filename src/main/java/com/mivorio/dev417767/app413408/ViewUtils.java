/*
 * Holds one static helper that swaps a view in the hierarchy for a newly inflated layout,
 * returning the new view or null when no swap can be made.
 */
package com.mivorio.dev417767.app413408;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class ViewUtils
{

    // Replaces the given view in its parent with a view inflated from the layout, at the same position
    public static View inflateInPlace(View view, int layoutId)
    {
        View inflated;
label0:
        {
            // A null view, no inflater or a view without a parent all return null and leave the
            // hierarchy untouched.
            if(view != null)
            {
                LayoutInflater inflater = (LayoutInflater)view.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                if(inflater != null)
                {
                    ViewGroup parent = (ViewGroup)view.getParent();
                    if(parent != null)
                    {
                        // The index is read before removal so the new view takes the old one's
                        // slot. Example: for a view at index 2 among 4 children, removal leaves 3
                        // and the inflated view is added back at 2; inflating with attachToRoot
                        // false leaves the attaching to addView.
                        int index = parent.indexOfChild(view);
                        parent.removeView(view);
                        inflated = inflater.inflate(layoutId, parent, false);
                        parent.addView(inflated, index);
                        break label0;
                    }
                }
            }
            inflated = null;
        }
        return inflated;
    }
}
