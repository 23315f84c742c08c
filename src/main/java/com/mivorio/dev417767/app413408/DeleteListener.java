package com.mivorio.dev417767.app413408;

/**
 * Notified when a file delete task has finished.
 */
public interface DeleteListener {
    /**
     * Reports whether the file was actually deleted.
     */
    void onDeleted(boolean success);
}
