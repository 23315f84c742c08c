/*
 * Holds a drawable callback target and an index alongside the owning loader.
 */
package com.mivorio.dev417767.app413408;

final class ArtworkRequest {
    public DrawableCallback target;
    public int index;
    final ActivityIconLoader loader;

    ArtworkRequest(ActivityIconLoader loader) {
        this.loader = loader;
    }
}
