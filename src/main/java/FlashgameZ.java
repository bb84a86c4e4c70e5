/*
 * Builds the main window of a Flash game player: a menu and toolbar whose items go to listener
 * objects, which call back into the static action methods and accessors, a panel holding the
 * JFlash player, a status label, and a separate controls window of player buttons. The game
 * catalog lives in addressList as "description\nlocation" strings, added to under a lock, kept
 * sorted, and written to config/addresslist.cfg by saveAddressListToDisk and on window closing.
 * Its actions start disabled while a LoadCatalogThread runs, and catalogLoaded enables them again.
 * The player methods share the current game, the paused flag and the fast-forward thread, and most
 * cancel a running fast forward first.
 */
import java.awt.BorderLayout;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * FlashgameZ: finds Flash games, keeps a catalog of them and plays them
 * in the embedded Flash Player.
 */
public class FlashgameZ extends JFrame {

  public static final String TITLE = "FlashgameZ";
  private static final String PRODUCT = "flashgamez";
  /**
   * The config directory is relative to the working directory, so the catalog files follow
   * wherever the program is started from.
   */
  private static final String CONFIG_DIR = "." + File.separator + "config";
  private static final String FILENAME_ADDRESSLIST = CONFIG_DIR + File.separator + "addresslist.cfg";
  private static final String FILENAME_GOOGLELIST = CONFIG_DIR + File.separator + "googlelist.cfg";
  private static final String FLASH_POSTFIX = ".swf";
  private static final String TAG_PRODUCT = "<product>";

  // The game catalog, entries are "description\nlocation"
  private Vector addressList = new Vector();

  private JFlash flashPlayer = null;
  private JPrintablePanel gamePanel = null;
  private JLabel frameInfoLabel = null;
  private JDialog controlsWindow = null;
  private GoogleListDialog googleListDialog = null;
  private ImageIcon aboutIcon = new ImageIcon("images/about.png");
  private JMenuItem catalogMenuItem = null;
  private JMenuItem updateMenuItem = null;

  private JButton catalogButton = null;
  private JButton findGamesButton = null;
  private JButton updateButton = null;
  private JButton helpButton = null;
  private JButton debugButton = null;
  private JButton zoomInButton = null;
  private JButton zoomOutButton = null;
  private JButton rewindButton = null;
  private JButton backButton = null;
  private JButton playButton = null;
  private JButton pauseButton = null;
  private JButton stopButton = null;
  private JButton forwardButton = null;
  private JButton fastForwardButton = null;

  /**
   * Kept only for the listeners through getZoomLevel and setZoomLevel; nothing else in this class
   * reads it.
   */
  private int zoomLevel = 0;
  /**
   * Flipped by pauseGame and cleared by loading, playing, stopping and fast forwarding;
   * setControlStates and the frame info read it.
   */
  private boolean paused = false;
  /**
   * Null until loadGame; while null, refreshFrameInfo shows nothing and setControlStates disables
   * every player button.
   */
  private String game = null;
  /**
   * Null when no fast forward was started or after cancelFastForward; a finished thread stays here
   * until the next cancel, so checks also ask isAlive.
   */
  private FastForwardThread fastForwardThread = null;

  public FlashgameZ() {
    super(TITLE);
    // Closing does nothing by itself; the window listener added next is given the frame, and
    // windowClosing below saves the catalog before exiting.
    setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    addWindowListener(new JFlashWindowAdapter(this, this));
    getContentPane().setLayout(new BorderLayout());

    // Menu: each item runs its listener
    JMenuBar menuBar = new JMenuBar();
    JMenu fileMenu = new JMenu("File");
    fileMenu.setMnemonic('F');
    catalogMenuItem = addMenuItem(fileMenu, "Game Catalog...", new ShowCatalogListener(this));
    addMenuItem(fileMenu, "Find Games...", new FindGamesListener(this));
    updateMenuItem = addMenuItem(fileMenu, "Update Catalog", new UpdateCatalogListener(this));
    addMenuItem(fileMenu, "Print...", new PrintGameListener(this));
    fileMenu.addSeparator();
    addMenuItem(fileMenu, "Exit", new ExitListener(this));
    menuBar.add(fileMenu);
    JMenu viewMenu = new JMenu("View");
    viewMenu.setMnemonic('V');
    addMenuItem(viewMenu, "Controls Window", new ToggleControlsWindowListener(this));
    addMenuItem(viewMenu, "Debug Window", new ShowDebugWindowListener(this));
    menuBar.add(viewMenu);
    JMenu helpMenu = new JMenu("Help");
    helpMenu.setMnemonic('H');
    addMenuItem(helpMenu, "Help", new ShowHelpListener(this));
    addMenuItem(helpMenu, "About", new AboutListener(this));
    menuBar.add(helpMenu);
    setJMenuBar(menuBar);

    // Toolbar: the five actions and the zoom
    ToolbarActionListener listener = new ToolbarActionListener(this);
    JToolBar toolBar = new JToolBar();
    toolBar.setFloatable(false);
    catalogButton = addButton(toolBar, "Catalog", "Play a game from the catalog", listener);
    findGamesButton = addButton(toolBar, "Find Games", "Find new games", listener);
    updateButton = addButton(toolBar, "Update", "Update the catalog from the game sites", listener);
    helpButton = addButton(toolBar, "Help", "Help", listener);
    debugButton = addButton(toolBar, "Debug", "Show the debug window", listener);
    toolBar.addSeparator();
    zoomInButton = addButton(toolBar, "Zoom In", "Zoom in", listener);
    zoomOutButton = addButton(toolBar, "Zoom Out", "Zoom out", listener);
    getContentPane().add(toolBar, BorderLayout.NORTH);

    // The player, inside the panel that prints
    gamePanel = new JPrintablePanel();
    gamePanel.setLayout(new BorderLayout());
    flashPlayer = new JFlash("", true);
    gamePanel.add(flashPlayer, BorderLayout.CENTER);
    getContentPane().add(gamePanel, BorderLayout.CENTER);

    frameInfoLabel = new JLabel(" ");
    frameInfoLabel.setBorder(Borders.emptyPaddedBorder);
    getContentPane().add(frameInfoLabel, BorderLayout.SOUTH);

    // The controls window: the player's buttons
    JToolBar controlsBar = new JToolBar();
    controlsBar.setFloatable(false);
    rewindButton = addButton(controlsBar, "|<<", "Rewind", listener);
    backButton = addButton(controlsBar, "<", "Back one frame", listener);
    playButton = addButton(controlsBar, "Play", "Play", listener);
    pauseButton = addButton(controlsBar, "Pause", "Pause", listener);
    stopButton = addButton(controlsBar, "Stop", "Stop", listener);
    forwardButton = addButton(controlsBar, ">", "Forward one frame", listener);
    fastForwardButton = addButton(controlsBar, ">>|", "Fast forward to the last frame", listener);
    controlsWindow = new JDialog(this, "Controls", false);
    controlsWindow.getContentPane().add(controlsBar);
    controlsWindow.pack();

    setSize(800, 600);
    // With no game loaded, setControlStates turns off every player button, and the catalog actions
    // stay off until catalogLoaded.
    setActionStates(false);
    setControlStates();

    // The catalog loads on its own thread so the window can appear before loading ends.
    new LoadCatalogThread(this).start();
    SetFrameInfoThread frameInfoThread = new SetFrameInfoThread(this);
    // A daemon thread, so it does not keep the program running after the window is gone.
    frameInfoThread.setDaemon(true);
    frameInfoThread.start();
  }

  public static void main(String[] args) {
    // The frame is built and shown on the event dispatch thread.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        FlashgameZ flashgameZ = new FlashgameZ();
        flashgameZ.setLocationRelativeTo(null);
        flashgameZ.setVisible(true);
        // The controls window starts hidden, so this first toggle shows it, placed under the main
        // window now that the frame has its location.
        flashgameZ.toggleControlsWindow();
      }
    });
  }

  private JMenuItem addMenuItem(JMenu menu, String text, ActionListener listener) {
    JMenuItem menuItem = new JMenuItem(text);
    menuItem.addActionListener(listener);
    menu.add(menuItem);
    return menuItem;
  }

  private JButton addButton(JToolBar toolBar, String text, String toolTip, ToolbarActionListener listener) {
    JButton button = new JButton(text);
    button.setToolTipText(toolTip);
    // Unfocusable buttons leave keyboard focus where it was when clicked.
    button.setFocusable(false);
    button.addActionListener(listener);
    toolBar.add(button);
    return button;
  }

  //
  // Accessors used by the listeners and threads
  //

  static JButton getCatalogButton(FlashgameZ owner) { return owner.catalogButton; }
  static JButton getFindGamesButton(FlashgameZ owner) { return owner.findGamesButton; }
  static JButton getUpdateButton(FlashgameZ owner) { return owner.updateButton; }
  static JButton getHelpButton(FlashgameZ owner) { return owner.helpButton; }
  static JButton getDebugButton(FlashgameZ owner) { return owner.debugButton; }
  static JButton getZoomInButton(FlashgameZ owner) { return owner.zoomInButton; }
  static JButton getZoomOutButton(FlashgameZ owner) { return owner.zoomOutButton; }
  static JButton getRewindButton(FlashgameZ owner) { return owner.rewindButton; }
  static JButton getBackButton(FlashgameZ owner) { return owner.backButton; }
  static JButton getPlayButton(FlashgameZ owner) { return owner.playButton; }
  static JButton getPauseButton(FlashgameZ owner) { return owner.pauseButton; }
  static JButton getStopButton(FlashgameZ owner) { return owner.stopButton; }
  static JButton getForwardButton(FlashgameZ owner) { return owner.forwardButton; }
  static JButton getFastForwardButton(FlashgameZ owner) { return owner.fastForwardButton; }
  static JFlash getFlashPlayer(FlashgameZ owner) { return owner.flashPlayer; }
  static JPrintablePanel getGamePanel(FlashgameZ owner) { return owner.gamePanel; }
  static ImageIcon getAboutIcon(FlashgameZ owner) { return owner.aboutIcon; }
  static int getZoomLevel(FlashgameZ owner) { return owner.zoomLevel; }
  static void setZoomLevel(FlashgameZ owner, int zoomLevel) { owner.zoomLevel = zoomLevel; }

  //
  // The five actions of the menu and toolbar
  //

  /** Shows the game catalog. */
  static void showCatalog(FlashgameZ owner) {
    // The dialog is given the live catalog Vector, not a copy of it.
    new AddressListDialog(owner, "Game Catalog", owner.addressList).setVisible(true);
  }

  /** Finds new games. */
  static void findGames(FlashgameZ owner) {
    // The dialog is kept so processFromGoogleInput can read its selection; that method needs
    // findGames to have run first.
    owner.googleListDialog = new GoogleListDialog(owner, "Find Games");
    owner.googleListDialog.setVisible(true);
  }

  /** Updates the catalog from the game sites. */
  static void updateCatalog(FlashgameZ owner) {
    // The catalog actions stay off during the reload until catalogLoaded is called.
    owner.setActionStates(false);
    new LoadCatalogThread(owner).start();
  }

  /** Shows the help. */
  static void showHelp(FlashgameZ owner) {
    new HelpDialog(owner, Template.getFromTemplate(HelpDialog.HELP_FILE_TEMPLATE, TAG_PRODUCT, PRODUCT), false);
  }

  /** Shows the debug window. */
  static void showDebugWindow(FlashgameZ owner) {
    DebugTools.showDebugPanel(owner, true);
  }

  /** Shows the frame info of the game playing. */
  static void refreshFrameInfo(FlashgameZ owner) {
    JFlash flash = owner.flashPlayer;
    StringBuffer sb = new StringBuffer();
    // Before any game is loaded the label keeps its earlier text, such as the catalog count.
    if (owner.game != null) {
      sb.append(getFilename(owner.game));
      sb.append("   Frame ");
      // Frames count from 0, as isLastFrame also assumes, so the +1 shows them from 1: frame 0 of
      // 10 reads "Frame 1 of 10", giving text like "pong   Frame 1 of 10   100% loaded".
      sb.append(flash.getCurrentFrame() + 1);
      sb.append(" of ");
      sb.append(flash.getTotalFrames());
      sb.append("   ");
      sb.append(flash.getPercentLoaded());
      sb.append("% loaded");
      if (owner.paused)
        sb.append("   (paused)");
      owner.frameInfoLabel.setText(sb.toString());
    }
  }

  //
  // The player
  //

  /** Plays the game chosen in the Find Games dialog. */
  public void processFromGoogleInput() {
    // The location comes from the Find Games dialog's selection; a null location plays nothing.
    String location = ListRenderer.getLocation(googleListDialog.getSelection());
    if (location != null)
      loadGame(location);
  }

  /** Loads the game at the location and plays it. */
  public void loadGame(String location) {
    // A running fast forward is cancelled before the movie changes, so it cannot keep stepping the
    // new game; the title then gets the game's name, e.g. "FlashgameZ - Pong".
    cancelFastForward();
    paused = false;
    game = location;
    setTitle(TITLE + " - " + getFilename(location));
    flashPlayer.setMovieOnThread(location);
  }

  public void playGame() {
    cancelFastForward();
    paused = false;
    flashPlayer.play();
  }

  /** Pauses the game, or the fast forward; again resumes it. */
  public void pauseGame() {
    // During a fast forward, pausing and resuming go to its thread, leaving the player itself
    // alone.
    if (fastForwardThread != null && fastForwardThread.isAlive()) {
      if (paused)
        fastForwardThread.resumeIt();
      else
        fastForwardThread.pauseIt();
    }
    else if (paused) {
      flashPlayer.play();
    }
    else {
      flashPlayer.stop();
    }
    // The flag flips in all three branches, so each click alternates between pause and resume.
    paused = !paused;
  }

  public void stopGame() {
    cancelFastForward();
    paused = false;
    flashPlayer.stop();
    // Stopping also rewinds, so the game waits at its first frame.
    flashPlayer.rewind();
  }

  public void rewindGame() {
    flashPlayer.rewind();
  }

  public void backGame() {
    flashPlayer.back();
  }

  public void forwardGame() {
    forwardGame(true);
  }

  /** Moves one frame on; the button cancels a fast forward, the fast forward does not. */
  public void forwardGame(boolean cancelFastForward) {
    if (cancelFastForward)
      cancelFastForward();
    flashPlayer.forward();
  }

  /** Moves on frame by frame until the last frame. */
  public void fastForwardGame() {
    cancelFastForward();
    paused = false;
    // A new thread is made each time; any earlier one was cancelled just above.
    fastForwardThread = new FastForwardThread(this);
    fastForwardThread.start();
  }

  private void cancelFastForward() {
    if (fastForwardThread != null)
      fastForwardThread.cancelIt();
    // The reference is dropped even if the cancelled thread is still finishing.
    fastForwardThread = null;
  }

  public boolean isLastFrame() {
    // With 10 frames, frames 0 to 9 exist and 9 is the last; with 0 frames the test becomes
    // current >= -1.
    return flashPlayer.getCurrentFrame() >= flashPlayer.getTotalFrames() - 1;
  }

  /** Zooms in (level 1) or out (level 0). */
  public void zoomGame(int level) {
    // Only level 1 zooms with 50; every other level takes the 200 branch.
    if (level == 1)
      flashPlayer.zoom(50);
    else
      flashPlayer.zoom(200);
  }

  /** Enables the player's buttons for the state of the game. */
  public void setControlStates() {
    boolean loaded = game != null && flashPlayer.getTotalFrames() > 0;
    boolean fastForwarding = fastForwardThread != null && fastForwardThread.isAlive();
    // A running fast forward counts as playing, whatever the player itself reports.
    boolean playing = flashPlayer.isPlaying() || fastForwarding;
    boolean first = flashPlayer.getCurrentFrame() <= 0;
    boolean last = isLastFrame();
    zoomInButton.setEnabled(loaded);
    zoomOutButton.setEnabled(loaded);
    // Example: a loaded game of more than one frame, at frame 0 and neither playing nor paused,
    // enables Zoom, Play, Forward and Fast Forward but not Rewind, Back, Pause or Stop.
    rewindButton.setEnabled(loaded && !first);
    backButton.setEnabled(loaded && !first);
    playButton.setEnabled(loaded && (!playing || paused));
    pauseButton.setEnabled(loaded && (playing || paused));
    stopButton.setEnabled(loaded && (playing || paused));
    forwardButton.setEnabled(loaded && !last);
    fastForwardButton.setEnabled(loaded && !last && !fastForwarding);
  }

  public void toggleControlsWindow() {
    if (!controlsWindow.isVisible()) {
      Point location = getLocation();
      // The window is placed only when it is about to appear: under the main window, left edges
      // aligned.
      controlsWindow.setLocation(location.x, location.y + getHeight());
    }
    controlsWindow.setVisible(!controlsWindow.isVisible());
  }

  public void windowClosing(WindowEvent event) {
    // The fast forward is cancelled and the catalog saved before the frame is disposed and the
    // program exits.
    cancelFastForward();
    saveAddressListToDisk();
    dispose();
    System.exit(0);
  }

  //
  // The catalog
  //

  /** The game's name: its file name without the .swf. */
  public static String getFilename(String url) {
    // Example: "C:\games\Pong.SWF?level=2" becomes "C:/games/Pong.SWF", then "Pong.SWF", then
    // "Pong"; the suffix test ignores case.
    String name = url.replace('\\', '/');
    int index = name.indexOf('?');
    if (index != -1)
      name = name.substring(0, index);
    name = name.substring(name.lastIndexOf('/') + 1);
    if (name.toLowerCase().endsWith(FLASH_POSTFIX))
      name = name.substring(0, name.length() - FLASH_POSTFIX.length());
    return name;
  }

  /** Reads the saved catalog, and adds the games found on the game sites. */
  public void loadList(boolean searchSites) {
    String[] lines = Tools.readFileLines(FILENAME_ADDRESSLIST);
    for (int i = 0; lines != null && i + 1 < lines.length; i += 2) {
      addToAddressList(lines[i].trim() + "\n" + lines[i + 1].trim());
    }
    // Only when searchSites is true are the games found by GoogleSearchPage added, each as an
    // entry string for addToAddressList.
    String[] found = searchSites ? GoogleSearchPage.searchGoogle(this) : null;
    for (int i = 0; found != null && i < found.length; i++) {
      addToAddressList(found[i]);
    }
  }

  /** Enables the catalog's actions once it is loaded. */
  public void catalogLoaded() {
    setActionStates(true);
    StringBuffer sb = new StringBuffer();
    sb.append(addressList.size());
    sb.append(" games in the catalog");
    // The same text, e.g. "42 games in the catalog", goes to the debug output and the label.
    DebugTools.debugOut(sb.toString());
    frameInfoLabel.setText(sb.toString());
  }

  private void setActionStates(boolean enabled) {
    catalogButton.setEnabled(enabled);
    updateButton.setEnabled(enabled);
    catalogMenuItem.setEnabled(enabled);
    updateMenuItem.setEnabled(enabled);
  }

  /** Adds a game to the catalog, without saving it. */
  public boolean addToAddressList(String entry) {
    return addToAddressList(entry, false);
  }

  /**
   * Adds a game ("description\nlocation", or a bare location) to the catalog.
   *
   * @return true if it was new
   */
  public boolean addToAddressList(String entry, boolean save) {
    boolean result = false;
    String location = ListRenderer.getLocation(entry);
    // Blank locations and the text "null" in any case are refused before the lock is taken.
    if (location == null || location.trim().length() == 0 || location.trim().equalsIgnoreCase("null"))
      return result;
    location = location.trim();
    synchronized (addressList) {
      // The duplicate test compares locations ignoring case and runs under the same lock as the
      // insert, so two threads cannot both add one game.
      if (AddressListDialog.searchList(addressList, location, 0) == -1) {
        // A bare location gets its file name as description: "games/pong.swf" is stored as
        // "pong\ngames/pong.swf".
        String description = entry.indexOf("\n") == -1 ? getFilename(location) : ListRenderer.getDescription(entry);
        addressList.add(description + "\n" + location);
        // The catalog is sorted again after every insert.
        QuickSort.sort(addressList);
        result = true;
      }
    }
    // Saving happens outside the lock; saveAddressListToDisk takes it itself.
    if (result && save)
      saveAddressListToDisk();
    return result;
  }

  /** Writes the catalog to disk. */
  public boolean saveAddressListToDisk() {
    synchronized (addressList) {
      // Each entry already holds a newline between description and location, so writeList's
      // per-entry newline yields the two-line pairs loadList reads back.
      return writeList(FILENAME_ADDRESSLIST, addressList);
    }
  }

  /** Writes the list of games found to disk. */
  public boolean saveGoogleListToDisk(Vector list) {
    return writeList(FILENAME_GOOGLELIST, list);
  }

  /** Clears the catalog, on disk too. */
  public boolean deleteAddressListFromDisk() {
    synchronized (addressList) {
      addressList.clear();
    }
    // The catalog in memory is cleared whatever the file deletion returns.
    return Tools.deleteFile(FILENAME_ADDRESSLIST);
  }

  private static boolean writeList(String filename, Vector list) {
    boolean result = false;
    FileOutputStream os = null;
    try {
      // The config directory is made if missing, so the first save works before any file exists.
      new File(CONFIG_DIR).mkdirs();
      os = new FileOutputStream(new File(filename));
      for (int i = 0; i < list.size(); i++) {
        // The bytes use the platform's default charset.
        os.write(((String)list.get(i)).getBytes());
        os.write("\n".getBytes());
      }
      result = true;
    } catch (Exception ex) {
      // Any write failure prints the trace and leaves the result false.
      ex.printStackTrace();
    } finally {
      try {
        if (os != null) {
          os.close();
        }
      } catch (Exception ex) {
        // A failing close makes the result false even when every entry was written.
        result = false;
      }
    }
    return result;
  }
}
