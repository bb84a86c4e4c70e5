import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;

/**
 * Oplog JDialog panel that is used to store/display the application log or error messages.
 */
@SuppressWarnings("serial")
public class DebugDialog extends JDialog
    implements ActionListener, Printable
{
  // class variables
  private JFrame parent = null;
  private PageFormat pageFormat = null;
  private String title = null;
  private Font listFont = new Font("Courier", Font.PLAIN, 12);

  // dialog GUI objects
  private JList debugList = null;
  private DefaultListModel debugListModel = null;
  private JButton enableDebugButton = null;
  private JButton disableDebugButton = null;
  private JButton clearButton = null;
  private JButton printButton = null;
  private JButton closeButton = null;
  private boolean debug = false;

  /**
   * Constructor. Initializes the objects that will have event listeners.
   */
  public DebugDialog(JFrame parent, String title)
  {
    // The dialog is non-modal, so the log stays open while the parent window is in use.
    super(parent, false);
    setTitle(title);

    // save variables in global vars
    this.title = title;
    this.parent = parent;
    this.debug = DebugTools.getDebug();

    // set our content panel layout
    getContentPane().setLayout(new BorderLayout());

    // create the printer page format
    pageFormat = new PageFormat();
    pageFormat.setOrientation(PageFormat.LANDSCAPE);


    setBackground(Color.black);
    setForeground(Color.white);

    // create the debug list window
    debugListModel = new DefaultListModel();
    debugList = new JList(debugListModel);
    // Several ranges of lines can be selected at once.
    debugList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    debugList.setFont(listFont);
    debugList.setBackground(Color.black);
    debugList.setForeground(Color.white);

    // add the debug list to the center of the dialog
    getContentPane().add(new JScrollPane(debugList,
        ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
        ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED
    ), BorderLayout.CENTER);

    // add buttons
    ButtonPanel bp = new ButtonPanel();
    // Each returned button is kept because actionPerformed identifies the source by reference.
    enableDebugButton = bp.add("Enable Debug", 'E', "Click to enable debug", this);
    disableDebugButton = bp.add("Disable Debug", 'D', "Click to disable debug", this);
    clearButton = bp.add("Clear", 'L', "Click to clear the log list", this);
    printButton = bp.add("Print", 'P', "Click to print the log list", this);
    closeButton = bp.add("Close", 'C', "Click to close the log list", this);

    // add the button bar to the bottom of the dialog
    getContentPane().add(bp, BorderLayout.SOUTH);

    // set the visible states on the debug buttons
    setDebugButtonStates();

    // make the window a good size (double size of default)
    pack();
    // After packing, the dialog is doubled in each direction; for example, a packed 300x200
    // becomes 600x400.
    Dimension size = getSize();
    size.width *= 2;
    size.height *= 2;
    setSize(size);

  }


  /**
   * Returns a pointer to the JList associated with the util log dialog.
   */
  public JList getList()
  {
    return debugList;
  }


  /**
   * Synchronized method that adds a debug message line to the debug list model.
   */
  public synchronized boolean addDebug(String debugString)
  {
    // Returns false instead of throwing if the model rejects the line.
    boolean retValue = false;

    try
    {
      debugListModel.addElement(debugString);
      retValue = true;
    } catch (Exception xx)
    {
    }
    return retValue;
  }


  /**
   * Synchronized method that will clear the debug list.
   */
  public synchronized boolean clearDebug()
  {
    boolean retValue = false;

    try
    {
      debugListModel.clear();
      retValue = true;
    } catch (Exception xx)
    {
    }
    return retValue;
  }


  /**
   * Method to display the page setup dialog for this log dialog.
   *
   * @return boolean TRUE if user selected OK
   */
  public boolean pageSetup(String title)
  {
    boolean retValue = false;

    try
    {
      DebugTools.debugOut("page setup for: " + title);
      PrinterJob pj = PrinterJob.getPrinterJob();

      pj.setJobName(title);
      pj.setPrintable(this);

      // pageDialog returns the same PageFormat object on cancel and a different one on OK, which
      // the identity test below relies on.
      PageFormat pf = pj.pageDialog(pageFormat);

      // if user does not hit cancel then keep the new format (cancel gives back the old one)
      if (pf != pageFormat)
      {
        pageFormat = pf;
        retValue = true;
      }
    } catch (Exception xx)
    {
      xx.printStackTrace();
    }
    return retValue;
  }

  /**
   * Method to initiate printing the log dialog.
   *
   * @param title to use for the print job
   * @return boolean TRUE if user selected OK
   */
  public boolean print(String title)
  {
    boolean retValue = false;

    try
    {
      DebugTools.debugOut("printing: " + title);
      PrinterJob pj = PrinterJob.getPrinterJob();

      pj.setJobName(title);
      // The stored title also becomes the first line of saved and copied output.
      this.title = title;

      pj.setPrintable(this);

      PageFormat pf = pj.pageDialog(pageFormat);

      // if user does not hit cancel then print.
      if (pf != pageFormat)
      {
        pageFormat = pf;
        // The printable is registered again so printing uses the chosen format.
        pj.setPrintable(this, pageFormat);
        // Cancelling the print dialog prints nothing and leaves the result false.
        if (pj.printDialog())
        {
          pj.print();
          retValue = true;
        }
      }
    } catch (Exception xx)
    {
      xx.printStackTrace();
    }
    return retValue;
  }

  /**
   * Method to print the current dialog out to the provided Graphics object. We
   * will be using the provided page format.
   *
   * @param g          the printer graphics object
   * @param pageFormat the page format to print with
   * @param pageIndex  index of the page to print; only the first page exists
   */
  public int print(Graphics g, PageFormat pageFormat, int pageIndex)
      throws PrinterException
  {
    try
    {
      Graphics2D g2D = (Graphics2D) g;
      g2D.setColor(Color.black); // set the drawing color
      // One text line's height is reserved from the printable height.
      int base = g2D.getFontMetrics().getHeight();
      g2D.getFontMetrics().getDescent();
      double pageHeight = pageFormat.getImageableHeight() - base;
      double pageWidth = pageFormat.getImageableWidth();
      double dialogWidth = this.getSize().width; // width in pixels
      double scale = 1;

      // the printed width is the dialog's width
      double panelWidth = dialogWidth;

      DebugTools.debugOut("panelWidth: " + panelWidth);
      DebugTools.debugOut("pageWidth: " + pageWidth);

      // The scale only shrinks, never enlarges. For example, a 1000-pixel dialog on a 720-point
      // page gives a scale of 0.72.
      if (panelWidth >= pageWidth)
      {
        scale = pageWidth / panelWidth;
      }

      double y = 0;
      double width = scale * panelWidth;
      double totalPageHeight = pageHeight * scale;

      // Only page 0 exists, so the printing system stops asking for pages after the first.
      if (pageIndex >= 1)
      {
        return Printable.NO_SUCH_PAGE;
      }

      DebugTools.debugOut("totalPageHeight: " + totalPageHeight);
      g2D.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
      g2D.translate(0, y);
      g2D.translate(0, -pageIndex * totalPageHeight);
      g2D.setClip(0, (int) (pageHeight * pageIndex), (int) Math.ceil(width),
          (int) Math.ceil(totalPageHeight));

      g2D.scale(scale, scale);
      // The dialog is painted as it appears on screen, so only what is currently shown is printed.
      this.paintAll(g2D);
    } catch (Exception xx)
    {
      // Any failure is rethrown as a PrinterException so the print job reports it.
      throw new PrinterException(String.valueOf(xx));
    }
    return Printable.PAGE_EXISTS;
  }

  /**
   * Saves the debug log to the specified file name.
   *
   * @param filename
   * @return true if successful
   */
  public boolean save(String filename)
  {
    boolean retValue = false;
    FileOutputStream fos = null;

    try
    {
      // An existing file of that name is overwritten.
      fos = new FileOutputStream(new File(filename));

      // If getLines returns null, the loop throws, the catch runs, and the result stays false.
      String[] debug = getLines();

      for (String line : debug)
      {
        // The bytes use the platform default charset, and every line, including the last, ends
        // with "\n".
        fos.write(line.getBytes());
        fos.write("\n".getBytes());
      }

      retValue = debug != null;
    } catch (Exception xx)
    {
      xx.printStackTrace();
    } finally
    {
      try
      {
        if (fos != null)
          fos.close();
      } catch (Exception xx)
      {
        // A failed close turns an otherwise successful save into false.
        retValue = false;
      }
    }
    return retValue;
  }


  /**
   * Copies the debug log to the clipboard.
   *
   * @param label to use on clipboard
   * @return true if successful
   */
  public boolean copy(String label)
  {
    boolean retValue = false;

    try
    {
      StringBuffer bcb = new StringBuffer();
      String[] debug = getLines();
      // A null array from getLines throws here and makes copy return false.
      int ii = debug.length;
      DebugTools.debugOut("found " + ii + " lines");

      for (int jj = 0; jj < ii; jj++)
      {
        bcb.append(debug[jj]);
        bcb.append("\n");
      }
      retValue = ClipboardTools.setClipboardContents(bcb.toString());
    } catch (Exception xx)
    {
    }

    return retValue;
  }

  /**
   * This is the main action handler definition method.
   *
   * @param ae
   */
  public void actionPerformed(ActionEvent ae)
  {
    Object source = ae.getSource();

    if (source == enableDebugButton)
    {
      this.debug = true;
      // This changes the global flag for the whole application, not just this dialog.
      DebugTools.setDebug(parent, this.debug);
      setDebugButtonStates();
    } else if (source == disableDebugButton)
    {
      this.debug = false;
      DebugTools.setDebug(parent, this.debug);
      setDebugButtonStates();
    } else if (source == clearButton)
    {
      clearDebug();
    } else if (source == printButton)
    {
      print(this.title);
    } else if (source == closeButton)
    {
      dispose();
    }
  }

  /**
   * Sets the GUI button states according to the debug state
   */
  public void setDebugButtonStates()
  {
    // debug enabled
    this.debug = DebugTools.getDebug();

    // Only one of the two toggle buttons is visible at any time.
    if (this.debug)
    {
      enableDebugButton.setVisible(false);
      disableDebugButton.setVisible(true);
    } else
    {
      enableDebugButton.setVisible(true);
      disableDebugButton.setVisible(false);
    }
  }

  /**
   * Copies the debug log to a string array.
   *
   * @return a string array of each of the debug strings
   */
  private String[] getLines()
  {
    String[] retArray = null;

    try
    {
      ArrayList<String> stringList = new ArrayList<String>();
      int size = debugListModel.size();

      // The first element is always the dialog title, which may be null.
      stringList.add(title); // add the dialog title
      for (int i = 0; i < size; i++)
      {
        // If any element is not a String, the cast fails and the whole array is null.
        stringList.add(stripHtml((String) debugListModel.get(i)));
      }

      retArray = stringList.toArray(new String[0]);
    } catch (Exception x)
    {
    }
    return retArray;
  }

  /**
   * Strips Html markup from a string
   *
   * @param replaceStr to remove markup from
   * @return a string with the HTML codes stripped out
   */
  private String stripHtml(String replaceStr)
  {
    String retValue = null;
    try
    {
      String output = replaceStr;
      int jj = -1;
      // replaceAll takes a regex, and these tags contain no metacharacters, so they match
      // literally.
      output = output.replaceAll("<html>", "");
      output = output.replaceAll("</html>", "");
      // A line break becomes a space so the words on either side stay apart.
      output = output.replaceAll("<br>", " ");
      output = output.replaceAll("<b>", "");
      output = output.replaceAll("</b>", "");
      output = output.replaceAll("<i>", "");
      output = output.replaceAll("</i>", "");

      // Every opening yellow or red font tag is removed; font tags with other attributes are left
      // as they are.
      while ((jj = output.indexOf("<font color=\"yellow\">")) != -1)
      {
        output = output.substring(0, jj) + output.substring(jj + "<font color=\"yellow\">".length());
      }

      while ((jj = output.indexOf("<font color=\"red\">")) != -1)
      {
        output = output.substring(0, jj) + output.substring(jj + "<font color=\"red\">".length());
      }

      output = output.replaceAll("</font>", "");

      output = output.replaceAll("&nbsp;", " ");
      retValue = output;
    } catch (Exception x)
    {
      x.printStackTrace();
    }
    return retValue;
  }
}
