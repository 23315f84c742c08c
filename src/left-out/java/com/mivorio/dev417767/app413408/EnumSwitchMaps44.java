/*
 * Declares an empty final class with no fields or methods.
 */
package com.mivorio.dev417767.app413408;

final class EnumSwitchMaps44 {
}
