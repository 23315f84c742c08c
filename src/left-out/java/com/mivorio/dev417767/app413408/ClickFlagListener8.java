/*
 * Clears the owner's dialogShowing flag when any dialog button is clicked, whatever its which
 * value.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class ClickFlagListener8 implements DialogInterface.OnClickListener {
final Audio57237 owner;
ClickFlagListener8(Audio57237 act) { owner = act; }
public final void onClick(DialogInterface dialog, int which) {
	owner.dialogShowing = false;
}
}
