/*
 * Names the three scroll states, none, down and up, in that ordinal order.
 */
package com.mivorio.dev417767.app413408;

public enum ScrollDirection
{
    NONE,
    
    DOWN,
    UP
}
