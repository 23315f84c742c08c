/*
 * Holds a row's title, subtitle and thumbnail views, stored as a view tag.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
    int index = 0;
    TextView subtitleView = null;
    ImageView thumbView = null;
    TextView titleView = null;
}
