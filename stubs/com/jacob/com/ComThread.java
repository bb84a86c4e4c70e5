/*
 * Stand-in for JACOB's COM threading (com.jacob.com.ComThread): the COM stand-ins run in
 * process, so there is no apartment to enter or leave.
 */
package com.jacob.com;

public class ComThread {
	public static void InitMTA(boolean createMainSTA) {
	}

	public static void Release() {
	}
}
