/*
 * Four text fields start as empty strings and entries as an empty list, so none is null right
 * after construction.
 */
package com.mivorio.dev417767.app413408;

import java.util.ArrayList;
import java.util.List;

final class StringGroup {
    final StringGroupStore owner;
    String first;
    String second;
    String third;
    String fourth;
    List entries;

    StringGroup(StringGroupStore store) {
        owner = store;
        first = "";
        second = "";
        third = "";
        fourth = "";
        entries = new ArrayList();
    }
}
