package com.renvenia.jcontroller;

import com.develop.jawin.DispatchPtr;
import com.jacob.activeX.ActiveXComponent;
import com.jacob.com.ComThread;
import com.jacob.com.Dispatch;
import com.jacob.com.Variant;

/**
 * Static helpers. Each one opens its own COM apartment with ComThread.InitMTA and releases it in
 * finally, so calls keep no state between them. Every exception is swallowed, so callers only ever
 * see false or null.
 */
public class iTunesController 
{
	/**
	 * The window is reached through the BrowserWindow property. True means setMinimized returned
	 * without throwing, not that the window state was checked afterwards.
	 */
	public static boolean minimizeiTunes(boolean bMinimized)
	{
		boolean result = false;
		
		try
		{
			// Initialize COM objects			
			ComThread.InitMTA(true);
			
			// Get an instance of the iTunes.Application COM object
			DispatchPtr objItunes = new DispatchPtr("iTunes.Application"); 
			
			// Grab a iTunes window for our instance 
			DispatchPtr objWindow = (DispatchPtr) objItunes.get("BrowserWindow");
			
			// Use the helper functions to wrap our COM object into an IITBrowserWindow object.
			IITBrowserWindow oBrowserWindow = new IITBrowserWindow(objWindow);
			oBrowserWindow.setMinimized(bMinimized);
			
			result = true;
		}
		catch(Exception e)
		{
			// Swallow exception
		}
		finally
		{
			// Clean Up COM stuff
			ComThread.Release();
		}
		
		return result;
	}
	
	/**
	 * Same route as minimizeiTunes. True only means setMaximized did not throw.
	 */
	public static boolean maximizeiTunes(boolean bMaximized)
	{
		boolean result = false;
		
		try
		{
			// Initialize COM objects			
			ComThread.InitMTA(true);
			
			// Get an instance of the iTunes.Application COM object
			DispatchPtr objItunes = new DispatchPtr("iTunes.Application"); 
			
			// Grab a iTunes window for our instance 
			DispatchPtr objWindow = (DispatchPtr) objItunes.get("BrowserWindow");
			
			// Use the helper functions to wrap our COM object into an IITBrowserWindow object.
			IITBrowserWindow oBrowserWindow = new IITBrowserWindow(objWindow);
			oBrowserWindow.setMaximized(bMaximized);
			
			result = true;
		}
		catch(Exception e)
		{
			// Swallow exception
		}
		finally
		{
			// Clean Up COM stuff
			ComThread.Release();
		}
		
		return result;
	}
	public static boolean setITunesVisible(boolean bVisible)
	{
		boolean result = false;
		
		try
		{
			// Initialize COM objects			
			ComThread.InitMTA(true);
			
			// Get an instance of the iTunes.Application COM object
			DispatchPtr objItunes = new DispatchPtr("iTunes.Application"); 
			
			// Grab a iTunes window for our instance 
			DispatchPtr objWindow = (DispatchPtr) objItunes.get("BrowserWindow");
			
			// Use the helper functions to wrap our COM object into an IITBrowserWindow object.
			IITBrowserWindow oBrowserWindow = new IITBrowserWindow(objWindow);
			oBrowserWindow.setVisible(bVisible);
			
			result = true;
		}
		catch(Exception e)
		{
			// Swallow exception
		}
		finally
		{
			// Clean Up COM stuff
			ComThread.Release();
		}
		
		return result;
	}

	/**
	 * Null when iTunes cannot be reached or the property read fails. The value is cast directly to
	 * String.
	 */
	public static String getCurrentStreamURL()
	{
		String result = null;
		
		try
		{
			// Initialize COM objects			
			ComThread.InitMTA(true);
			
			// Get an instance of the iTunes.Application COM object
			DispatchPtr objItunes = new DispatchPtr("iTunes.Application"); 
			result = (String)objItunes.get("CurrentStreamURL");
		}
		catch(Exception e)
		{
			// Swallow exception
		}
		finally
		{
			// Clean Up COM stuff
			ComThread.Release();
		}
		
		return result;
	}

	public static boolean isiTunesInstalled()
	{
		boolean result = false;
		
		try
		{
			// Initialize COM objects			
			ComThread.InitMTA(true);
			
			// Get an instance of the iTunes.Application COM object
			DispatchPtr objItunes = new DispatchPtr("iTunes.Application"); 
			// The constructor never yields null, so true means exactly that creating the
			// iTunes.Application object did not throw.
			if(objItunes != null)
			{
				result = true;
			}
		}
		catch(Exception e)
		{
			// Swallow exception
		}
		finally
		{
			// Clean Up COM stuff
			ComThread.Release();
		}
		
		return result;
	}

	public static boolean launchiTunes() 
	{
		// The way to open itunes is to just play an empty file.
		return playFile("");
	}

	/**
	 * Pattern shared by the Dispatch.call methods below: the result is true only when the call
	 * returns a non-null Variant. A null Variant or any exception, including failure to reach
	 * iTunes, leaves it false.
	 */
	public static boolean backTrack() 
	{
		boolean result = false;
		
		try
		{
			ComThread.InitMTA(true);
			ActiveXComponent itunes = new ActiveXComponent("iTunes.Application");
			
			Dispatch dispObj = itunes.getObject();
			
			Variant status = Dispatch.call(dispObj, "BackTrack");
			
			if(status != null)
			{
				result = true;
			}
			
		}
		catch(Exception e)
		{
			// Swallow exception
		}
		finally
		{
			ComThread.Release();
		}
		
		return result;
	}

	public static boolean nextTrack() 
	{
		boolean result = false;
		
		try
		{
			ComThread.InitMTA(true);
			ActiveXComponent itunes = new ActiveXComponent("iTunes.Application");
			
			Dispatch dispObj = itunes.getObject();
			
			Variant status = Dispatch.call(dispObj, "NextTrack");
			
			if(status != null)
			{
				result = true;
			}
			
		}
		catch(Exception e)
		{
			// Swallow exception
		}
		finally
		{
			ComThread.Release();
		}
		
		return result;
	}

	public static boolean fastForward() 
	{
		boolean result = false;
		
		try
		{
			ComThread.InitMTA(true);
			ActiveXComponent itunes = new ActiveXComponent("iTunes.Application");
			
			Dispatch dispObj = itunes.getObject();
			
			Variant status = Dispatch.call(dispObj, "FastForward");
			
			if(status != null)
			{
				result = true;
			}
			
		}
		catch(Exception e)
		{
			// Swallow exception
		}
		finally
		{
			ComThread.Release();
		}
		
		return result;
	}

	public static boolean pause() 
	{
		boolean result = false;
		
		try
		{
			ComThread.InitMTA(true);
			ActiveXComponent itunes = new ActiveXComponent("iTunes.Application");
			
			Dispatch dispObj = itunes.getObject();
			
			Variant status = Dispatch.call(dispObj, "Pause");
			
			if(status != null)
			{
				result = true;
			}
			
		}
		catch(Exception e)
		{
			// Swallow exception
		}
		finally
		{
			ComThread.Release();
		}
		
		return result;
	}

	public static boolean play() 
	{
		boolean result = false;
		
		try
		{
			ComThread.InitMTA(true);
			ActiveXComponent itunes = new ActiveXComponent("iTunes.Application");
			
			Dispatch dispObj = itunes.getObject();
			
			Variant status = Dispatch.call(dispObj, "Play");
			
			if(status != null)
			{
				result = true;
			}
			
		}
		catch(Exception e)
		{
			// Swallow exception
		}
		finally
		{
			ComThread.Release();
		}
		
		return result;
	}

	public static boolean playTrack(IITTrack aiTrack) 
	{
		boolean result = false;
		
		try
		{
			ComThread.InitMTA(true);
			
			DispatchPtr objItunes = new DispatchPtr("iTunes.Application");
			DispatchPtr objLibrary = (DispatchPtr)objItunes.get("LibraryPlaylist");
			IITTrackCollection oTrackLibrary = new IITTrackCollection((DispatchPtr)objLibrary.get("Tracks"));
			
			// The track plays through its own COM object. A null track throws here, and the method
			// returns false.
			aiTrack.Play();
			
			result = true;
		}
		catch(Exception e)
		{
			// Swallow exception
		}
		finally
		{
			ComThread.Release();
		}
		
		return result;
	}

	public static boolean playFile(String szFilePath) 
	{
		boolean result = false;
		
		try
		{
			ComThread.InitMTA(true);
			ActiveXComponent itunes = new ActiveXComponent("iTunes.Application");
			
			Dispatch dispObj = itunes.getObject();
			
			if(szFilePath.startsWith("file://localhost/"))
			{
				// Strip out the 'file://localhost/' prefix so the file is played from
				// the local filesystem path itself.
				szFilePath = szFilePath.substring("file://localhost/".length());
			}
			
			Variant status = Dispatch.call(dispObj, "PlayFile", szFilePath);
			
			if(status != null)
			{
				result = true;
			}
			
		}
		catch(Exception e)
		{
			// Swallow exception
		}
		finally
		{
			ComThread.Release();
		}
		
		return result;
	}

	public static boolean playPause() 
	{
		boolean result = false;
		
		try
		{
			ComThread.InitMTA(true);
			ActiveXComponent itunes = new ActiveXComponent("iTunes.Application");
			
			Dispatch dispObj = itunes.getObject();
			
			Variant status = Dispatch.call(dispObj, "PlayPause");
			
			if(status != null)
			{
				result = true;
			}
			
		}
		catch(Exception e)
		{
			// Swallow exception
		}
		finally
		{
			ComThread.Release();
		}
		
		return result;
	}

	public static boolean openURL(String szURL) 
	{
		boolean result = false;
		
		try
		{
			ComThread.InitMTA(true);
			ActiveXComponent itunes = new ActiveXComponent("iTunes.Application");
			
			Dispatch dispObj = itunes.getObject();
			
			// szURL is handed to iTunes as given. iTunes decides whether it can open it.
			Variant status = Dispatch.call(dispObj, "OpenURL", szURL);
			
			if(status != null)
			{
				result = true;
			}
			
		}
		catch(Exception e)
		{
			// Swallow exception
		}
		finally
		{
			ComThread.Release();
		}
		
		return result;
	}

	public static boolean previousTrack() 
	{
		boolean result = false;
		
		try
		{
			ComThread.InitMTA(true);
			ActiveXComponent itunes = new ActiveXComponent("iTunes.Application");
			
			Dispatch dispObj = itunes.getObject();
			
			Variant status = Dispatch.call(dispObj, "PreviousTrack");
			
			if(status != null)
			{
				result = true;
			}
			
		}
		catch(Exception e)
		{
			// Swallow exception
		}
		finally
		{
			ComThread.Release();
		}
		
		return result;
	}

	public static boolean resume() 
	{
		boolean result = false;
		
		try
		{
			ComThread.InitMTA(true);
			ActiveXComponent itunes = new ActiveXComponent("iTunes.Application");
			
			Dispatch dispObj = itunes.getObject();
			
			Variant status = Dispatch.call(dispObj, "Resume");
			
			if(status != null)
			{
				result = true;
			}
			
		}
		catch(Exception e)
		{
			// Swallow exception
		}
		finally
		{
			ComThread.Release();
		}
		
		return result;
	}

	public static boolean rewind() 
	{
		boolean result = false;
		
		try
		{
			ComThread.InitMTA(true);
			ActiveXComponent itunes = new ActiveXComponent("iTunes.Application");
			
			Dispatch dispObj = itunes.getObject();
			
			Variant status = Dispatch.call(dispObj, "Rewind");
			
			if(status != null)
			{
				result = true;
			}
			
		}
		catch(Exception e)
		{
			// Swallow exception
		}
		finally
		{
			ComThread.Release();
		}
		
		return result;
	}

	public static boolean stop() 
	{
		boolean result = false;
		
		try
		{
			ComThread.InitMTA(true);
			ActiveXComponent itunes = new ActiveXComponent("iTunes.Application");
			
			Dispatch dispObj = itunes.getObject();
			
			Variant status = Dispatch.call(dispObj, "Stop");
			
			if(status != null)
			{
				result = true;
			}
			
		}
		catch(Exception e)
		{
			// Swallow exception
		}
		finally
		{
			ComThread.Release();
		}
		
		return result;
	}

	public static boolean createPlaylist(String szPlaylistName) 
	{
		boolean result = false;
		
		try
		{
			ComThread.InitMTA(true);
			ActiveXComponent itunes = new ActiveXComponent("iTunes.Application");
			
			Dispatch dispObj = itunes.getObject();
			
			// The new playlist is not returned, only whether the call produced a non-null Variant.
			Variant status = Dispatch.call(dispObj, "CreatePlaylist", szPlaylistName);
			
			if(status != null)
			{
				result = true;
			}
			
		}
		catch(Exception e)
		{
			// Swallow exception
		}
		finally
		{
			ComThread.Release();
		}
		
		return result;
	}
	
	public static IITLibraryPlaylist getLibraryPlaylist()
	{
		IITLibraryPlaylist result = null;
		
		try
		{
			// Initialize COM objects			
			ComThread.InitMTA(true);
			
			Object objITunes = null;
			
			// If the first attempt fails, it is printed and retried once. If the retry also
			// throws, the outer catch returns null.
			try
			{
				// Get an instance of the iTunes.Application COM object
				objITunes = new DispatchPtr("iTunes.Application"); 
		    }
		    catch (Exception e)
		    {
		    	System.out.println("init error!");
		    	e.printStackTrace();
		    	
		    	// Retry once
		    	objITunes = new DispatchPtr("iTunes.Application");
		    }
			
		    DispatchPtr objItunes = null;
		    if(objITunes != null)
		    {
		    	objItunes = (DispatchPtr)((DispatchPtr)objITunes).get("LibraryPlaylist");
		    }
		    
		    // Wrap the COM object into a jawin encapsulation
			result = new IITLibraryPlaylist(objItunes);
		}
		catch(Exception e)
		{
			// Swallow exception
		}
		finally
		{
			// Clean Up COM stuff
			ComThread.Release();
		}
		
		return result;
	}

	public static IITTrackCollection getLibraryPlaylistTracks()
	{
		IITTrackCollection result = null;
		
		try
		{
			// The path is Application, then LibraryPlaylist, then Tracks. A failure at any step
			// returns null.
			ComThread.InitMTA(true);

			// Get an instance of the iTunes.Application COM object
			DispatchPtr objItunes = new DispatchPtr("iTunes.Application"); 
			
			DispatchPtr objLibrary = (DispatchPtr)objItunes.get("LibraryPlaylist");
			
			// Grab an instance of the tracks collection
			result = new IITTrackCollection((DispatchPtr)objLibrary.get("Tracks"));
		}
		catch(Exception e)
		{
			// Swallow, just leave graceful
		}
		finally
		{
			// Clean Up COM stuff
			ComThread.Release();
		}
		
		return result;
	}

	public static IITTrack getTrackItem(int aTrackId)
	{
		IITTrack result = null;
		
		try
		{
			// aTrackId goes straight to getItem on the library tracks. Any failure, such as an
			// index the collection rejects, returns null.
			ComThread.InitMTA(true);

			// Get an instance of the iTunes.Application COM object
			DispatchPtr objItunes = new DispatchPtr("iTunes.Application"); 
			
			DispatchPtr objLibrary = (DispatchPtr)objItunes.get("LibraryPlaylist");
			
			// Grab an instance of the tracks collection
			IITTrackCollection objTracks = new IITTrackCollection((DispatchPtr)objLibrary.get("Tracks"));
			
			// Grab the requested track
			result = objTracks.getItem(aTrackId);
		}
		catch(Exception e)
		{
			// Swallow, just leave graceful
		}
		finally
		{
			// Clean Up COM stuff
			ComThread.Release();
		}
		
		return result;
	}

	public static boolean removeTrackItem(IITTrack aiTrackItem)
	{
		boolean bResult = false;
		
		try
		{
			ComThread.InitMTA(true);

			// Get an instance of the iTunes.Application COM object
			DispatchPtr objItunes = new DispatchPtr("iTunes.Application"); 
			
			// The name, artist and album are read before Delete. A null track or a failing
			// property read therefore stops before anything is deleted, and the method returns
			// false.
			System.out.println("removing track: " + aiTrackItem.getName() + " - " + aiTrackItem.getArtist() + " - " + aiTrackItem.getAlbum());
			
			aiTrackItem.Delete();
			
			bResult = true;
		}
		catch(Exception e)
		{
			// Swallow, just leave graceful
		}
		finally
		{
			// Clean Up COM stuff
			ComThread.Release();
		}
		
		return bResult;
	}
	
	public static IITSource getLibrarySource()
	{
		IITSource result = null;
		
		try
		{
			// The LibrarySource property is wrapped as returned. Any failure gives null.
			ComThread.InitMTA(true);

			// Get an instance of the iTunes.Application COM object
			DispatchPtr objItunes = new DispatchPtr("iTunes.Application"); 
			
			// Grab the library source
			result = new IITSource((DispatchPtr)objItunes.get("LibrarySource"));
		}
		catch(Exception e)
		{
			// Swallow, just leave graceful
		}
		finally
		{
			// Clean Up COM stuff
			ComThread.Release();
		}
		
		return result;
	}
	
	public static IITTrack getCurrentTrack()
	{
		IITTrack result = null;
		
		try
		{
			// The CurrentTrack property is wrapped as returned. Any failure gives null.
			ComThread.InitMTA(true);

			// Get an instance of the iTunes.Application COM object
			DispatchPtr objItunes = new DispatchPtr("iTunes.Application"); 
			
			// Grab the current track
			result = new IITTrack((DispatchPtr)objItunes.get("CurrentTrack"));
		}
		catch(Exception e)
		{
			// Swallow, just leave graceful
		}
		finally
		{
			// Clean Up COM stuff
			ComThread.Release();
		}
		
		return result;
	}

	public static boolean gotoMusicStoreHomePage()
	{
		boolean result = false;
		
		try
		{
			ComThread.InitMTA(true);

			// Get an instance of the iTunes.Application COM object
			ActiveXComponent objItunes = new ActiveXComponent("iTunes.Application"); 
			Dispatch dispObj = objItunes.getObject();
			
			// Open the music store home page.
			Variant status = Dispatch.call(dispObj, "GotoMusicStoreHomePage");
			
			if(status != null)
			{
				result = true;
			}
		}
		catch(Exception e)
		{
			// Swallow, just leave graceful
		}
		finally
		{
			// Clean Up COM stuff
			ComThread.Release();
		}
		
		return result;
	}

	public static boolean syncIPod()
	{
		boolean result = false;
		
		try
		{
			// Calls UpdateIPod. The result follows the same non-null Variant rule as backTrack.
			ComThread.InitMTA(true);

			// Get an instance of the iTunes.Application COM object
			ActiveXComponent objItunes = new ActiveXComponent("iTunes.Application"); 
			Dispatch dispObj = objItunes.getObject();
			
			// Ask iTunes to update the connected iPod.
			Variant status = Dispatch.call(objItunes, "UpdateIPod");

			if(status != null)
			{
				result = true;
			}
		}
		catch(Exception e)
		{
			// Swallow, just leave graceful
		}
		finally
		{
			// Clean Up COM stuff
			ComThread.Release();
		}
		
		return result;
	}

	public static boolean quit() 
	{
		boolean result = false;
		
		try
		{
			// Quit closes iTunes itself, not just this connection to it.
			ComThread.InitMTA(true);

			// Get an instance of the iTunes.Application COM object
			ActiveXComponent objItunes = new ActiveXComponent("iTunes.Application"); 
			Dispatch dispObj = objItunes.getObject();
			
			// Ask iTunes to quit.
			Variant status = Dispatch.call(dispObj, "Quit");

			if(status != null)
			{
				result = true;
			}
		}
		catch(Exception e)
		{
			// Swallow, just leave graceful
		}
		finally
		{
			// Clean Up COM stuff
			ComThread.Release();
		}
		
		return result;
	}
}
