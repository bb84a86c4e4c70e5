/*
 * Proxies a single COM window object. Each getter reads one named property through Jawin's
 * late-bound get and unboxes it, and each setter boxes its argument and writes it with put.
 * Nothing is cached, so every call is a round trip that reflects the server's current state.
 * Position and size are separate properties (Top, Left, Bottom, Right, Width, Height), and this
 * class does nothing to keep them consistent with one another.
 */
package com.renvenia.jcontroller;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;

public class IITWindow extends DispatchPtr
{
	// Proxy support
	public int getTypeInfoToken() { return 0; }
	public final static com.develop.jawin.GUID proxyIID = new GUID("{370D7BE0-3A89-4A42-B902-C75FC138BE09}");
	final static public int iidToken = com.develop.jawin.IdentityManager.registerProxy(proxyIID , com.renvenia.jcontroller.IITWindow.class);
	public int getGuidToken() { return iidToken; }

	public IITWindow() throws COMException
	{
		super();
	}

	public IITWindow(IUnknown iunk)
		throws COMException
	{
		super(iunk);
	}

	public IITWindow(GUID iid)
		throws COMException
	{
		super(iid);
	}

	public IITWindow(String progId)
		throws COMException
	{
		super(progId);
	}

	public String getName() throws COMException
	{
		return (String) get("Name");
	}

	public int getKind() throws COMException
	{
		// Returns a bare int. ITWindowKind declares int constants under that prefix, but nothing
		// here checks that the value is one of them.
		return ((Integer) get("Kind")).intValue();
	}

	public boolean getVisible() throws COMException
	{
		// Each Boolean getter here throws NullPointerException if the property comes back null,
		// and ClassCastException if it is not a Boolean.
		return ((Boolean) get("Visible")).booleanValue();
	}

	public void setVisible(boolean pVal) throws COMException
	{
		// Jawin takes arguments as objects, so the primitive is boxed before put.
		put("Visible", new Boolean(pVal));
	}

	public boolean getResizable() throws COMException
	{
		return ((Boolean) get("Resizable")).booleanValue();
	}

	public boolean getMinimized() throws COMException
	{
		return ((Boolean) get("Minimized")).booleanValue();
	}

	public void setMinimized(boolean pVal) throws COMException
	{
		put("Minimized", new Boolean(pVal));
	}

	public boolean getMaximizable() throws COMException
	{
		return ((Boolean) get("Maximizable")).booleanValue();
	}

	public boolean getMaximized() throws COMException
	{
		return ((Boolean) get("Maximized")).booleanValue();
	}

	public void setMaximized(boolean pVal) throws COMException
	{
		put("Maximized", new Boolean(pVal));
	}

	public boolean getZoomable() throws COMException
	{
		return ((Boolean) get("Zoomable")).booleanValue();
	}

	public boolean getZoomed() throws COMException
	{
		return ((Boolean) get("Zoomed")).booleanValue();
	}

	public void setZoomed(boolean pVal) throws COMException
	{
		put("Zoomed", new Boolean(pVal));
	}

	public int getTop() throws COMException
	{
		// Integer getters unbox the same way, so a missing or non-Integer value throws rather than
		// giving 0.
		return ((Integer) get("Top")).intValue();
	}

	public void setTop(int pVal) throws COMException
	{
		// No range check: negative or very large coordinates go to the server as given.
		put("Top", new Integer(pVal));
	}

	public int getLeft() throws COMException
	{
		return ((Integer) get("Left")).intValue();
	}

	public void setLeft(int pVal) throws COMException
	{
		put("Left", new Integer(pVal));
	}

	public int getBottom() throws COMException
	{
		return ((Integer) get("Bottom")).intValue();
	}

	public void setBottom(int pVal) throws COMException
	{
		put("Bottom", new Integer(pVal));
	}

	public int getRight() throws COMException
	{
		return ((Integer) get("Right")).intValue();
	}

	public void setRight(int pVal) throws COMException
	{
		put("Right", new Integer(pVal));
	}

	public int getWidth() throws COMException
	{
		return ((Integer) get("Width")).intValue();
	}

	public void setWidth(int pVal) throws COMException
	{
		put("Width", new Integer(pVal));
	}

	public int getHeight() throws COMException
	{
		return ((Integer) get("Height")).intValue();
	}

	public void setHeight(int pVal) throws COMException
	{
		put("Height", new Integer(pVal));
	}
}
