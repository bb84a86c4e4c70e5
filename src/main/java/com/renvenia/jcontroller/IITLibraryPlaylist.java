/*
 * Wraps a COM playlist object through Jawin late binding, covering identity, playback, printing,
 * search, track listing and adding content by file, URL or existing track. It repeats IITObject's
 * ID and Name accessors instead of extending it, since both classes derive directly from
 * DispatchPtr. Each method that returns an IIT type casts the COM result to DispatchPtr and wraps
 * it in the matching class, so every call yields a new Java wrapper.
 */
package com.renvenia.jcontroller;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;
import com.develop.jawin.ObjectRef;

public class IITLibraryPlaylist extends DispatchPtr
{

   public int getTypeInfoToken()
   {
      return 0;
   }

   public static final GUID proxyIID = new GUID(
      "{53AE1704-491C-4289-94A0-958815675A3D}");
   public static final int iidToken = IdentityManager.
      registerProxy(proxyIID, IITLibraryPlaylist.class);

   public int getGuidToken()
   {
      return iidToken;
   }

   /**
    * Initialize a null Dispatch Pointer.
    *
    * @exception COMException
   */
   public IITLibraryPlaylist() throws COMException
   {
   }

   /**
    * Initialize from an clsid of a coclass.
    *
    * @exception COMException
   */
   public IITLibraryPlaylist(String program) throws COMException
   {
      super(program);
   }

   /**
    * Encapsulate the indicated the DispatchPtr.
    *
    * @exception COMException
   */
   public IITLibraryPlaylist(IUnknown disp) throws COMException
   {
      super(disp);
   }

   /**
    * Initialize from an guid of a coclass.
    *
    * @exception COMException
   */
   public IITLibraryPlaylist(GUID rclsid) throws COMException
   {
      super(rclsid);
   }


    public void GetITObjectIDs(ObjectRef sourceID, ObjectRef playlistID,  ObjectRef trackID,  ObjectRef databaseID) throws COMException
	{
		// Four ObjectRef holders are passed in the order sourceID, playlistID, trackID, databaseID
		// with a count of 4; the same IDs can also be read one at a time through the getters
		// below, each a separate property get.
		invokeN("GetITObjectIDs",new Object[] {sourceID,playlistID,trackID,databaseID},4);
	}


    public String getName ()  throws COMException 
	{
		return (String)get("Name");
   	}

    public void setName (String Name)  throws COMException 
	{
		put("Name",Name);
   	}

    public int getIndex ()  throws COMException 
	{
		return( ((Integer)get("Index")).intValue());
   	}

    public int getsourceID ()  throws COMException 
	{
		return( ((Integer)get("sourceID")).intValue());
   	}

    public int getplaylistID ()  throws COMException 
	{
		return( ((Integer)get("playlistID")).intValue());
   	}

    public int gettrackID ()  throws COMException 
	{
		return( ((Integer)get("trackID")).intValue());
   	}

    public int getTrackDatabaseID ()  throws COMException 
	{
		return( ((Integer)get("TrackDatabaseID")).intValue());
   	}

    public void Delete ()  throws COMException  
	{
		invoke("Delete");
	}

    public void PlayFirstTrack ()  throws COMException  
	{
		invoke("PlayFirstTrack");
	}

    public void Print (boolean ShowPrintDialog, int PrintKind, String Theme)  throws COMException  
	{
		// Arguments are boxed and placed as flag, kind, theme to match the count of 3; PrintKind
		// is a plain int whose accepted values are defined by the COM side.
		invokeN("Print",new Object[] {new Boolean(ShowPrintDialog),new Integer(PrintKind),Theme},3);
	}


    public IITTrackCollection Search (String SearchText, int SearchFields)  throws COMException  
	{
		// invokeN returns the call's result, which is cast to DispatchPtr and wrapped;
		// SearchFields is boxed as an Integer alongside the search text.
		return new IITTrackCollection((DispatchPtr)invokeN("Search",new Object[] {SearchText,new Integer(SearchFields)},2));
	}

    public int getKind ()  throws COMException 
	{
		return( ((Integer)get("Kind")).intValue());
   	}


    public IITSource getSource ()  throws COMException 
	{
		return new IITSource((DispatchPtr)get("Source"));
   	}

    public int getDuration ()  throws COMException 
	{
		return( ((Integer)get("Duration")).intValue());
   	}

    public boolean getShuffle ()  throws COMException 
	{
		return( ((Boolean)get("Shuffle")).booleanValue());
   	}

    public void setShuffle (boolean Shuffle)  throws COMException 
	{
		put("Shuffle",new Boolean(Shuffle));
   	}

    public double getSize ()  throws COMException 
	{
		// Size is read as a Double, unlike Duration, which comes back as an Integer.
		return( ((Double)get("Size")).doubleValue());
   	}

    public int getSongRepeat ()  throws COMException 
	{
		return( ((Integer)get("SongRepeat")).intValue());
   	}

    public void setSongRepeat (int Repeat)  throws COMException 
	{
		// The Repeat value is boxed and written to the SongRepeat property with no range check in
		// Java.
		put("SongRepeat",new Integer(Repeat));
   	}

    public String getTime ()  throws COMException 
	{
		return (String)get("Time");
   	}

    public boolean getVisible ()  throws COMException 
	{
		return( ((Boolean)get("Visible")).booleanValue());
   	}


    public IITTrackCollection getTracks ()  throws COMException 
	{
		return new IITTrackCollection((DispatchPtr)get("Tracks"));
   	}

    public IITOperationStatus AddFile(String filePath) throws COMException 
	{
		return new IITOperationStatus((DispatchPtr)invokeN("AddFile",new Object[] {filePath},1));
	}

    public IITOperationStatus AddFiles(Object filePaths) throws COMException 
	{
		// filePaths is typed Object and passed through unchanged, so the caller must supply a
		// value the COM call accepts.
		return new IITOperationStatus((DispatchPtr)invokeN("AddFiles",new Object[] {filePaths},1));
	}

    public IITURLTrack AddURL(String URL) throws COMException 
	{
		// Returns an IITURLTrack rather than an IITTrack, wrapping whatever dispatch pointer the
		// call produces.
		return new IITURLTrack((DispatchPtr)invokeN("AddURL",new Object[] {URL},1));
	}

    public IITTrack AddTrack(Object iTunesTrack) throws COMException 
	{
		// The track argument is passed as Object without conversion, and the result is wrapped as
		// a new IITTrack.
		return new IITTrack((DispatchPtr)invokeN("AddTrack",new Object[] {iTunesTrack},1));
	}

}
