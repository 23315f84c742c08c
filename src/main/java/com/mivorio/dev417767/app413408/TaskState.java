package com.mivorio.dev417767.app413408;

/**
 * Where a PlaylistStore or PlaylistExpander is in its one run. A playlist manager cancels a store by
 * setting its state to CANCELLED; the store checks it between steps.
 */
public enum TaskState {
    PENDING,
    RUNNING,
    FINISHED,
    /**
     * A store that sees this state stops before its next step.
     */
    CANCELLED
}
