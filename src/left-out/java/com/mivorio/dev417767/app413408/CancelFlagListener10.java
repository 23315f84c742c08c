/*
 * Clears the owner's dialogShowing flag when the dialog it is attached to is cancelled.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class CancelFlagListener10 implements DialogInterface.OnCancelListener {
final Audio57237 owner;
CancelFlagListener10(Audio57237 act) { owner = act; }
public final void onCancel(DialogInterface dialog) { owner.dialogShowing = false; }  }
