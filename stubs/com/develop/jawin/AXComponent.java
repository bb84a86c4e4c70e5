/*
 * Stand-in for the Jawin COM bridge (com.develop.jawin): a java.awt.Canvas that hosts an
 * ActiveX control. The control (an in-process stand-in, standin.ComServers) is created
 * with the component; initInstance is called once the canvas is shown, exitInstance
 * when it is taken down. The stand-in controls draw nothing.
 */
package com.develop.jawin;

import java.awt.Canvas;

public abstract class AXComponent extends Canvas {
	private final DispatchPtr control;
	private boolean initialized = false;

	public AXComponent(String progId) throws COMException {
		control = new DispatchPtr(progId);
	}

	public AXComponent(GUID clsid) throws COMException {
		control = new DispatchPtr(clsid);
	}

	public DispatchPtr getControl() {
		return control;
	}

	public abstract void initInstance() throws COMException;

	public void exitInstance() throws COMException {
	}

	public void addNotify() {
		super.addNotify();
		try {
			if (!initialized)
				initInstance();
			initialized = true;
		} catch (COMException e) {
			e.printStackTrace();
		}
	}

	public void removeNotify() {
		try {
			if (initialized)
				exitInstance();
			initialized = false;
		} catch (COMException e) {
			e.printStackTrace();
		}
		super.removeNotify();
	}
}
