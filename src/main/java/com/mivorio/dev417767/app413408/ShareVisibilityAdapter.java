package com.mivorio.dev417767.app413408;

/**
 * Asks the ShareActionProvider's callback, if one is set, whether it is ready
 */
final class ShareVisibilityAdapter implements Checkable {
	/**
	 * Owning provider whose callback is asked; it is never reassigned after construction.
	 */
	final ShareActionProvider provider;
	
	private ShareVisibilityAdapter(ShareActionProvider provider) {
		this.provider = provider;
	}

	/**
	 * The byte argument is ignored; it only gives this constructor a different signature from the
	 * private one.
	 */
	ShareVisibilityAdapter(ShareActionProvider provider, byte marker) {
		this(provider);
	}

	@Override
	public final boolean isChecked() {
		// No callback set counts as not ready, so the result is false.
		return provider.visibilityCallback != null ? provider.visibilityCallback.isReady() : false;
	}
}
