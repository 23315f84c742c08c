/*
 * Steps the blink view of an Audio51643 owner through one visible-or-hidden phase per run, with
 * blinkVisible holding which phase comes next.
 */
package com.mivorio.dev417767.app413408;

import android.view.View;

final class BlinkRunnableLegacy implements Runnable
{
    final Audio51643 owner;

    BlinkRunnableLegacy(Audio51643 owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        // A null view skips the flip as well, so the phase resumes where it stopped once a view is
        // set.
        if(this.owner.blinkView != null)
        {
            if(this.owner.blinkVisible)
            {
                this.owner.blinkView.setVisibility(View.VISIBLE);
            }
            else
            {
                this.owner.blinkView.setVisibility(View.INVISIBLE);
            }

            this.owner.blinkVisible = !this.owner.blinkVisible;
        }
    }
}
