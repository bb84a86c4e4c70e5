/*
 * Wraps the COM component named by iTunesApp.clsID; initInstance stores an IiTunes wrapper of its
 * control in objiTunes, which getLibraryPlaylist needs to be set first.
 */
package com.renvenia.jcontroller;

import com.develop.jawin.AXComponent;
import com.develop.jawin.COMException;

public final class iTunes extends AXComponent 
{
	public IiTunes objiTunes = null;
	
	public iTunes() throws COMException
	{
		super(iTunesApp.clsID);
	}
	
	public void initInstance() throws COMException 
	{
		try 
		{
			System.out.println("initInstance iTunes...");
			this.objiTunes = new IiTunes(this.getControl());
		} 
		catch (COMException e) 
		{
			e.printStackTrace();
			throw new COMException(e);
		}
	}

	/**
	 * Fails with NullPointerException while objiTunes is still null.
	 */
	public IITLibraryPlaylist getLibraryPlaylist() throws COMException
	{
		return objiTunes.getLibraryPlaylist();
	}
}
