/*
 * Drives the FlashgameZ main window as a user does: starting it, playing catalog games in its
 * player, stepping the player controls, editing the catalog, and using print, debug, help and
 * exit. Each test starts from a catalog of two generated movies, Tetris with 240 frames and a
 * compressed Pac Man with 12. start launches the program and waits for that catalog to load. play
 * picks a game by description in the catalog dialog and waits for it to load. press waits for a
 * button to be enabled before clicking it.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JMenuBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class FlashgameZTest {

  private File tetris;
  private File pacman;

  @Before
  public void writeCatalog() throws Exception {
    tetris = Gui.swf("tetris.swf", 240, false);
    pacman = Gui.swf("pacman.swf", 12, true);
    new File("config").mkdirs();
    // Catalog entries take two lines, description then location, and the locations are the
    // generated files' paths.
    Tools.saveFile("config/addresslist.cfg",
        "Tetris\n" + tetris + "\nPac Man\n" + pacman + "\n");
  }

  @After
  public void closeWindows() {
    // Removes any exit-trapping security manager a test installed, then closes every window.
    System.setSecurityManager(null);
    Gui.disposeAll();
  }

  /**
   * Runs main as a user start does and returns only once the Catalog button is enabled, which is
   * taken as the sign that the saved catalog has loaded.
   */
  static FlashgameZ start() {
    FlashgameZ.main(new String[0]);
    FlashgameZ flashgameZ = Gui.window(FlashgameZ.class, "FlashgameZ");
    Gui.waitFor("catalog loaded", () -> FlashgameZ.getCatalogButton(flashgameZ).isEnabled());
    return flashgameZ;
  }

  /** Plays the game through the catalog dialog, as a user does. */
  static JFlash play(FlashgameZ flashgameZ, String description) {
    Gui.click(FlashgameZ.getCatalogButton(flashgameZ));
    AddressListDialog dialog = Gui.window(AddressListDialog.class, "Game Catalog");
    JList list = Gui.all(dialog.getContentPane(), JList.class).get(0);
    Gui.onEdt(() -> {
      for (int i = 0; i < list.getModel().getSize(); i++)
        if (ListRenderer.getDescription((String) list.getModel().getElementAt(i)).equals(description))
          list.setSelectedIndex(i);
    });
    Gui.click(Gui.button(dialog.getContentPane(), "Play"));
    JFlash flash = FlashgameZ.getFlashPlayer(flashgameZ);
    // The movie path must end with the description lowercased and stripped of spaces, so "Pac Man"
    // matches pacman.swf; this ties descriptions to the generated file names.
    Gui.waitFor("game loaded", () -> flash.getTotalFrames() > 0 && flash.getMovie().endsWith(description.replace(" ", "").toLowerCase() + ".swf"));
    return flash;
  }

  /** Presses a player button once the state refresh has enabled it. */
  static void press(javax.swing.JButton button) {
    Gui.waitFor(button.getToolTipText() + " enabled", button::isEnabled);
    Gui.onEdt(button::doClick);
  }

  @Test
  public void startShowsMenuToolbarPlayerAndTheSavedCatalog() {
    FlashgameZ flashgameZ = start();
    JMenuBar menuBar = flashgameZ.getJMenuBar();
    // Menu 0 holds Exit and Print..., menu 1 the Controls Window toggle, and menu 2 Debug, Help
    // and About, as the other tests rely on.
    assertEquals(3, menuBar.getMenuCount());
    assertTrue(FlashgameZ.getFindGamesButton(flashgameZ).isShowing());
    assertTrue(FlashgameZ.getFlashPlayer(flashgameZ).isShowing());
    assertTrue(Gui.window(JDialog.class, "Controls").isShowing());
    // The count label is set after loading, so it is polled: two entries read "2 games in the
    // catalog".
    Gui.waitFor("catalog count", () -> Gui.all(flashgameZ.getContentPane(), javax.swing.JLabel.class).stream()
        .anyMatch(l -> "2 games in the catalog".equals(l.getText())));
  }

  @Test
  public void exitAndClosingTheWindowEndTheProgram() {
    // The trap is installed as security manager and records each exit status in exits, so the test
    // keeps running after both exits.
    Gui.ExitTrap trap = new Gui.ExitTrap();
    System.setSecurityManager(trap);
    FlashgameZ flashgameZ = start();
    Gui.click(Gui.button(flashgameZ.getJMenuBar().getMenu(0), "Exit"));
    Gui.waitFor("exit", () -> trap.exits.size() == 1);
    assertFalse(flashgameZ.isDisplayable());

    FlashgameZ again = start();
    // Closing the window is sent on the event thread and must end with status 0, like Exit.
    javax.swing.SwingUtilities.invokeLater(() -> again.dispatchEvent(new WindowEvent(again, WindowEvent.WINDOW_CLOSING)));
    Gui.waitFor("exit", () -> trap.exits.size() == 2);
    assertEquals(0, trap.exits.get(1).intValue());
    // The catalog is written back on the way out
    assertEquals(4, Tools.readFileLines("config/addresslist.cfg").length);
  }

  @Test
  public void catalogDialogPlaysTheChosenGame() {
    FlashgameZ flashgameZ = start();
    Gui.click(FlashgameZ.getCatalogButton(flashgameZ));
    AddressListDialog dialog = Gui.window(AddressListDialog.class, "Game Catalog");
    assertEquals(2, Gui.all(dialog.getContentPane(), JList.class).get(0).getModel().getSize());
    Gui.click(Gui.button(dialog.getContentPane(), "Play"));
    // Play with no selection only warns.
    assertEquals("Please select an entry", Gui.answer("Selection", "OK"));
    Gui.click(Gui.button(dialog.getContentPane(), "Close"));

    JFlash flash = play(flashgameZ, "Tetris");
    assertEquals(240, flash.getTotalFrames());
    int frame = flash.getCurrentFrame();
    // The frame must advance, which shows the movie is playing and not only loaded.
    Gui.waitFor("frame counter moves", () -> flash.getCurrentFrame() > frame);
    // The window title ends with the movie's name without its extension.
    assertTrue(flashgameZ.getTitle().endsWith("tetris"));
  }

  @Test
  public void playerControlsMoveTheGameAndFollowItsState() throws Exception {
    FlashgameZ flashgameZ = start();
    JFlash flash = play(flashgameZ, "Tetris");

    // Pause toggles: the first press holds a frame that stays put for 200 ms, and the second
    // resumes.
    press(FlashgameZ.getPauseButton(flashgameZ));
    assertFalse(flash.isPlaying());
    int paused = flash.getCurrentFrame();
    Gui.sleep(200);
    assertEquals(paused, flash.getCurrentFrame());
    press(FlashgameZ.getPauseButton(flashgameZ));
    assertTrue(flash.isPlaying());

    // Stop rewinds to frame 0. Two forwards and one back then leave frame 1, and rewind returns to
    // 0.
    press(FlashgameZ.getStopButton(flashgameZ));
    assertFalse(flash.isPlaying());
    assertEquals(0, flash.getCurrentFrame());
    press(FlashgameZ.getForwardButton(flashgameZ));
    press(FlashgameZ.getForwardButton(flashgameZ));
    press(FlashgameZ.getBackButton(flashgameZ));
    assertEquals(1, flash.getCurrentFrame());
    press(FlashgameZ.getRewindButton(flashgameZ));
    assertEquals(0, flash.getCurrentFrame());
    press(FlashgameZ.getPlayButton(flashgameZ));
    assertTrue(flash.isPlaying());

    // The player's first child is the FlashComponent whose control map records the values set on
    // the control; zoom in sets Zoom to 50 and zoom out back to 100.
    FlashComponent control = (FlashComponent) flash.getComponent(0);
    press(FlashgameZ.getZoomInButton(flashgameZ));
    assertEquals(50, control.control.get("Zoom"));
    press(FlashgameZ.getZoomOutButton(flashgameZ));
    assertEquals(100, control.control.get("Zoom"));

    // Buttons follow the state once a second
    press(FlashgameZ.getStopButton(flashgameZ));
    // After Stop, a refresh enables Play and disables Stop and Rewind, and the wait allows time
    // for it.
    Gui.waitFor("stopped states", () -> FlashgameZ.getPlayButton(flashgameZ).isEnabled()
        && !FlashgameZ.getStopButton(flashgameZ).isEnabled() && !FlashgameZ.getRewindButton(flashgameZ).isEnabled());

    JDialog controls = Gui.window(JDialog.class, "Controls");
    // The Controls Window item toggles the Controls dialog off and then on.
    Gui.click(Gui.button(flashgameZ.getJMenuBar().getMenu(1), "Controls Window"));
    Gui.waitFor("controls hidden", () -> !controls.isShowing());
    Gui.click(Gui.button(flashgameZ.getJMenuBar().getMenu(1), "Controls Window"));
    Gui.waitFor("controls shown", controls::isShowing);
  }

  @Test
  public void fastForwardStopsAtTheLastFrameOfACompressedMovie() {
    FlashgameZ flashgameZ = start();
    JFlash flash = play(flashgameZ, "Pac Man");
    assertEquals(12, flash.getTotalFrames());
    // Stopping first puts the movie at frame 0, so fast forward runs through all 12 frames.
    press(FlashgameZ.getStopButton(flashgameZ));
    press(FlashgameZ.getFastForwardButton(flashgameZ));
    Gui.waitFor("last frame", flashgameZ::isLastFrame);
    // The extra 300 ms shows the movie stays on frame 11, the last of 12 counted from 0, and is no
    // longer playing.
    Gui.sleep(300);
    assertEquals(11, flash.getCurrentFrame());
    assertFalse(flash.isPlaying());
    // At the last frame both forward buttons are disabled.
    Gui.waitFor("forward disabled", () -> !FlashgameZ.getForwardButton(flashgameZ).isEnabled()
        && !FlashgameZ.getFastForwardButton(flashgameZ).isEnabled());
  }

  @Test
  public void aFileThatIsNoMovieLoadsNoFrames() throws Exception {
    FlashgameZ flashgameZ = start();
    // HTML text is written under an .swf name, so the file is no movie.
    File notAMovie = new File("games", "broken.swf").getAbsoluteFile();
    Tools.saveFile(notAMovie.getPath(), "<html>not found</html>");
    // With true, a bare path is accepted. The entry then shows at index 0 of the catalog list,
    // with its description taken from the file name.
    assertTrue(flashgameZ.addToAddressList(notAMovie.getPath(), true));
    // Tetris is played first so the player holds a movie that the broken one then replaces.
    play(flashgameZ, "Tetris");
    JFlash flash = FlashgameZ.getFlashPlayer(flashgameZ);
    Gui.click(FlashgameZ.getCatalogButton(flashgameZ));
    AddressListDialog dialog = Gui.window(AddressListDialog.class, "Game Catalog");
    JList list = Gui.all(dialog.getContentPane(), JList.class).get(0);
    Gui.onEdt(() -> list.setSelectedIndex(0));
    assertEquals("broken", ListRenderer.getDescription((String) list.getSelectedValue()));
    Gui.click(Gui.button(dialog.getContentPane(), "Play"));
    Gui.waitFor("movie set", () -> flash.getMovie().endsWith("broken.swf"));
    // The movie path is set but no frames load, and the controls end up disabled.
    assertEquals(0, flash.getTotalFrames());
    Gui.waitFor("controls disabled", () -> !FlashgameZ.getPlayButton(flashgameZ).isEnabled());
  }

  @Test
  public void catalogTakesNewEntriesOnlyAndKeepsThem() {
    FlashgameZ flashgameZ = start();
    // The first add succeeds. The second differs only in its name and the letter case of its URL
    // and is refused, so locations compare without case.
    assertTrue(flashgameZ.addToAddressList("Snake\nhttp://games.example/snake.swf", true));
    assertFalse(flashgameZ.addToAddressList("Other name\nHTTP://games.example/SNAKE.swf", true));
    // A bare URL gets its description from the file name without extension or query: "Space Race"
    // from ".../Space Race.swf?g=1".
    assertTrue(flashgameZ.addToAddressList("http://games.example/arcade/Space Race.swf?g=1"));
    // The text "null" is refused.
    assertFalse(flashgameZ.addToAddressList("null"));
    String[] lines = Tools.readFileLines("config/addresslist.cfg");
    // Straight after the adds, six lines, three entries, are on disk with Snake among them. The
    // bare URL's entry is checked after an explicit save.
    assertEquals(6, lines.length);
    assertEquals("Snake", lines[2]);
    flashgameZ.saveAddressListToDisk();
    lines = Tools.readFileLines("config/addresslist.cfg");
    assertEquals("Space Race", lines[4]);
    assertEquals("http://games.example/arcade/Space Race.swf?g=1", lines[5]);
  }

  @Test
  public void printShowsThePageAndPrintDialogs() {
    FlashgameZ flashgameZ = start();
    play(flashgameZ, "Tetris");
    Gui.click(Gui.button(flashgameZ.getJMenuBar().getMenu(0), "Print..."));
    // Page Setup is accepted and the print dialog cancelled, so nothing is printed.
    Gui.answer("Page Setup", "OK");
    Gui.answer("Print", "Cancel");
  }

  @Test
  public void debugWindowAndHelpFromTheMenus() throws Exception {
    FlashgameZ flashgameZ = start();
    Gui.click(FlashgameZ.getDebugButton(flashgameZ));
    DebugDialog debug = Gui.window(DebugDialog.class, "Debug:");
    // Once debug is enabled, debugOut lines appear at the end of the window's list, with the text
    // after a "] " prefix.
    Gui.onEdt(() -> Gui.button(debug.getContentPane(), "Enable Debug").doClick());
    DebugTools.debugOut("a line for the window");
    javax.swing.ListModel lines = debug.getList().getModel();
    assertTrue(lines.getElementAt(lines.getSize() - 1).toString().endsWith("] a line for the window"));
    // save and copy report success and carry the same line to a file and to the system clipboard.
    assertTrue(debug.save("debug.txt"));
    assertTrue(Tools.readFile("debug.txt").endsWith("] a line for the window"));
    assertTrue(debug.copy("Debug"));
    assertTrue(((String) java.awt.Toolkit.getDefaultToolkit().getSystemClipboard()
        .getData(java.awt.datatransfer.DataFlavor.stringFlavor)).contains("] a line for the window\n"));
    Gui.click(Gui.button(debug.getContentPane(), "Print"));
    Gui.answer("Page Setup", "OK");
    Gui.answer("Print", "Cancel");
    // Clear empties the very model the test holds, and Disable Debug turns the global debug flag
    // off.
    Gui.onEdt(() -> Gui.button(debug.getContentPane(), "Clear").doClick());
    assertEquals(0, lines.getSize());
    Gui.onEdt(() -> Gui.button(debug.getContentPane(), "Disable Debug").doClick());
    assertFalse(DebugTools.getDebug());
    Gui.onEdt(() -> Gui.button(debug.getContentPane(), "Close").doClick());

    Gui.click(Gui.button(flashgameZ.getJMenuBar().getMenu(2), "Help"));
    // Help opens in its own window, found by type among all windows.
    Gui.waitFor("help", () -> Arrays.stream(java.awt.Window.getWindows()).anyMatch(w -> w instanceof HelpDialog));
  }

  @Test
  public void listEntriesParseAndPad() {
    // An entry is description, newline, location. A bare location serves as both, and null gives
    // null.
    assertEquals("Tetris", ListRenderer.getDescription("Tetris\nhttp://x/t.swf"));
    assertEquals("http://x/t.swf", ListRenderer.getLocation("Tetris\nhttp://x/t.swf"));
    assertEquals("http://x/t.swf", ListRenderer.getDescription("http://x/t.swf"));
    assertEquals("http://x/t.swf", ListRenderer.getLocation("http://x/t.swf"));
    assertEquals(null, ListRenderer.getLocation((String) null));

    // pad fills a description with spaces to DESCRIPTION_WIDTH, or cuts a long one so it ends in a
    // space. With a filler string, each copy counts as one character, so "Location" gets
    // DESCRIPTION_WIDTH - 8 copies of "&nbsp;".
    String padded = ListRenderer.pad("Tetris");
    assertEquals(ListRenderer.DESCRIPTION_WIDTH, padded.length());
    assertTrue(padded.startsWith("Tetris "));
    String cut = ListRenderer.pad("A very long description of a game that goes on and on");
    assertEquals(ListRenderer.DESCRIPTION_WIDTH, cut.length());
    assertTrue(cut.endsWith(" "));
    assertEquals("Location" + "&nbsp;".repeat(ListRenderer.DESCRIPTION_WIDTH - 8), ListRenderer.pad("Location", "&nbsp;"));
  }

  @Test
  public void searchListFindsALocationFromTheStart() {
    Vector list = new Vector();
    list.add("Snake\nhttp://x/snake.swf");
    list.add("http://x/tetris.swf");
    list.add("Snake again\nhttp://x/snake.swf");
    // searchList compares locations only, without case, from the given index on. From 1 it finds
    // the second snake at 2, from 2 it finds no tetris, and the description "Snake" matches
    // nothing.
    assertEquals(0, AddressListDialog.searchList(list, "HTTP://x/Snake.swf", 0));
    assertEquals(2, AddressListDialog.searchList(list, "http://x/snake.swf", 1));
    assertEquals(1, AddressListDialog.searchList(list, "http://x/tetris.swf", 0));
    assertEquals(-1, AddressListDialog.searchList(list, "http://x/tetris.swf", 2));
    assertEquals(-1, AddressListDialog.searchList(list, "Snake", 0));
  }
}
