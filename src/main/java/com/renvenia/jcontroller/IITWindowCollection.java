/*
 * Proxies a COM collection of windows, following the same pattern as IITVisualCollection. Count
 * gives the size, Item and ItemByName use parameterized gets, and _NewEnum returns the raw
 * enumerator. Elements are rewrapped as IITWindow proxies, and each of those reads its own
 * properties on demand.
 */
package com.renvenia.jcontroller;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;

public class IITWindowCollection extends DispatchPtr
{
	// Proxy support
	public int getTypeInfoToken() { return 0; }
	public final static com.develop.jawin.GUID proxyIID = new GUID("{3D8DE381-6C0E-481F-A865-E2385F59FA43}");
	final static public int iidToken = com.develop.jawin.IdentityManager.registerProxy(proxyIID , com.renvenia.jcontroller.IITWindowCollection.class);
	public int getGuidToken() { return iidToken; }

	public IITWindowCollection() throws COMException
	{
		super();
	}

	public IITWindowCollection(IUnknown iunk)
		throws COMException
	{
		super(iunk);
	}

	public IITWindowCollection(GUID iid)
		throws COMException
	{
		super(iid);
	}

	public IITWindowCollection(String progId)
		throws COMException
	{
		super(progId);
	}

	public int getCount() throws COMException
	{
		return ((Integer) get("Count")).intValue();
	}

	public IITWindow getItem(int index) throws COMException
	{
		// The index is passed through unchecked; this code does not fix which base the server
		// counts from.
		return new IITWindow((DispatchPtr) getN("Item", new Object[] { new Integer(index)}));
	}

	public IITWindow getItemByName(String name) throws COMException
	{
		// The name is sent unchanged, and the result is wrapped in a new IITWindow without a null
		// check.
		return new IITWindow((DispatchPtr) getN("ItemByName", new Object[] {  name}));
	}

	public IUnknown get_NewEnum() throws COMException
	{
		return (IUnknown) get("_NewEnum");
	}
}
