/*
 * Stand-in for the Jawin COM bridge (com.develop.jawin): a reference to a COM object.
 * Here the object is an in-process stand-in of its COM server (standin.ComServers),
 * created by ProgID or CLSID.
 */
package com.develop.jawin;

import standin.ComObject;
import standin.ComServers;

public class IUnknown {
	protected ComObject peer;

	public IUnknown() {
	}

	public IUnknown(String progId) throws COMException {
		peer = ComServers.create(progId);
	}

	public IUnknown(GUID clsid) throws COMException {
		peer = ComServers.create(clsid.toString());
	}

	public IUnknown(IUnknown other) throws COMException {
		if (other == null || other.peer == null)
			throw new COMException("Null interface pointer");
		peer = other.peer;
	}

	IUnknown(ComObject peer) {
		this.peer = peer;
	}

	public void close() throws COMException {
		peer = null;
	}

	protected ComObject peer() throws COMException {
		if (peer == null)
			throw new COMException("Object is not connected to a server");
		return peer;
	}
}
