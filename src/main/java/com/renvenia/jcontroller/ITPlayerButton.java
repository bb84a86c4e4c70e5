/*
 * Three int codes, 0x0 to 0x2, naming player buttons and passed around as plain ints.
 */
package com.renvenia.jcontroller;

public interface ITPlayerButton
{
	/**
	* ITPlayerButtonPrevious
	*/
	final static int ITPlayerButtonPrevious =  0x0;

	/**
	* ITPlayerButtonPlay
	*/
	final static int ITPlayerButtonPlay =  0x1;

	/**
	* ITPlayerButtonNext
	*/
	final static int ITPlayerButtonNext =  0x2;
}
