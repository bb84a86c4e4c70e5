/*
 * Stand-in for the Jawin COM bridge (com.develop.jawin): an out parameter.
 */
package com.develop.jawin;

public class ObjectRef {
	public Object obj;
}
