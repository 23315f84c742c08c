/*
 * Holds one shared UtilityHolder, created with a zero byte argument.
 */
package com.mivorio.dev417767.app413408;

final class PlayerDefaults
{
	public static final UtilityHolder DEFAULT_INSTANCE = new UtilityHolder((byte) 0);
}
