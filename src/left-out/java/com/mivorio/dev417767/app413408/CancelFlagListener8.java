/*
 * Clears AudioActivity's infoDialogVisible flag when a dialog is cancelled, for example by the
 * back key, so the activity no longer treats the info dialog as shown.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class CancelFlagListener8 implements DialogInterface.OnCancelListener {
        final AudioActivity activity;

        CancelFlagListener8(final AudioActivity activitya) {
            activity = activitya;
        }

        public final void onCancel(final DialogInterface dialog) {
            activity.infoDialogVisible = false;
        }
    }
