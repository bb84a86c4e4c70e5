/*
 * Four int codes, 0x0 to 0x3, for player states. IiTunes.getPlayerState returns a plain int that
 * is not checked against them.
 */
package com.renvenia.jcontroller;

public interface ITPlayerState
{
	/**
	* ITPlayerStateStopped
	*/
	final static int ITPlayerStateStopped =  0x0;

	/**
	* ITPlayerStatePlaying
	*/
	final static int ITPlayerStatePlaying =  0x1;

	/**
	* ITPlayerStateFastForward
	*/
	final static int ITPlayerStateFastForward =  0x2;

	/**
	* ITPlayerStateRewind
	*/
	final static int ITPlayerStateRewind =  0x3;
}
