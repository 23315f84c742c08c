/*
 * An Android IntentService that keeps one shared playlist and serves LOAD, EXPAND, SAVE and CANCEL
 * requests, sending a broadcast with the outcome of each. Requests run one at a time on a worker
 * thread. CANCEL is caught earlier on the main thread, where it sets a volatile flag and marks the
 * active PlaylistStore or PlaylistExpander cancelled. Each status is kept both in a field and in
 * private preferences, which the static readStatus, isLoading, isSaving and isExpanding read. A
 * receiver can therefore check progress by context alone, and the STATUS extra of a broadcast
 * matches what preferences hold.
 */
package com.mivorio.dev417767.app413408;

import android.app.IntentService;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;

import java.io.FileNotFoundException;
import java.io.IOException;

public class Audio52324_PlaylistManager extends IntentService {

    /**
     * Written only in onStartCommand for a CANCEL intent and read on the worker thread. It is
     * never reset for this instance, so every later LOAD or EXPAND handled by it reports
     * cancellation.
     */
    private volatile boolean cancelled;
    /**
     * Set only through setStatus. Broadcasts copy its name into the STATUS extra, and onDestroy
     * reads it.
     */
    private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;
    private volatile PlaylistExpander expander;


	/**
	 * Shared across service instances and with package code through getPlaylist and setPlaylist.
	 * LOAD and EXPAND replace it on success, and SAVE writes it out.
	 */
	private static Playlist playlist = null;

    /**
     * Holds the store of the current load or save, so that cancel handling and onDestroy can set
     * its state to CANCELLED.
     */
    private volatile PlaylistStore playlistStore;
	
	public Audio52324_PlaylistManager() {
		super("Audio52324_PlaylistManager");
	}

	static Playlist getPlaylist() {
	    return playlist;
	  }
	  
	  /**
	   * The clock is read before the store loads, so slow I/O never makes a file look older. If
	   * maxAge is zero or negative, the age check is skipped. A cancelled store returns null and
	   * leaves the status at LOADING; a failed store returns null and sets ERROR_LOADING.
	   */
	  private Playlist loadPlaylist(String filename, long maxAge) {
	    Playlist playlist = null;

	    playlistStore = new PlaylistStore();
	    
	    if (playlistStore != null) {
	      try {
	        long now = System.currentTimeMillis();

	        playlistStore.load(this, filename);
	        if (!playlistStore.isCancelled() && !playlistStore.isFailed()) {
	          long timeDiff = now - playlistStore.timestamp;
	          // Example: maxAge 86,400,000 and a file saved 90,000,000 ms ago give a difference
	          // over the limit, so the result is STALE. A timestamp later than now also gives
	          // STALE.
	          if (maxAge > 0 && (timeDiff < 0 || timeDiff > maxAge)) {
	            setStatus(PlaylistStatus.STALE);
	          } else {
	            playlist = playlistStore.readPlaylist(this);
	            setStatus(PlaylistStatus.FRESH);
	          }
	        } else if (!playlistStore.isCancelled()) {
	          setStatus(PlaylistStatus.ERROR_LOADING);
	        }
	      } catch (FileNotFoundException fnfe) {
	    	  setStatus(PlaylistStatus.NOT_FOUND);
	      } catch (IOException ioe) {
	        ioe.printStackTrace();
	        setStatus(PlaylistStatus.ERROR_LOADING);
	      }
	    }
	    
	    return playlist;
	  }
	  	  
	  /**
	   * Looks up the preferences file that setStatus writes, so any context can read the state.
	   * The result is UNKNOWN when no status has been stored yet. A stored value that is not a
	   * constant name makes valueOf throw IllegalArgumentException.
	   */
	  static PlaylistStatus readStatus(ContextWrapper context) {
		    PlaylistStatus status = PlaylistStatus.UNKNOWN;
		    
			SharedPreferences prefs = context.getSharedPreferences("com.mivorio.dev417767.app413408.Audio52324.PlaylistManager", Context.MODE_PRIVATE);
			if (prefs != null) {
			   if (prefs.contains("STATUS")) {
			     status = PlaylistStatus.valueOf(prefs.getString("STATUS", PlaylistStatus.UNKNOWN.name()));
			   }
			}
			return status;
	  }
	  
	  static void setPlaylist(Playlist list) {
	    playlist = list;
	  }
	  
	  /**
	   * Null or empty input is rejected with ERROR_SAVING and an error broadcast, without creating
	   * a store. On success the status becomes SAVED and PLAYLIST_SAVED carries the filename.
	   */
	  private void savePlaylist(Playlist list, String filename) {
	    if (list != null && filename != null && !"".equals(filename)) {
	        setStatus(PlaylistStatus.SAVING);
	        
	        playlistStore = new PlaylistStore(list);
	          
	        if (playlistStore != null) {
	            try {
	            	playlistStore.save(this, filename);
	    	        setStatus(PlaylistStatus.SAVED);
	    	        
    	            Intent doneIntent = new Intent();
    	  	      	doneIntent.setAction("com.mivorio.dev417767.app413408.Audio52324.PlaylistManager.broadcast.PLAYLIST_SAVED");
    	  	      	doneIntent.addCategory(Intent.CATEGORY_DEFAULT);
    	  	      	doneIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
    	            sendBroadcast(doneIntent);
	            } catch (IOException ioe){
	            	ioe.printStackTrace();
	            	setStatus(PlaylistStatus.ERROR_SAVING);

                    broadcastError(filename, null);
	            }
	        }
	    } else {
	          setStatus(PlaylistStatus.ERROR_SAVING);

              broadcastError(filename, null);
     }
	  }	
	  
	  /**
	   * The synchronous commit makes the status readable through readStatus before the caller's
	   * next broadcast is sent.
	   */
	  private void setStatus(PlaylistStatus newStatus) {
		  status = newStatus;
		  SharedPreferences  prefs = getSharedPreferences("com.mivorio.dev417767.app413408.Audio52324.PlaylistManager", Context.MODE_PRIVATE);
		  if (prefs != null) {
			  SharedPreferences.Editor editor = prefs.edit();
			  if (editor != null) {
				  editor.putString("STATUS", status.name());
				  editor.commit();
			  }
		  }
	  }	
		
	  /**
	   * Uses the current status field, so callers set the status first. Optional extras are
	   * included only when they are non-null.
	   */
	  private void broadcastError(String filename, String playlistId) {
		        Intent errorIntent = new Intent();
	 	      	errorIntent.setAction("com.mivorio.dev417767.app413408.Audio52324.PlaylistManager.broadcast.ERROR");
	 	      	errorIntent.addCategory(Intent.CATEGORY_DEFAULT);
	 	      	errorIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS", status.name());
	 	      	if (filename != null)
	 	      	    errorIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
	 	        if (playlistId != null)
	 	      	    errorIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID", playlistId);
                sendBroadcast(errorIntent);		  		
      }
	  
	  static boolean isLoading(ContextWrapper context) {
	       PlaylistStatus status = PlaylistStatus.UNKNOWN;
		    
	       status = readStatus(context);
	       // Returns true while expanding as well as while loading.
	       return (status == PlaylistStatus.LOADING || status == PlaylistStatus.EXPANDING);
	  }

      static boolean isSaving(ContextWrapper context) {
	    PlaylistStatus status = PlaylistStatus.UNKNOWN;
	    
        status = readStatus(context);
        // Also returns true while expanding.
        return (status == PlaylistStatus.SAVING || status == PlaylistStatus.EXPANDING);
      }

      static boolean isExpanding(ContextWrapper context) {
	    PlaylistStatus status = PlaylistStatus.UNKNOWN;
	    
        status = readStatus(context);
        return (status == PlaylistStatus.EXPANDING);
      }

      @Override
	  public void onCreate() {
		 super.onCreate();
	  }
	  
      @Override
	  public void onDestroy() {
		  // When the status is SAVING the store is not marked cancelled, so a save is left to
		  // finish. A pending or running load is cancelled.
		  if (status != PlaylistStatus.SAVING) {
		    if (playlistStore != null) {
               if (playlistStore.isPending() || playlistStore.isRunning()) {
		           playlistStore.state = TaskState.CANCELLED;
		        }
		    }
		  }

          if (expander != null) {
              if (expander.isPending() || expander.isRunning()) {
                  expander.cancel();
              }
          }
		  
		  super.onDestroy();
	  }
	
	/**
	 * Called on the IntentService worker thread for each queued intent in turn. Fields written
	 * from the main thread are volatile so that this thread sees them.
	 */
	@Override
	protected void onHandleIntent(Intent intent) {
		if (intent != null) {
			final String action = intent.getAction();
			if ("com.mivorio.dev417767.app413408.Audio52324.PlaylistManager.action.LOAD".equals(action)) {
				
				setStatus(PlaylistStatus.LOADING);
				
				String filename = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
                // Without the extra, maxAge is 86,400,000 ms (one day). The long cast on 1000
                // keeps the multiplication in long.
                long maxAge = intent.getLongExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS", (long) 1000 * 60 * 60 * 24);
                
        	     Playlist list = null;
        	     
        	     if (filename != null && !"".equals(filename)) {
        	      list = loadPlaylist(filename, maxAge);
        	     
        	      // Any cancel signal, whether the flag, the store or an expander left from an
        	      // earlier EXPAND, turns the result into CANCELLED_LOADING, even if a playlist
        	      // was read.
        	      if (cancelled || (playlistStore != null && playlistStore.isCancelled()) || (expander != null && expander.isCancelled())) {
        	    	 setStatus(PlaylistStatus.CANCELLED_LOADING);
			
			         broadcastError(filename, null);
        	      } else if (list != null) {
	                  if (list != null) {
	  	            Intent doneIntent = new Intent();
	  	      		doneIntent.setAction("com.mivorio.dev417767.app413408.Audio52324.PlaylistManager.broadcast.PLAYLIST_LOADED");
	  	      		doneIntent.addCategory(Intent.CATEGORY_DEFAULT);
	  	        	// The shared playlist is updated before the broadcast, so receivers that call
	  	        	// getPlaylist get the loaded one.
	  	        	playlist = list;
	  	        	doneIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
	  	            sendBroadcast(doneIntent);
	  	          }
        	      } else {
        	    	  Intent doneIntent = new Intent();
        	    	  doneIntent.setAction("com.mivorio.dev417767.app413408.Audio52324.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED");
        	    	  doneIntent.addCategory(Intent.CATEGORY_DEFAULT);
        	    	  // The STATUS extra gives the reason for the failure, as set by loadPlaylist.
        	    	  doneIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS", status.name());
        	    	  doneIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
        	    	  sendBroadcast(doneIntent);
        	      }
        	     } else {
 	        		setStatus(PlaylistStatus.ERROR_LOADING);
			
			            broadcastError(filename, null);
        	     }

			} else if ("com.mivorio.dev417767.app413408.Audio52324.PlaylistManager.action.EXPAND".equals(action)) {

                    setStatus(PlaylistStatus.EXPANDING);

			        // The input is the static playlist as it stands now. A null here goes to the
			        // outer else and ERROR_EXPANDING with no id.
			        Playlist sourcePlaylist = playlist;
			        Playlist newPlaylist = null;
			        String playlistId = null;
			        
			        if (sourcePlaylist != null) {
			          boolean savePlaylist = false;
			          
			          playlistId = sourcePlaylist.getId();
			        
					  // An id left at the default 0 makes getStringArray fail, so all four
					  // resource-id extras are required.
					  int filesId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID", 0);
					  int titlesId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID", 0);
					  int descsId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID", 0);
					  int trackTypesId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID", 0);
					  String filename = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
					  savePlaylist = intent.getBooleanExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING", false);
					  // An empty filename turns saving off. A null filename does not, and
					  // savePlaylist then reports ERROR_SAVING.
					  if ("".equals(filename)) {
						  savePlaylist = false;
					  }
	    		  
					  // A cancel seen before expansion starts is reported here, and no expander is
					  // built.
					  if (cancelled) {
						setStatus(PlaylistStatus.CANCELLED_EXPANDING);

                        broadcastError(null, sourcePlaylist.getId());
                      } else if (sourcePlaylist != null) {
						 Resources r = getResources();
						 if (r != null) {
						    expander = new PlaylistExpander(sourcePlaylist.getId(), sourcePlaylist.getSource());
						    if (expander != null) {
                                String[] files = r.getStringArray(filesId);
                                String[] titles = r.getStringArray(titlesId);
                                String[] descs = r.getStringArray(descsId);
                                String[] trackTypes = r.getStringArray(trackTypesId);
                                  
                                // The result takes the source's metadata and appends tracks built
                                // from the four parallel resource arrays.
                                newPlaylist = expander
                                              .setTitle(sourcePlaylist.getTitle())
                                              .setDescription(sourcePlaylist.getDescription())
                                              .setArtwork(sourcePlaylist.getArtwork())
                                              .setCategory(sourcePlaylist.getCategory())
                                              .addTracks(files, titles, descs, trackTypes)
                                              .build();
                            }
						 }
					  }
	    	
                      // The status check stops a cancellation already reported above from being
                      // set and broadcast a second time.
                      if (status != PlaylistStatus.CANCELLED_EXPANDING && expander != null && expander.isCancelled()) {
    	    	        setStatus(PlaylistStatus.CANCELLED_EXPANDING);

                        broadcastError(null, playlistId);
	                  } else if (newPlaylist != null) {
			            setStatus(PlaylistStatus.EXPANDED);
        	    	
	                    if (newPlaylist != null) {
				          Intent doneIntent = new Intent();
				          doneIntent.setAction("com.mivorio.dev417767.app413408.Audio52324.PlaylistManager.broadcast.PLAYLIST_EXPANDED");
				          doneIntent.addCategory(Intent.CATEGORY_DEFAULT);
	  	        	      // The shared playlist becomes the expanded one before PLAYLIST_EXPANDED
	  	        	      // is sent. The optional save then writes it.
	  	        	      playlist = newPlaylist;
	  	      	          doneIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID", newPlaylist.getId());
				          sendBroadcast(doneIntent);
	  	                }      
        	    	
				        if (savePlaylist) {
				    	    savePlaylist(newPlaylist, filename);
				        }
			          } else if (status != PlaylistStatus.CANCELLED_EXPANDING) {
				        setStatus(PlaylistStatus.ERROR_EXPANDING);

                        broadcastError(null, playlistId);
			          }
			        } else {
				     setStatus(PlaylistStatus.ERROR_EXPANDING);

                     broadcastError(null, null);
			        }
			} else if ("com.mivorio.dev417767.app413408.Audio52324.PlaylistManager.action.SAVE".equals(action)) {
				      setStatus(PlaylistStatus.SAVING);
				      
				      String filename = null;
         	    	
                  filename = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
         	    	
                  // Saves the current shared playlist. A null playlist or filename ends in
                  // ERROR_SAVING.
                  savePlaylist(playlist, filename);
			} else if ("com.mivorio.dev417767.app413408.Audio52324.PlaylistManager.action.CANCEL".equals(action)) {
				      	// do nothing here
			}
		}
	}
	
	/**
	 * Runs on the main thread when the intent arrives, before it is queued. A CANCEL therefore
	 * takes effect while the worker is still busy, and when its own turn comes onHandleIntent does
	 * nothing with it.
	 */
	@Override
    public int onStartCommand(Intent intent, int flags, int startId) {
	    if (intent != null) {
		   String action = intent.getAction();
		
		   if ("com.mivorio.dev417767.app413408.Audio52324.PlaylistManager.action.CANCEL".equals(action)) {
			    cancelled = true;
	   		   
			    if (playlistStore != null) {
			       playlistStore.state = TaskState.CANCELLED;
			    }
                if (expander != null) {
                    expander.cancel();
                }
	   		   
			    // Asks the service to stop. onDestroy then cancels a pending or running expander,
			    // and a store whose status is not SAVING.
			    stopSelf();
		   }
	    }
	        
	    return super.onStartCommand(intent,flags,startId);
	}

}
