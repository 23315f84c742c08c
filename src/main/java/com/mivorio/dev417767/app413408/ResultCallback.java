/*
 * Callback interface that hands a pair of raw, untyped lists to one result handler.
 */
package com.mivorio.dev417767.app413408;

import java.util.List;

public interface ResultCallback {
	void onResult(List first, List second);
}
