/*
 * Three int repeat modes, 0x0 Off, 0x1 One and 0x2 All, carried as plain ints.
 */
package com.renvenia.jcontroller;

public interface ITPlaylistRepeatMode
{
	/**
	* ITPlaylistRepeatModeOff
	*/
	final static int ITPlaylistRepeatModeOff =  0x0;

	/**
	* ITPlaylistRepeatModeOne
	*/
	final static int ITPlaylistRepeatModeOne =  0x1;

	/**
	* ITPlaylistRepeatModeAll
	*/
	final static int ITPlaylistRepeatModeAll =  0x2;
}
