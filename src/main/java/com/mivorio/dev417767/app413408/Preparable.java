package com.mivorio.dev417767.app413408;

/**
 * Something that reports readiness and can be told to prepare.
 */
public interface Preparable {
    boolean isReady();

    void prepare();
}
