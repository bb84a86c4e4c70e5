/*
 * Polls a frame on a fixed delay and keeps a tray menu item's text and icon in step with it:
 * "Show" with the restore icon when the frame is minimized or not visible, otherwise "Hide" with
 * the hide icon.
 */
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

class MinimizeMonitor extends Thread {
	private JFrame frame = null;
	private JMenuItem menuItemTrayHide = null;
	private int sleepDelay = 1000;
	private boolean cancel = false;
	private ImageIcon iconHide = null;
	private ImageIcon iconRestore = null;
	
	public MinimizeMonitor (JFrame frame, JMenuItem trayMenuItem, int delay, ImageIcon iconHide, ImageIcon iconRestore) {
		this.frame = frame;
		this.menuItemTrayHide = trayMenuItem;
		this.sleepDelay = delay;
		this.iconHide = iconHide;
		this.iconRestore = iconRestore;
	}
	
	public void run() {
		while (cancel == false) {
			try {
		    	sleep(sleepDelay);
				
				// Swing components must be changed on the event dispatch thread, not this worker
				// thread.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						if (Tools.isMinimized(frame) || !frame.isVisible())
						{
							menuItemTrayHide.setText("Show");
							menuItemTrayHide.setIcon(iconRestore);
						} else {
							menuItemTrayHide.setText("Hide");
							menuItemTrayHide.setIcon(iconHide);
						}
					}
				});
			} catch (InterruptedException ex) {
				// Interrupting the sleep is the only way the shown code stops polling.
				cancel = true;
			}
		}
	}
}
