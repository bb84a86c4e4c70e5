/*
 * Six int codes, 0x0 to 0x5, pairing play, pause and stop with enabled or disabled. The order
 * differs between them: play lists Disabled first (0x0), while pause and stop list Enabled first
 * (0x2, 0x4). Parity therefore does not tell enabled from disabled; compare with each exact value.
 */
package com.renvenia.jcontroller;

public interface ITPlayButtonState
{
	/**
	* ITPlayButtonStatePlayDisabled
	*/
	final static int ITPlayButtonStatePlayDisabled =  0x0;

	/**
	* ITPlayButtonStatePlayEnabled
	*/
	final static int ITPlayButtonStatePlayEnabled =  0x1;

	/**
	* ITPlayButtonStatePauseEnabled
	*/
	final static int ITPlayButtonStatePauseEnabled =  0x2;

	/**
	* ITPlayButtonStatePauseDisabled
	*/
	final static int ITPlayButtonStatePauseDisabled =  0x3;

	/**
	* ITPlayButtonStateStopEnabled
	*/
	final static int ITPlayButtonStateStopEnabled =  0x4;

	/**
	* ITPlayButtonStateStopDisabled
	*/
	final static int ITPlayButtonStateStopDisabled =  0x5;
}
