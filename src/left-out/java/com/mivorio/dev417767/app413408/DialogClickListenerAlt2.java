/*
 * Clears showingTrackInfo whenever a dialog button is clicked, whichever button it is, since the
 * id is not read.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DialogClickListenerAlt2
    implements android.content.DialogInterface.OnClickListener
{

    public final void onClick(DialogInterface dialog, int id)
    {
        activity.showingTrackInfo = false;
    }

    final Audio52148 activity;

    DialogClickListenerAlt2(Audio52148 audio52148)
    {
        activity = audio52148;
    }
}
