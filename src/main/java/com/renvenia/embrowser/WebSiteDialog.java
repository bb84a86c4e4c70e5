package com.renvenia.embrowser;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URI;

import javax.swing.AbstractButton;

/**
 * Shows a web site in the desktop's browser.
 */
public class WebSiteDialog
{
	/**
	 * Returns false instead of throwing on any failure, such as a malformed or null URL or a
	 * desktop that cannot browse.
	 */
	public static boolean showWebSiteUsingIE(String url)
	{
		boolean result = false;
		try
		{
			Desktop.getDesktop().browse(new URI(url));
			result = true;
		}
		catch (Exception e)
		{
		}
		return result;
	}

	/** Shows the web site when the button is pressed. */
	public static void addWebSiteListenerUsingIE(AbstractButton button, final String url)
	{
		button.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// The result is not used here, so a failed open shows the user nothing.
				showWebSiteUsingIE(url);
			}
		});
	}
}
