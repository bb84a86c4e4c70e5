/*
 * Looks up tracks in a collection through COM dispatch by position, by play order or by name. Each
 * time, the DispatchPtr that getN returns is wrapped as an IITTrack. Count reports the size, and
 * get_NewEnum exposes the enumerator unwrapped.
 */
package com.renvenia.jcontroller;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class IITTrackCollection extends DispatchPtr {
	public int getTypeInfoToken() {
		return 0;
	}

	public IITTrackCollection() throws COMException {
	}

	public IITTrackCollection(String progId) throws COMException {
		super(progId);
	}

	public IITTrackCollection(IUnknown _d) throws COMException {
		super(_d);
	}

	public IITTrackCollection(GUID rclsid) throws COMException {
		super(rclsid);
	}

	public int getGuidToken() {
		return iidToken;
	}

	public static final int iidToken;
	public static final GUID proxyIID = new GUID(
			"{755D76F1-6B85-4CE4-8F5F-F88D9743DCD8}");
	static {
		iidToken = IdentityManager.registerProxy(proxyIID,
				IITTrackCollection.class);
	}

	public int getCount() throws COMException {
		return ((Integer) get("Count")).intValue();
	}

	public IITTrack getItem(int Index) throws COMException {
		// Item and ItemByPlayOrder both take a boxed int but pass it to differently named
		// properties; this method asks for Item.
		return new IITTrack((DispatchPtr) getN("Item",
				new Object[] { new Integer(Index) }));
	}

	public IITTrack getItemByPlayOrder(int index) throws COMException {
		// The number passed here is looked up through ItemByPlayOrder, not Item, so the result
		// depends on play order rather than on position.
		return new IITTrack((DispatchPtr) getN("ItemByPlayOrder",
				new Object[] { new Integer(index) }));
	}

	public IITTrack getItemByName(String Name) throws COMException {
		return new IITTrack((DispatchPtr) getN("ItemByName",
				new Object[] { Name }));
	}

	public IUnknown get_NewEnum() throws COMException {
		// Nothing wraps the returned enumerator, so the caller has to obtain any enumeration
		// interface from this IUnknown.
		return (IUnknown) get("_NewEnum");
	}
}
