/*
 * An Android IntentService that loads, expands and saves a single shared playlist, one queued
 * request at a time, and reports each outcome by broadcast. LOAD reads a file through
 * PlaylistStore and accepts it only if it is younger than a maximum age. EXPAND builds a new
 * playlist from the current one plus string-array resources, using PlaylistExpander, and can save
 * the result. SAVE writes the current playlist through PlaylistStore. Every state change goes
 * through setStatus, which also stores it in private preferences, so the static isLoading,
 * isSaving and isExpanding helpers can answer without a running service.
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

public class Audio52323_PlaylistManager extends IntentService {

    /**
     * Only a CANCEL intent in onStartCommand sets this, on the main thread, while the worker
     * thread reads it. It is never cleared, so it stays true for the life of this service
     * instance.
     */
    private volatile boolean cancelled;
    /**
     * Holds the last value passed to setStatus. onDestroy reads it, and it is the STATUS extra of
     * error and not-loaded broadcasts.
     */
    private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;
    private volatile PlaylistExpander expander;


	/**
	 * Static, so the playlist outlives any one service instance. LOAD and EXPAND replace it, SAVE
	 * writes it to disk, and code in the same package reads or replaces it through getPlaylist and
	 * setPlaylist.
	 */
	private static Playlist playlist = null;

    /**
     * A new store is created for each load or save. It is kept in a field so that onStartCommand
     * and onDestroy can reach the one in progress and set its state to CANCELLED.
     */
    private volatile PlaylistStore playlistStore;
	
	public Audio52323_PlaylistManager() {
		super("Audio52323_PlaylistManager");
	}

	static Playlist getPlaylist() {
	    return playlist;
	  }
	  
	  /**
	   * Returns a playlist only when the store loads without being cancelled or failing, and the
	   * data is within maxAge. Otherwise it returns null: with STALE for old data, NOT_FOUND for a
	   * missing file, ERROR_LOADING for an IOException, and no status change when the store
	   * reports cancelled or failed.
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
	          // A negative difference means the stored timestamp is later than now, and that also
	          // counts as stale. Example: now 10,000, timestamp 5,000, maxAge 3,000 gives a
	          // difference of 5,000, which is over 3,000, so the result is STALE and null.
	          if (maxAge > 0 && (timeDiff < 0 || timeDiff > maxAge)) {
	            setStatus(PlaylistStatus.STALE);
	          } else {
	            playlist = playlistStore.readPlaylist(this);
	            setStatus(PlaylistStatus.FRESH);
	          }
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
	   * Reads the same preferences file and key that setStatus writes, so any context can query
	   * the service state. With no stored key the result is UNKNOWN. If the stored text is not a
	   * constant name, valueOf throws IllegalArgumentException.
	   */
	  static PlaylistStatus readStatus(ContextWrapper context) {
		    PlaylistStatus status = PlaylistStatus.UNKNOWN;
		    
			SharedPreferences prefs = context.getSharedPreferences("com.mivorio.dev417767.app413408.Audio52323.PlaylistManager", Context.MODE_PRIVATE);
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
	   * A null list, or a null or empty filename, goes straight to ERROR_SAVING and an error
	   * broadcast. A successful save sets SAVED and sends PLAYLIST_SAVED carrying the filename.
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
    	  	      	doneIntent.setAction("com.mivorio.dev417767.app413408.Audio52323.PlaylistManager.broadcast.PLAYLIST_SAVED");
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
	   * commit writes synchronously, so the new status is in preferences before the caller goes on
	   * to broadcast. A receiver that calls readStatus therefore sees the same value.
	   */
	  private void setStatus(PlaylistStatus newStatus) {
		  status = newStatus;
		  SharedPreferences  prefs = getSharedPreferences("com.mivorio.dev417767.app413408.Audio52323.PlaylistManager", Context.MODE_PRIVATE);
		  if (prefs != null) {
			  SharedPreferences.Editor editor = prefs.edit();
			  if (editor != null) {
				  editor.putString("STATUS", status.name());
				  editor.commit();
			  }
		  }
	  }	
		
	  /**
	   * The STATUS extra is taken from the status field, so callers must call setStatus first.
	   * FILENAME and PLAYLIST_ID are added only when they are non-null.
	   */
	  private void broadcastError(String filename, String playlistId) {
		        Intent errorIntent = new Intent();
	 	      	errorIntent.setAction("com.mivorio.dev417767.app413408.Audio52323.PlaylistManager.broadcast.ERROR");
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
	       // EXPANDING also counts as loading here.
	       return (status == PlaylistStatus.LOADING || status == PlaylistStatus.EXPANDING);
	  }

      static boolean isSaving(ContextWrapper context) {
	    PlaylistStatus status = PlaylistStatus.UNKNOWN;
	    
        status = readStatus(context);
        // EXPANDING also counts as saving here, so during an expansion isLoading and isSaving can
        // both be true.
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
		  // A store is not marked cancelled while the status is SAVING, so a save in progress is
		  // left to run. A pending or running load is cancelled.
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
	 * IntentService calls this on its worker thread, one intent at a time, in the order the
	 * intents arrive. The cancel flags are set on the main thread by onStartCommand while this
	 * method may be running.
	 */
	@Override
	protected void onHandleIntent(Intent intent) {
		if (intent != null) {
			final String action = intent.getAction();
			if ("com.mivorio.dev417767.app413408.Audio52323.PlaylistManager.action.LOAD".equals(action)) {
				
				setStatus(PlaylistStatus.LOADING);
				
				String filename = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
                // The default maxAge is 1000 × 60 × 60 × 24 = 86,400,000 ms, which is one day. The
                // first factor is cast to long, so the product is computed in long.
                long maxAge = intent.getLongExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS", (long) 1000 * 60 * 60 * 24);
                
        	     Playlist list = null;
        	     
        	     if (filename != null && !"".equals(filename)) {
        	      list = loadPlaylist(filename, maxAge);
        	     
        	      // Cancellation is checked before the result. A playlist that has already loaded
        	      // is still discarded if a CANCEL arrived meanwhile.
        	      if (cancelled || (playlistStore != null && playlistStore.isCancelled()) || (expander != null && expander.isCancelled())) {
        	    	 setStatus(PlaylistStatus.CANCELLED_LOADING);
			
			         broadcastError(filename, null);
        	      } else if (list != null) {
	                  if (list != null) {
	  	            Intent doneIntent = new Intent();
	  	      		doneIntent.setAction("com.mivorio.dev417767.app413408.Audio52323.PlaylistManager.broadcast.PLAYLIST_LOADED");
	  	      		doneIntent.addCategory(Intent.CATEGORY_DEFAULT);
	  	        	// The static playlist is replaced before the broadcast, so receivers that call
	  	        	// getPlaylist see the new one.
	  	        	playlist = list;
	  	        	doneIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
	  	            sendBroadcast(doneIntent);
	  	          }
        	      } else {
        	    	  Intent doneIntent = new Intent();
        	    	  doneIntent.setAction("com.mivorio.dev417767.app413408.Audio52323.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED");
        	    	  doneIntent.addCategory(Intent.CATEGORY_DEFAULT);
        	    	  // Carries the status loadPlaylist left behind, such as STALE, NOT_FOUND or
        	    	  // ERROR_LOADING, so a receiver can tell why nothing was loaded.
        	    	  doneIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS", status.name());
        	    	  doneIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
        	    	  sendBroadcast(doneIntent);
        	      }
        	     } else {
 	        		setStatus(PlaylistStatus.ERROR_LOADING);
			
			            broadcastError(filename, null);
        	     }

			} else if ("com.mivorio.dev417767.app413408.Audio52323.PlaylistManager.action.EXPAND".equals(action)) {

                    setStatus(PlaylistStatus.EXPANDING);

			        // EXPAND works from whatever the static playlist holds at this moment. If
			        // nothing was loaded or set, the outer else reports ERROR_EXPANDING with no
			        // id.
			        Playlist sourcePlaylist = playlist;
			        Playlist newPlaylist = null;
			        String playlistId = null;
			        
			        if (sourcePlaylist != null) {
			          boolean savePlaylist = false;
			          
			          playlistId = sourcePlaylist.getId();
			        
					  // A missing resource-id extra gives 0, and getStringArray fails for an id
					  // that does not exist. The caller must therefore supply all four ids.
					  int filesId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID", 0);
					  int titlesId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID", 0);
					  int descsId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID", 0);
					  int trackTypesId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID", 0);
					  String filename = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
					  savePlaylist = intent.getBooleanExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING", false);
					  // Only an empty filename turns saving off here. A null filename with saving
					  // requested reaches savePlaylist, which reports ERROR_SAVING.
					  if ("".equals(filename)) {
						  savePlaylist = false;
					  }
	    		  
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
                                  
                                // The new playlist copies the source's title, description, artwork
                                // and category, then adds tracks from the four parallel arrays. It
                                // keeps the source id and source given to the constructor.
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
	    	
                      if (expander != null && expander.isCancelled()) {
    	    	        setStatus(PlaylistStatus.CANCELLED_EXPANDING);

                        broadcastError(null, playlistId);
	                  } else if (newPlaylist != null) {
			            setStatus(PlaylistStatus.EXPANDED);
        	    	
	                    if (newPlaylist != null) {
				          Intent doneIntent = new Intent();
				          doneIntent.setAction("com.mivorio.dev417767.app413408.Audio52323.PlaylistManager.broadcast.PLAYLIST_EXPANDED");
				          doneIntent.addCategory(Intent.CATEGORY_DEFAULT);
	  	        	      // As with LOAD, the shared playlist is replaced before PLAYLIST_EXPANDED
	  	        	      // goes out. The save that follows writes this same new playlist.
	  	        	      playlist = newPlaylist;
	  	      	          doneIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID", newPlaylist.getId());
				          sendBroadcast(doneIntent);
	  	                }      
        	    	
				        if (savePlaylist) {
				    	    savePlaylist(newPlaylist, filename);
				        }
			          } else {
				        setStatus(PlaylistStatus.ERROR_EXPANDING);

                        broadcastError(null, playlistId);
			          }
			        } else {
				     setStatus(PlaylistStatus.ERROR_EXPANDING);

                     broadcastError(null, null);
			        }
			} else if ("com.mivorio.dev417767.app413408.Audio52323.PlaylistManager.action.SAVE".equals(action)) {
				      // SAVE writes the current static playlist. If none is set, savePlaylist
				      // reports ERROR_SAVING.
				      setStatus(PlaylistStatus.SAVING);
				      
				      String filename = null;
         	    	
                  filename = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
         	    	
                  savePlaylist(playlist, filename);
			} else if ("com.mivorio.dev417767.app413408.Audio52323.PlaylistManager.action.CANCEL".equals(action)) {
				      	// do nothing here
			}
		}
	}
	
	/**
	 * Runs on the main thread before the intent is queued for onHandleIntent. This lets a CANCEL
	 * reach the running load or expansion at once instead of waiting its turn.
	 */
	@Override
    public int onStartCommand(Intent intent, int flags, int startId) {
	    if (intent != null) {
		   String action = intent.getAction();
		
		   if ("com.mivorio.dev417767.app413408.Audio52323.PlaylistManager.action.CANCEL".equals(action)) {
			    cancelled = true;
	   		   
			    if (playlistStore != null) {
			       playlistStore.state = TaskState.CANCELLED;
			    }
                if (expander != null) {
                    expander.cancel();
                }
	   		   
			    // The service is asked to stop. onDestroy then cancels a pending or running
			    // expander, and a store that is not saving.
			    stopSelf();
		   }
	    }
	        
	    return super.onStartCommand(intent,flags,startId);
	}

}
