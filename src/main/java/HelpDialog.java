import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class HelpDialog extends JDialog implements ActionListener
{
  private static boolean debug = false;

  /**
   * This tag in a file name is replaced by the product name.
   */
  private static final String TAG_PRODUCT = "<product>";

  /**
   * The template from which we get the help file name.
   */
  public static final String HELP_FILE_TEMPLATE =
    "http://www.vendor.example/products/" +
    TAG_PRODUCT + "/help/" +
    TAG_PRODUCT + "_help.html";

  /**
   * The template from which we get the javadoc file name.
   */
  public static final String HELP_JAVADOC_TEMPLATE =
    "http://www.vendor.example/products/" +
    TAG_PRODUCT + "/javadoc/index.html";

  /**
   * The parent component.
   */
  private JFrame parent = null;

  public HelpDialog( JFrame parent )
  {
    this( parent, null, false );
  }

  public HelpDialog( JFrame parent, String file, boolean showControls )
  {
    this( parent, "Help Information", file, showControls );
  }

  /**
   * Displays the help file to the user in the browser.
   */
  public HelpDialog
  (
    JFrame parent,
    String title,
    String file,
    boolean showControls
  )
  {
    this( parent, title, file, showControls, true );
  }

  /**
   * Displays the help file to the user in the browser.
   */
  public HelpDialog
  (
    JFrame parent,
    String title,
    String file,
    boolean showControls,
    boolean modal
  )
  {
    // This constructor does not show the dialog. The file goes to the launcher on its own thread,
    // so construction does not wait for the browser.
    super( parent, modal );

    this.parent = parent;

    setTitle( title );

    getContentPane().setLayout( new BorderLayout( 10, 10 ) );

    JPanel panel = null;

    panel = new JPanel( new BorderLayout() );

    getContentPane().add( panel, BorderLayout.CENTER );

    new ExecuteCommandThread( file ).start();
  }

  /**
   * Add a help listen to the given menu item using the given product
   * specific information.
   */
  public static boolean addHelpListener
  (
    JFrame parent,
    JMenuItem menuItem,
    String product
  )
  {
    return addHelpListener( parent, menuItem, product, false, false );
  }

  /**
   * Add a help listener to the given menu item using the help file or
   * javadoc of the given product.
   */
  public static boolean addHelpListener
  (
    JFrame parent,
    JMenuItem menuItem,
    String product,
    boolean javadoc,
    boolean showControls
  )
  {
    // Returns true once the listener is attached; a null menu item makes it false. With a null
    // product, the listener passes a null file on each click.
    boolean status = false;

    try
    {
      final JFrame theParent = parent;

      String helpFile = null;

      if ( product != null )
      {
        // The javadoc template is used only when asked for; otherwise the product's help page is
        // used.
        if ( javadoc )
        {
          helpFile = Template.getFromTemplate
          (
            HELP_JAVADOC_TEMPLATE,
            TAG_PRODUCT,
            product
          );
        }
        else
        {
          helpFile = Template.getFromTemplate
          (
            HELP_FILE_TEMPLATE,
            TAG_PRODUCT,
            product
          );
        }
      }

      final String theHelpFile = helpFile;

      menuItem.addActionListener
      (
        new ActionListener()
        {
          public void actionPerformed( ActionEvent ae )
          {
            // Every click makes a new dialog, and so a new launch.
            new HelpDialog( theParent, theHelpFile, showControls );
          }
        }
      );

      status = true;
    }
    catch ( Exception e )
    {
      status = false;
    }

    return status;
  }

  /**
   * Add a help listener to the given menu item using the given file.
   */
  public static boolean addHelpListener
  (
    JFrame parent,
    JMenuItem menuItem,
    String helpFile,
    boolean showControls
  )
  {
    boolean status = false;

    try
    {
      final JFrame theParent = parent;
      final String theHelpFile = helpFile;
      final boolean theControls = showControls;

      menuItem.addActionListener
      (
        new ActionListener()
        {
          public void actionPerformed( ActionEvent ae )
          {
            new HelpDialog( theParent, theHelpFile, theControls );
          }
        }
      );

      status = true;
    }
    catch ( Exception e )
    {
      status = false;
    }

    return status;
  }

  /**
   * Add a help listene for the given menu item using windows
   * Internet Explorer browser.
   */
  public static boolean addHelpListenerUsingIE
  (
    JMenuItem menuItem,
    String args
  )
  {
    // Returns true once attached. The arguments are handed to the launcher unchanged on each
    // click, on the event thread.
    boolean status = false;

    try
    {
      final String theArguments = args;

      menuItem.addActionListener
      (
        new ActionListener()
        {
          public void actionPerformed( ActionEvent ae )
          {
            Tools.launchIE( theArguments );
          }
        }
      );

      status = true;
    }
    catch ( Exception e )
    {
      status = false;
    }

    return status;
  }

  /**
   * Handles button clicks from the button bar.
   */
  public void actionPerformed( ActionEvent event )
  {
  }

  /**
   * Centers the given dialog on the screen.
   */
  public void centerDialogOnScreen( HelpDialog dialog )
  {
    // Center this dialog box on the screen
    Dimension hd = dialog.getSize();
    // The origin and offsets are zero, so this centres on the whole screen. A 400x300 dialog on a
    // 1920x1080 screen goes to (760, 390).
    Dimension sd = Toolkit.getDefaultToolkit().getScreenSize();
    Point sl = new Point( 0, 0 );
    int x = 0;
    int y = 0;
    dialog.setLocation
    (
      (int)( sl.getX() + ( sd.getWidth() - hd.getWidth() ) / 2 ) + x,
      (int)( sl.getY() + ( sd.getHeight() - hd.getHeight() ) / 2 ) + y
    );
  }

  /**
   * Returns true if the help file exists on this disk, false
   * otherwise.
   */
  private boolean doesHelpFileExist( String filename )
  {
    // True only if the file can be opened for reading. The stream is closed at once.
    boolean status = false;
    FileInputStream fis = null;

    try
    {
      fis = new FileInputStream( new File( filename ) );
      fis.close();
      fis = null;
      status = true;
    }
    catch ( Exception e )
    {
    }

    return status;
  }

  /**
   * Translate the file name to a full path and name.
   */
  public static String getFullFilename( String filename )
  {
    // Returns null if the canonical path cannot be resolved.
    String status = null;

    try
    {
      status = new File( filename ).getCanonicalPath();
    }
    catch ( Exception e )
    {
    }

    return status;
  }

  /**
   * Displays an error message to the user, using no title.
   */
  public void displayErrorMessage( String message )
  {
    displayErrorMessage( message, "" );
  }

  /**
   * Displays the message to the user in a dialog using the given title.
   */
  public void displayErrorMessage( String message, String title )
  {
    // Any failure to show the message is ignored.
    try
    {
      JOptionPane.showMessageDialog
      (
        this,
        message,
        title,
        JOptionPane.ERROR_MESSAGE
      );
    }
    catch ( Exception e )
    {
    }
  }

  /**
   * This class is used in a thread to execute a command to the help file. This
   * allows the help file to be launched by the browser without holding up
   * processing.
   */
  class ExecuteCommandThread extends Thread
  {
    private String args = null;

    public ExecuteCommandThread( String args )
    {
      this.args = args;
    }

    /**
     * Launches the help file in the browser.
     */
    public void run()
    {
      // Runs off the event thread, so a slow browser launch does not block the caller.
      Tools.launchIE( args );
    }
  }

  class BrowserWindowAdapter extends WindowAdapter
  {
    private HelpDialog helpDialog = null;

    /**
     * Constructor.
     */
    public BrowserWindowAdapter( HelpDialog helpDialog )
    {
      this.helpDialog = helpDialog;
    }

    /**
     * Called when the window closes.
     */
    public void windowClosing( WindowEvent evt )
    {
      // The close is traced only when debug is set.
      if ( debug )
      {
        System.out.println( "help window closing..." );
      }
    }
  }
}
