/*
 * Stand-in for the Jawin COM bridge (com.develop.jawin): a class or interface id.
 */
package com.develop.jawin;

public class GUID {
	private final String id;

	public GUID(String id) {
		this.id = id.toUpperCase();
	}

	public String toString() {
		return id;
	}
}
