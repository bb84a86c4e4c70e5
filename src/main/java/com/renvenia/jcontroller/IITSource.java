/*
 * Wraps a source reached through COM dispatch. Each getter reads one named property with get and
 * narrows the result to a Java String, int or double; the lone setter writes Name with put.
 * getPlaylists is the step from a source down to an IITPlaylistCollection. Loading the class
 * registers proxyIID and keeps the resulting token.
 */
package com.renvenia.jcontroller;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;
import com.develop.jawin.ObjectRef;

public class IITSource extends DispatchPtr {
	public int getTypeInfoToken() {
		return 0;
	}

	public IITSource() throws COMException {
	}

	public IITSource(String progId) throws COMException {
		super(progId);
	}

	public IITSource(IUnknown _d) throws COMException {
		super(_d);
	}

	public IITSource(GUID rclsid) throws COMException {
		super(rclsid);
	}

	public int getGuidToken() {
		return iidToken;
	}

	public final static GUID proxyIID = new GUID(
			"{AEC1C4D3-AEF1-4255-B892-3E3D13ADFDF9}");
	public final static int iidToken;
	static {
		// proxyIID is declared above this block, so it is set by the time registerProxy reads it.
		// A static initializer cannot read a later-declared field by simple name, so the block
		// must stay below that declaration.
		iidToken = IdentityManager.registerProxy(proxyIID, IITSource.class);
	}

	public void GetITObjectIDs(ObjectRef sourceID, ObjectRef playlistID,
			ObjectRef trackID, ObjectRef trackDatabaseID) throws COMException {
		// Pass ObjectRef instances here, not values. The array goes out with a count of 4, and
		// since nothing is returned, the IDs arrive only through the holders.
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

	public int getKind() throws COMException {
		return ((Integer) get("Kind")).intValue();
	}

	public double getCapacity() throws COMException {
		// Capacity and FreeSpace are both expected as Double. An Integer or any other boxed type
		// coming back fails this cast.
		return ((Double) get("Capacity")).doubleValue();
	}

	public double getFreeSpace() throws COMException {
		return ((Double) get("FreeSpace")).doubleValue();
	}

	public IITPlaylistCollection getPlaylists() throws COMException {
		// The Playlists property is an object, so its DispatchPtr is rewrapped rather than
		// returned raw.
		return new IITPlaylistCollection((DispatchPtr) get("Playlists"));
	}
}
