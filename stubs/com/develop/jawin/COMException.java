/*
 * Stand-in for the Jawin COM bridge (com.develop.jawin): the error a COM call raises.
 */
package com.develop.jawin;

public class COMException extends Exception {
	public COMException(String message) {
		super(message);
	}

	public COMException(Throwable cause) {
		super(cause);
	}
}
