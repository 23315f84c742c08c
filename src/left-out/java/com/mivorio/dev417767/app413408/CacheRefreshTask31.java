/*
 * Brings the AudioCacheService's per-item flags into line with the activity's playlist on a
 * background thread and reports whether anything changed. doInBackground walks the playlist and
 * clears the cached flag of items that fail the AudioActivity.access$3300 check, or of every
 * cached item when caching is off. When auto-download is on it starts queued downloads. When a
 * service plays this same playlist, it marks the current item PLAYING, STREAMING or PAUSED and
 * stops any other item left PLAYING or STREAMING. onPostExecute then redraws the list only when
 * something changed.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class CacheRefreshTask31 extends AsyncTask {
	/**
	 * This field must be set before execute, because doInBackground reads it without a null check.
	 */
	AudioActivity activity;

	protected final void onCancelled() {
	}

	protected final Object doInBackground(Object aobj[]) {
		boolean flag = false;
		if(activity.playlist != null && activity.cacheService != null)
		{
			boolean flag1 = PlaybackPrefs.isCachingEnabled();
			boolean flag2 = PlaybackPrefs.isAutoDownloadEnabled();
			if(activity.service != null)
			{
				boolean flag3;
				AudioItem audioitem;
				int i;
				// flag3 is true only when the service plays this same playlist; otherwise
				// audioitem is AudioItem.empty(), and the isSameAs checks compare against it.
				if(activity.playlist.isSamePlaylist(activity.service.getPlaylist()))
				{
					flag3 = true;
					audioitem = activity.service.getCurrentItem();
				} else
				{
					flag3 = false;
					audioitem = AudioItem.empty();
				}
				i = activity.playlist.size();
				// isCancelled is checked on each pass, so a cancel stops the loop early, but
				// changes already made to the cache service stay.
				for(int j = 0; j < i && !isCancelled(); j++)
				{
					AudioItem audioitem1 = activity.playlist.get(j);
					if(audioitem1 != null)
					{
						String s = audioitem1.getKey();
						boolean flag4 = audioitem1.isSameAs(audioitem);
						if(activity.cacheService.contains(s))
						{
							CacheItem cacheitem = activity.cacheService.getItem(s);
							if(cacheitem.isCached())
							{
								boolean flag5;
								// With caching off, every cached item is marked uncached; for
								// example, two cached items in a playlist of three give two
								// setCached(false) calls and a true result.
								if(flag1)
								{
									AudioActivity audioactivity2 = activity;
									if(AudioActivity.access$3300(activity, s))
										flag5 = true;
									else
										flag5 = false;
								} else
								{
									flag5 = false;
								}
								if(!flag5)
								{
									activity.cacheService.setCached(s, false);
									flag = true;
								}
							}
							CacheState cachestate = cacheitem.getState();
							// A QUEUED item with auto-download on starts a download only if it is
							// downloadable and its source is not local; items in other states go
							// on to the stop check.
							if(!flag2 || cachestate != CacheState.QUEUED)
							{
								if(cachestate == CacheState.PLAYING || cachestate == CacheState.STREAMING)
									if(!flag3 || !flag4)
									{
										activity.cacheService.setState(s, CacheState.STOPPED);
										flag = true;
									}
							} else
							if(audioitem1.isDownloadable() && !audioitem1.getSource().isLocal())
								activity.cacheService.startDownload(audioitem1.getKey(), false, false);
						}
						// This state update runs even for keys the cache service does not contain.
						if(flag3 && flag4)
							if(activity.service.isPlaying())
							{
								if(activity.service.isStreaming())
								{
									activity.cacheService.setState(s, CacheState.STREAMING);
									flag = true;
								} else
								{
									activity.cacheService.setState(s, CacheState.PLAYING);
									flag = true;
								}
							} else
							if(activity.service.isPaused())
							{
								activity.cacheService.setState(s, CacheState.PAUSED);
								flag = true;
							}
					}
				}

			} else
			{
				// Without a service, only the cached flag is checked and play states are left
				// alone.
				int k = activity.playlist.size();
				for(int l = 0; l < k && !isCancelled(); l++)
				{
					AudioItem audioitem2 = activity.playlist.get(l);
					if(audioitem2 != null)
					{
						String s1 = audioitem2.getKey();
						if(activity.cacheService.contains(s1) && activity.cacheService.getItem(s1).isCached())
						{
							boolean flag6;
							if(flag1)
							{
								AudioActivity audioactivity1 = activity;
								if(AudioActivity.access$3300(activity, s1))
									flag6 = true;
								else
									flag6 = false;
							} else
							{
								flag6 = false;
							}
							if(!flag6)
							{
								activity.cacheService.setCached(s1, false);
								flag = true;
							}
						}
					}
				}

			}
		}
		// The result is true only if at least one setCached or setState call ran; startDownload on
		// its own does not set it.
		return new Boolean(flag);
	}

	protected final void onPostExecute(Object obj) {
		Boolean boolean1 = (Boolean)obj;
		// A cancelled task or an unchanged cache skips notifyDataSetChanged.
		if(!isCancelled() && boolean1.booleanValue())
		{
			BaseAdapter baseadapter = (BaseAdapter)activity.getListAdapter();
			if(baseadapter != null)
				baseadapter.notifyDataSetChanged();
		}
	}
}
