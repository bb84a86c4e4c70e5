/*
 * Creates a non-modal, titled dialog holding an empty panel and, from the constructor, starts a
 * thread that passes the command string to Tools.launchIE. The constructor neither packs nor shows
 * the dialog. showBrowser wraps construction and reports true once the constructor returns, which
 * happens before the launch thread finishes, so a failing launch is not reflected in its result.
 * getFullFilename turns a path into its canonical form or null, and centerDialogOnScreen places a
 * dialog over the middle of the screen.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

//------------------------------------------------------------------------------
public class BrowserDialog extends JDialog implements ActionListener  { //-------

  /**
   * Shared by all instances; when true, windowClosing prints a trace line.
   */
  private static boolean debug = false;
  private JFrame parent = null;


  //===  public BrowserDialog(JFrame p, String cmd) {
  // ===================================================================
  public BrowserDialog(JFrame p, String cmd) {     //-- ===========

    // Delegates with an empty title.
    this(p, "", cmd);

  }     //-- BrowserDialog --------------------------------------------------------


  //===  public BrowserDialog(JFrame p, String title, String cmd) {
  // =============================================================
  public BrowserDialog(JFrame p, String title, String cmd) {     //-- ===========

    super(p, false);

    parent = p;

    // Closing the window releases it instead of just hiding it.
    setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    setTitle(title);

    // 10-pixel horizontal and vertical gaps between the content pane's regions.
    getContentPane().setLayout(new BorderLayout(10, 10));

    JPanel innerPanel = new JPanel(new BorderLayout());
    getContentPane().add(innerPanel, BorderLayout.CENTER);

    // The command runs on its own thread, so the caller, possibly the event thread, is not held up
    // by the launch.
    new ExecuteCommandThread(cmd).start();

  }     //-- BrowserDialog --------------------------------------------------------


  //===  public void actionPerformed(ActionEvent e) {
  // ==========================================================
  public void actionPerformed(ActionEvent e) {

  }     //-- actionPerformed --------------------------------------------------


  //===  public void centerDialogOnScreen(BrowserDialog d) {
  // =======================================================
  public void centerDialogOnScreen(BrowserDialog d) {

    Dimension dialogSize = d.getSize();

    // Example: a 1280x1024 screen and a 400x300 dialog give (1280 - 400) / 2 = 440 and (1024 -
    // 300) / 2 = 362; unlike AboutDialog, negative results are not clamped.
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

    int px, py;

    Point p = new Point (0, 0);

    px = (int) (p.getX() + ((screenSize.getWidth() - dialogSize.getWidth()) / 2));
    py = (int) (p.getY() + ((screenSize.getHeight() - dialogSize.getHeight()) / 2));

    d.setLocation(px, py);

  }     //-- centerDialogOnScreen ---------------------------------------------


  //===  public static String getFullFilename(String filename) {
  // ===================================================================
  public static String getFullFilename(String filename) {     //-- ===========
    String fullPathName = null;
    try {
      // Resolves a relative path against the working directory and removes . and .. segments; an
      // IOException, or a null filename making the File constructor throw, yields null.
      fullPathName = new File(filename).getCanonicalPath();
    } catch (Exception ex) {
      fullPathName = null;
    }
    return fullPathName;
  }     //-- getFullFilename --------------------------------------------------


  //===  public static boolean showBrowser(JFrame p, String title, String cmd) {
  // =======================
  public static boolean showBrowser(JFrame p, String title, String cmd) {     //-- =====
    boolean ok = false;
    try {
      new BrowserDialog(p, title, cmd);
      // Only reached when the constructor completes; the exception handler then leaves ok false.
      ok = true;
    } catch (Exception ex) {
    }
    return ok;
  }     //-- showBrowser ------------------------------------------------------


  //===  class BrowserWindowAdapter extends WindowAdapter {
  // =========================================================
  class BrowserWindowAdapter extends WindowAdapter {     //-- =====

    /**
     * The dialog this adapter was created for.
     */
    private BrowserDialog browserDialog = null;


    //-- Constructor.
    //===  public BrowserWindowAdapter(BrowserDialog bd) {
    // ==========================================================
    public BrowserWindowAdapter(BrowserDialog bd) {
      this.browserDialog = bd;
    }     //-- BrowserWindowAdapter -------------------------------------------


    //===  public void windowClosing(WindowEvent e) {
    // ============================================================
    public void windowClosing(WindowEvent e) {     //-- ===========

      // Only logs; the window is released by DISPOSE_ON_CLOSE, not by this handler.
      if (debug) {
        System.out.println("browser window closing...");
      }

    }     //-- windowClosing ----------------------------------------------------

  }     //-- BrowserWindowAdapter -------------------------------------------


//===  class ExecuteCommandThread extends Thread {
  // ======================================================
  class ExecuteCommandThread extends Thread {

    /**
     * The whole command string, passed to Tools.launchIE unchanged.
     */
    private String args = null;

    //-- Constructor.
    //===  public ExecuteCommandThread(String a) {
    // ========================================================
    public ExecuteCommandThread(String a) {
      args = a;
    }     //-- ExecuteCommandThread -------------------------------------------


    //===  public void run() {
    // ==============================================================
    public void run() {     //-- ===========

      // Runs on this thread, and any exception it throws ends the thread without reaching the
      // dialog or showBrowser.
      Tools.launchIE(args);

    }     //-- run --------------------------------------------------------------

  }     //-- class ExecuteCommandThread ------------------------------------------

}     //-- class BrowserDialog ---------------------------------------------------
