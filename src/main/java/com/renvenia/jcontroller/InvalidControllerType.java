/*
 * A checked exception that carries only a message; callers must declare or catch it.
 */
package com.renvenia.jcontroller;

public class InvalidControllerType extends java.lang.Exception {
	public InvalidControllerType(String sep){
		super(sep);
	}
}
