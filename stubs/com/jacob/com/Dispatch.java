/*
 * Stand-in for JACOB's Dispatch (com.jacob.com.Dispatch): late-bound calls by name on a
 * COM object, here the in-process stand-in of its server (standin.ComServers), the same
 * one the Jawin stand-in reaches.
 */
package com.jacob.com;

import standin.ComObject;

public class Dispatch {
	protected ComObject peer;

	public static Variant call(Dispatch dispatch, String name, Object... args) {
		try {
			return new Variant(dispatch.peer.invoke(name, args));
		} catch (Exception e) {
			throw new RuntimeException("Call of " + name + " failed", e);
		}
	}
}
