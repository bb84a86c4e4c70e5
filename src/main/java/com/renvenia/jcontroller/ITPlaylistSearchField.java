/*
 * Six int codes, 0x0 to 0x5, naming which fields a search covers. They are sequential values, not
 * bit flags: Visible|Artists is 0x1|0x2 = 0x3, which already means Albums, so pass exactly one
 * code.
 */
package com.renvenia.jcontroller;

public interface ITPlaylistSearchField
{
	/**
	* ITPlaylistSearchFieldAll
	*/
	final static int ITPlaylistSearchFieldAll =  0x0;

	/**
	* ITPlaylistSearchFieldVisible
	*/
	final static int ITPlaylistSearchFieldVisible =  0x1;

	/**
	* ITPlaylistSearchFieldArtists
	*/
	final static int ITPlaylistSearchFieldArtists =  0x2;

	/**
	* ITPlaylistSearchFieldAlbums
	*/
	final static int ITPlaylistSearchFieldAlbums =  0x3;

	/**
	* ITPlaylistSearchFieldComposers
	*/
	final static int ITPlaylistSearchFieldComposers =  0x4;

	/**
	* ITPlaylistSearchFieldSongNames
	*/
	final static int ITPlaylistSearchFieldSongNames =  0x5;
}
