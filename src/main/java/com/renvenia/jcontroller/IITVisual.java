/*
 * Wraps a COM dispatch interface as a Jawin DispatchPtr proxy with one read-only string property,
 * Name, looked up late-bound on every call. IITVisualCollection and IiTunes return these as typed
 * results.
 */
package com.renvenia.jcontroller;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;

public class IITVisual extends DispatchPtr
{
	// Proxy support
	public int getTypeInfoToken() { return 0; }
	public final static com.develop.jawin.GUID proxyIID = new GUID("{340F3315-ED72-4C09-9ACF-21EB4BDF9931}");
	/**
	 * Evaluated once when the class initializes, before any instance exists; getGuidToken returns
	 * this same token for every instance.
	 */
	final static public int iidToken = com.develop.jawin.IdentityManager.registerProxy(proxyIID , com.renvenia.jcontroller.IITVisual.class);
	public int getGuidToken() { return iidToken; }

	public IITVisual() throws COMException
	{
		super();
	}

	public IITVisual(IUnknown iunk)
		throws COMException
	{
		super(iunk);
	}

	public IITVisual(GUID iid)
		throws COMException
	{
		super(iid);
	}

	public IITVisual(String progId)
		throws COMException
	{
		super(progId);
	}

	public String getName() throws COMException
	{
		// A String cast lets a null reply through, but a reply of any other type throws
		// ClassCastException.
		return (String) get("Name");
	}
}
