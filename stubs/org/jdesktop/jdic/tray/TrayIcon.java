/*
 * Stand-in for JDIC's tray icon (org.jdesktop.jdic.tray.TrayIcon): an icon with a tool
 * tip and a popup menu, shown as a java.awt.TrayIcon where the desktop has a tray; a
 * click on it shows the menu.
 */
package org.jdesktop.jdic.tray;

import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JPopupMenu;

public class TrayIcon {
	private final ImageIcon icon;
	private final String tooltip;
	private final JPopupMenu popupMenu;
	private final List<ActionListener> listeners = new ArrayList<ActionListener>();
	private boolean autoSize = false;

	public TrayIcon(ImageIcon icon, String tooltip, JPopupMenu popupMenu) {
		this.icon = icon;
		this.tooltip = tooltip;
		this.popupMenu = popupMenu;
	}

	public void setIconAutoSize(boolean autoSize) {
		this.autoSize = autoSize;
	}

	public void addActionListener(ActionListener listener) {
		listeners.add(listener);
	}

	/** The desktop's own tray icon for this one. */
	java.awt.TrayIcon toAwtTrayIcon() {
		java.awt.TrayIcon awtTrayIcon = new java.awt.TrayIcon(icon.getImage(), tooltip);
		awtTrayIcon.setImageAutoSize(autoSize);
		for (ActionListener listener : listeners)
			awtTrayIcon.addActionListener(listener);
		awtTrayIcon.addMouseListener(new MouseAdapter() {
			public void mouseReleased(MouseEvent e) {
				popupMenu.setLocation(e.getX(), e.getY());
				popupMenu.setInvoker(popupMenu);
				popupMenu.setVisible(true);
			}
		});
		return awtTrayIcon;
	}
}
