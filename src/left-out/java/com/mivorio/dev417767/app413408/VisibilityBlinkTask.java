/*
 * Each run shows or hides Audio52075's blinkView according to blinkVisible and then flips the
 * flag, so repeated runs alternate the view's visibility. Nothing happens while blinkView is null.
 */
package com.mivorio.dev417767.app413408;

import android.view.View;

final class VisibilityBlinkTask implements Runnable
{
   final Audio52075 activity;

   VisibilityBlinkTask( Audio52075 activity )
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
