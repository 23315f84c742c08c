/*
 * Adds no methods to Cancellable; it only gives cancellable tasks their own type.
 */
package com.mivorio.dev417767.app413408;

public interface CancellableTask extends Cancellable {
}
