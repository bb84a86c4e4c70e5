/*
 * Wraps a playlist reached through COM late binding. Each accessor forwards a property or method
 * name to the inherited DispatchPtr get, put, invoke or invokeN, then casts or unboxes what comes
 * back. Object-valued results such as Source and Tracks are rewrapped in their own proxy classes,
 * so callers can walk from a playlist to its source or to its track collection. The static block
 * registers the interface GUID with IdentityManager when the class loads, and getGuidToken returns
 * the token from that registration.
 */
package com.renvenia.jcontroller;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;
import com.develop.jawin.ObjectRef;

public class IITPlaylist extends DispatchPtr {
	public int getTypeInfoToken() {
		return 0;
	}

	public IITPlaylist() throws COMException {
	}

	public IITPlaylist(String progId) throws COMException {
		super(progId);
	}

	public IITPlaylist(IUnknown _d) throws COMException {
		super(_d);
	}

	public IITPlaylist(GUID rclsid) throws COMException {
		super(rclsid);
	}

	public int getGuidToken() {
		return iidToken;
	}

	public final static int iidToken;
	public final static GUID proxyIID = new GUID(
			"{3D5E072F-2A77-4B17-9E73-E03B77CCCCA9}");
	static {
		// Static initializers run in textual order, so proxyIID is already assigned when this
		// runs. registerProxy ties proxyIID to this class, and the token it returns is stored in
		// iidToken.
		iidToken = IdentityManager.registerProxy(proxyIID, IITPlaylist.class);
	}

	public void GetITObjectIDs(ObjectRef sourceID, ObjectRef playlistID,
			ObjectRef trackID, ObjectRef trackDatabaseID) throws COMException {
		// The four ObjectRef holders make up the argument array, with a count of 4. The method
		// returns nothing, so the IDs come back only through those holders.
		invokeN("GetITObjectIDs", new Object[] { sourceID, playlistID, trackID,
				trackDatabaseID }, 4);
	}

	public String getName() throws COMException {
		return (String) get("Name");
	}

	public void setName(String value) throws COMException {
		put("Name", value);
	}

	public int getIndex() throws COMException {
		// get yields an Object. The cast to Integer throws ClassCastException if the dispatch call
		// returns any other type.
		return ((Integer) get("Index")).intValue();
	}

	public int getsourceID() throws COMException {
		return ((Integer) get("sourceID")).intValue();
	}

	public int getplaylistID() throws COMException {
		return ((Integer) get("playlistID")).intValue();
	}

	public int gettrackID() throws COMException {
		return ((Integer) get("trackID")).intValue();
	}

	public int getTrackDatabaseID() throws COMException {
		return ((Integer) get("TrackDatabaseID")).intValue();
	}

	public void Delete() throws COMException {
		invoke("Delete");
	}

	public void PlayFirstTrack() throws COMException {
		invoke("PlayFirstTrack");
	}

	public void Print(boolean Shuffle, int Kind, String Theme)
			throws COMException {
		// The primitives are boxed because invokeN takes an Object array, and the trailing 3
		// matches that array's length.
		invokeN("Print", new Object[] { new Boolean(Shuffle),
				new Integer(Kind), Theme }, 3);
	}

	public IITTrackCollection Search(String SearchText, int Field)
			throws COMException {
		// The Search result is cast to DispatchPtr and passed to the IUnknown constructor of
		// IITTrackCollection. A result that is not a DispatchPtr fails the cast before any wrapper
		// is built.
		return new IITTrackCollection((DispatchPtr) invokeN("Search",
				new Object[] { SearchText, new Integer(Field) }, 2));
	}

	public int getKind() throws COMException {
		return ((Integer) get("Kind")).intValue();
	}

	public IITSource getSource() throws COMException {
		return new IITSource((DispatchPtr) get("Source"));
	}

	public int getDuration() throws COMException {
		return ((Integer) get("Duration")).intValue();
	}

	public boolean getShuffle() throws COMException {
		return ((Boolean) get("Shuffle")).booleanValue();
	}

	public void setShuffle(boolean value) throws COMException {
		put("Shuffle", new Boolean(value));
	}

	public double getSize() throws COMException {
		// A playlist's Size is read as a Double, while a track's Size is read as an Integer.
		return ((Double) get("Size")).doubleValue();
	}

	public int getSongRepeat() throws COMException {
		return ((Integer) get("SongRepeat")).intValue();
	}

	public void setSongRepeat(int value) throws COMException {
		put("SongRepeat", new Integer(value));
	}

	public String getTime() throws COMException {
		return (String) get("Time");
	}

	public boolean getVisible() throws COMException {
		return ((Boolean) get("Visible")).booleanValue();
	}

	public IITTrackCollection getTracks() throws COMException {
		return new IITTrackCollection((DispatchPtr) get("Tracks"));
	}
}
