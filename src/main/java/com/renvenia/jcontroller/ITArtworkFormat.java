/*
 * Names four int codes, 0x0 through 0x3, for artwork formats. Interface constants are plain ints,
 * so any int compiles where one is expected.
 */
package com.renvenia.jcontroller;

public interface ITArtworkFormat
{
	/**
	* ITArtworkFormatUnknown
	*/
	final static int ITArtworkFormatUnknown =  0x0;

	/**
	* ITArtworkFormatJPEG
	*/
	final static int ITArtworkFormatJPEG =  0x1;

	/**
	* ITArtworkFormatPNG
	*/
	final static int ITArtworkFormatPNG =  0x2;

	/**
	* ITArtworkFormatBMP
	*/
	final static int ITArtworkFormatBMP =  0x3;
}
