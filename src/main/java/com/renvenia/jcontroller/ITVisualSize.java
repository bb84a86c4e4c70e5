/*
 * Three int sizes in ascending order, 0x0 Small through 0x2 Large.
 */
package com.renvenia.jcontroller;

public interface ITVisualSize
{
	/**
	* ITVisualSizeSmall
	*/
	final static int ITVisualSizeSmall =  0x0;

	/**
	* ITVisualSizeMedium
	*/
	final static int ITVisualSizeMedium =  0x1;

	/**
	* ITVisualSizeLarge
	*/
	final static int ITVisualSizeLarge =  0x2;
}
