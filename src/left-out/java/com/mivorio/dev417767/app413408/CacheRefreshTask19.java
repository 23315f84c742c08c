/*
 * Walks the activity's playlist off the UI thread and brings the cache service's entries in line
 * with current settings and playback. It clears cached flags, restarts queued downloads, and moves
 * play states to match what the audio service is doing. The Boolean result says whether anything
 * changed, and onPostExecute refreshes the list only in that case.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class CacheRefreshTask19 extends AsyncTask 
{
	/**
	 * Must be set before the task runs, because doInBackground reads it with no null check.
	 */
	Audio52321 activity;
	
	@Override
	protected final Object doInBackground(Object[] aobj) 
	{
		  // Becomes true on any change to the cache service, and becomes the result handed to
		  // onPostExecute.
		  Boolean bool = Boolean.valueOf(false);
		  
		  // With no playlist or no cache service nothing is checked and false is returned.
		  if (activity.playlist != null && activity.cacheService != null)
		  {
		       boolean bool_onlyCacheSelected = CacheSettings.isCachingEnabled();
		       boolean bool_includeQueued = CacheSettings.isQueueingEnabled();
		       
		       if (activity.audioService != null)
		       {
		           // Only when the service holds this same playlist can an item here be the one
		           // playing; otherwise an empty item stands in as the current one.
		           boolean bool_isplaylistloaded = activity.playlist.isSameAs(activity.audioService.getPlaylist());
		           
		           AudioItem currentItem;
		           
		           if (bool_isplaylistloaded)
		           {
		               currentItem = activity.audioService.getCurrentItem();
		           }
		           else
		           {
		               currentItem = AudioItem.empty();
		           }
		           
		           int i = activity.playlist.size();
		           
		           // isCancelled is checked before each item, so a cancelled task stops partway
		           // and returns the changes made so far.
		           for (int j = 0; j < i && !isCancelled(); j++)
		           {
		               AudioItem item = activity.playlist.get(j);
		               
		               if (item == null) continue;
		               
		               String s = item.getUrl();
		               boolean iscurrentitem = item.matches(currentItem);
		               
		               if (activity.cacheService.contains(s))
		               {
		                   CacheItem cacheitem = activity.cacheService.get(s);
		                   // A cached flag survives only when isCachingEnabled is true and the URL
		                   // is selected for caching. With caching disabled every cached entry is
		                   // cleared.
		                   if (cacheitem.isCached() && !(bool_onlyCacheSelected && activity.isSelectedForCache(s)))
		                   {
		                       activity.cacheService.setCached(s, false);
		                       bool = Boolean.valueOf(true);
		                   }
		                
		                   CacheState cachestate = cacheitem.getState();
		               
		                   // A queued item gets a fresh download request only if it is
		                   // downloadable and its local file does not exist yet.
		                   if (bool_includeQueued && cachestate == CacheState.QUEUED)
		                   {
		                       if (item.isDownloadable() && !item.getLocalFile().exists())
		                       {
		                           activity.cacheService.requestDownload(item.getUrl(), false, false);
		                       }
		                   }
		                   else if ((cachestate == CacheState.PLAYING || cachestate == CacheState.STREAMING)
		                		   && (!bool_isplaylistloaded || !iscurrentitem))
		                   {
		                       activity.cacheService.setState(s, CacheState.STOPPED);
		                       bool = Boolean.valueOf(true);
		                   }
		               }
		               		               
		               // Only the service's current item goes on to have its state set from the
		               // live player.
		               if (!bool_isplaylistloaded || !iscurrentitem) continue;
		                		               
		               // When the service is neither playing nor paused, the current item's state
		               // is left as it is.
		               if (activity.audioService.isPlaying())
		               {
		                   if (activity.audioService.isStreaming())
		                   {
		                	   activity.cacheService.setState(s, CacheState.STREAMING);
		                	   bool = Boolean.valueOf(true);
		                   }
		                   else
		                   {
		                	   activity.cacheService.setState(s, CacheState.PLAYING);
		                	   bool = Boolean.valueOf(true);
		                   }
		                   
		               }
		               else if (activity.audioService.isPaused())
		               {
		            	   activity.cacheService.setState(s, CacheState.PAUSED);
		            	   bool = Boolean.valueOf(true);
		               }
		               
		           }
		           
		       }
		       else
		       {
		           // With no audio service only the cached flags are trimmed, using the same rule
		           // as above.
		           int k = activity.playlist.size();
		           
		           for (int j = 0; j < k && !isCancelled();j++) 
		           {
		             AudioItem audioitem1 = activity.playlist.get(j);
		                
		             if (audioitem1 != null) 
		             {
		                String s1 = audioitem1.getUrl();
		                
		                if (activity.cacheService.contains(s1) && activity.cacheService.get(s1).isCached()
		                		&& !(bool_onlyCacheSelected && activity.isSelectedForCache(s1)))
		                {
		                	activity.cacheService.setCached(s1, false);
		                    bool = Boolean.valueOf(true);
		                }
		            }

		        }
		            
		       }
		      
		  }
		  
		  return bool;
	}

	@Override
	protected final void onCancelled() 
	{
	}

	@Override
	protected final void onPostExecute(Object obj) 
	{
		  Boolean bool = (Boolean)obj;
		  // Asks the adapter to redraw only when the task was not cancelled and something changed.
		  if (!isCancelled() && bool.booleanValue())
		  {
			  BaseAdapter baseadapter = (BaseAdapter)activity.getListAdapter();
			  if (baseadapter != null) {
			      baseadapter.notifyDataSetChanged();
			  }
		  }
	}

}
