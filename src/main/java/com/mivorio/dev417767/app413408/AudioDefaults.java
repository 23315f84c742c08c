/*
 * Holds one shared UtilityHolder2 instance, created when the class loads.
 */
package com.mivorio.dev417767.app413408;

final class AudioDefaults {
    public static final UtilityHolder2 instance = new UtilityHolder2((byte) 0);
}
