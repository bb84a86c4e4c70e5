/*
 * Stand-in for JACOB's ActiveXComponent (com.jacob.activeX.ActiveXComponent): creates, or
 * for iTunes connects to the running, COM server by ProgID through standin.ComServers.
 */
package com.jacob.activeX;

import com.jacob.com.Dispatch;

import standin.ComServers;

public class ActiveXComponent extends Dispatch {
	public ActiveXComponent(String progId) {
		try {
			peer = ComServers.create(progId);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public Dispatch getObject() {
		return this;
	}
}
