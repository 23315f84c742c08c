/*
 * Shows the info dialog for one AudioItem with just its title and artwork. It removes dialog 3,
 * clears the info lines and status, marks info as shown and opens dialog 2.
 */
package com.mivorio.dev417767.app413408;

final class ShowTrackInfoRunnable8 implements Runnable
{
   final Audio52304 player;

   final AudioItem item;

   ShowTrackInfoRunnable8(final Audio52304 player, final AudioItem item)
   {
      this.player = player;
      this.item = item;
   }

   @Override
   public final void run()
   {
      this.player.removeDialog(3);
      Audio52304.access$4400(this.player);
      Audio52304.access$5100(this.player);
      // All display fields are assigned before access$4800 and showDialog run, so empty lines
      // replace any values left from an earlier item.
      this.player.description = this.item.getTitle();
      this.player.infoLine1 = "";
      this.player.infoLine2 = "";
      this.player.infoLine3 = "";
      this.player.statusText = "";
      this.player.artwork = this.item.getArtwork();
      Audio52304.access$4800(this.player);
      this.player.infoShown = true;
      this.player.showDialog(2);
   }
}
