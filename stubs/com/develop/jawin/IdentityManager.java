/*
 * Stand-in for the Jawin COM bridge (com.develop.jawin): hands out a token for each
 * interface proxy class a wrapper registers.
 */
package com.develop.jawin;

import java.util.HashMap;
import java.util.Map;

public class IdentityManager {
	private static final Map proxies = new HashMap();

	public static synchronized int registerProxy(GUID iid, Class proxy) {
		proxies.put(iid.toString(), proxy);
		return proxies.size();
	}
}
