import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;
import javax.mail.internet.MimeMessage;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.table.JTableHeader;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.renvenia.jcontroller.JController;

/** GoToMyITunes as a user runs it: one start through its splash and trial dialogs, then each job. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GoToMyITunesTest {

  /**
   * Shared by the ordered tests: start sets them, and i replaces the window and table after its
   * restart.
   */
  static GreenMail smtp;
  static GoToMyITunes goToMyITunes;
  static JPrintableTable table;

  @BeforeClass
  public static void start() throws Exception {
    // Port 0 leaves the choice of port to the system, and the program learns the real port through
    // mail.smtp.port.
    smtp = new GreenMail(new ServerSetup(0, "127.0.0.1", "smtp"));
    smtp.start();
    System.setProperty("mail.smtp.host", "127.0.0.1");
    System.setProperty("mail.smtp.port", String.valueOf(smtp.getSmtp().getPort()));
    System.setProperty("jwebserver.host", "127.0.0.1");
    writeLibrary();
    // Without these files the program behaves as on a first run: the splash shows, the trial is
    // new and the preferences are defaults.
    for (String file : new String[] { "donotshowsplash.cfg", "trial.cfg", "preferences.cfg" })
      new File("config", file).delete();
    // The static preferences may still hold values from earlier runs in the JVM, so they are reset
    // to defaults.
    PreferencesDialog.setDupeSelection(PreferencesDialog.DEFAULT_DUPESELECTON);
    PreferencesDialog.setRemoveActualFile(false);

    goToMyITunes = startThroughTheTrial(true);
    table = Gui.all(goToMyITunes.getContentPane(), JPrintableTable.class).get(0);
  }

  @AfterClass
  public static void stop() {
    smtp.stop();
    Gui.disposeAll();
  }

  /** The test library: a tune, its variants by one field each and a copy, and two others. */
  static void writeLibrary() throws Exception {
    new File("gtm/music").mkdirs();
    ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", new File("gtm/cover.png"));
    // The five variants each differ from the first row in one field: artist, album, size, kind, or
    // none for the copy. That lets each duplicate criterion mark its own set. Short's quote and
    // angle brackets check escaping in the pages, and rows without a ninth field belong to no
    // playlist.
    String[][] rows = {
        { "Tune", "Ann", "First", "100", "MPEG audio file", "3:00", "tune.mp3", "cover.png", "Favourites" },
        { "Tune", "Bob", "First", "100", "MPEG audio file", "3:00", "tune-artist.mp3", "" },
        { "Tune", "Ann", "Other", "100", "MPEG audio file", "3:00", "tune-album.mp3", "" },
        { "Tune", "Ann", "First", "200", "MPEG audio file", "3:00", "tune-size.mp3", "" },
        { "Tune", "Ann", "First", "100", "AAC audio file", "3:00", "tune-kind.m4a", "" },
        { "Tune", "Ann", "First", "100", "MPEG audio file", "3:00", "tune-copy.mp3", "" },
        { "Long Song", "Cid", "Third", "900", "MPEG audio file", "10:05", "long.mp3", "", "Favourites;Long Ones" },
        { "Short", "Dee O'Day", "Fourth <Live>", "50", "QuickTime movie file", "9:22", "short.mov", "", "Dee's Mix" } };
    // The header names the library's fields. Location is rewritten below to a path relative to
    // gtm.
    StringBuffer sb = new StringBuffer("Name\tArtist\tAlbum\tSize\tKindAsString\tTime\tLocation\tArtwork\tPlaylists\n");
    for (String[] row : rows) {
      // Each song file holds the song's name, and g3 compares the served bytes with these files.
      Tools.saveFile("gtm/music/" + row[6], row[0]);
      row[6] = "music/" + row[6];
      sb.append(String.join("\t", row)).append("\n");
    }
    Tools.saveFile("gtm/library.txt", sb.toString());
    System.setProperty("itunes.library", new File("gtm/library.txt").getAbsolutePath());
    new JController(JController.CONTROLLER_ITUNES).quit();
  }

  /** Starts the program and passes the splash and the trial as a user does. */
  static GoToMyITunes startThroughTheTrial(boolean splash) {
    GoToMyITunes.main(new String[0]);
    if (splash) {
      JDialog dialog = Gui.window(JDialog.class, "GoToMyITunes");
      // Do not show this again saves the setting that lets i start without the splash.
      Gui.onEdt(() -> Gui.button(dialog.getContentPane(), "Do not show this again").doClick());
      Gui.click(Gui.button(dialog.getContentPane(), "OK"));
    }
    JDialog trial = Gui.window(TrialDialog.class, "Trial for GoToMyITunes");
    Gui.waitFor("Try enabled", () -> Gui.button(trial.getContentPane(), "Try").isEnabled());
    List<JTextField> fields = Gui.all(trial.getContentPane(), JTextField.class);
    // An invalid address is refused with a message first. The valid one then lets Try through and
    // sends the notice that a checks.
    Gui.onEdt(() -> fields.get(1).setText("not an address"));
    Gui.click(Gui.button(trial.getContentPane(), "Try"));
    assertEquals("Please enter your email address.", Gui.answer("", "OK"));
    Gui.onEdt(() -> fields.get(1).setText("user@example.com"));
    Gui.click(Gui.button(trial.getContentPane(), "Try"));
    assertEquals("Thanks for choosing to try GoToMyITunes", Gui.answer("", "OK"));
    return Gui.window(GoToMyITunes.class, "GoToMyITunes");
  }

  /**
   * Lists the file names, without extension, of rows whose first column holds the given mark.
   * Marks are compared by identity, as they are the static thumbnail objects themselves, and
   * column 11 holds each location.
   */
  static List<String> marked(Thumbnail mark) {
    List<String> files = new ArrayList<String>();
    for (int row = 0; row < table.getRowCount(); row++)
      if (table.getModel().getValueAt(row, 0) == mark)
        files.add(new File((String) table.getModel().getValueAt(row, 11)).getName().replaceFirst("\\..*", ""));
    return files;
  }

  static PreferencesDialog openPreferences() {
    Gui.click(Gui.button(goToMyITunes.getJMenuBar().getMenu(1), "Preferences..."));
    return Gui.window(PreferencesDialog.class, "Preferences");
  }

  /**
   * Picks a duplicate criterion by its radio label, sets the file-removal box to the wanted state
   * and presses OK, all in one event-thread step.
   */
  static void choosePreferences(String criterion, boolean removeActualFile) {
    PreferencesDialog dialog = openPreferences();
    Gui.onEdt(() -> {
      Gui.button(dialog.getContentPane(), criterion).doClick();
      JCheckBox remove = (JCheckBox) Gui.button(dialog.getContentPane(), "Also remove actual file");
      // doClick toggles the box, so it is clicked only when the state differs.
      if (remove.isSelected() != removeActualFile)
        remove.doClick();
      Gui.button(dialog.getContentPane(), "OK").doClick();
    });
  }

  /**
   * Sends one click inside the heading's rectangle, found by column name, as the table sorts on
   * header clicks.
   */
  static void clickHeading(String name) {
    JTableHeader header = table.getTableHeader();
    Rectangle r = header.getHeaderRect(table.getColumnModel().getColumnIndex(name));
    Gui.onEdt(() -> header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_CLICKED,
        System.currentTimeMillis(), 0, r.x + 5, r.y + 5, 1, false)));
  }

  /**
   * Reads the model row by row. The sort tests read it this way, so a heading click reorders the
   * model itself.
   */
  static List<Object> column(int column) {
    List<Object> values = new ArrayList<Object>();
    for (int row = 0; row < table.getRowCount(); row++)
      values.add(table.getModel().getValueAt(row, column));
    return values;
  }

  @Test
  public void a_startShowsTheLibraryWithItsDuplicatesMarked() throws Exception {
    assertEquals(8, table.getRowCount());
    // With the default criterion the size, kind and copy variants are marked as duplicates of
    // tune.mp3, which is marked as the original. The artist and album variants are not, the same
    // set b gives for Song Name/Artist/Album.
    assertEquals(Arrays.asList("tune-size", "tune-kind", "tune-copy"), marked(ImageCellRenderer.thumbnailDuplicate));
    assertEquals(Arrays.asList("tune"), marked(GoToMyITunes.originalThumbnail));
    // The status label counts 8 songs and those 3 duplicates.
    assertTrue(Gui.all(goToMyITunes.getContentPane(), JLabel.class).stream()
        .anyMatch(l -> l.getText().contains("8 songs, 3 duplicates")));
    // The Try with an address told the vendor
    assertTrue(smtp.waitForIncomingEmail(5000, 1));
    // The notice goes to the registration address, with a subject saying the user is trying the
    // program.
    MimeMessage notice = smtp.getReceivedMessages()[0];
    assertEquals("registration@vendor.example", notice.getAllRecipients()[0].toString());
    assertTrue(notice.getSubject().contains("is trying"));
  }

  @Test
  public void b_eachDuplicateCriterionMarksItsDuplicates() {
    // A variant is marked when it matches tune.mp3 on every named field. For example, Song
    // Name/Size marks all but tune-size, whose size is 200.
    String[][] expected = {
        { "Song Name", "tune-artist tune-album tune-size tune-kind tune-copy" },
        { "Song Name/Artist", "tune-album tune-size tune-kind tune-copy" },
        { "Song Name/Size", "tune-artist tune-album tune-kind tune-copy" },
        { "Song Name/Artist/Kind", "tune-album tune-size tune-copy" },
        { "Song Name/Artist/Album", "tune-size tune-kind tune-copy" },
        { "Song Name/Artist/Size", "tune-album tune-kind tune-copy" },
        { "Song Name/Size/Kind", "tune-artist tune-album tune-copy" },
        { "Song Name/Artist/Size/Kind", "tune-album tune-copy" },
        { "Song Name/Artist/Album/Kind", "tune-size tune-copy" },
        { "Song Name/Artist/Album/Size", "tune-kind tune-copy" },
        { "Song Name/Artist/Album/Size/Kind", "tune-copy" } };
    for (String[] criterion : expected) {
      choosePreferences(criterion[0], false);
      assertEquals(criterion[0], Arrays.asList(criterion[1].split(" ")), marked(ImageCellRenderer.thumbnailDuplicate));
    }
    // With Song Name/Artist and file removal chosen, preferences.cfg gets a comment header,
    // dupeSelection=1 and removeActualFile=true.
    choosePreferences("Song Name/Artist", true);
    String[] saved = Tools.readFileLines("config/preferences.cfg");
    assertEquals("# Preferences", saved[0]);
    assertTrue(Arrays.asList(saved).contains("dupeSelection=1"));
    assertTrue(Arrays.asList(saved).contains("removeActualFile=true"));
    // Name, artist and album without removal are set again before the next checks.
    choosePreferences("Song Name/Artist/Album", false);

    // A button the mouse only passes over is not chosen
    PreferencesDialog dialog = openPreferences();
    Gui.onEdt(() -> {
      Gui.button(dialog.getContentPane(), "Song Name/Artist/Kind").doClick();
      Gui.button(dialog.getContentPane(), "Song Name/Artist/Album/Size/Kind").getModel().setRollover(true);
      Gui.button(dialog.getContentPane(), "OK").doClick();
    });
    assertEquals("Song Name/Artist/Kind", PreferencesDialog.getDupeSelectionText());
    // Cancel leaves everything as it was
    PreferencesDialog cancelled = openPreferences();
    Gui.onEdt(() -> {
      Gui.button(cancelled.getContentPane(), "Song Name").doClick();
      Gui.button(cancelled.getContentPane(), "Also remove actual file").doClick();
      Gui.button(cancelled.getContentPane(), "Cancel").doClick();
    });
    assertEquals("Song Name/Artist/Kind", PreferencesDialog.getDupeSelectionText());
    assertFalse(PreferencesDialog.getRemoveActualFile());
    // Song Name/Artist/Kind is kept, so album, size and copy are marked and the file holds index
    // 3.
    assertEquals(Arrays.asList("tune-album", "tune-size", "tune-copy"), marked(ImageCellRenderer.thumbnailDuplicate));
    assertTrue(Arrays.asList(Tools.readFileLines("config/preferences.cfg")).contains("dupeSelection=3"));
    PreferencesDialog reopened = openPreferences();
    assertTrue(Gui.button(reopened.getContentPane(), "Song Name/Artist/Kind").isSelected());
    assertFalse(Gui.button(reopened.getContentPane(), "Also remove actual file").isSelected());
    Gui.onEdt(() -> reopened.dispose());
    // Leaves name, artist and album as the criterion that h removes duplicates by.
    choosePreferences("Song Name/Artist/Album", false);
  }

  @Test
  public void c_headingsSortAndToggle() {
    // Time sorts by duration, so 9:22 comes before 10:05 even though it is larger as text.
    clickHeading("Time");
    assertEquals("3:00", column(7).get(0));
    assertEquals(Arrays.asList("9:22", "10:05"), column(7).subList(6, 8));
    // The Time header renderer shows the order. A second click on it flips the order, and a click
    // on another heading resets it to NONE.
    TableHeaderRenderer time = (TableHeaderRenderer) table.getColumnModel().getColumn(7).getHeaderRenderer();
    assertEquals(TableHeaderRenderer.ASCENDING, time.sortingOrder);
    clickHeading("Time");
    assertEquals(Arrays.asList("10:05", "9:22"), column(7).subList(0, 2));
    assertEquals(TableHeaderRenderer.DESCENDING, time.sortingOrder);
    clickHeading("Song Name");
    // Song Name sorts as text: Long Song, Short, then the six Tune rows.
    assertEquals(Arrays.asList("Long Song", "Short", "Tune"), column(3).subList(0, 3));
    assertEquals(TableHeaderRenderer.NONE, time.sortingOrder);
  }

  @Test
  public void d_searchNextAndSearchAll() {
    Gui.click(Gui.button(goToMyITunes.getJMenuBar().getMenu(1), "Search..."));
    SearchDialog dialog = Gui.window(SearchDialog.class, "Search");
    JTextField field = Gui.all(dialog.getContentPane(), JTextField.class).get(0);
    // Empty text and text found nowhere each give their own message.
    Gui.click(Gui.button(dialog.getContentPane(), "Search"));
    assertEquals("Please enter your search text.", Gui.answer("", "OK"));
    Gui.onEdt(() -> field.setText("nothing like it"));
    Gui.click(Gui.button(dialog.getContentPane(), "Search"));
    assertEquals("The search text was not found!", Gui.answer("", "OK"));

    // Search matches without case, so DEE selects the Short row.
    Gui.onEdt(() -> field.setText("DEE"));
    Gui.onEdt(() -> Gui.button(dialog.getContentPane(), "Search").doClick());
    assertEquals("Short", table.getModel().getValueAt(table.getSelectedRow(), 3));
    Gui.onEdt(() -> field.setText("Ann"));
    // Ann is the artist of five rows. After the first match, five Next presses go round them back
    // to it, and Search All selects all five.
    Gui.onEdt(() -> Gui.button(dialog.getContentPane(), "Next").doClick());
    int first = table.getSelectedRow();
    assertEquals("Ann", table.getModel().getValueAt(first, 4));
    for (int i = 0; i < 5; i++)
      Gui.onEdt(() -> Gui.button(dialog.getContentPane(), "Next").doClick());
    assertEquals("Next wraps round to the first match", first, table.getSelectedRow());
    Gui.onEdt(() -> Gui.button(dialog.getContentPane(), "Search All").doClick());
    assertEquals(5, table.getSelectedRowCount());
    Gui.onEdt(() -> dialog.dispose());
  }

  @Test
  public void e_songDetailsMoveCopyPrintAndShowTheArtwork() throws Exception {
    Gui.onEdt(() -> table.clearSelection());
    Gui.click(Gui.button(goToMyITunes.getJMenuBar().getMenu(1), "Song Details..."));
    // With no selection, Song Details only warns.
    assertEquals("Please select a song.", Gui.answer("Song Details", "OK"));

    // The artwork cell of a row that is not selected shows that row
    int row = column(11).indexOf(new File("gtm/music/tune.mp3").getAbsolutePath());
    // The row above is selected while cell 1 of tune.mp3 is edited. The copied details then show
    // tune.mp3's location.
    Gui.onEdt(() -> table.setRowSelectionInterval(row - 1, row - 1));
    Gui.onEdt(() -> table.editCellAt(row, 1));
    SongDetailsDialog dialog = Gui.window(SongDetailsDialog.class, "Song Details");
    Gui.click(Gui.button(dialog.getContentPane(), "Copy"));
    Gui.answer("Copy Song Details", "OK");
    String copied = (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
    assertTrue(copied, copied.contains("Location:\t" + new File("gtm/music/tune.mp3").getAbsolutePath()));

    // Previous Song moves to the row above, and the copy carries each of its columns 3 to 10 as
    // name, tab, value.
    Gui.onEdt(() -> Gui.button(dialog.getContentPane(), "Previous Song").doClick());
    Gui.click(Gui.button(dialog.getContentPane(), "Copy"));
    Gui.answer("Copy Song Details", "OK");
    String previous = (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
    for (int column = 3; column <= 10; column++)
      assertTrue(previous, previous.contains(GoToMyITunes.COLUMN_NAMES[column] + ":\t" + table.getModel().getValueAt(row - 1, column)));
    Gui.onEdt(() -> Gui.button(dialog.getContentPane(), "Current Song").doClick());

    // The artwork button is found by its tooltip. A width above zero shows the new image has been
    // laid out, and a click opens the full-size view.
    javax.swing.JButton artwork = Gui.all(dialog.getContentPane(), javax.swing.JButton.class).stream()
        .filter(b -> "click to view full size image".equals(b.getToolTipText())).findFirst().get();
    assertTrue("the new artwork is laid out", artwork.getWidth() > 0);
    artwork.doClick();
    Gui.window(ImageDialog.class, "Song Artwork").dispose();

    Gui.click(Gui.button(dialog.getContentPane(), "Print"));
    Gui.answer("Page Setup", "OK");
    Gui.answer("Print", "Cancel");
    // An empty event-thread task lets pending events run before the check that no print error
    // dialog is showing.
    Gui.onEdt(() -> {});
    assertFalse("a cancelled print is no error", Arrays.stream(java.awt.Window.getWindows())
        .anyMatch(w -> w.isShowing() && w instanceof JDialog && "Print Song Details".equals(((JDialog) w).getTitle())));
    Gui.onEdt(() -> dialog.dispose());
  }

  @Test
  public void f_activateBuyTryAndAbout() {
    // Activate checks name, email and key in that order, with one message for each that is
    // missing.
    Gui.click(Gui.button(goToMyITunes.getJMenuBar().getMenu(2), "Activate..."));
    TrialDialog trial = Gui.window(TrialDialog.class, "Trial for GoToMyITunes");
    List<JTextField> fields = Gui.all(trial.getContentPane(), JTextField.class);
    Gui.click(Gui.button(trial.getContentPane(), "Activate"));
    assertEquals("Please enter a your name...", Gui.answer("", "OK"));
    Gui.onEdt(() -> fields.get(0).setText("User"));
    Gui.click(Gui.button(trial.getContentPane(), "Activate"));
    assertEquals("Please enter your email address...", Gui.answer("", "OK"));
    Gui.onEdt(() -> fields.get(1).setText("user@example.com"));
    Gui.click(Gui.button(trial.getContentPane(), "Activate"));
    assertEquals("Please enter your activation key or paste it from the clipboard...", Gui.answer("", "OK"));
    // A made-up key is refused and the program stays unactivated.
    Gui.onEdt(() -> fields.get(2).setText(Tools.b64Encode("GoToMyITunes" + "a guess")));
    Gui.click(Gui.button(trial.getContentPane(), "Activate"));
    assertEquals("Your activation key is incorrect.  Please reenter...", Gui.answer("", "OK"));
    assertFalse(TrialDialog.isActivated());

    // Buy answers with a thank-you and closes the trial dialog.
    Gui.click(Gui.button(trial.getContentPane(), "Buy"));
    assertTrue(Gui.answer("", "OK").startsWith("Thanks for being interested in buying GoToMyITunes"));
    Gui.waitFor("trial closed", () -> !trial.isShowing());

    Gui.click(Gui.button(goToMyITunes.getJMenuBar().getMenu(2), "Activate..."));
    TrialDialog again = Gui.window(TrialDialog.class, "Trial for GoToMyITunes");
    Gui.click(Gui.button(again.getContentPane(), "Try"));
    assertEquals("Thanks for choosing to try GoToMyITunes", Gui.answer("", "OK"));

    Gui.click(Gui.button(goToMyITunes.getJMenuBar().getMenu(2), "About"));
    AboutDialog about = Gui.window(AboutDialog.class, "About");
    // About shows the program as unregistered.
    assertTrue(Gui.all(about.getContentPane(), JLabel.class).stream().anyMatch(l -> l.getText().contains("Unregistered")));
    Gui.click(Gui.button(about.getContentPane(), "Close"));
  }

  /**
   * The status line is the first JLabel in the content pane.
   */
  static String statusLine() {
    return Gui.all(goToMyITunes.getContentPane(), JLabel.class).get(0).getText();
  }

  static String clipboard() throws Exception {
    return (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
  }

  /**
   * Approves the file in the Save dialog's chooser and waits for the status line to report the
   * absolute path it saved.
   */
  static void saveAs(String item, File file) {
    Gui.click(Gui.button(goToMyITunes.getJMenuBar().getMenu(0), item));
    JDialog dialog = Gui.window(JDialog.class, "Save");
    javax.swing.JFileChooser chooser = Gui.all(dialog.getContentPane(), javax.swing.JFileChooser.class).get(0);
    Gui.onEdt(() -> {
      chooser.setSelectedFile(file.getAbsoluteFile());
      chooser.approveSelection();
    });
    Gui.waitFor("saved", () -> statusLine().equals("Saved the library to " + file.getAbsolutePath() + "."));
  }

  @Test
  public void g1_printPageSetupCopyAndSave() throws Exception {
    Gui.click(Gui.button(goToMyITunes.getJMenuBar().getMenu(0), "Print..."));
    Gui.answer("Print", "Cancel");
    // A cancelled print is reported in the status line.
    Gui.waitFor("printed status", () -> statusLine().equals("Did not print GoToMyITunes."));
    Gui.click(Gui.button(goToMyITunes.getJMenuBar().getMenu(0), "Page Setup..."));
    Gui.answer("Page Setup", "OK");

    Gui.click(Gui.button(goToMyITunes.getJMenuBar().getMenu(0), "Copy"));
    Gui.waitFor("copied", () -> statusLine().startsWith("Copied"));
    // Copy puts the table on the clipboard as tab-separated text in display column order: name,
    // artist, kind, album, time.
    assertTrue(clipboard(), clipboard().contains("Long Song\tCid\tMPEG audio file\tThird\t10:05\t"));

    File text = new File("library.txt");
    text.delete();
    saveAs("Save As Text...", text);
    String[] lines = Tools.readFileLines(text.getPath());
    // The text file holds a header and eight rows, and its rows match the clipboard's.
    assertEquals(9, lines.length);
    assertTrue(Arrays.asList(lines).contains(clipboard().split("\n")[1]));

    File html = new File("library.html");
    saveAs("Save As HTML...", html);
    String page = Tools.readFile(html.getPath());
    assertTrue(page.startsWith("<html>"));
    assertTrue(page.contains("8&nbsp;AUDIO and VIDEO FILE&nbsp;entries"));
    assertTrue(page.contains("Long Song"));
    // The HTML page counts its entries and carries no tabsTable markup.
    assertFalse(page.contains("tabsTable"));
  }

  @Test
  public void g2_emailTheTableAsHtml() throws Exception {
    int before = smtp.getReceivedMessages().length;
    // The invalid address is refused with a message and only the valid one sends mail, so exactly
    // one new message is awaited.
    for (String address : new String[] { "not an address", "me@example.com" }) {
      Gui.click(Gui.button(goToMyITunes.getJMenuBar().getMenu(0), "Email..."));
      JDialog input = Gui.window(JDialog.class, "Input");
      JTextField field = Gui.all(input.getContentPane(), JTextField.class).get(0);
      Gui.onEdt(() -> field.setText(address));
      Gui.click(Gui.button(input.getContentPane(), "OK"));
      if (address.startsWith("not"))
        assertEquals("Please enter your email address.", Gui.answer("", "OK"));
    }
    assertTrue(smtp.waitForIncomingEmail(5000, before + 1));
    MimeMessage mail = smtp.getReceivedMessages()[before];
    assertEquals("me@example.com", mail.getAllRecipients()[0].toString());
    assertEquals("GoToMyITunes library", mail.getSubject());
    // The mail is HTML and contains the table's songs.
    assertTrue(mail.getContentType().startsWith("text/html"));
    assertTrue(((String) mail.getContent()).contains("Long Song"));
  }

  /**
   * Fetches with five-second timeouts, requires status 200 and decodes the body as ISO-8859-1, so
   * each byte maps to one character.
   */
  static String fetch(String url) throws Exception {
    java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
    connection.setConnectTimeout(5000);
    connection.setReadTimeout(5000);
    assertEquals(url, 200, connection.getResponseCode());
    return new String(connection.getInputStream().readAllBytes(), "ISO-8859-1");
  }

  @Test
  public void g3_webAccessServesEveryLinkOfThePages() throws Exception {
    String base = "http://127.0.0.1:" + com.renvenia.jwebserver.JWebServer.PORT + "/";
    String home = fetch(base + "index.html");
    // The angle brackets of the home page title arrive escaped.
    assertTrue(home.contains("&lt;My Music Home Page&gt;"));
    // Of the eight songs, the one .mov counts as video and the other seven as audio.
    assertTrue(fetch(base + "video.html").contains("1&nbsp;VIDEO FILE&nbsp;entry"));
    assertTrue(fetch(base + "audio.html").contains("7&nbsp;AUDIO FILE&nbsp;entries"));
    // The three scripts are joined so that any function a page calls can be looked up in them.
    String scripts = fetch(base + "header.js") + fetch(base + "apopwin.js") + fetch(base + "invite.js");
    java.util.Set<String> links = new java.util.TreeSet<String>();
    // For each page, every href and src is gathered, and each function called from a javascript:
    // link, onClick or onchange must be defined in the scripts or the page. Each playlist's .m3u_
    // file is also fetched.
    for (String name : new String[] { "index.html", "musiclibrary.html", "audio.html", "video.html", "playlists.html",
        "invite.html", "artwork_viewer.html" }) {
      String page = fetch(base + name).replace("&amp;", "&");
      java.util.regex.Matcher m = java.util.regex.Pattern.compile("(href|src)=\"([^\"]+)\"").matcher(page);
      while (m.find())
        links.add(m.group(2));
      // Inline script blocks are removed first, so only calls in the markup are checked; void and
      // print are allowed as they are.
      m = java.util.regex.Pattern.compile("(\\w+)\\(").matcher(page.replaceAll("(?s)<script type=\"text/javascript\">.*?</script>", ""));
      while (m.find())
        if (page.contains("javascript:" + m.group(1)) || page.contains("onClick=\"" + m.group(1)) || page.contains("onchange=\"" + m.group(1)))
          assertTrue(m.group(1), scripts.contains("function " + m.group(1) + "(") || page.contains("function " + m.group(1) + "(")
              || m.group(1).equals("void") || m.group(1).equals("print"));
      m = java.util.regex.Pattern.compile("value=\"([^\"]+)\">").matcher(page);
      while (m.find())
        if (page.contains("playPlaylist("))
          fetch(base + m.group(1).replace(" ", "%20") + ".m3u_");
    }
    // Every gathered link must answer 200, and a song link must return the exact bytes of the file
    // named after song=.
    for (String link : links) {
      if (link.startsWith("javascript:"))
        continue;
      String body = fetch(link.startsWith("http") ? link : base + link);
      if (link.contains("song="))
        assertEquals(link, new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(
            java.net.URLDecoder.decode(link.substring(link.indexOf("song=") + 5), "UTF-8"))), "ISO-8859-1"), body);
    }
    // At least one link saves a song.
    assertTrue(links.toString(), links.stream().anyMatch(l -> l.contains("action=saveSong")));
    assertTrue(fetch(base + "artwork/").contains("thumbnails"));
    // The library page lists each artist once, with that artist's songs under it
    String library = fetch(base + "musiclibrary.html");
    // Each artist's tree call appears twice, and split gives one more part than matches. The
    // artist's div holds one row per song by that artist and no link to another artist.
    for (String artist : new String[] { "Ann", "Bob", "Cid", "Dee O'Day" }) {
      // The quote in Dee O'Day is written as \' inside the JavaScript call, so the pattern matches
      // a literal backslash before it.
      assertEquals(artist, 2, library.split("Tree\\('" + artist.replace("'", "\\\\'") + "'\\);\">", -1).length - 1);
      String songs = library.substring(library.indexOf("<div id=\"" + artist + "\" name=\"" + artist + "\">"));
      songs = songs.substring(0, songs.indexOf("</div>"));
      assertEquals(artist, column(4).stream().filter(artist::equals).count(), songs.split("<tr>", -1).length - 1);
      assertFalse(songs, songs.replace("artist=" + java.net.URLEncoder.encode(artist), "").contains("artist="));
    }
    // Text of the library stays text in the pages
    assertTrue(library.contains("Fourth &lt;Live&gt;"));
    assertFalse(home.contains("<Live>"));
    assertTrue(fetch(base + "playlists.html").contains("<a href=\"javascript:void()\" onClick=\"playPlaylist('Dee\\'s Mix'"));
    // A playlist file is reached with + or %20 for the space. The first gives titles as artist -
    // name, the second song links with the URL-encoded absolute path.
    assertTrue(fetch(base + "Long+Ones.m3u_").contains("<title>Cid - Long Song</title>"));
    assertTrue(fetch(base + "Long%20Ones.m3u_").contains("song=" + java.net.URLEncoder.encode(new File("gtm/music/long.mp3").getAbsolutePath())));
  }

  @Test
  public void g4_trayHidesAndShowsTheWindow() throws Exception {
    // The tray is a private field, reached by reflection.
    java.lang.reflect.Field field = GoToMyITunes.class.getDeclaredField("tray");
    field.setAccessible(true);
    MyTray tray = (MyTray) field.get(goToMyITunes);
    javax.swing.AbstractButton hide = Gui.button(tray, "Hide");
    // Hide hides the window at once and its label turns to Show. Pressing it again shows the
    // window and brings Hide back.
    Gui.onEdt(hide::doClick);
    assertFalse(goToMyITunes.isVisible());
    Gui.waitFor("Show", () -> "Show".equals(hide.getText()));
    Gui.click(hide);
    Gui.waitFor("shown", goToMyITunes::isShowing);
    Gui.waitFor("Hide", () -> "Hide".equals(hide.getText()));
  }

  @Test
  public void g5_debugWindowAndHelp() {
    Gui.click(Gui.button(goToMyITunes.getJMenuBar().getMenu(2), "Debug Window"));
    DebugDialog debug = Gui.window(DebugDialog.class, "Debug:");
    Gui.onEdt(debug::dispose);
    // Help windows already open are counted first, so the wait needs a new one.
    int before = (int) Arrays.stream(java.awt.Window.getWindows()).filter(w -> w instanceof HelpDialog).count();
    Gui.click(Gui.button(goToMyITunes.getJMenuBar().getMenu(2), "Help"));
    Gui.waitFor("help", () -> Arrays.stream(java.awt.Window.getWindows()).filter(w -> w instanceof HelpDialog).count() > before);
  }

  @Test
  public void g_aboutFromFlashgameZ() {
    FlashgameZ flashgameZ = FlashgameZTest.start();
    // In FlashgameZ, About also shows Unregistered, and its activate button closes the About
    // dialog.
    Gui.click(Gui.button(flashgameZ.getJMenuBar().getMenu(2), "About"));
    AboutDialog about = Gui.window(AboutDialog.class, "About");
    assertTrue(Gui.all(about.getContentPane(), JLabel.class).stream().anyMatch(l -> l.getText().contains("Unregistered")));
    Gui.click(Gui.button(about.getContentPane(), "<html><b>Activate FlashgameZ</b></html>"));
    Gui.waitFor("about closed", () -> !about.isShowing());
    Gui.onEdt(flashgameZ::dispose);
  }

  @Test
  public void h_removeDuplicatesKeepsOrDeletesTheirFiles() throws Exception {
    // With name, artist and album as the criterion, removing the three duplicates leaves five rows
    // in the table and in the library. Their files stay, as file removal is off.
    Gui.click(Gui.button(goToMyITunes.getJMenuBar().getMenu(1), "Remove Duplicates"));
    Gui.answer("Remove Duplicates", "Yes");
    Gui.waitFor("removed", () -> table.getRowCount() == 5);
    assertEquals(5, new JController(JController.CONTROLLER_ITUNES).getLibraryPlaylistTracks().getCount());
    assertTrue(new File("gtm/music/tune-copy.mp3").exists());

    // With Song Name and file removal on, the artist and album variants go with their files, while
    // the original tune.mp3 stays.
    choosePreferences("Song Name", true);
    Gui.click(Gui.button(goToMyITunes.getJMenuBar().getMenu(1), "Remove Duplicates"));
    Gui.answer("Remove Duplicates", "Yes");
    Gui.waitFor("removed", () -> table.getRowCount() == 3);
    assertFalse(new File("gtm/music/tune-artist.mp3").exists());
    assertFalse(new File("gtm/music/tune-album.mp3").exists());
    assertTrue(new File("gtm/music/tune.mp3").exists());
    // Only the library's songs are served, and the web server's port is taken
    java.net.HttpURLConnection removed = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1:"
        + com.renvenia.jwebserver.JWebServer.PORT + "/index.html?song=" + new File("gtm/music/tune-copy.mp3").getAbsolutePath()).openConnection();
    // A song no longer in the library gets 404.
    assertEquals(404, removed.getResponseCode());
    try {
      // createWebServer must throw while the port is bound; reaching fail means it did not.
      WebServer.createWebServer(com.renvenia.jwebserver.JWebServer.PORT, true);
      org.junit.Assert.fail("started on a port in use");
    } catch (WebServerNotStartedException e) {
    }
  }

  @Test
  public void i_theNextStartReadsThePreferencesBackAndSkipsTheSplash() throws Exception {
    // The old window is disposed and the library rewritten, so the restart sees all eight songs
    // again.
    Gui.onEdt(goToMyITunes::dispose);
    writeLibrary();
    // The static preferences are reset, so the values asserted below can only come from the
    // preferences.cfg saved in h.
    PreferencesDialog.setDupeSelection(PreferencesDialog.DEFAULT_DUPESELECTON);
    PreferencesDialog.setRemoveActualFile(false);
    // No splash is expected, as a chose Do not show this again.
    goToMyITunes = startThroughTheTrial(false);
    table = Gui.all(goToMyITunes.getContentPane(), JPrintableTable.class).get(0);
    assertEquals("Song Name", PreferencesDialog.getDupeSelectionText());
    assertTrue(PreferencesDialog.getRemoveActualFile());
    // Under Song Name, all five variants apart from the original are marked.
    assertEquals(5, marked(ImageCellRenderer.thumbnailDuplicate).size());
  }

  @Test
  public void j_noThanksEndsTheProgram() {
    Gui.ExitTrap trap = new Gui.ExitTrap();
    // ExitTrap records exit statuses so the program can end several times in one test, and finally
    // removes it even on failure.
    System.setSecurityManager(trap);
    try {
      Gui.click(Gui.button(goToMyITunes.getJMenuBar().getMenu(0), "Exit"));
      Gui.waitFor("exit", () -> trap.exits.size() == 1);
      // trial(false) is called on the event thread to show the trial dialog again.
      javax.swing.SwingUtilities.invokeLater(() -> goToMyITunes.trial(false));
      TrialDialog trial = Gui.window(TrialDialog.class, "Trial for GoToMyITunes");
      Gui.waitFor("No Thanks enabled", () -> Gui.button(trial.getContentPane(), "No Thanks").isEnabled());
      Gui.click(Gui.button(trial.getContentPane(), "No Thanks"));
      assertEquals("Thanks for looking at GoToMyITunes", Gui.answer("", "OK"));
      Gui.waitFor("exit", () -> trap.exits.size() == 2);
      // No Thanks ends the program with status -1.
      assertEquals(-1, trap.exits.get(1).intValue());

      // Making trial.cfg 40 days old expires the trial: the key field reads TRIAL EXPIRED! and Try
      // is disabled, which leaves Buy, and Buy also exits with -1.
      new File("config/trial.cfg").setLastModified(System.currentTimeMillis() - 40L * 24 * 60 * 60 * 1000);
      javax.swing.SwingUtilities.invokeLater(() -> goToMyITunes.trial(false));
      TrialDialog expired = Gui.window(TrialDialog.class, "Trial for GoToMyITunes");
      List<JTextField> fields = Gui.all(expired.getContentPane(), JTextField.class);
      Gui.waitFor("expired", () -> fields.get(2).getText().equals("TRIAL EXPIRED!") && !Gui.button(expired.getContentPane(), "Try").isEnabled());
      Gui.click(Gui.button(expired.getContentPane(), "Buy"));
      assertTrue(Gui.answer("", "OK").startsWith("Thanks for being interested in buying GoToMyITunes"));
      Gui.waitFor("exit", () -> trap.exits.size() == 3);
      assertEquals(-1, trap.exits.get(2).intValue());
    } finally {
      System.setSecurityManager(null);
    }
  }
}
