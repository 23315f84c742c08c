package com.mivorio.dev417767.app413408;

/**
 * Owner of StringGroup entries; a group only keeps a reference to its store.
 */
final class StringGroupStore {
}
