/*
 * Gives indexed and by-name access to sources through COM dispatch, wrapping each looked-up item
 * as an IITSource around the DispatchPtr that getN returns. Count reports the size, and
 * get_NewEnum returns the raw enumerator object.
 */
package com.renvenia.jcontroller;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class IITSourceCollection extends DispatchPtr {
	public int getTypeInfoToken() {
		return 0;
	}

	public IITSourceCollection() throws COMException {
	}

	public IITSourceCollection(String progId) throws COMException {
		super(progId);
	}

	public IITSourceCollection(IUnknown _d) throws COMException {
		super(_d);
	}

	public IITSourceCollection(GUID rclsid) throws COMException {
		super(rclsid);
	}

	public int getGuidToken() {
		return iidToken;
	}

	public final static int iidToken;
	public final static GUID proxyIID = new GUID(
			"{2FF6CE20-FF87-4183-B0B3-F323D047AF41}");
	static {
		iidToken = IdentityManager.registerProxy(proxyIID,
				IITSourceCollection.class);
	}

	public int getCount() throws COMException {
		return ((Integer) get("Count")).intValue();
	}

	public IITSource getItem(int Index) throws COMException {
		// The boxed index is the only element of the getN argument array. The cast to DispatchPtr
		// fails if the item comes back as anything other than an object.
		return new IITSource((DispatchPtr) getN("Item",
				new Object[] { new Integer(Index) }));
	}

	public IITSource getItemByName(String Name) throws COMException {
		// The name goes into the argument array unchanged, and this method does not decide how
		// names are matched.
		return new IITSource((DispatchPtr) getN("ItemByName",
				new Object[] { Name }));
	}

	public IUnknown get_NewEnum() throws COMException {
		return (IUnknown) get("_NewEnum");
	}
}
