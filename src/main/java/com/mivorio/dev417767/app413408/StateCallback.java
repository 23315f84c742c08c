/*
 * Empty interface with no methods of its own to implement.
 */
package com.mivorio.dev417767.app413408;

public interface StateCallback
{
}
