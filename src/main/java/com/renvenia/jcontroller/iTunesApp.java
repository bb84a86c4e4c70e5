/*
 * Holds the COM class and program identifiers for the iTunes application.
 */
package com.renvenia.jcontroller;

import com.develop.jawin.GUID;

public interface iTunesApp 
{
	public final static GUID  clsID = new GUID("{DC0C2640-1415-4644-875C-6F4D769839BA}");
    public final static String progID   = new String ("iTunes.Application.1");

}
