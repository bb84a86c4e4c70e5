/*
 * Six int codes, 0x0 to 0x5, for window kinds. IITWindow.getKind returns a bare int that can be
 * compared against them with ==.
 */
package com.renvenia.jcontroller;

public interface ITWindowKind
{
	/**
	* ITWindowKindUnknown
	*/
	final static int ITWindowKindUnknown =  0x0;

	/**
	* ITWindowKindBrowser
	*/
	final static int ITWindowKindBrowser =  0x1;

	/**
	* ITWindowKindPlaylist
	*/
	final static int ITWindowKindPlaylist =  0x2;

	/**
	* ITWindowKindEQ
	*/
	final static int ITWindowKindEQ =  0x3;

	/**
	* ITWindowKindArtwork
	*/
	final static int ITWindowKindArtwork =  0x4;

	/**
	* ITWindowKindNowPlaying
	*/
	final static int ITWindowKindNowPlaying =  0x5;
}
