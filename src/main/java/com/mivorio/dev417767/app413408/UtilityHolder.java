/*
 * Has no members; same-package code creates one through the byte constructor, whose argument is
 * ignored.
 */
package com.mivorio.dev417767.app413408;

public final class UtilityHolder {

    private UtilityHolder() {
    }

    UtilityHolder(byte ignored) {
        this();
    }

}
