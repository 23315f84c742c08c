/*
 * Shows the info dialog without any fetched data. It removes dialog 3, stops the timeout and
 * clears the task. It then sets the title and description from the item, blanks the other fields
 * and shows dialog 2.
 */
package com.mivorio.dev417767.app413408;

final class ShowInfoRunnable6 implements Runnable
{
   final Audio52081 player;
   final AudioItem item;

   ShowInfoRunnable6(Audio52081 thePlayer, AudioItem theItem)
   {
      player = thePlayer;
      item = theItem;
   }

   @Override
   public void run()
   {
      player.removeDialog(3);
      
      player.stopInfoTimeout();
      player.clearInfoTask();
      
      player.infoTitle = item.getTitle();
      player.infoArtist = "";
      player.infoAlbum = "";
      player.infoGenre = "";
      player.infoStats = "";
      player.infoDescription = item.getDescription();
      
      player.updateInfoDialog();
      player.infoDialogShown = true; 
      player.showDialog(2);
   }
}
