/*
 * Any button click on its dialog clears showingTrackInfo. The button index is ignored, so every
 * button has the same effect.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class ClickFlagListener
    implements DialogInterface.OnClickListener 
{
 ClickFlagListener(final Audio52134 activity)
 {
						this.activity = activity;
 }
	@Override
 public final void onClick(final DialogInterface dialog, final int which) 
 {
						activity.showingTrackInfo = false;
 }
final Audio52134 activity;
}
