/*
 * Static helpers for a Swing desktop program: modal dialogs, window placement and state, small
 * painted grips, file and directory operations, timing and beeps, launching external commands, FTP
 * transfers, log creation and playlist writing. Nearly every method catches its own exceptions and
 * reports failure through a null, false or -1 result instead of throwing; copyFile is the one
 * method that declares an exception. Two static fields carry state between calls: startMS links
 * successive showElapsedTime calls, and selection links a dialog's list listener to the value
 * displayLongMessage returns. Command execution hands a command string to a CommandThread and
 * reads its exit code back through a static field, and the executeCommand methods are synchronized
 * on the class so only one runs at a time.
 */
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;


/**
 * Stateless apart from startMS, selection and the drive templates, so every method is called
 * statically.
 */
public class Tools  {

	/**
	 * Placeholder that the drive-search templates carry in place of the drive prefix.
	 */
	public static final String TAG_DRIVE  = "<drive>";
	public static final String TAG_WINDIR = "<windir>";
	public static final String DEFAULT_WINDIR = "c:/windows/system32";
	public static final String DEFAULT_IEDIR = "c:/Program Files/Internet Explorer";

	private static final String REGSVR32 = "regsvr32.exe";
	private static final String IE = "iexplore.exe";
	/**
	 * Probe paths: the file-name form is checked for existence, and the directory-only form is
	 * what the search returns on a hit.
	 */
	private static String TEMPLATE_FIND_WINDIR = TAG_DRIVE + "/windows/system32/" + REGSVR32;
	private static String TEMPLATE_FIND_WINDIR2 = TAG_DRIVE + "/windows/system32/";
	private static String TEMPLATE_FIND_IEDIR = TAG_DRIVE + "/Program Files/Internet Explorer/" + IE;
	private static String TEMPLATE_FIND_IEDIR2 = TAG_DRIVE + "/Program Files/Internet Explorer/";
	/**
	 * Drives are probed in this order, so the first drive holding the probe file wins.
	 */
	private static final String drives[] = {"c:","d:","e:","f:"};

	// Used for showElapsedTime method.
	private static long startMS = 0;
	/**
	 * Written by the list listener in displayLongMessage and read back once its modal dialog
	 * closes.
	 */
	private static int selection = -1;

    /**
     * Encodes the string's bytes in the platform default charset; a null argument throws inside
     * the try, so null is returned.
     */
    public static String b64Encode(String str) {
    	String encodedStr = null;
    	try {
        	byte[] buf = str.getBytes();
        	encodedStr = Base64.getEncoder().encodeToString(buf);
    	} catch (Exception e) {
    	}
    	return encodedStr;
    }

    /**
     * The MIME decoder skips line separators and any characters outside the Base64 alphabet, so
     * wrapped input decodes as well; input that still fails to decode yields null.
     */
    public static String b64Decode(String str) {
    	String decodedStr = null;
    	try {
			byte[] buf = Base64.getMimeDecoder().decode(str);
			decodedStr = new String(buf);
    	} catch (Exception e) {
    	}
    	return decodedStr;
    }

	/**
	 * Re-prompts until the user types something other than whitespace or cancels; cancel returns
	 * null, while a blank entry shows a notice and the loop asks again.
	 */
	public static String showInputDialog(JFrame frame, final String msg) {
		String str = null;
		try {
			while(true) {
				str = JOptionPane.showInputDialog(msg);
				// Cancel or close ends the loop at once and null is returned.
				if(str==null) {
					break;
				}
				if((str != null) && (str.trim().length()>0)) {
					break;
				}
				displayMessage(frame, "Please enter your message...", msg);
			}
		} catch (Exception e) {
		}
		return str;
	}

	/**
	 * Asks once, without looping; an empty entry becomes null like a cancel, but an entry of only
	 * spaces is returned unchanged.
	 */
	public static String showInputDialog2(JFrame frame, final String msg) {
		String str = null;
		try {
			str = JOptionPane.showInputDialog(msg);
			if(str != null) {
				if (str.length() == 0) {
					str = null;
				}
			}
		} catch (Exception e) {
		}
		return str;
	}

	/**
	 * Returns true only for the Yes button; No, closing the dialog or an exception all give false.
	 */
	public static boolean showConfirmMessage(JFrame frame, String msg,
			String title) {
		boolean bValue = false;
		try {
			int rc = JOptionPane.showConfirmDialog(frame,msg,title,JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
			if(rc == JOptionPane.YES_OPTION) {
				bValue = true;
			}
		} catch (Exception e) {
		}
		return bValue;
	}

	public static boolean showConfirmMessage2(JFrame frame, String msg,
			String title) {
		boolean bValue = false;
		try {
			int rc = JOptionPane.showConfirmDialog(frame,msg,title,JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
			if(rc == JOptionPane.YES_OPTION) {
				bValue = true;
			}
		} catch (Exception e) {
		}
		return bValue;
	}

	/**
	 * Show a custom Message (optional on buttons) and return the number 0..n
	 * that matches the index of the buttons param.
	 * @param frame
	 * @param buttons
	 * @param msg
	 * @param title
	 * @return
	 */
	public static int showOptionMessage(JFrame frame, String buttons[], String msg,
			String title) {
		// Stays -1 when buttons is null or empty, because buttons[0] throws before the dialog
		// opens and the exception is swallowed.
		int buttonSelected = -1;
		try {
			// An option type of -1 is JOptionPane.DEFAULT_OPTION; the dialog returns the index of
			// the chosen button, or -1 if it is closed without a choice.
			buttonSelected = JOptionPane.showOptionDialog(frame,
					  msg,
					  title, // title
	                  -1, // default option type
	                  JOptionPane.INFORMATION_MESSAGE,
	                  null,     //do not use a custom Icon
	                  buttons,  //the titles of buttons
	                  buttons[0]); //the title of the default button
		} catch (Exception e) {
		}
		return buttonSelected;
	}

	public static int showOptionMessage2(JFrame frame, String buttons[], String msg,
			String title) {
		int buttonSelected = -1;
		try {
			// Same as showOptionMessage, except the dialog carries the warning icon.
			buttonSelected = JOptionPane.showOptionDialog(frame,
					  msg,
					  title, // title
	                  -1, // default option type
	                  JOptionPane.WARNING_MESSAGE,
	                  null,     //do not use a custom Icon
	                  buttons,  //the titles of buttons
	                  buttons[0]); //the title of the default button
		} catch (Exception e) {
		}
		return buttonSelected;
	}

	public static void displayMessage(JFrame frame, String str) {
		displayMessage(frame, str, "");
	}

	/**
	 * Blocks until the user dismisses the dialog.
	 */
	public static void displayMessage(JFrame frame, String str, String title) {
		try {
			JOptionPane.showMessageDialog(frame,str,title,JOptionPane.INFORMATION_MESSAGE);
		} catch (Exception e) {
		}
	}

	/**
	 * Display a long list in a window with scrollable capability.
	 * @param frame
	 * @param str
	 * @param title
	 * @param maxSize
	 */
	public static int displayLongMessage(JFrame frame, String str[], String title, int maxSize) {
		// Reset first so a value left over from an earlier call cannot leak into this one.
		selection = -1;
		try {
			final JList list = new JList(str);
			// Row 0 is selected before the listener is attached, so this initial selection does
			// not fire it; if the user never changes the selection, the method returns -1, not 0.
			list.setSelectedIndex(0);
			list.addListSelectionListener(new ListSelectionListener() {
				public void valueChanged(ListSelectionEvent e)  {
					selection = list.getSelectedIndex();
				}
			});
			JScrollPane jsl = new JScrollPane(list, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			// Show at most maxSize rows, fewer if the list is shorter.
			int lineCnt = str.length;
			// For example, with maxSize 10 and four items, the list is sized for 4 visible rows.
			if(lineCnt < maxSize)
				maxSize = lineCnt;
			list.setVisibleRowCount(maxSize);
			// The call blocks until the dialog closes, so selection holds the user's last choice
			// when it is returned.
			JOptionPane.showMessageDialog(frame, jsl, title, JOptionPane.INFORMATION_MESSAGE);
		} catch (Exception e) {
		}
		return selection;
	}

	public static void displayErrorMessage(JFrame frame, String str) {
		displayErrorMessage(frame, str, "");
	}

	public static void displayErrorMessage(JFrame frame, String str, String title) {
		try {
			JOptionPane.showMessageDialog(frame,str,title,JOptionPane.ERROR_MESSAGE);
		} catch (Exception e) {
		}
	}

	/**
	 * Centers the dialog over the frame and clamps negative coordinates to 0; for a frame at
	 * (100,50) sized 800x600 and a dialog sized 200x100, x = 100 + 300 = 400 and y = 50 + 250 =
	 * 300.
	 */
	public static void centerDialog(JFrame frame, JDialog dialog) {
		Dimension dialogSize = dialog.getSize();

		Dimension frameSize = frame.getSize ();
		Point frameLocation = frame.getLocation();

		double x = 0;
		double y = 0;
		x = frameLocation.getX() + (frameSize.getWidth() - dialogSize.getWidth()) / 2;
		if (x < 0) {
			x = 0;
		}
		y = frameLocation.getY() + (frameSize.getHeight() - dialogSize.getHeight()) / 2;
		if (y < 0) {
			y = 0;
		}
		dialog.setLocation((int) x, (int) y);
	}

	/**
	 * Same arithmetic and clamping as centerDialog, applied to a second frame.
	 */
	public static void centerFrame(JFrame frame, JFrame dialog) {
		Dimension dialogSize = dialog.getSize();

		Dimension frameSize = frame.getSize ();
		Point frameLocation = frame.getLocation();

		double x = 0;
		double y = 0;
		x = frameLocation.getX() + (frameSize.getWidth() - dialogSize.getWidth()) / 2;
		if (x < 0) {
			x = 0;
		}
		y = frameLocation.getY() + (frameSize.getHeight() - dialogSize.getHeight()) / 2;
		if (y < 0) {
			y = 0;
		}
		dialog.setLocation((int) x, (int) y);
	}

	/**
	 * Centers on the primary screen size from the toolkit, without clamping, so a dialog larger
	 * than the screen gets negative coordinates.
	 */
	public static void centerDialogOnScreen(JDialog dialog) {
		Dimension dialogSize = dialog.getSize();

		Dimension screenSize = getScreenSize();
		Point screenOrigin = new Point(0,0);

		double x = 0;
		double y = 0;
		x = screenOrigin.getX() + (screenSize.getWidth() - dialogSize.getWidth()) / 2;
		y = screenOrigin.getY() + (screenSize.getHeight() - dialogSize.getHeight()) / 2;
		dialog.setLocation((int) x, (int) y);
	}

	public static void centerFrameOnScreen(JFrame frame) {
		Dimension size = frame.getSize();
		Dimension screenSize = getScreenSize();
		Point screenOrigin = new Point(0,0);
		double x = screenOrigin.getX() + (screenSize.getWidth() - size.getWidth()) / 2;
		double y = screenOrigin.getY() + (screenSize.getHeight() - size.getHeight()) / 2;
		frame.setLocation((int) x, (int) y);
	}

	/**
	 * Places the dialog flush with the right edge and the bottom of the usable desktop area, which
	 * excludes areas such as a taskbar; with bounds 0,0,1920x1040 and a 300x200 dialog it lands at
	 * (1620, 840).
	 */
	public static boolean lowerRightCornerOfDesktop(JDialog dialog) {
		boolean bValue = false;
		try {
			Dimension size = dialog.getSize();

			Rectangle rec = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
			// The x value uses only the bounds width and ignores rec.x, while the y value adds
			// rec.y so the bottom edge lines up with the usable area.
			dialog.setLocation(
					(int) (rec.getWidth() - size.getWidth()),
					(int) (rec.y + rec.height - size.getHeight())
					);
			bValue = true;
		} catch (Exception e) {
		}
		return bValue;
	}

	/**
	 * Moves the frame fully left of the screen origin while keeping it on the desktop's bottom
	 * line; a 400-pixel-wide frame gets x = -500.
	 */
	public static boolean offDesktop(JFrame frame) {
		boolean bValue = false;
		try {
			Dimension frameSize = frame.getSize ();
			Rectangle rec = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
			frame.setLocation(
					(int) (0 - frameSize.getWidth()-100),
					(int) (rec.y + rec.height - frameSize.getHeight())
					);
			bValue = true;
		} catch (Exception e) {
		}
		return bValue;
	}

	public static boolean offDesktop(JDialog frame) {
		boolean bValue = false;
		try {
			Dimension frameSize = frame.getSize ();
			Rectangle rec = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
			frame.setLocation(
					(int) (0 - frameSize.getWidth()-100),
					(int) (rec.y + rec.height - frameSize.getHeight())
					);
			bValue = true;
		} catch (Exception e) {
		}
		return bValue;
	}

	/**
	 * Paints six grip dots in a fixed staircase measured from 0,0 on a 4-pixel grid; as (x, y)
	 * pairs the grey dots land at (0,8), (4,4), (4,8), (8,0), (8,4) and (8,8), which fill the
	 * lower-right triangle.
	 */
	public static boolean drawResizeSquare(Graphics g, int x, int y) {
		boolean bValue = false;
		try {
			int x1 = 0;
			int y1 = 0;
			int x_size = 4;
			int y_size = 4;
			int x_mid = x1 + x_size;
			int y_mid = y1 + y_size;
			int x_end = x_mid + x_size;
			int y_end = y_mid + y_size;
			// The arguments are passed as (row, column), so the x parameter of draw3DSquare
			// receives the y offset; the white highlights are drawn one pixel down and right of
			// each dot first.
			draw3DSquare(g, y1+1, x_end+1);
			draw3DSquare(g, y_mid+1, x_mid+1);
			draw3DSquare(g, y_mid+1, x_end+1);
			draw3DSquare(g, y_end+1, x1+1);
			draw3DSquare(g, y_end+1, x_mid+1);
			draw3DSquare(g, y_end+1, x_end+1);

			// The grey dots are painted over the highlights, so only the bottom-right part of each
			// white square stays visible.
			drawSquare(g, y1, x_end);
			drawSquare(g, y_mid, x_mid);
			drawSquare(g, y_mid, x_end);
			drawSquare(g, y_end, x1);
			drawSquare(g, y_end, x_mid);
			drawSquare(g, y_end, x_end);
			bValue = true;
		} catch (Exception e) {
		}
		return bValue;
	}

	/**
	 * Paints a 2x2 dot out of three slightly different grey shades, then restores the caller's
	 * Graphics color.
	 */
	public static boolean drawSquare(Graphics g, int x, int y) {
		boolean bValue = false;
		try {
			Color c = g.getColor ();
			Color c1 = new Color(184,180,163);
			Color c2 = new Color(184,180,161);
			Color c3 = new Color(184,181,161);

			g.setColor (c1);
			g.drawLine (x,y,x,y+1);

			g.setColor (c2);
			g.drawLine (x+1,y,x+1,y);

			g.setColor (c3);
			g.drawLine (x+1,y+1,x+1,y+1);

			g.setColor (c);
			bValue = true;
		} catch (Exception e) {
		}
		return bValue;
	}

	/**
	 * Fills a 2x2 white square and restores the original color so later painting by the caller is
	 * unaffected.
	 */
	public static boolean draw3DSquare(Graphics g, int x, int y) {
		boolean bValue = false;
		try {
			Color c = g.getColor ();
			Color c1 = new Color(255,255,255);
			g.setColor (c1);
			g.fillRect (x,y,2,2);
			g.setColor (c);
			bValue = true;
		} catch (Exception e) {
		}
		return bValue;
	}

	public static Dimension getScreenSize() {
		Toolkit t = Toolkit.getDefaultToolkit();
		Dimension d = t.getScreenSize();
		return d;
    }

	public static void iconify(JFrame frame) {
		frame.setState(Frame.ICONIFIED);
	}

	public static void deiconify(JFrame frame) {
		// Clears only the ICONIFIED bit, so a frame that was maximized before it was minimized
		// comes back maximized.
		frame.setExtendedState(frame.getExtendedState() & (~Frame.ICONIFIED));
	}

	public static boolean isMinimized(JFrame frame) {
		boolean bValue = false;
		// getState reports only NORMAL or ICONIFIED, ignoring the maximized bits.
		int rc = frame.getState();
		if(rc == Frame.ICONIFIED) {
			bValue = true;
		}
		return bValue;
	}

	public static boolean isMaximized(JFrame frame) {
		boolean bValue = false;
		int rc = frame.getExtendedState();
		// Exact comparison: an extended state with any other bit set next to MAXIMIZED_BOTH
		// returns false.
		if(rc == JFrame.MAXIMIZED_BOTH) {
			bValue = true;
		}
		return bValue;
	}

	public static void minimize(JFrame frame) {
		iconify(frame);
	}

	public static void maximize(JFrame frame) {
		frame.setExtendedState(JFrame.MAXIMIZED_BOTH);
	}

	public static void restoreIfMinimized(JFrame frame) {
		if(isMinimized(frame)){
			restore(frame);
		}
	}

	public static void restore(JFrame frame) {
		// Setting NORMAL through setState clears only the iconified state; a frame that was also
		// maximized stays maximized.
		frame.setState(Frame.NORMAL);
	}

	/**
	 * The one-argument URLEncoder.encode uses the platform default charset, and spaces become '+'.
	 */
	public static String encodeURL(final String str) {
		return URLEncoder.encode(str);
	}

	public static String decodeURL(final String str) {
		return URLDecoder.decode(str);
	}

	/**
	 * Joins the strings with no separator between them, so callers must include their own line
	 * breaks.
	 */
	public static boolean saveFile(String filename, String buf[]) {
		boolean bValue = false;
		try {
			StringBuffer sb = new StringBuffer();
			int bufLen = buf.length;
			for(int x=0; x<bufLen; x++) {
				sb.append(buf[x]);
			}
			bValue = saveFile(filename, sb.toString().getBytes());
		} finally {
		}
		return bValue;
	}

	public static boolean saveFile(String filename, String bufStr) {
		boolean bValue = false;
		try {
			   bValue = saveFile(filename, bufStr.getBytes());
		} finally {
		}
		return bValue;
	}

	public static boolean saveFile(String filename, byte[] buf) {
		boolean bValue = false;
		try {
			// Always delete the file before saving it.
			Tools.deleteFile(filename);
			OutputStream os = null;
			try {
				os = new FileOutputStream (filename);
			    os.write(buf);
			    bValue = true;
			} catch (IOException e) {
			} finally {
			    try {
	      		// Runs whether or not write threw, so the stream is always closed.
	      		if(os != null){os.close();}
			    } catch (IOException nope) {}
			}
		} catch (Exception e) {
		} finally {
		}
		return bValue;
	}

	/**
	 * Joins lines without separators, because readLine strips the line terminators, so "a\nb"
	 * comes back as "ab"; a missing file gives null.
	 */
	public static String readFile(String filename) {
		String bufStr = null;
		try {
			String bufArr[] = readFileLines(filename);
			StringBuffer sb = new StringBuffer();
			int bufLen = bufArr.length;
			for(int x=0; x<bufLen; x++) {
				sb.append(bufArr[x]);
			}
			bufStr = sb.toString();
		} catch (Exception e) {
		} finally {
		}
		return bufStr;
	}

	public static String[] readFileLines(String filename) {
		String buf[] = null;
		try {
		    ArrayList al = new ArrayList();
		    String line = null;
		    InputStreamReader isr = null;
		    BufferedReader bis = null;
		    try {
		    	isr = new InputStreamReader(new FileInputStream(filename));
		    	bis = new BufferedReader(isr);
		    	try{
			    	// A read error in the middle of the file ends the loop silently, and the lines
			    	// read so far are still returned.
			    	while((line=bis.readLine()) != null) {
		    			al.add(line);
			    	}
	    	    } catch (Exception e) {
	    	    }
			    // Assigned only after the file opens, so an unopenable file returns null, whereas
			    // an empty file returns an empty array.
			    buf = (String[]) al.toArray(new String[0]);
		    } catch (IOException e) {
		    } finally {
		    	try {
		    		if(bis != null)bis.close();
		    		if(isr != null)isr.close();
		    	} catch (IOException e1) {
		    	}
		    }
		} catch (Exception e) {
		} finally {
		}
		return buf;
   }

	public static String getCurrentDirectory(){
		String dir = null;
		try{
			// The result keeps the trailing dot, such as "/home/app/." on Unix.
			dir = (new File(".")).getAbsolutePath();
		}catch(Exception e){
		}finally{
		}
		return dir;
	}

	public static boolean deleteFile(String filename){
		boolean bValue = false;
		try{
			bValue = deleteFile(new File(filename));
		}catch(Exception e){
		}finally{
		}
		return bValue;
	}

	/**
	 * Returns true whenever delete does not throw, even when the file was absent or could not be
	 * removed.
	 */
	public static boolean deleteFile(File f){
		boolean bValue = false;
		try{
			f.delete();
			bValue = true;
		}catch(Exception e){
		}finally{
		}
		return bValue;
	}

	public static boolean doesFileExist(final String filename) {
		boolean bValue = false;
		try {
			bValue = (new File(filename)).exists();
		} catch (Exception e) {
		}
		return bValue;
	}

	/**
	 * Tests only for existence, so it is also true for an ordinary file.
	 */
	public static boolean doesDirExist(final String dirName) {
		boolean bValue = false;
		try {
			bValue = (new File(dirName)).exists() ? true : false;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
		}
		return bValue;
	}

	public static boolean createDir(final String dirName) {
		boolean bValue = false;
		try {
			// mkdir creates only the last path component; it returns false if the directory
			// already exists or its parent is missing.
			bValue = (new File(dirName)).mkdir();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
		}
		return bValue;
	}

	public static boolean deleteDir(final String dirName) {
		boolean bValue = false;
		try {
			// File.delete removes only an empty directory; a directory with contents returns
			// false.
			bValue = (new File(dirName)).delete();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
		}
		return bValue;
	}

	/**
	 * Unlike the other file helpers, this method lets I/O errors reach the caller.
	 */
	public static final boolean copyFile(String src, String dest) throws IOException
    {
    	FileChannel in = null;
    	FileChannel out = null;

    	try {
        	if(doesFileExist(dest)==true){
        		deleteFile(dest);
        	}
    	    in = new FileInputStream(src).getChannel();
    	    out = new FileOutputStream(dest).getChannel();

    	    long size = in.size();
    	    // Maps the whole source read-only and hands it to a single write, so the file size is
    	    // limited by what one mapping can hold.
    	    MappedByteBuffer buf =
    	    in.map(FileChannel.MapMode.READ_ONLY, 0, size);

    	    out.write(buf);

    		return true;
        } finally {

            if (in != null)             in.close();
            if (out != null)     out.close();
        }
    }

    public static String getFullFilename(String filename) {
    	String fullFilename = null;
    	try {
    		// The canonical path resolves "." and ".." and symbolic links; an I/O error gives
    		// null.
    		fullFilename = (new File(filename)).getCanonicalPath();
    	} catch (Exception e) {
    	} finally {
    	}
    	return fullFilename;
    }

	public static void beep() {
		beep(1);
	}

	public static void beep(int beepLen) {
		beep(beepLen, 100);
	}

	/**
	 * Sleeps after every beep, including the last one, so five beeps with a 100 ms delay take at
	 * least 500 ms; an interrupt only shortens that one pause.
	 */
	public static void beep(int beepLen, int delay) {
		int x;
		for(x=0; x<beepLen; x++) {
			Toolkit.getDefaultToolkit().beep();
			try {
				Thread.sleep(delay);
			} catch (InterruptedException e) {
			} finally {
			}
		}
	}

	/**
	 * An interrupt ends the sleep early and is swallowed, so the thread's interrupt status is not
	 * set again.
	 */
	public static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
		} finally {
		}
	}

	public static boolean launchIE(String url) {
		boolean bValue = false;
		try {
			// Opens the URL in the desktop's default browser; a malformed URI or an unsupported
			// desktop throws, and the exception is swallowed.
			Desktop.getDesktop().browse(new URI(url));
		} catch (Exception e) {
		} finally {
		}
		return bValue;
	}

	public static boolean pingHost(String host) {
		return Ping.ping(host);
	}

	/**
	* Return the exception detail as a string to the caller.
	* @param Exception
	* @return String
	*/
	  public static String getStackTrace(Exception e) {
		StringBuffer sb = new StringBuffer();
		try {
			StackTraceElement[] ste = e.getStackTrace();
			StringBuffer tmpBuf = null;
			int len = ste.length;
			for (int x=2; x<len; x++) {
				StackTraceElement ste2 = ste[x];
				tmpBuf = new StringBuffer();
				tmpBuf.setLength(0);
				if (x != 2) {
					sb.append("   ");
				}
				tmpBuf.append(ste2.getClassName());
				tmpBuf.append(".");
				tmpBuf.append(ste2.getMethodName());
				tmpBuf.append("() line ");
				tmpBuf.append(ste2.getLineNumber());
				String tmp = tmpBuf.toString();
				sb.append(tmp);
				if (x != (len - 1)) {
					sb.append("\n");
				}
			}
		} catch (Exception e0) {
		} finally {
		}
		return(sb.toString());
	}

    public static synchronized boolean executeCommand(String fileStr) {
    	return executeCommand(fileStr, false, false);
    }

    /**
     * Starts the command and waits for it, but because deleteFile is passed as false the command
     * file is kept even after success.
     */
    public static synchronized boolean executeCommandOneTime(String fileStr) {
    	return executeCommand(fileStr, true, false,true);
    }

    public static synchronized boolean executeCommand(String fileStr, boolean deleteOnSuccess, boolean deleteFile) {
    	return executeCommand(fileStr, deleteOnSuccess, deleteFile,false);
    }

    /**
     * Reads a command line from a file and runs it; the file must exist or false is returned.
     */
    public static synchronized boolean executeCommand(String fileStr, boolean deleteOnSuccess, boolean deleteFile, boolean showCmdWin) {
    	boolean bValue = false;
    	CommandThread ct = null;
    	try {
    		if(doesFileExist(fileStr) == false){
    			return false;
    		}
    		File file = new File(fileStr);
    		FileInputStream fileInputStream = new FileInputStream(file);
    		String str = null;
    		// Only the first 30000 bytes are read, and trim removes the unused zero bytes at the
    		// end of the buffer along with surrounding whitespace.
    		byte[] buffer= new byte[30000];
    		fileInputStream.read(buffer);
    		fileInputStream.close();
    		str = new String(buffer).trim();
    		// A relative command such as "./run.sh" is made canonical against the current
    		// directory before it is executed.
    		if(str.startsWith(".")){
    			str = new File(str).getCanonicalPath();
    		}
    		ct = new CommandThread(str);

    		int rc = 0;
    		// When showCmdWin is false the thread is never started, rc stays 0, and the method
    		// returns true without running anything.
    		if(showCmdWin){
      	    	ct.start();
        	    // Waits at most 200 seconds; if the process is still running, getExitValue returns
        	    // whatever a previous run left there, or -1 if none has finished.
        	    ct.join(200000L);
        	    rc = CommandThread.getExitValue();
    		}
    	    if(rc==0){
        	    // The file is deleted only when both flags are true and the exit code is 0.
        	    if(deleteFile&&deleteOnSuccess){
        	    	deleteFile(file);
        	    }
        	    bValue = true;
        	    return bValue;
    	    }
    	 } catch (Exception e1) {
    	     e1.printStackTrace();
    	 } finally {
    	 }
    	 return bValue;
    }

    public static synchronized boolean executeCommandStr(String str) {
    	return executeCommandStr(str, true);
    }

    /**
     * Same flow as the file-based executeCommand, but the argument itself is the command line.
     */
    public static synchronized boolean executeCommandStr(String str, boolean showCmdWin) {
    	boolean bValue = false;
    	CommandThread ct = null;
    	try {
    		ct = new CommandThread(str);
    		int rc = 0;
    		if(showCmdWin){
    	    	ct.start();
        	    ct.join(200000L);
        	    rc = CommandThread.getExitValue();
    		}
    	    if(rc==0){
        	    bValue = true;
        	    return bValue;
    	    }
    	 } catch (Exception e1) {
    	     e1.printStackTrace();
    	 } finally {
    	 }
    	 return bValue;
    }

    /**
     * Probes c: to f: in order and returns the directory form of the first drive whose probe file
     * exists, or null if none matches.
     */
    static public String findWindowsDir() {
    	String bValue = null;
    	try {
    	    String tmpFormatted = null;
    	    File file = null;
    	    for(int x=0, len=drives.length; x<len; x++) {
    	    	// Passes the template, its drive tag and the current drive to
    	    	// Template.getFromTemplate and checks whether the resulting path exists.
    	    	tmpFormatted = Template.getFromTemplate(TEMPLATE_FIND_WINDIR, TAG_DRIVE, drives[x]);
    	    	file = new File(tmpFormatted);
    	    	if(file.exists()){
    	    		return Template.getFromTemplate(TEMPLATE_FIND_WINDIR2, TAG_DRIVE, drives[x]);
    	    	}
    	    }
    	} catch (Exception e) {
    	} finally {
    	}
    	return bValue;
    }

    /**
     * Same search as findWindowsDir, using the browser probe templates.
     */
    static public String findIEDir() {
    	String bValue = null;
    	try {
    	    String tmpFormatted = null;
    	    File file = null;
    	    for(int x=0, len=drives.length; x<len; x++) {
    	    	tmpFormatted = Template.getFromTemplate(TEMPLATE_FIND_IEDIR, TAG_DRIVE, drives[x]);
    	    	file = new File(tmpFormatted);
    	    	if(file.exists()){
    	    		return Template.getFromTemplate(TEMPLATE_FIND_IEDIR2, TAG_DRIVE, drives[x]);
    	    	}
    	    }
    	} catch (Exception e) {
    	} finally {
    	}
    	return bValue;
    }

	public static boolean doesHttpFileExist(String filename) {
		boolean bValue = false;
		try {
	        URL url = new URL(filename);
	        // Opening the stream is the whole test: a malformed URL, a connection failure or an
	        // error response all end in false.
	        InputStreamReader input = new InputStreamReader(url.openStream());
	        input.close();
	        return true;
		} catch (Exception e) {
		} finally {
		}
		return bValue;
	}

	/**
	 * Returns the base names of the .css files in the styles folder under the working directory;
	 * "dark.css" becomes "dark".
	 */
	public static String[] getStyles() {
		String bufArray[] = null;
		try {
			ArrayList al = new ArrayList();
			File file = new File("./Jetty/docroot//styles");
			// listFiles returns null for a missing folder, and the NullPointerException that
			// follows is caught, so the method returns null.
			File files[] = file.listFiles();
			String name = null;
			for(int x=0; x<files.length; x++) {
				file = files[x];
				name = file.getName();
				if(name.endsWith(".css")){
					al.add(name.substring(0, name.length()-4));
				}
			}
			bufArray = (String[])al.toArray(new String[0]);
		} catch (Exception e) {
		}
		return bufArray;
	}

	/**
	 *
	 * Shows the time taken between logging messages.
	 */
    public static void showElapsedTime() {
    	showElapsedTime(null);
    }

    public static void showElapsedTime(String msgStr) {
    	showElapsedTime(msgStr, false);
    }

    /**
     * Prints the time since the previous call or reset, then restarts the clock; the very first
     * call prints 0.
     */
    public static void showElapsedTime(String msgStr, boolean showSeconds) {
    	try {
    		long now = System.currentTimeMillis();
    		if(startMS == 0) {
    			startMS = now;
    		}
    		long elapsedMS = now - startMS;
    		// Integer division truncates the result, so 1999 ms prints as 1 second.
    		if(showSeconds){
    			System.out.println("["+msgStr+"] elapsed time: "+(elapsedMS/1000)+" seconds");
    		}else{
    			System.out.println("["+msgStr+"] elapsed time: "+(elapsedMS)+" ms");
    		}
    		startMS = now;
    	} catch (Exception e) {
    	}
    }

    public static void resetElapsedTime() {
    	try {
    		startMS = System.currentTimeMillis();
    	} catch (Exception e) {
    	}
    }

   public static void showWaitCursor(JFrame frame) {
    	frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    }

    public static void showNormalCursor(JFrame frame) {
    	// A null cursor makes the frame inherit its parent's cursor, which removes the wait
    	// cursor.
    	frame.setCursor(null);
    }

    public static char[] getCharArray(String tmpStr) {
    	char[] charTmpArray = null;
    	try{
    		byte[] byteTmpArray = tmpStr.getBytes();
    		int byteTmpArrayLen = byteTmpArray.length;
    		charTmpArray = new char[byteTmpArrayLen];
    		for(int y=0; y<byteTmpArrayLen; y++){
    			charTmpArray[y] = (char)byteTmpArray[y];
    		}
    	}catch(Exception e){
    	    e.printStackTrace();
    	}finally{
    	}
    	return charTmpArray;
    }

    static public MyLogger createAppendingLogger(String cls, String mthd) {
		return createLogger(cls, mthd, true);
    }

    /**
     * Builds the log path as ./logs/month-day-year_cls using the current date, with the month
     * counted from 1 and no zero padding; the logs directory is not created here.
     */
    static public MyLogger createLogger(String cls, String mthd, boolean bAppend) {
    	MyLogger logger = null;
    	try {
   		    // The log file goes into the logs directory under the current working directory.
        	Date date = new Date();
        	// getMonth is 0-based and getYear counts from 1900, hence the +1 and the +1900.
        	int month = date.getMonth()+1;
        	int day = date.getDate();
        	int year = date.getYear()+1900;
            String filename = "."+File.separator+"logs"+File.separator+month+"-"+day+"-"+year+"_"+cls;
        	logger = new MyLogger(filename);
    	} catch (Exception e) {
    		e.printStackTrace();
    	} finally {
    	}
    	return logger;
    }

    /**
     * Returns true if info does not throw; a null logger throws inside the try, so false is
     * returned.
     */
    static public boolean addLogEntry(MyLogger lgr, String mesg) {
    	boolean b = false;
    	try {
    		lgr.info(mesg);
    		b = true;
    	} catch (Exception e) {
    		e.printStackTrace();
    	} finally {
    	}
    	return b;
    }

    /**
     * Scans the fetched page for a line containing the marker text; for each matching line it
     * keeps the text from index 15 up to five characters before the end, so the last match wins.
     */
    public static String getMyIPAddress() {
    	String myIP = null;
    	try {
    		String ipStr;
    		String str;
    		URL url = new URL("http://www.whatismyip.com/");
    		// Create a buffered reader to read the page content
    		InputStreamReader isr = new InputStreamReader(url.openStream());
    		BufferedReader br = new BufferedReader(isr);
    		while((ipStr = br.readLine())!=null) {
    			str = "Your IP Is";
    			int x = ipStr.indexOf(str);
    			if(x != -1) {
    				// A matching line shorter than 20 characters makes substring throw, and the
    				// method then returns null, or an earlier match if one was already found.
    				myIP = ipStr.substring(15,ipStr.length()-5);
    			}
    		}
    		br.close();
    	} catch (Exception e) {
    	} finally {
    	}
    	return myIP;
    }

    /**
     * Connects, logs in, and uploads only if the login reply is a 2xx code; any other reply
     * returns false without transferring anything.
     */
    public static boolean sendFile(String ftpServer, String username, String password,
    		String fromFile, String toFile) {
    	boolean bValue = false;
    	FTPClient ftpClient = null;
    	FileInputStream fileInputStream = null;
    	try {
            ftpClient = new FTPClient();
            ftpClient.connect(ftpServer);
            ftpClient.login(username, password);
            int reply = ftpClient.getReplyCode();
            if(FTPReply.isPositiveCompletion(reply)){
            	// getPath of toFile is the full target path, not its parent, and storeFile then
            	// uses toFile again as the remote name.
            	ftpClient.changeWorkingDirectory((new File(toFile)).getPath());
            	fileInputStream = new FileInputStream(fromFile);
            	ftpClient.storeFile(toFile, fileInputStream);
            	ftpClient.disconnect();
            	fileInputStream.close();
                // Setting ftpClient to null after a successful disconnect keeps the finally block
                // from disconnecting a second time.
                ftpClient = null;
            	bValue = true;
            }
    	} catch(Exception e) {
    	} finally {
    	   try{
    	      if(fileInputStream != null){fileInputStream.close();}
    	   } catch(Exception e){
    	   }
    	   try{
    	      if(ftpClient != null){ftpClient.disconnect();}
    	   } catch(Exception e){
    	   }
    	}
    	return bValue;
    }

    /**
     * Downloads fromFile into the local toFile over FTP after a 2xx login reply, returning true
     * only if the copy loop completes.
     */
    public static boolean receiveFile(String ftpServer, String username, String password,
    		String fromFile, String toFile) {
    	boolean bValue = false;
    	FTPClient ftpClient = null;
    	InputStream inputStream = null;
    	FileOutputStream fileOutputStream = null;
    	byte dataBuf[] = new byte[32000];
    	int dataLen = 0;
    	try {
            ftpClient = new FTPClient();
            ftpClient.connect(ftpServer);
            ftpClient.login(username, password);
            int reply = ftpClient.getReplyCode();
            if(FTPReply.isPositiveCompletion(reply)){
            	ftpClient.changeWorkingDirectory((new File(fromFile)).getPath());
            	inputStream = ftpClient.retrieveFileStream(fromFile);
            	fileOutputStream = new FileOutputStream(toFile);
            	// Copies in chunks of up to 32000 bytes; a read result of 0 or -1 ends the loop.
            	while((dataLen = inputStream.read(dataBuf)) > 0) {
            		if(dataLen > 0) {
            			fileOutputStream.write(dataBuf, 0, dataLen);
            		}
            	}
            	fileOutputStream.close();
            	ftpClient.disconnect();
            	inputStream.close();
                // Nulling the references marks them as already closed for the finally block.
                inputStream = null;
                ftpClient = null;
            	bValue = true;
            }
    	} catch(Exception e) {
    	} finally {
    	   try{
    	      if(inputStream != null){inputStream.close();}
    	   } catch(Exception e){
    	   }
    	   try{
    	      if(fileOutputStream != null){fileOutputStream.close();}
    	   } catch(Exception e){
    	   }
    	   try{
    	      if(ftpClient != null){ftpClient.disconnect();}
    	   } catch(Exception e){
    	   }
    	}
    	return bValue;
    }

    public static boolean createWaxPlayList(String filename, String locationArr[], String titleArr[]) {
    	return createWaxPlayList(filename, locationArr, titleArr, null);
    }

    /**
     * Writes one location per line; titles and volumes are not written, and a null location array
     * produces an empty file.
     */
    public static boolean createWaxPlayList(String filename, String locationArr[], String titleArr[], int volumeArr[]) {
    	boolean bValue = false;
    	FileOutputStream fos = null;
    	StringBuffer sb = new StringBuffer();
    	try {
    		if(locationArr != null){
    			for(String str : locationArr){
    				sb.append(str);
    				sb.append("\n");
    			}
    		}
        	fos = new FileOutputStream(filename);
    		if(locationArr != null){
       			String buf = sb.toString();
    			fos.write(buf.getBytes());
    		}
    		fos.close();
        	bValue = true;
    	} catch (Exception e) {
    		try {
    			if(fos != null){fos.close();}
    		} catch (Exception e1) {
    		}
    	}
		return bValue;
    }

    // Writes an ASX playlist with one REF entry per location.
    public static boolean createAsxPlayList(String filename, String locationArr[], String titleArr[]) {
    	return createAsxPlayList(filename, locationArr, titleArr, null);
    }

    /**
     * Builds the whole document before opening the file, so a null location array fails with no
     * file created; the REF elements follow one another with no line breaks.
     */
    public static boolean createAsxPlayList(String filename, String locationArr[], String titleArr[], int volumeArr[]) {
    	boolean bValue = false;
    	FileOutputStream fos = null;
    	StringBuffer sb = null;
    	try {
    		sb = new StringBuffer();
    		int len = locationArr.length;
    		sb.append("<ASX VERSION=\"3\">\n");
    		sb.append("<ENTRY>\n");
    		for(int x=0; x<len; x++) {
    			sb.append("<REF HREF=\"");
    			sb.append(locationArr[x]);
    			sb.append("\">");
    		}
    		sb.append("</ENTRY>\n");
			sb.append("</ASX>\n");
        	fos = new FileOutputStream(filename);
			fos.write(sb.toString().getBytes());
			fos.close();
        	bValue = true;
    	} catch (Exception e) {
    		try {
    			if(fos != null){fos.close();}
    		} catch (Exception e1) {
    		}
    	}
		return bValue;
    }

    /**
     * Builds an XSPF-style XML playlist; titleArr must be at least as long as locationArr, or the
     * index error is caught and false is returned before any file is opened.
     */
    public static boolean createM3UXmlPlayList(String playListName, String filename, String locationArr[], String titleArr[], Integer volumeArr[]) {
    	boolean bValue = false;
    	FileOutputStream fos = null;
    	StringBuffer sb = null;
    	try {
    		sb = new StringBuffer();
    		int len = locationArr.length;
    		sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
			sb.append("<playlist version=\"1\" xmlns=\"http://xspf.org/ns/0/\">\n");
    		sb.append("<title>\n");
    		sb.append(playListName);
			sb.append("</title>\n");
    		sb.append("<tracklist>\n");
    		for(int x=0; x<len; x++) {
    			sb.append("<track>");
    			sb.append("<location>");
    			// Locations and titles are inserted exactly as given.
    			sb.append(locationArr[x]);
    			sb.append("</location>\n");
    			sb.append("<title>");
    			sb.append(titleArr[x]);
    			sb.append("</title>\n");
    			sb.append("</track>");
    		}
    		sb.append("</tracklist>\n");
			sb.append("</playlist>\n");
        	fos = new FileOutputStream(filename);
			fos.write(sb.toString().getBytes());
			fos.close();
        	bValue = true;
    	} catch (Exception e) {
    		try {
    			if(fos != null){fos.close();}
    		} catch (Exception e1) {
    		}
    	}
		return bValue;
    }

    public static boolean createPlayList(String filename, String dir[], String title[]) {
    	return createPlayList(filename, dir, title, null);
    }

	/**
	 * Writes a playlist file listing the given entries.
	 * @param playList
	 * @param dir
	 * @param title
	 * @param volumeArr
	 * @return
	 */
    public static boolean createPlayList(String playList, String dir[], String title[], int volumeArr[]) {
    	boolean bValue = false;
    	FileOutputStream fos = null;
    	StringBuffer sb = null;
    	try {
    		// A null dir array throws here before the file is opened, so false is returned and no
    		// file is created.
    		int len = dir.length;
    		sb = new StringBuffer();
    		sb.append("[playlist]\n");
    		sb.append("[NumberOfEntries=");
    		sb.append(len);
    		sb.append("\n");
    		for(int x=0; x<len; x++) {
    			sb.append(dir[x]);
    			sb.append("\n");
    		}
        	fos = new FileOutputStream(playList);
			fos.write(sb.toString().getBytes());
			fos.close();
        	bValue = true;
    	} catch (Exception e) {
    		try {
    			if(fos != null){fos.close();}
    		} catch (Exception e1) {
    		}
    	}
		return bValue;
    }

	/**
	 * Runs one command line on its own thread; because the exit code and output are static, every
	 * instance shares them, and each value reflects the most recently finished run.
	 */
	static class CommandThread extends Thread{
	  private String cmdStr = null;
	  private static String stdoutStr = null;
	  /**
	   * Starts at -1, so a caller that reads it before any process finishes sees -1 rather than 0.
	   */
	  private static int exitValue = -1;
	  public CommandThread(String cmdStr) {
	    this.cmdStr = cmdStr;
	  }
	  public static int getExitValue() {
	    return(exitValue);
	  }
	  public static String getStdout() {
	    return(stdoutStr);
	  }

	  public void run() {
		  try {
			  StringBuffer sb = new StringBuffer();
			  byte[] buffer= new byte[30000];
			  // exec splits the string on whitespace, so a program path containing spaces is split
			  // into separate arguments.
			  Process p = Runtime.getRuntime().exec(cmdStr);

			  InputStream is = null;
			  if(p != null) {
				  is = p.getInputStream();
				  // The thread waits for the process to exit before reading its output, so a
				  // process whose output fills the pipe buffer can block and never finish.
				  p.waitFor();
				  exitValue = p.exitValue();
				  while(is.read(buffer)>0) {
					  // Each pass converts the whole 30000-byte buffer into text, not just the
					  // bytes returned by that read.
					  sb.append(new String(buffer));
				  }
				  is.close();
			  }
			  stdoutStr = sb.toString();
		  } catch (Exception e) {
			  e.printStackTrace();
		  } finally {
		  }
	  }
	}
}
