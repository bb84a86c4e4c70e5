/*
 * Six int codes, 0x0 to 0x5, for track kinds, with 0x0 as Unknown. Interface constants are inlined
 * at compile time, so changing one means recompiling every user.
 */
package com.renvenia.jcontroller;

public interface ITTrackKind
{
	/**
	* ITTrackKindUnknown
	*/
	final static int ITTrackKindUnknown =  0x0;

	/**
	* ITTrackKindFile
	*/
	final static int ITTrackKindFile =  0x1;

	/**
	* ITTrackKindCD
	*/
	final static int ITTrackKindCD =  0x2;

	/**
	* ITTrackKindURL
	*/
	final static int ITTrackKindURL =  0x3;

	/**
	* ITTrackKindDevice
	*/
	final static int ITTrackKindDevice =  0x4;

	/**
	* ITTrackKindSharedLibrary
	*/
	final static int ITTrackKindSharedLibrary =  0x5;
}
