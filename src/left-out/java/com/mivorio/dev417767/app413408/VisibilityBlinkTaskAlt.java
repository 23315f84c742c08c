/*
 * Toggles Audio52076's blinkView once per run. It is made visible when blinkVisible is set and
 * invisible otherwise, then the flag is inverted for the next run. A null view leaves the flag
 * unchanged.
 */
package com.mivorio.dev417767.app413408;

import android.view.View;

final class VisibilityBlinkTaskAlt implements Runnable
{
   final Audio52076 activity;

   VisibilityBlinkTaskAlt( Audio52076 activity )
   {
      this.activity = activity;
   }

   public final void run()
   {
      if ( activity.blinkView != null )
      {
         if ( activity.blinkVisible )
         {
            activity.blinkView.setVisibility( View.VISIBLE );
         }
         else
         {
            activity.blinkView.setVisibility( View.INVISIBLE );
         }

         activity.blinkVisible = !activity.blinkVisible;
      }
   }
}
