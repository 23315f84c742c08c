package com.mivorio.dev417767.app413408;

/**
 *         Something that can be cancelled.
 */
public interface Cancellable {
    /**
     * Returns whether cancelling succeeded.
     */
    boolean cancel(boolean mayInterrupt);
}
