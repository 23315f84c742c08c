/*
 * Shows the Audio52289 info dialog for an item using only its title and subtitle. First it removes
 * dialog 3 and blanks the other info fields. The fields are filled before showDialog(2) so the
 * dialog reads the new values.
 */
package com.mivorio.dev417767.app413408;

final class ShowInfoDialogRunnable implements Runnable
{
    final Audio52289 activity;
    final AudioItem item;
    
    ShowInfoDialogRunnable(final Audio52289 activity, final AudioItem item) {
        this.activity = activity;
        this.item = item;
    }
    
    @Override
    public final void run() {
        this.activity.removeDialog(3);
        Audio52289.access$4400(this.activity);
        Audio52289.access$5100(this.activity);
        this.activity.infoHeader = this.item.getTitle();
        this.activity.infoTitle = "";
        this.activity.infoArtist = "";
        this.activity.infoAlbum = "";
        this.activity.infoDetails = "";
        this.activity.infoSubtitle = this.item.getSubtitle();
        Audio52289.access$4800(this.activity);
        // Set before the dialog is shown so the click and cancel listeners can clear it again when
        // it closes.
        this.activity.dialogShowing = true;
        this.activity.showDialog(2);
    }
}
