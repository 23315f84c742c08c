/*
 * An empty package-private final class that declares no fields or methods.
 */
package com.mivorio.dev417767.app413408;

final class StateEnumMaps {}
