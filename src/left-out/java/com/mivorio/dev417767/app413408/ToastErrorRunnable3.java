/*
 * Removes dialog 3 and shows the unable_to_get_track_info string as a long toast.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class ToastErrorRunnable3 implements Runnable {
final Audio57237 owner;
ToastErrorRunnable3(Audio57237 act) { owner = act; }
public final void run() {
	owner.removeDialog(3);
	Toast.makeText(owner, R.string.unable_to_get_track_info, Toast.LENGTH_LONG).show();
  }
}
