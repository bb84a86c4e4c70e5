/*
 * Exposes the iTunes controls of iTunesControllerInterface through an instance whose type string
 * is checked once, at construction. Each method tests that type again and, on a match, forwards to
 * a static method in iTunesController, which sets up and releases its own COM thread on every
 * call. If the type does not match, the method returns false or null. No other state is kept, so
 * the methods can be called in any order.
 */
package com.renvenia.jcontroller;

public class JController implements iTunesControllerInterface
{
	/**
	 * Compared case-insensitively, so "iTunes" or "ITUNES" also selects this controller.
	 */
	public final static String CONTROLLER_ITUNES = "itunes";
	
	/**
	 * Set only by the constructor; every method compares it with CONTROLLER_ITUNES before
	 * forwarding.
	 */
	private String controllerType = null;
	
	/**
	 * Stores the type and then rejects anything other than CONTROLLER_ITUNES with
	 * InvalidControllerType; a null type fails earlier, with a NullPointerException from
	 * equalsIgnoreCase.
	 */
	public JController(String controllerType) throws InvalidControllerType
	{
		this.controllerType = controllerType;
		
		// Test if the controller is a valid type.  If it's not, throw an exception.
		if(!controllerType.equalsIgnoreCase(CONTROLLER_ITUNES))
			throw new InvalidControllerType("The specified controller type: " + controllerType + " is not supported!");
	}

	public boolean minimizeiTunes(boolean bMinimized) 
	{
		// The constructor admits only the iTunes type, so this false default is kept only if the
		// check below fails; otherwise the result is what iTunesController reports, which is true
		// when the browser window call raised no exception.
		boolean result = false;
		
		if(this.controllerType.equalsIgnoreCase(CONTROLLER_ITUNES))
		{
			result = iTunesController.minimizeiTunes(bMinimized);
		}
		
		return result;
	}

	public boolean maximizeiTunes(boolean bMaximized) 
	{
		boolean result = false;
		
		if(this.controllerType.equalsIgnoreCase(CONTROLLER_ITUNES))
		{
			result = iTunesController.maximizeiTunes(bMaximized);
		}
		
		return result;
	}

	public boolean setITunesVisible(boolean bVisible) 
	{
		boolean result = false;
		
		if(this.controllerType.equalsIgnoreCase(CONTROLLER_ITUNES))
		{
			result = iTunesController.setITunesVisible(bVisible);
		}
		
		return result;
	}

	public String getCurrentStreamURL() 
	{
		String result = null;
		
		if(this.controllerType.equalsIgnoreCase(CONTROLLER_ITUNES))
		{
			// Null both when the type check fails and when iTunesController swallows a COM
			// failure.
			result = iTunesController.getCurrentStreamURL();
		}
		
		return result;
	}

	public boolean isiTunesInstalled() 
	{
		boolean result = false;
		
		if(this.controllerType.equalsIgnoreCase(CONTROLLER_ITUNES))
		{
			// True only if iTunesController manages to create the iTunes.Application dispatch
			// object.
			result = iTunesController.isiTunesInstalled();
		}
		
		return result;
	}

	public boolean launchiTunes() 
	{
		boolean result = false;
		
		if(this.controllerType.equalsIgnoreCase(CONTROLLER_ITUNES))
		{
			// The way to open itunes is to just play an empty file.
			result = iTunesController.playFile("");
		}
		
		return result;
	}

	public boolean backTrack() 
	{
		boolean result = false;
		
		if(this.controllerType.equalsIgnoreCase(CONTROLLER_ITUNES))
		{
			// True when the BackTrack COM call returns a non-null Variant; the same rule holds for
			// the other transport commands below.
			result = iTunesController.backTrack();
		}
		
		return result;
	}

	public boolean nextTrack() 
	{
		boolean result = false;
		
		if(this.controllerType.equalsIgnoreCase(CONTROLLER_ITUNES))
		{
			result = iTunesController.nextTrack();
		}
		
		return result;
	}

	public boolean fastForward() 
	{
		boolean result = false;
		
		if(this.controllerType.equalsIgnoreCase(CONTROLLER_ITUNES))
		{
			result = iTunesController.fastForward();
		}
		
		return result;
	}

	public boolean pause() 
	{
		boolean result = false;
		
		if(this.controllerType.equalsIgnoreCase(CONTROLLER_ITUNES))
		{
			result = iTunesController.pause();
		}
		
		return result;
	}

	public boolean play() 
	{
		boolean result = false;
		
		if(this.controllerType.equalsIgnoreCase(CONTROLLER_ITUNES))
		{
			result = iTunesController.play();
		}
		
		return result;
	}

	public boolean playTrack(IITTrack aiTrack) 
	{
		boolean result = false;
		
		if(this.controllerType.equalsIgnoreCase(CONTROLLER_ITUNES))
		{
			// iTunesController plays the given track through the track's own Play method; a null
			// track makes it return false.
			result = iTunesController.playTrack(aiTrack);
		}
		
		return result;
	}

	public boolean playFile(String szFilePath) 
	{
		boolean result = false;
		
		if(this.controllerType.equalsIgnoreCase(CONTROLLER_ITUNES))
		{
			result = iTunesController.playFile(szFilePath);
		}
		
		return result;
	}

	public boolean playPause() 
	{
		boolean result = false;
		
		if(this.controllerType.equalsIgnoreCase(CONTROLLER_ITUNES))
		{
			result = iTunesController.playPause();
		}
		
		return result;
	}

	public boolean openURL(String szURL) 
	{
		boolean result = false;
		
		if(this.controllerType.equalsIgnoreCase(CONTROLLER_ITUNES))
		{
			result = iTunesController.openURL(szURL);
		}
		
		return result;
	}

	public boolean previousTrack() 
	{
		boolean result = false;
		
		if(this.controllerType.equalsIgnoreCase(CONTROLLER_ITUNES))
		{
			result = iTunesController.previousTrack();
		}
		
		return result;
	}

	public boolean resume() 
	{
		boolean result = false;
		
		if(this.controllerType.equalsIgnoreCase(CONTROLLER_ITUNES))
		{
			result = iTunesController.resume();
		}
		
		return result;
	}

	public boolean rewind() 
	{
		boolean result = false;
		
		if(this.controllerType.equalsIgnoreCase(CONTROLLER_ITUNES))
		{
			result = iTunesController.rewind();
		}
		
		return result;
	}

	public boolean stop() 
	{
		boolean result = false;
		
		if(this.controllerType.equalsIgnoreCase(CONTROLLER_ITUNES))
		{
			result = iTunesController.stop();
		}
		
		return result;
	}

	public IITLibraryPlaylist getLibraryPlaylist() 
	{
		IITLibraryPlaylist result = null;
		
		if(this.controllerType.equalsIgnoreCase(CONTROLLER_ITUNES))
		{
			result = iTunesController.getLibraryPlaylist();
		}
		
		return result;
	}

	public IITTrackCollection getLibraryPlaylistTracks() 
	{
		IITTrackCollection result = null;
		
		if(this.controllerType.equalsIgnoreCase(CONTROLLER_ITUNES))
		{
			result = iTunesController.getLibraryPlaylistTracks();
		}
		
		return result;
	}

	public IITTrack getTrackItem(int aTrackId) 
	{
		IITTrack result = null;
		
		if(this.controllerType.equalsIgnoreCase(CONTROLLER_ITUNES))
		{
			// The id is passed unchanged to getItem on the library's track collection; a failed
			// lookup comes back as null.
			result = iTunesController.getTrackItem(aTrackId);
		}
		
		return result;
	}

	public boolean removeTrackItem(IITTrack aiTrackItem) 
	{
		boolean result = false;
		
		if(this.controllerType.equalsIgnoreCase(CONTROLLER_ITUNES))
		{
			// iTunesController prints the track's name, artist and album, then deletes the track.
			result = iTunesController.removeTrackItem(aiTrackItem);
		}
		
		return result;
	}

	public IITSource getLibrarySource() 
	{
		IITSource result = null;
		
		// This call is wrapped in a try, so any exception that escapes the delegate also yields
		// null.
		try
		{
			if(this.controllerType.equalsIgnoreCase(CONTROLLER_ITUNES))
			{
				result = iTunesController.getLibrarySource();
			}
		}
		catch(Exception e)
		{
			// Swallow exception
		}
		
		return result;
	}

	public IITTrack getCurrentTrack() 
	{
		IITTrack result = null;
		
		try
		{
			if(this.controllerType.equalsIgnoreCase(CONTROLLER_ITUNES))
			{
				result = iTunesController.getCurrentTrack();
			}
		}
		catch(Exception e)
		{
			// Swallow exception
		}
		
		return result;
	}

	public boolean gotoMusicStoreHomePage()
	{
		boolean result = false;
		
		if(this.controllerType.equalsIgnoreCase(CONTROLLER_ITUNES))
		{
			result = iTunesController.gotoMusicStoreHomePage();
		}
		
		return result;
	}

	public boolean syncIPod()
	{
		boolean result = false;
		
		if(this.controllerType.equalsIgnoreCase(CONTROLLER_ITUNES))
		{
			// iTunesController issues the UpdateIPod call and reports true when it returns a
			// non-null Variant.
			result = iTunesController.syncIPod();
		}
		
		return result;
	}

	/**
	 * WARNING Notice! This will kill iTunes if it's the current playing controller.
	 * @see com.renvenia.jcontroller.iTunesControllerInterface#quit()
	 */
	public boolean quit() 
	{
		boolean result = false;
		
		if(this.controllerType.equalsIgnoreCase(CONTROLLER_ITUNES))
		{
			// True only means that the Quit call returned a non-null Variant.
			result = iTunesController.quit();
		}
		
		return result;
	}
}
