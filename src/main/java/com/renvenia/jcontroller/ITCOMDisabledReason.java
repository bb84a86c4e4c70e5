/*
 * Three int reason codes, 0x0 to 0x2, passed as plain ints with no enforced range.
 */
package com.renvenia.jcontroller;

public interface ITCOMDisabledReason
{
	/**
	* ITCOMDisabledReasonOther
	*/
	final static int ITCOMDisabledReasonOther =  0x0;

	/**
	* ITCOMDisabledReasonDialog
	*/
	final static int ITCOMDisabledReasonDialog =  0x1;

	/**
	* ITCOMDisabledReasonQuitting
	*/
	final static int ITCOMDisabledReasonQuitting =  0x2;
}
