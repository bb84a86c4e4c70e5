/*
 * Proxies a COM collection of visuals. Count gives the size, Item and ItemByName fetch one entry
 * through a parameterized property get, and _NewEnum exposes the raw enumerator. Each element is
 * rewrapped as an IITVisual, so callers get typed proxies rather than bare DispatchPtr values.
 */
package com.renvenia.jcontroller;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;

public class IITVisualCollection extends DispatchPtr
{
	// Proxy support
	public int getTypeInfoToken() { return 0; }
	public final static com.develop.jawin.GUID proxyIID = new GUID("{88A4CCDD-114F-4043-B69B-84D4E6274957}");
	final static public int iidToken = com.develop.jawin.IdentityManager.registerProxy(proxyIID , com.renvenia.jcontroller.IITVisualCollection.class);
	public int getGuidToken() { return iidToken; }

	public IITVisualCollection() throws COMException
	{
		super();
	}

	public IITVisualCollection(IUnknown iunk)
		throws COMException
	{
		super(iunk);
	}

	public IITVisualCollection(GUID iid)
		throws COMException
	{
		super(iid);
	}

	public IITVisualCollection(String progId)
		throws COMException
	{
		super(progId);
	}

	public int getCount() throws COMException
	{
		// The reply is unboxed, so a null or non-Integer result throws at runtime instead of
		// giving a count.
		return ((Integer) get("Count")).intValue();
	}

	public IITVisual getItem(int index) throws COMException
	{
		// The index is boxed into the one-element argument array for getN and sent unchanged; this
		// code applies no base or range check.
		return new IITVisual((DispatchPtr) getN("Item", new Object[] { new Integer(index)}));
	}

	public IITVisual getItemByName(String name) throws COMException
	{
		return new IITVisual((DispatchPtr) getN("ItemByName", new Object[] {  name}));
	}

	public IUnknown get_NewEnum() throws COMException
	{
		return (IUnknown) get("_NewEnum");
	}
}
