/*
 * Keeps a single MediaPlayerWrapper reference, set once at construction.
 */
package com.mivorio.dev417767.app413408;

public final class PlayerHolder
{
    final MediaPlayerWrapper player;

    public PlayerHolder(final MediaPlayerWrapper player)
    {
        this.player = player;
    }
}
