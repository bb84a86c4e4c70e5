/*
 * Three int codes, 0x0 to 0x2, selecting a print layout; callers pass them as unchecked ints.
 */
package com.renvenia.jcontroller;

public interface ITPlaylistPrintKind
{
	/**
	* ITPlaylistPrintKindPlaylist
	*/
	final static int ITPlaylistPrintKindPlaylist =  0x0;

	/**
	* ITPlaylistPrintKindAlbumlist
	*/
	final static int ITPlaylistPrintKindAlbumlist =  0x1;

	/**
	* ITPlaylistPrintKindInsert
	*/
	final static int ITPlaylistPrintKindInsert =  0x2;
}
