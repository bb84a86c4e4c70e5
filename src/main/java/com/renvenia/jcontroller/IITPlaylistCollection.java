/*
 * Gives access to a collection of playlists through COM dispatch. Count gives its size. Item and
 * ItemByName look up one entry through the parameterized getter getN, and the DispatchPtr it
 * returns is wrapped as an IITPlaylist. get_NewEnum returns the raw enumerator as a plain
 * IUnknown, unwrapped.
 */
package com.renvenia.jcontroller;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class IITPlaylistCollection extends DispatchPtr {
	public int getTypeInfoToken() {
		return 0;
	}

	public IITPlaylistCollection() throws COMException {
	}

	public IITPlaylistCollection(String progId) throws COMException {
		super(progId);
	}

	public IITPlaylistCollection(IUnknown _d) throws COMException {
		super(_d);
	}

	public IITPlaylistCollection(GUID rclsid) throws COMException {
		super(rclsid);
	}

	public int getGuidToken() {
		return iidToken;
	}

	public static final int iidToken;
	public static final GUID proxyIID = new GUID(
			"{FF194254-909D-4437-9C50-3AAC2AE6305C}");
	static {
		iidToken = IdentityManager.registerProxy(proxyIID,
				IITPlaylistCollection.class);
	}

	public int getCount() throws COMException {
		return ((Integer) get("Count")).intValue();
	}

	public IITPlaylist getItem(int Index) throws COMException {
		// The int is boxed into a one-element argument array for getN. No range or base is checked
		// here; what index is accepted is decided on the COM side.
		return new IITPlaylist((DispatchPtr) getN("Item",
				new Object[] { new Integer(Index) }));
	}

	public IITPlaylist getItemByName(String Name) throws COMException {
		return new IITPlaylist((DispatchPtr) getN("ItemByName",
				new Object[] { Name }));
	}

	public IUnknown get_NewEnum() throws COMException {
		return (IUnknown) get("_NewEnum");
	}
}
