/*
 * Any button click on its dialog resets the activity's showingTrackInfo flag. Neither the dialog
 * nor the button index is consulted.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DialogClickFlagListener
    implements DialogInterface.OnClickListener
{

 DialogClickFlagListener(final Audio52135 activity)
 {
						this.activity = activity;
 }
 public final void onClick(DialogInterface dialog, int which)
 {
						activity.showingTrackInfo = false;
 }
final Audio52135 activity;
}
