/*
 * Supplies an array of class names, looked up with a Context.
 */
package com.mivorio.dev417767.app413408;

import android.content.Context;

public interface ClassNameProvider {
    String[] getClassNamesArray(Context context);
}
