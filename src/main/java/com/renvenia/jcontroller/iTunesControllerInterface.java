package com.renvenia.jcontroller;

/**
 * Contract for driving iTunes through its iTunes.Application COM object. JController implements it
 * by forwarding to the static iTunesController methods, so every call opens and releases its own
 * COM apartment. Failures are reported as false or null rather than thrown. A true result means
 * the COM call returned without error, not that iTunes confirmed the change. getCurrentStreamURL
 * and the object getters return null whenever iTunes cannot be reached or a property read fails.
 * launchiTunes is carried out by playing an empty file path. getTrackItem takes a one-based index
 * into the library playlist's tracks. removeTrackItem deletes the track from the iTunes library,
 * and quit closes iTunes itself. Both affect the running iTunes beyond this program.
 */
public interface iTunesControllerInterface 
{
	/**
	 * iTunes.Application.
	 * Query this COM and the BrowserWindow sub interface for minimized capabilities.
	 * @param bMinimized true to minimize the iTunes window, false to restore it.
	 * @return true if the app correctly minimized the itunes app window, false if it couldn't.
	 */
	public boolean minimizeiTunes(boolean bMinimized);
	
	/**
	 * iTunes.Application.
	 * Query this COM and the BrowserWindow sub interface for maximized capabilities.
	 * @param bMaximized true to maximize the iTunes window, false to restore it.
	 * @return true if the app correctly maximized the itunes app window, false if it couldn't.
	 */
	public boolean maximizeiTunes(boolean bMaximized);
	
	/**
	 * iTunes.Application.
	 * Query this COM and the BrowserWindow sub interface for visible capabilities.
	 * @param bVisible true to show the iTunes window, false to hide it.
	 * @return true if the app correctly set iTunes visible or hidden, false if it couldn't.
	 */
	public boolean setITunesVisible(boolean bVisible);
	
	/**
	 * Returns the URL of the stream iTunes is currently playing.
	 * @return The current URL that is being played in iTunes
	 */
	public String getCurrentStreamURL();
	
	/**
	 * Simple test to see if the iTunes.application COM interface is instantiated or not.
	 * @return true if it succeeds, false if it fails.
	 */
	public boolean isiTunesInstalled();

	/**
	 * Causes iTunes to Open or become active if it's currently not in the foreground
	 * @return true if successful, false if not
	 */
	public boolean launchiTunes();
	
	/**
	 *  Causes iTunes to Back up the current track, or back up to the previous track
	 * @return True if successful, false if not
	 */
	public boolean backTrack();
	
	/**
	 * Causes iTunes to Skip ahead to the next selection in the playlist queue
	 * @return True if successful, false if not
	 */
	public boolean nextTrack();
	
	/**
	 * Causes iTunes to Fast forward through the currently playing track
	 * @return True if successful, false if not
	 */
	public boolean fastForward();
	
	/**
	 * Causes iTunes to pause the current track where it is.
	 * @return True if successful, false if not
	 */
	public boolean pause();
	
	/**
	 * Causes iTunes to start playing back from the library.
	 * @return True if successful, false if not
	 */
	public boolean play();
	
	/**
	 * Causes iTunes to play a track in it's 'library' or 'master' playlist.
	 * @param aiTrack An iTunes compatible COM Interface
	 * @return True if successful, false if not.
	 */
	public boolean playTrack(IITTrack aiTrack);
	
	/**
	 * Causes iTunes to play an arbitrary file using the full pathname.
	 * @param szFilePath Full path to and including the filename you want to play.
	 * @return True if successful, false if not.
	 */
	public boolean playFile(String szFilePath);

	/**
	 * Causes iTunes to open a stream from the current location, and begin playing it.
	 * @param szURL A valid URL string
	 * @return True if successful, false if not
	 */
	public boolean openURL(String szURL);
	
	/**
	 * Causes iTunes to toggle playing and pausing the current track.
	 * @return True if successful, false if not
	 */
	public boolean playPause();
		
	/**
	 * Causes iTunes to navigate back to the previous track
	 * @return True if successful, false if not
	 */
	public boolean previousTrack();
	
	/**
	 * Causes iTunes to begin playing again from its 'pause' state
	 * @return True if successful, false if not
	 */
	public boolean resume();
	
	/**
	 * Causes iTunes to rewind through the currently playing track.
	 * @return True if successful, false if not
	 */
	public boolean rewind();
	
	/**
	 * Causes iTunes to stop playback.
	 * @return True if successful, false if not
	 */
	public boolean stop();
	
	/**
	 * Retrieves the iTunes Library's playlist.
	 * @return An interface to the iTunes library's playlist
	 */
	public IITLibraryPlaylist getLibraryPlaylist();
	
	/**
	 * Retrieves the tracks associated directly to the library's playlist
	 * @return iTunes compatible 'COM' track collection interface 
	 */
	public IITTrackCollection getLibraryPlaylistTracks();
	
	/**
	 * Retrieves an interface to a track with the requested index.
	 * @param aTrackIndex The one based index of the track you wish to retrieve.
	 * @return Interface to requested track.
	 */
	public IITTrack getTrackItem(int aTrackIndex);
	
	/**
	 * Deletes a track object from the currently connected iTunes Library
	 * @param aiTrackItem An iTunes compatible 'COM' track
	 * @return True if successful, false if not
	 */
	public boolean removeTrackItem(IITTrack aiTrackItem);

	/**
	 * Retrieves the iTunes library source.
	 * @return A real iTunes source object
	 */
	public IITSource getLibrarySource();
	
	/**
	 * Allows for the caller to return the current track in the iTunes player. 
	 * @return The interface to the current track.
	 */
	public IITTrack getCurrentTrack();
	
	/**
	 * Allows for the calling program to navigate to the iTunes Music Store home page.
	 * @return True if successful, false if not.
	 */
	public boolean gotoMusicStoreHomePage();
	
	/**
	 * Allows for the calling program to initiate a synchronization
	 * of the currently connected iPod.
	 * @return True if successful, false if not.
	 */
	public boolean syncIPod();
	
	/**
	 * Causes iTunes to quit.
	 * @return True if successful, false if not.
	 */
	public boolean quit();
}
