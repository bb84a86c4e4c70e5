/*
 * Stand-in for JDIC's system tray (org.jdesktop.jdic.tray.SystemTray), whose native
 * library is gone: it hands the icons on to java.awt.SystemTray where the desktop has a
 * tray, and otherwise keeps them.
 */
package org.jdesktop.jdic.tray;

import java.util.ArrayList;
import java.util.List;

public class SystemTray {
	private static final SystemTray defaultSystemTray = new SystemTray();

	private final List<TrayIcon> icons = new ArrayList<TrayIcon>();

	public static SystemTray getDefaultSystemTray() {
		return defaultSystemTray;
	}

	public synchronized void addTrayIcon(TrayIcon icon) {
		icons.add(icon);
		try {
			if (java.awt.SystemTray.isSupported())
				java.awt.SystemTray.getSystemTray().add(icon.toAwtTrayIcon());
		} catch (Exception e) {
		}
	}
}
