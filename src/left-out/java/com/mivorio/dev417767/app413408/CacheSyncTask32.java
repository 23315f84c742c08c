/*
 * Runs in the background to bring the cache service's per-URL records in line with the activity's
 * playlist and playback state. doInBackground walks each playlist item and marks available records
 * unavailable when caching is off or the file is missing. When an audio service exists, it also
 * queues downloads, stops stale live records and stamps the current item's play state. It returns
 * whether any record changed; onPostExecute refreshes the list adapter only then, and only if not
 * cancelled. The activity field must be set before the task runs.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class CacheSyncTask32 extends AsyncTask
{
   Audio52075 activity;

   protected final Object doInBackground( Object[] params )
   {
      boolean affectedControls = false;

      if ( activity.playlist != null && activity.cacheService != null )
      {
         boolean cacheEnabled = PlaybackPrefs.isCacheEnabled();
         boolean autoCacheEnabled = PlaybackPrefs.isAutoCacheEnabled();

         if ( activity.audioService != null )
         {
            // When the shown playlist is not the one being played, AudioItem.none() is used as the
            // current item. isCurrent is only ever read together with playingPlaylist.
            boolean playingPlaylist = activity.playlist.isSameAs( activity.audioService.getPlaylist() );
            AudioItem currentItem = playingPlaylist ? activity.audioService.getCurrentItem() : AudioItem.none();

            int len = activity.playlist.size();

            // isCancelled is checked before each item, so a cancel stops the scan between items;
            // changes already made stay in the service.
            for ( int i = 0; i < len && !isCancelled(); i++ )
            {
               AudioItem item = activity.playlist.getItem( i );

               if ( item != null )
               {
                  String url2 = item.getUrl();
                  boolean isCurrent = item.isSameAs( currentItem );

                  if ( activity.cacheService.isTracked( url2 ) )
                  {
                     CacheItem cacheItem = activity.cacheService.getItem( url2 );

                     if ( cacheItem.isAvailable() )
                     {
                        // Example: cache enabled but hasCachedFile false gives !(true && false) =
                        // true, so the record is marked unavailable; cache disabled always marks
                        // it.
                        if ( !( cacheEnabled && activity.hasCachedFile( url2 ) ) )
                        {
                           activity.cacheService.setAvailable( url2, false );
                           affectedControls = true;
                        }
                     }

                     CacheState cacheState = cacheItem.getState();

                     // Downloads are started only for queued, cacheable items whose media source
                     // is not local, and only with auto-cache on.
                     if ( autoCacheEnabled && cacheState == CacheState.QUEUED )
                     {
                        if ( item.isCacheable() )
                        {
                           if ( !item.getMediaSource().isLocal() )
                              activity.cacheService.download( item.getUrl(), false, false );
                        }
                     }
                     else if ( cacheState == CacheState.PLAYING || cacheState == CacheState.STREAMING )
                     {
                        // A PLAYING or STREAMING record is reset to STOPPED unless it is the
                        // current item of the playlist being played.
                        if ( !playingPlaylist || !isCurrent )
                        {
                           activity.cacheService.setStatus( url2, CacheState.STOPPED );
                           affectedControls = true;
                        }
                     }
                  }

                  // Runs for untracked URLs as well. If the service is neither playing nor paused,
                  // the current item's status is left as it is.
                  if ( playingPlaylist && isCurrent )
                  {
                     if ( activity.audioService.isPlaying() )
                     {
                        if ( activity.audioService.isStreaming() )
                        {
                           activity.cacheService.setStatus( url2, CacheState.STREAMING );
                           affectedControls = true;
                        }
                        else
                        {
                           activity.cacheService.setStatus( url2, CacheState.PLAYING );
                           affectedControls = true;
                        }
                     }
                     else if ( activity.audioService.isPaused() )
                     {
                        activity.cacheService.setStatus( url2, CacheState.PAUSED );
                        affectedControls = true;
                     }
                  }
               }
            }
         }
         else
         {
            // Without an audio service only availability is reconciled; play states are not
            // touched.
            int len = activity.playlist.size();

            for ( int i = 0; i < len && !isCancelled(); i++ )
            {
               AudioItem item = activity.playlist.getItem( i );

               if ( item != null )
               {
                  String url2 = item.getUrl();

                  if ( activity.cacheService.isTracked( url2 ) )
                  {
                     if ( activity.cacheService.getItem( url2 ).isAvailable() )
                     {
                        if ( !( cacheEnabled && activity.hasCachedFile( url2 ) ) )
                        {
                           activity.cacheService.setAvailable( url2, false );
                           affectedControls = true;
                        }
                     }
                  }
               }
            }
         }
      }
      else
      {
         if ( activity.playlist != null )
         {
            AudioCacheService service = activity.cacheService;
         }
      }

      // The flag is boxed because this raw AsyncTask passes its result to onPostExecute as an
      // Object.
      return new Boolean( affectedControls );
   }

   protected final void onCancelled()
   {
   }

   protected final void onPostExecute( Object result )
   {
      Boolean affectedControls = (Boolean)result;

      // onPostExecute runs on the UI thread, where the adapter may be notified; unchanged or
      // cancelled passes skip the redraw.
      if ( !isCancelled() && affectedControls )
      {
         BaseAdapter adapter = (BaseAdapter)activity.getListAdapter();

         if ( adapter != null )
            adapter.notifyDataSetChanged();
      }
   }

}
