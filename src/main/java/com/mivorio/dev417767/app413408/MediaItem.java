/*
 * Marker interface adding nothing beyond what ClassNameProvider declares.
 */
package com.mivorio.dev417767.app413408;

public interface MediaItem extends ClassNameProvider{}
