/*
 * Clears AudioActivity's infoDialogVisible flag on a dialog click; the which argument is ignored,
 * so every button it is attached to acts alike.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class ClickDismissListener6 implements DialogInterface.OnClickListener {
        final AudioActivity activity;

        ClickDismissListener6(final AudioActivity activitya) {
            activity = activitya;
        }

        public final void onClick(final DialogInterface dialog, final int which) {
            activity.infoDialogVisible = false;
        }
    }
