/*
 * Stand-in for the Jawin COM bridge (com.develop.jawin): late-bound calls on a COM
 * object (IDispatch), routed to its in-process stand-in. Objects that come back are
 * handed on as DispatchPtr, DispatchPtr arguments as the objects they point to.
 */
package com.develop.jawin;

import standin.ComObject;

public class DispatchPtr extends IUnknown {
	private static final Object[] NO_ARGS = new Object[0];

	public DispatchPtr() {
	}

	public DispatchPtr(String progId) throws COMException {
		super(progId);
	}

	public DispatchPtr(GUID clsid) throws COMException {
		super(clsid);
	}

	public DispatchPtr(IUnknown other) throws COMException {
		super(other);
	}

	DispatchPtr(ComObject peer) {
		super(peer);
	}

	public Object get(String name) throws COMException {
		return getN(name, NO_ARGS);
	}

	public Object getN(String name, Object[] args) throws COMException {
		try {
			return wrap(peer().get(name, unwrap(args)));
		} catch (COMException e) {
			throw e;
		} catch (Exception e) {
			throw new COMException(e);
		}
	}

	public void put(String name, Object value) throws COMException {
		try {
			peer().put(name, unwrap(new Object[] { value })[0]);
		} catch (COMException e) {
			throw e;
		} catch (Exception e) {
			throw new COMException(e);
		}
	}

	public Object invoke(String name) throws COMException {
		return invokeN(name, NO_ARGS);
	}

	public Object invokeN(String name, Object[] args, int argCount) throws COMException {
		return invokeN(name, args);
	}

	public Object invokeN(String name, Object[] args) throws COMException {
		try {
			return wrap(peer().invoke(name, unwrap(args)));
		} catch (COMException e) {
			throw e;
		} catch (Exception e) {
			throw new COMException(e);
		}
	}

	/** Connects an event sink implementing the given events interface. */
	public Object addEventListener(Class eventsInterface, Object listener) throws COMException {
		peer().advise(eventsInterface, listener);
		return listener;
	}

	private static Object wrap(Object value) {
		return value instanceof ComObject ? new DispatchPtr((ComObject) value) : value;
	}

	private static Object[] unwrap(Object[] args) {
		Object[] result = new Object[args.length];
		for (int i = 0; i < args.length; i++)
			result[i] = args[i] instanceof IUnknown ? ((IUnknown) args[i]).peer : args[i];
		return result;
	}
}
