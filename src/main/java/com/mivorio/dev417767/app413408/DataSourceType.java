/*
 * Source kinds recorded by MediaPlayerWrapper; NONE until a source is set.
 */
package com.mivorio.dev417767.app413408;

public enum DataSourceType
{
    NONE,
    FILE_DESCRIPTOR,
    PATH_OR_URL,
    CONTENT_URI
}
