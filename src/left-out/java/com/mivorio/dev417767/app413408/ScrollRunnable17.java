package com.mivorio.dev417767.app413408;

final class ScrollRunnable17 implements Runnable {

	final Audio52078                               screen;     // screen which created the runnable
	final android.widget.ScrollView                scroller;   // target scrollable view

	/**
	 * Creates the ScrollRunnable which will scroll the given view
	 * within the context of the given audio screen.
	 *
	 * @param	player	the audio screen which owns the runnable
	 * @param	scroll	the target scrollable view
	 */
	ScrollRunnable17(Audio52078 player, android.widget.ScrollView scroll){
		screen = player;
		scroller = scroll;
	}

	/**
	 * Scrolls the scrollable view to the current scroll position.
	 */
	public final void run(){ scroller.scrollTo(0, screen.scrollPosition); }
}
