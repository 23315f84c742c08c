/*
 * Deletes one file on a background thread. Unless the task is cancelled, it reports to a
 * DeleteListener on the main thread whether the delete succeeded.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;

import java.io.File;

final class FileDeleteTask extends AsyncTask implements Cancellable {
    private DeleteListener listener;

    public FileDeleteTask(DeleteListener listener) {
        this.listener = listener;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Only the first path is used.
        String[] paths = (String[]) params;
        File file = new File(paths[0]);
        boolean result = false;
        // Checked once, so a cancel after this point does not stop the delete.
        if (!isCancelled()) {
            result = file.delete();
        }
        return new Boolean(result);
    }

    @Override
    protected void onCancelled() {
        // Dropping the listener means a cancelled task never calls back.
        this.listener = null;
    }

    @Override
    protected void onPostExecute(Object deleted) {
        Boolean success = (Boolean) deleted;
        if (!isCancelled() && this.listener != null) {
            this.listener.onDeleted(success.booleanValue());
        }
    }
}
