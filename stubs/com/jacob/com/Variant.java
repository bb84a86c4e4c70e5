/*
 * Stand-in for JACOB's Variant (com.jacob.com.Variant): the value a call returns.
 */
package com.jacob.com;

public class Variant {
	private final Object value;

	Variant(Object value) {
		this.value = value;
	}
}
