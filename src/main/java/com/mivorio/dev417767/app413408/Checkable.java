/*
 * Declares a single query, isChecked, for types that report a checked state.
 */
package com.mivorio.dev417767.app413408;

public interface Checkable
{
    boolean isChecked();
}
