/*
 * Six int codes, 0x0 to 0x5, for playlist kinds, with 0x0 as Unknown. As interface constants they
 * are inlined into callers at compile time, so renumbering one means recompiling every user.
 */
package com.renvenia.jcontroller;

public interface ITPlaylistKind
{
	/**
	* ITPlaylistKindUnknown
	*/
	final static int ITPlaylistKindUnknown =  0x0;

	/**
	* ITPlaylistKindLibrary
	*/
	final static int ITPlaylistKindLibrary =  0x1;

	/**
	* ITPlaylistKindUser
	*/
	final static int ITPlaylistKindUser =  0x2;

	/**
	* ITPlaylistKindCD
	*/
	final static int ITPlaylistKindCD =  0x3;

	/**
	* ITPlaylistKindDevice
	*/
	final static int ITPlaylistKindDevice =  0x4;

	/**
	* ITPlaylistKindRadioTuner
	*/
	final static int ITPlaylistKindRadioTuner =  0x5;
}
