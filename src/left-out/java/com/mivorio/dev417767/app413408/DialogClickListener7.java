/*
 * Clears the activity's showingTrackInfo flag when any button of the attached dialog is clicked.
 * The which argument is ignored, so every button has the same effect.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

// Referenced classes of package com.mivorio.dev417767.app413408:
//            Audio52161

final class DialogClickListener7 implements android.content.DialogInterface.OnClickListener {

    DialogClickListener7(Audio52161 activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.showingTrackInfo = false;
    }

    private final Audio52161 activity;
}
