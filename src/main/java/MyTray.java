import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.jdesktop.jdic.tray.SystemTray;
import org.jdesktop.jdic.tray.TrayIcon;

/**
 * Popup menu shown from an icon in the system tray (org.jdesktop.jdic.tray).
 */
public class MyTray extends JPopupMenu
{
    /**
     * The tray icon is added to the system tray as soon as this menu is built. This popup is the
     * menu attached to that icon.
     */
    public MyTray(ImageIcon trayIcon, String tooltip, String label)
    {
        super(label);
        // Create the system tray
        SystemTray defaultSystemTray = SystemTray.getDefaultSystemTray();
        // Create the tray icon
        TrayIcon trayIconObj = new TrayIcon(trayIcon, tooltip, this);
        trayIconObj.setIconAutoSize(true);
        // Clicks on the icon are ignored; only the popup menu acts.
        trayIconObj.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                // User clicked on tray - do nothing
            }
        });
        // Add the tray icon to the tray
        defaultSystemTray.addTrayIcon(trayIconObj);
    }

    /**
     * Add a menu item to this menu
     * @param label Text of this menu item
     * @param listener ActionListener
     * @param icon Icon for this menu item
     * @return menu item, or null if it could not be created
     */
    public JMenuItem addMenu(String label, ActionListener listener, ImageIcon icon)
    {
        // -1 means "no mnemonic".
        return addMenu(label, listener, icon, -1);
    }
    
    /**
     * Add a menu item to this menu
     * @param label Text of this menu item
     * @param listener ActionListener
     * @param icon Icon for this menu item
     * @param mnemonic Mnemonic for this menu item (a char mapped to an int)
     * @return menu item, or null if it could not be created
     */
    public JMenuItem addMenu(String label, ActionListener listener, ImageIcon icon, int mnemonic)
    {
        JMenuItem menuItem = null;
        try
        {
        	// -1 is the sentinel that selects the constructor without a mnemonic.
        	if (mnemonic != -1) 
        	{
        	    menuItem = new JMenuItem(label, mnemonic);
        	}
        	else
        	{
        	    menuItem = new JMenuItem(label);
        	}
            // Sets an empty accessible description.
            menuItem.getAccessibleContext().setAccessibleDescription("");
            if (listener != null)
            {
                menuItem.addActionListener(listener);	
            }
            menuItem.setIcon(icon);
            add(menuItem);
        }
        catch (Exception ex) {}
        // If creation throws, null is returned. If a later step throws, the item is returned but
        // may lack its listener or icon, or may not be in the menu.
        return menuItem;
    }
}
