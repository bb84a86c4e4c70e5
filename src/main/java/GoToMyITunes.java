/*
 * Lists the tracks of the iTunes library in a printable table, marks the ones that duplicate
 * another, and can remove them, or print, save, mail or serve the table as web pages. The
 * constructor makes the config directory, runs the splash and trial dialogs, loads the duplicate
 * preferences, builds the menu and the 14-column table, starts the web server and calls
 * loadLibrary. loadLibrary fills one row per track, markDuplicates keys each row by the chosen
 * columns, the last sort is applied again, and writeWebPages writes the pages, artwork and
 * playlist files under the server's resource base. Menu and tray items all come to
 * actionPerformed.
 */
import com.renvenia.jcontroller.IITArtwork;
import com.renvenia.jcontroller.IITArtworkCollection;
import com.renvenia.jcontroller.IITPlaylist;
import com.renvenia.jcontroller.IITPlaylistCollection;
import com.renvenia.jcontroller.IITTrack;
import com.renvenia.jcontroller.IITTrackCollection;
import com.renvenia.jcontroller.ITArtworkFormat;
import com.renvenia.jcontroller.ITPlaylistKind;
import com.renvenia.jcontroller.iTunesController;
import com.renvenia.embrowser.WebSiteDialog;
import com.renvenia.jwebserver.JWebServer;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.table.TableColumn;

/**
 * GoToMyITunes: the iTunes library in a table, with its duplicates marked.
 */
public class GoToMyITunes extends JFrame implements ActionListener {

  public static final String TITLE = "GoToMyITunes";
  private static final String VERSION = "Version 1.0";
  private static final String PRODUCT = "gotomyitunes";
  private static final String CONFIG_DIR = "." + File.separator + "config";
  private static final String FILE_TRIALSTART = CONFIG_DIR + File.separator + "trial.cfg";
  private static final String FILE_PREFERENCES = CONFIG_DIR + File.separator + "preferences.cfg";
  /**
   * Artwork is written inside the web server's resource base, so pages can link it as "artwork/"
   * plus the file name.
   */
  private static final String ARTWORK_DIR = WebServer.DEFAULT_RESOURCEBASE + "artwork";

  // Table columns: 0 the original/duplicate mark, 1 the artwork, 2 the library index,
  // 3 - 11 the song's text, 12 the track, 13 the duplicate key
  public static final String[] COLUMN_NAMES = { "", "Artwork", "", "Song Name", "Artist", "Kind", "Album",
      "Time", "Size", "Year", "Genre", "Location", "", "" };
  /**
   * Besides these, code below uses column 4 for the artist and 11 for the location by number.
   */
  private static final int COLUMN_MARK = 0;
  private static final int COLUMN_ARTWORK = 1;
  private static final int COLUMN_TRACK = 12;
  private static final int COLUMN_KEY = 13;

  /** Shows whether the trial clock is offered in the trial dialog. */
  public static boolean allowTrial = true;
  /** The mark of an original that has duplicates. */
  public static Thumbnail originalThumbnail = ImageCellRenderer.thumbnailOriginal;
  /** The mark of a track that has artwork. */
  public static Thumbnail artworkThumbnail =
      Thumbnail.getThumbnail("", new ImageIcon("images/artwork.gif"), false);

  /** The title of the pages made of the table, if the user gave one. */
  public String userTitle = null;

  private iTunesTableModel tableModel = null;
  private JPrintableTable table = null;
  /**
   * Entries stay null for the hidden columns 2, 12 and 13, which sortTable skips.
   */
  private TableHeaderRenderer[] headerRenderers = new TableHeaderRenderer[COLUMN_NAMES.length];
  private JLabel statusLabel = null;
  private IITTrackCollection tracks = null;
  /**
   * -1 means the user has not sorted; loadLibrary re-sorts only once a column was chosen.
   */
  private int sortColumn = -1;
  private int sortOrder = TableHeaderRenderer.ASCENDING;
  /**
   * Set by markDuplicates; removeDuplicates and the status lines read it.
   */
  private int duplicateCount = 0;
  private boolean autoCleanMode = false;

  private JMenuItem searchMenuItem = null;
  private JMenuItem preferencesMenuItem = null;
  private JMenuItem songDetailsMenuItem = null;
  private JMenuItem removeDuplicatesMenuItem = null;
  private JMenuItem activateMenuItem = null;
  private JMenuItem aboutMenuItem = null;
  private JMenuItem debugMenuItem = null;
  private JMenuItem exitMenuItem = null;
  private JMenuItem printMenuItem = null;
  private JMenuItem pageSetupMenuItem = null;
  private JMenuItem copyMenuItem = null;
  private JMenuItem saveMenuItem = null;
  private JMenuItem saveHtmlMenuItem = null;
  private JMenuItem emailMenuItem = null;
  private JMenuItem webAccessMenuItem = null;
  private MyTray tray = null;
  private JMenuItem trayHideMenuItem = null;
  private JMenuItem trayExitMenuItem = null;

  public GoToMyITunes() {
    super(TITLE);
    setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);

    // The directory is made before the splash and trial, since the trial writes its start file
    // there.
    Tools.createDir(CONFIG_DIR);
    SplashDialog splashDialog = new SplashDialog(this, TITLE, new ImageIcon("images/splash.png"));
    // Leaving from the splash ends the program before anything else is built.
    if (splashDialog.isExitProgram()) {
      System.exit(0);
    }
    trial(false);
    MemoryMonitor memoryMonitor = new MemoryMonitor(true, 60000, 60000);
    memoryMonitor.setDaemon(true);
    memoryMonitor.start();

    // Preferences load before the table, so the saved duplicate criteria are in effect when
    // loadLibrary marks duplicates.
    loadPreferences();

    // Menu
    JMenuBar menuBar = new JMenuBar();
    JMenu fileMenu = new JMenu("File");
    fileMenu.setMnemonic('F');
    printMenuItem = addMenuItem(fileMenu, "Print...");
    pageSetupMenuItem = addMenuItem(fileMenu, "Page Setup...");
    copyMenuItem = addMenuItem(fileMenu, "Copy");
    saveMenuItem = addMenuItem(fileMenu, "Save As Text...");
    saveHtmlMenuItem = addMenuItem(fileMenu, "Save As HTML...");
    emailMenuItem = addMenuItem(fileMenu, "Email...");
    webAccessMenuItem = addMenuItem(fileMenu, "Web Access");
    fileMenu.addSeparator();
    exitMenuItem = addMenuItem(fileMenu, "Exit");
    menuBar.add(fileMenu);
    JMenu editMenu = new JMenu("Edit");
    editMenu.setMnemonic('E');
    searchMenuItem = addMenuItem(editMenu, "Search...");
    songDetailsMenuItem = addMenuItem(editMenu, "Song Details...");
    removeDuplicatesMenuItem = addMenuItem(editMenu, "Remove Duplicates");
    editMenu.addSeparator();
    preferencesMenuItem = addMenuItem(editMenu, "Preferences...");
    menuBar.add(editMenu);
    JMenu helpMenu = new JMenu("Help");
    helpMenu.setMnemonic('H');
    JMenuItem helpMenuItem = new JMenuItem("Help");
    HelpDialog.addHelpListener(this, helpMenuItem, PRODUCT);
    helpMenu.add(helpMenuItem);
    debugMenuItem = addMenuItem(helpMenu, "Debug Window");
    helpMenu.addSeparator();
    activateMenuItem = addMenuItem(helpMenu, "Activate...");
    aboutMenuItem = addMenuItem(helpMenu, "About");
    menuBar.add(helpMenu);
    setJMenuBar(menuBar);

    // The library table
    tableModel = new iTunesTableModel(new Vector(), new Vector(Arrays.asList(COLUMN_NAMES))) {
      public boolean isCellEditable(int row, int column) {
        // Only the artwork column is editable, through the ArtworkCellEditor set below.
        return column == COLUMN_ARTWORK;
      }
    };
    table = new JPrintableTable(this, tableModel);
    table.setRowHeight(24);
    table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    table.getTableHeader().addMouseListener(new iTunesColumnListener(this, table));
    for (int column = 0; column < COLUMN_NAMES.length; column++) {
      TableColumn tableColumn = table.getColumnModel().getColumn(column);
      // Column 0 is caught here before the empty-name test, so the hidden branch takes only
      // columns 2, 12 and 13.
      if (column == COLUMN_MARK || column == COLUMN_ARTWORK) {
        headerRenderers[column] = new ImageHeaderRenderer();
        tableColumn.setHeaderRenderer(headerRenderers[column]);
        tableColumn.setCellRenderer(new ImageCellRenderer());
        tableColumn.setPreferredWidth(30);
      }
      else if (COLUMN_NAMES[column].length() == 0) {
        tableColumn.setHeaderRenderer(new HiddenTableHeaderRenderer());
        // Zero width hides the column while its data stays in the rows for the index, track and
        // key lookups.
        tableColumn.setMinWidth(0);
        tableColumn.setMaxWidth(0);
      }
      else {
        headerRenderers[column] = new TableHeaderRenderer();
        tableColumn.setHeaderRenderer(headerRenderers[column]);
      }
    }
    table.getColumnModel().getColumn(COLUMN_ARTWORK).setCellEditor(new ArtworkCellEditor(this));
    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
    statusLabel = new JLabel(" ");
    statusLabel.setBorder(Borders.emptyPaddedBorder);
    getContentPane().add(statusLabel, BorderLayout.SOUTH);

    try {
      // A server that fails to start is only logged; the library still loads and its pages are
      // still written.
      WebServer.createWebServer(JWebServer.PORT, true);
    } catch (WebServerNotStartedException e) {
      DebugTools.debugOut(e);
    }
    loadLibrary();

    // The tray icon's menu: Hide/Show follows the window
    tray = new MyTray(new ImageIcon("images/artwork.gif"), TITLE, TITLE);
    trayHideMenuItem = tray.addMenu("Hide", this, null);
    trayExitMenuItem = tray.addMenu("Exit", this, null);
    MinimizeMonitor minimizeMonitor = new MinimizeMonitor(this, trayHideMenuItem, 1000, null, null);
    minimizeMonitor.setDaemon(true);
    minimizeMonitor.start();

    setSize(1000, 600);
    Tools.centerFrameOnScreen(this);
  }

  public static void main(String[] args) {
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        // Built and shown on the event dispatch thread.
        new GoToMyITunes().setVisible(true);
      }
    });
  }

  private JMenuItem addMenuItem(JMenu menu, String text) {
    JMenuItem menuItem = new JMenuItem(text);
    menuItem.addActionListener(this);
    menu.add(menuItem);
    return menuItem;
  }

  public void actionPerformed(ActionEvent event) {
    Object source = event.getSource();
    if (source == searchMenuItem) {
      new SearchDialog(this, "Search");
    }
    else if (source == preferencesMenuItem) {
      new PreferencesDialog(this, "Preferences");
    }
    else if (source == songDetailsMenuItem) {
      showSongDetails();
    }
    else if (source == removeDuplicatesMenuItem) {
      removeDuplicates();
    }
    else if (source == activateMenuItem) {
      trial(true);
    }
    else if (source == aboutMenuItem) {
      new AboutDialog(this, "About", TITLE, VERSION, "Example Works",
          "Find the duplicates in your iTunes library.", new ImageIcon("images/about.png"));
    }
    else if (source == debugMenuItem) {
      DebugTools.showDebugPanel(this, true);
    }
    else if (source == printMenuItem) {
      table.printOnThread(TITLE, this);
    }
    else if (source == pageSetupMenuItem) {
      table.pageSetup(TITLE);
    }
    else if (source == copyMenuItem) {
      if (table.copy(TITLE)) {
        setStatus("Copied the library to the clipboard.");
      }
    }
    else if (source == saveMenuItem || source == saveHtmlMenuItem) {
      JFileChooser chooser = new JFileChooser();
      if (chooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
        String filename = chooser.getSelectedFile().getPath();
        // saveHTML counts as success when it returns more than 0; save already returns a boolean.
        if (source == saveMenuItem ? table.save(filename)
            : table.saveHTML(TITLE, filename, null, sortColumn, sortOrder, true, false) > 0) {
          setStatus("Saved the library to " + filename + ".");
        }
      }
    }
    else if (source == emailMenuItem) {
      String address = Tools.showInputDialog(this, "Email the library to:");
      // A cancelled input gives null and nothing is sent.
      if (address == null) {
        return;
      }
      // The trimmed address must pass isValidEmailAddress before the table is mailed to it.
      if (!Emailer.isValidEmailAddress(address.trim())) {
        Tools.displayErrorMessage(this, "Please enter your email address.");
      }
      else if (table.email(address.trim(), TITLE + " library")) {
        setStatus("Emailed the library to " + address.trim() + ".");
      }
      else {
        Tools.displayErrorMessage(this, "Error emailing the library.");
      }
    }
    else if (source == webAccessMenuItem) {
      // The browser opens the server's index page, and the same address is shown in the status
      // line.
      WebSiteDialog.showWebSiteUsingIE(JWebServer.getBaseURL() + "/index.html");
      setStatus("Web access: " + JWebServer.getBaseURL() + "/index.html");
    }
    else if (source == trayHideMenuItem) {
      // Hide hides a visible, unminimized window; otherwise it shows the window and restores it
      // from minimized.
      if (isVisible() && !Tools.isMinimized(this)) {
        setVisible(false);
      }
      else {
        setVisible(true);
        Tools.restore(this);
      }
    }
    else if (source == exitMenuItem || source == trayExitMenuItem) {
      dispose();
      System.exit(0);
    }
  }

  //
  // Trial
  //

  /** Shows the trial dialog; the trial runs from the date of its start file. */
  public void trial(boolean activateOnly) {
    if (!Tools.doesFileExist(FILE_TRIALSTART)) {
      // The start file is made only on the first run, holding the title; later runs keep it.
      Tools.createDir(CONFIG_DIR);
      Tools.saveFile(FILE_TRIALSTART, TITLE);
    }
    TrialDialog.trial(this, TITLE, FILE_TRIALSTART, new ImageIcon("images/trial.png"), activateOnly);
  }

  /** The product is activated: no trial from here on. */
  public void removeTrial() {
    allowTrial = false;
    setTitle(TITLE);
  }

  public boolean isAutoCleanMode() {
    return autoCleanMode;
  }

  //
  // The library
  //

  /** Reads the library from iTunes into the table and marks its duplicates. */
  private void loadLibrary() {
    Vector rows = tableModel.getDataVector();
    // The model's row Vector is emptied and refilled here, and fireTableDataChanged below tells
    // the table.
    rows.clear();
    tracks = iTunesController.getLibraryPlaylistTracks();
    try {
      int count = tracks.getCount();
      // Track collections count from 1, so i runs 1 to count and is also stored as the row's
      // library index text.
      for (int i = 1; i <= count; i++) {
        IITTrack track = tracks.getItem(i);
        Vector row = new Vector();
        row.add(null);
        // The shared artworkThumbnail is stored, so writeWebPages can find artwork rows by
        // identity.
        row.add(track.getArtwork().getCount() > 0 ? artworkThumbnail : null);
        row.add(String.valueOf(i));
        row.add(track.getName());
        row.add(track.getArtist());
        row.add(track.getKindAsString());
        row.add(track.getAlbum());
        row.add(track.getTime());
        row.add(String.valueOf(track.getSize()));
        row.add(String.valueOf(track.getYear()));
        row.add(track.getGenre());
        row.add(track.getLocation());
        // The track object rides in hidden column 12 for removal and the details dialog.
        row.add(track);
        row.add(null);
        rows.add(row);
      }
    } catch (Exception e) {
      DebugTools.debugOut(e);
      Tools.displayErrorMessage(this, "Error reading the iTunes library: " + e);
    }
    // Marking runs before sorting, on library order, so the track first in the library becomes the
    // original.
    markDuplicates();
    if (sortColumn != -1) {
      sortTable(sortColumn);
    }
    tableModel.fireTableDataChanged();
    writeWebPages();
  }

  /** Writes the web access pages of the library, and a playlist file for each playlist, for the web server. */
  private void writeWebPages() {
    String docroot = WebServer.DEFAULT_RESOURCEBASE;
    table.saveHTML(TITLE, docroot + "index.html", null, sortColumn, sortOrder, false, false);
    table.saveHTML(TITLE, docroot + "audio.html", "audio file", sortColumn, sortOrder, false, false);
    table.saveHTML(TITLE, docroot + "video.html", "video file", sortColumn, sortOrder, false, false);
    table.saveHTML(TITLE, docroot + "playlists.html", null, sortColumn, sortOrder, false, true);
    Tools.saveFile(docroot + "musiclibrary.html",
        table.getTreeLines(true, TITLE, getTopStatusShort(), null, sortColumn, sortOrder, false));
    for (int row = 0; row < tableModel.getRowCount(); row++) {
      // Each artwork row has its picture and tiny thumbnail written for the pages; the returned
      // link is not kept.
      if (tableModel.getValueAt(row, COLUMN_ARTWORK) == artworkThumbnail) {
        getTrackArtworkRelativeURL(row);
      }
    }
    try {
      IITPlaylistCollection playlists = iTunesController.getLibrarySource().getPlaylists();
      for (int i = 1; i <= playlists.getCount(); i++) {
        IITPlaylist playlist = playlists.getItem(i);
        IITTrackCollection playlistTracks = playlist.getTracks();
        String name = playlist.getName();
        String[] locations = new String[playlistTracks.getCount()];
        String[] titles = new String[locations.length];
        for (int j = 0; j < locations.length; j++) {
          IITTrack track = playlistTracks.getItem(j + 1);
          // Each entry points back at the server's index page with a playSong action and the
          // URL-encoded file location, the ampersand written as &amp;.
          locations[j] = JWebServer.getBaseURL() + "/index.html?action=playSong&amp;song="
              + URLEncoder.encode(String.valueOf(track.getLocation()));
          titles[j] = getTrackInfo(track);
        }
        // The pages ask for a playlist by its name, and by its name as a link encodes it
        Tools.createM3UXmlPlayList(name, docroot + name + ".m3u_", locations, titles, null);
        // Example: a playlist "Road Trip" gets both "Road Trip.m3u_" and "Road+Trip.m3u_", the
        // second matching the names getPlayListNames gives.
        Tools.createM3UXmlPlayList(name, docroot + name.replace(' ', '+') + ".m3u_", locations, titles, null);
      }
    } catch (Exception e) {
      DebugTools.debugOut(e);
    }
  }

  /** The key two tracks share when one duplicates the other: the columns the chosen criteria name. */
  private static String getDuplicateKey(Vector row) {
    StringBuffer key = new StringBuffer();
    // Each part of the criteria text names a column heading: "Song Name/Artist" picks columns 3
    // and 4, giving a key like "song a\tband b\t" after lowercasing, so case differences still
    // match.
    String[] criteria = PreferencesDialog.getDupeSelectionText().split("/");
    for (int i = 0; i < criteria.length; i++) {
      key.append(row.get(Arrays.asList(COLUMN_NAMES).indexOf(criteria[i])));
      key.append("\t");
    }
    return key.toString().toLowerCase();
  }

  /** Marks the first track of each key the original, the others its duplicates. */
  private void markDuplicates() {
    Vector rows = tableModel.getDataVector();
    // Maps each key to the first row that had it.
    HashMap originals = new HashMap();
    duplicateCount = 0;
    for (int i = 0; i < rows.size(); i++) {
      Vector row = (Vector) rows.get(i);
      String key = getDuplicateKey(row);
      row.set(COLUMN_KEY, key);
      // Marks are cleared first, so a rerun after the criteria change starts fresh.
      row.set(COLUMN_MARK, null);
      Vector original = (Vector) originals.get(key);
      if (original == null) {
        originals.put(key, row);
      }
      else {
        // Example: three rows with one key leave the first marked original and the other two
        // duplicates, so duplicateCount grows by 2.
        original.set(COLUMN_MARK, originalThumbnail);
        row.set(COLUMN_MARK, ImageCellRenderer.thumbnailDuplicate);
        duplicateCount++;
      }
    }
    setStatus(getTopStatus());
  }

  /** Takes the duplicates out of iTunes, and deletes their files if the preferences say so. */
  private void removeDuplicates() {
    if (duplicateCount == 0) {
      Tools.displayMessage(this, "There are no duplicates to remove.", "Remove Duplicates");
      return;
    }
    if (!Tools.showConfirmMessage(this, "Remove the " + duplicateCount + " duplicate songs from iTunes?",
        "Remove Duplicates")) {
      return;
    }
    Vector rows = tableModel.getDataVector();
    int removed = 0;
    for (int i = 0; i < rows.size(); i++) {
      Vector row = (Vector) rows.get(i);
      // Rows are picked by the identity of the duplicate mark, so only rows marked as duplicates
      // are removed.
      if (row.get(COLUMN_MARK) == ImageCellRenderer.thumbnailDuplicate) {
        IITTrack track = (IITTrack) row.get(COLUMN_TRACK);
        // The file's path comes from column 11 and is read before the track leaves the library.
        String location = (String) row.get(11);
        if (iTunesController.removeTrackItem(track)) {
          removed++;
          // The file is deleted only after iTunes removed its track, and only when the preference
          // asks for it.
          if (PreferencesDialog.getRemoveActualFile() && location != null) {
            Tools.deleteFile(location);
          }
        }
      }
    }
    // Reloading rebuilds the rows, marks and count; the status set by markDuplicates is then
    // replaced with the removed count.
    loadLibrary();
    setStatus("Removed " + removed + " duplicates.  " + getTopStatusShort());
  }

  /** Applies the duplicate criteria chosen in the preferences, and keeps them on disk. */
  public void applyPreferencesDupeSelection(int dupeSelection, String dupeSelectionText, boolean removeActualFile,
      boolean dupeCriteriaChanged) {
    PreferencesDialog.setDupeSelection(dupeSelection);
    PreferencesDialog.setRemoveActualFile(removeActualFile);
    // The file gets the header and two key=value lines, e.g. "dupeSelection=3" and
    // "removeActualFile=true", which loadPreferences reads back.
    StringBuffer sb = new StringBuffer();
    sb.append(PreferencesDialog.getHeader());
    sb.append("dupeSelection=");
    sb.append(dupeSelection);
    sb.append("\nremoveActualFile=");
    sb.append(removeActualFile);
    sb.append("\n");
    Tools.createDir(CONFIG_DIR);
    Tools.saveFile(FILE_PREFERENCES, sb.toString());
    // Rows are marked again only when the criteria changed; a change to the file-removal setting
    // alone leaves them.
    if (dupeCriteriaChanged) {
      markDuplicates();
      tableModel.fireTableDataChanged();
    }
    DebugTools.debugOut("Duplicate criteria: " + dupeSelectionText);
  }

  private void loadPreferences() {
    String[] lines = Tools.readFileLines(FILE_PREFERENCES);
    // Lines without either key, such as the header, are ignored.
    for (int i = 0; lines != null && i < lines.length; i++) {
      if (lines[i].startsWith("dupeSelection=")) {
        PreferencesDialog.setDupeSelection(Integer.parseInt(lines[i].substring("dupeSelection=".length()).trim()));
      }
      else if (lines[i].startsWith("removeActualFile=")) {
        // Boolean.valueOf yields true only for "true" in any case; anything else turns the setting
        // off.
        PreferencesDialog.setRemoveActualFile(Boolean.valueOf(lines[i].substring("removeActualFile=".length()).trim()));
      }
    }
  }

  //
  // Sorting
  //

  public int getSortColumn() {
    return sortColumn;
  }

  public void toggleSortOrder() {
    sortOrder = sortOrder == TableHeaderRenderer.ASCENDING ? TableHeaderRenderer.DESCENDING : TableHeaderRenderer.ASCENDING;
  }

  /** Sorts the rows by the column; a new column sorts ascending first. Times and numbers sort as numbers. */
  public void sortTable(int column) {
    // A new column starts ascending; the same column keeps sortOrder, so toggleSortOrder must come
    // before this call to reverse it.
    if (column != sortColumn) {
      sortOrder = TableHeaderRenderer.ASCENDING;
    }
    sortColumn = column;
    boolean ascending = sortOrder == TableHeaderRenderer.ASCENDING;
    // Columns 7 to 9 are Time, Size and Year.
    ColumnSorter sorter = (column >= 7 && column <= 9) ? new ColumnTimeSorter(column, ascending)
        : new ColumnSorter(column, ascending);
    // Marks, keys and tracks move with their rows, since each lives in the row Vector.
    Collections.sort(tableModel.getDataVector(), sorter);
    for (int i = 0; i < headerRenderers.length; i++) {
      if (headerRenderers[i] != null) {
        // Only the sorted column's header shows an order; the rest are set to NONE.
        headerRenderers[i].setSortingOrder(i == column ? sortOrder : TableHeaderRenderer.NONE);
      }
    }
    tableModel.fireTableDataChanged();
    table.getTableHeader().repaint();
  }

  //
  // Searching
  //

  public int search(String text) {
    return search(text, 0);
  }

  /** Selects the first row from the start, going round to the top, in which the text shows. */
  public int search(String text, int start) {
    int rowCount = tableModel.getRowCount();
    for (int i = 0; i < rowCount; i++) {
      // The search wraps: with 10 rows and start 7 it tries 7, 8, 9, then 0 to 6. An empty table
      // skips the loop, so the modulo never divides by zero.
      int row = (start + i) % rowCount;
      if (rowContains(row, text)) {
        // The found row becomes the only selection and is scrolled into view.
        table.setRowSelectionInterval(row, row);
        table.scrollRectToVisible(table.getCellRect(row, 0, true));
        return row;
      }
    }
    return -1;
  }

  /** Selects every row in which the text shows; returns the first, or -1. */
  public int searchAll(String text) {
    int first = -1;
    // The previous selection is cleared, then each matching row is added to it.
    table.clearSelection();
    for (int row = 0; row < tableModel.getRowCount(); row++) {
      if (rowContains(row, text)) {
        table.addRowSelectionInterval(row, row);
        if (first == -1) {
          first = row;
        }
      }
    }
    return first;
  }

  private boolean rowContains(int row, String text) {
    // Only columns 3 to 11, the song's text, are searched, ignoring case; non-String values are
    // skipped.
    for (int column = 3; column < COLUMN_TRACK; column++) {
      Object value = tableModel.getValueAt(row, column);
      if (value instanceof String && ((String) value).toLowerCase().indexOf(text.toLowerCase()) != -1) {
        return true;
      }
    }
    return false;
  }

  //
  // Song details
  //

  /** Shows the details of the selected song. */
  public void showSongDetails() {
    int row = table.getSelectedRow();
    // No selection shows an error and opens nothing.
    if (row == -1) {
      Tools.displayErrorMessage(this, "Please select a song.", "Song Details");
      return;
    }
    String[] headings = new String[COLUMN_NAMES.length];
    for (int i = 0; i < headings.length; i++) {
      // The artwork and location headings are blanked for the details dialog.
      headings[i] = (i == COLUMN_ARTWORK || i == 11) ? "" : COLUMN_NAMES[i];
    }
    new SongDetailsDialog(this, "Song Details", row, tableModel.getRowCount(), getTrackForRow(row), tracks, headings);
  }

  public iTunesTableModel getTableModel() {
    return tableModel;
  }

  public IITTrack getTrackForRow(int row) {
    return (IITTrack) tableModel.getValueAt(row, COLUMN_TRACK);
  }

  /** Saves the track's artwork to a file and returns its name; null if it has none. */
  public String getTrackArtworkFilename(IITTrack track) {
    String filename = null;
    try {
      IITArtworkCollection artwork = track.getArtwork();
      // Only the first picture is saved; its file is named by the track's database id, so each
      // load overwrites the same file.
      if (artwork.getCount() > 0) {
        Tools.createDir(ARTWORK_DIR);
        IITArtwork picture = artwork.getItem(1);
        int format = picture.getFormat();
        String extension = format == ITArtworkFormat.ITArtworkFormatPNG ? ".png"
            : format == ITArtworkFormat.ITArtworkFormatBMP ? ".bmp" : ".jpg";
        filename = new File(ARTWORK_DIR, track.getTrackDatabaseID() + extension).getAbsolutePath();
        picture.SaveArtworkToFile(filename);
      }
    } catch (Exception e) {
      // On any failure the name is null, as if the track had no artwork.
      filename = null;
    }
    return filename;
  }

  /** The page's link to the artwork of the row's track, written with its tiny thumbnail for the web server. */
  public String getTrackArtworkRelativeURL(int row) {
    String filename = getTrackArtworkFilename(getTrackForRow(row));
    if (filename == null) {
      return null;
    }
    String name = new File(filename).getName();
    Tools.createDir(ARTWORK_DIR + File.separator + "thumbnails");
    Thumbnail.saveThumbnail(ARTWORK_DIR + File.separator + "thumbnails" + File.separator + JWebServer.getNameNoExt(name)
        + "_tiny.jpg", 80, name, new ImageIcon(filename), 24, 24, false);
    // The link is relative to the resource base, e.g. "artwork/42.png" for track id 42 with PNG
    // artwork.
    return "artwork/" + name;
  }

  /** The track as a playlist shows it. */
  public String getTrackInfo(IITTrack track) {
    String info = null;
    try {
      // Gives "Artist - Name"; a failure leaves null.
      info = track.getArtist() + " - " + track.getName();
    } catch (Exception e) {
    }
    return info;
  }

  //
  // Playlists
  //

  /** The user's playlists in iTunes. */
  public IITPlaylist[] getPlayListAvailable() {
    ArrayList list = new ArrayList();
    try {
      IITPlaylistCollection playlists = iTunesController.getLibrarySource().getPlaylists();
      for (int i = 1; i <= playlists.getCount(); i++) {
        IITPlaylist playlist = playlists.getItem(i);
        // The library playlist itself is left out, so only user playlists remain.
        if (playlist.getKind() != ITPlaylistKind.ITPlaylistKindLibrary) {
          list.add(playlist);
        }
      }
    } catch (Exception e) {
      DebugTools.debugOut(e);
    }
    // Playlists read before an error are still returned.
    return (IITPlaylist[]) list.toArray(new IITPlaylist[0]);
  }

  public String[] getPlayListNamesRaw() {
    IITPlaylist[] playlists = getPlayListAvailable();
    String[] names = new String[playlists.length];
    try {
      for (int i = 0; i < names.length; i++) {
        names[i] = playlists[i].getName();
      }
    } catch (Exception e) {
    }
    return names;
  }

  /** The playlists' names as their files are named in links. */
  public String[] getPlayListNames() {
    String[] names = getPlayListNamesRaw();
    for (int i = 0; i < names.length; i++) {
      // Spaces become "+", so "Road Trip" gives "Road+Trip", the name writeWebPages also writes
      // its second playlist file under; a null name becomes "null".
      names[i] = URLEncoder.encode(String.valueOf(names[i]));
    }
    return names;
  }

  /** The table's row numbers by artist, in artist order. */
  public TreeMap getSortedArtistMap() {
    TreeMap map = new TreeMap();
    Vector rows = tableModel.getDataVector();
    for (int i = 0; i < rows.size(); i++) {
      Vector row = (Vector) rows.get(i);
      // A null artist is grouped under "null"; the TreeMap orders artists by case-sensitive String
      // order.
      String artist = String.valueOf(row.get(4));
      if (!map.containsKey(artist)) {
        // A new artist gets an empty list, which then collects its row numbers in table order.
        map.put(artist, new ArrayList());
      }
      ((ArrayList) map.get(artist)).add(Integer.valueOf(i));
    }
    return map;
  }

  //
  // Status
  //

  public void setStatus(String status) {
    statusLabel.setText(status);
  }

  public String getTopStatus() {
    // Example: "GoToMyITunes:  120 songs, 4 duplicates  (duplicates by Song Name/Artist)".
    return TITLE + ":  " + getTopStatusShort() + "  (duplicates by " + PreferencesDialog.getDupeSelectionText() + ")";
  }

  public String getTopStatusShort() {
    return tableModel.getRowCount() + " songs, " + duplicateCount + " duplicates";
  }

  /** Mails the HTML through the host (or the one of the mail.smtp.host setting) to the address. */
  public static boolean emailHtmlInfo(String host, String from, String subject, String html) {
    // The sender address is also the recipient, so the HTML goes to the one who sent it.
    return Emailer.send(host, from, from, subject, html, "text/html");
  }
}
