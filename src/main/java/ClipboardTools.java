/*
 * Copies a string to the system clipboard and reads one back; both methods swallow failures,
 * returning false or an empty string.
 */
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;

/**
 * Puts text on, and takes text from, the system clipboard.
 */
public class ClipboardTools {

	public static boolean setClipboardContents(String text) {
		boolean result = false;
		try {
			StringSelection selection = new StringSelection(text);
			// The selection is its own clipboard owner as well as the contents.
			Toolkit.getDefaultToolkit().getSystemClipboard().setContents(selection, selection);
			result = true;
		} catch (Exception e) {
		}
		return result;
	}

	public static String getClipboardContents() {
		String result = "";
		try {
			Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
			// Contents of any other flavor leave the result empty.
			if (clipboard.isDataFlavorAvailable(DataFlavor.stringFlavor))
				result = (String)clipboard.getData(DataFlavor.stringFlavor);
		} catch (Exception e) {
		}
		return result;
	}
}
