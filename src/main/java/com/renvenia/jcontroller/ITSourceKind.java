/*
 * Eight int codes, 0x0 to 0x7, for source kinds, with 0x0 as Unknown. They are sequential, not
 * flags: Library|IPod is 0x1|0x2 = 0x3, which already means AudioCD. Compare them with == and
 * never combine them.
 */
package com.renvenia.jcontroller;

public interface ITSourceKind
{
	/**
	* ITSourceKindUnknown
	*/
	final static int ITSourceKindUnknown =  0x0;

	/**
	* ITSourceKindLibrary
	*/
	final static int ITSourceKindLibrary =  0x1;

	/**
	* ITSourceKindIPod
	*/
	final static int ITSourceKindIPod =  0x2;

	/**
	* ITSourceKindAudioCD
	*/
	final static int ITSourceKindAudioCD =  0x3;

	/**
	* ITSourceKindMP3CD
	*/
	final static int ITSourceKindMP3CD =  0x4;

	/**
	* ITSourceKindDevice
	*/
	final static int ITSourceKindDevice =  0x5;

	/**
	* ITSourceKindRadioTuner
	*/
	final static int ITSourceKindRadioTuner =  0x6;

	/**
	* ITSourceKindSharedLibrary
	*/
	final static int ITSourceKindSharedLibrary =  0x7;
}
