/*
 * Drives the FlashgameZ Find Games dialog against game sites served from the sites directory, plus
 * a search results file named by a system property. Before each test the pages, sample movies and
 * results are rewritten and both catalog files removed. findGames opens the dialog and waits for
 * its search thread to end before any list is read. The tests cover which links count as games,
 * that only new entries reach the catalog, that the found list is kept in config/googlelist.cfg,
 * and the dialog's play, delete, clear, refresh and close buttons.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.Method;
import java.net.Socket;
import java.util.Arrays;
import java.util.List;

import javax.swing.JList;
import javax.swing.JProgressBar;
import javax.swing.ListModel;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.GameSites;

public class FindGamesTest {

  private static GameSites sites;

  /**
   * One server serves every test in the class. It takes its port from the http.proxyPort system
   * property and serves the files under sites, with one subdirectory per host, as page and copySwf
   * write them.
   */
  @BeforeClass
  public static void startGameSites() throws Exception {
    // The sites answer after a moment, as remote ones do: a search that ends before its dialog shows adds all it found
    sites = new GameSites(Integer.getInteger("http.proxyPort"), new File("sites")) {
      protected void serve(Socket socket) throws Exception {
        Thread.sleep(100);
        super.serve(socket);
      }
    };
    sites.start();
  }

  @AfterClass
  public static void stopGameSites() throws Exception {
    sites.close();
    // Clears the results property so no later test class reads this class's results file.
    System.clearProperty("google.search.results");
  }

  /**
   * Resets every input, since tests delete or rewrite pages and the catalog. It writes two site
   * pages, removes the third, copies two sized movies and writes three search hits: a movie, a
   * page and a movie on a host with no page.
   */
  @Before
  public void writeSitesAndResults() throws Exception {
    page("www.treasurevalleylife.com/games/games1.php",
        "<a href=\"tetris.swf\">Tetris</a><A HREF=\"http://www.treasurevalleylife.com/games/snake.swf\">Snake</a>");
    page("www.gamescraze.com/index.html", "<embed src=\"games/bounce.swf\" width=\"550\">");
    new File("sites/games.funschool.com/games.php").delete();
    Gui.swf("x", 1, false);
    copySwf("www.treasurevalleylife.com/games/tetris.swf", 48);
    copySwf("www.gamescraze.com/games/pong.swf", 24);
    Tools.saveFile("results.txt", "http://www.gamescraze.com/games/pong.swf Pong, fun games for kids\n"
        + "http://www.gamescraze.com/news.html Game news\n"
        + "http://www.example.com/other.swf Other\n");
    // The property gives the search the absolute path of this file, so its lines decide the search
    // hits.
    System.setProperty("google.search.results", new File("results.txt").getAbsolutePath());
    new File("config").mkdirs();
    // Both catalog files start absent, so later line counts come only from the start-up load and
    // this test's own adds.
    Tools.deleteFile("config/addresslist.cfg");
    Tools.deleteFile("config/googlelist.cfg");
  }

  @After
  public void closeWindows() {
    Gui.disposeAll();
  }

  /**
   * Wraps the fragment in a minimal HTML page and writes it where the server looks for that host
   * and path.
   */
  private static void page(String path, String html) {
    File file = new File("sites", path);
    file.getParentFile().mkdirs();
    Tools.saveFile(file.getPath(), "<html><body>\n" + html + "\n</body></html>\n");
  }

  /**
   * Builds a movie with the given frame count and moves it to the site path, so a test can tell
   * which movie the player loaded from its frame count, such as 48 for the treasurevalleylife
   * tetris.
   */
  private static void copySwf(String path, int frames) throws Exception {
    File file = new File("sites", path);
    file.getParentFile().mkdirs();
    Gui.swf("site.swf", frames, false).renameTo(file);
  }

  /**
   * Opens Find Games from the main window's button and returns only once the search has ended, so
   * callers read a settled list.
   */
  private static GoogleListDialog findGames(FlashgameZ flashgameZ) {
    Gui.click(FlashgameZ.getFindGamesButton(flashgameZ));
    GoogleListDialog dialog = Gui.window(GoogleListDialog.class, "Find Games");
    searched(dialog);
    return dialog;
  }

  /** Waits until the search has ended: it enables Refresh before it sets the list, which clears the selection. */
  private static void searched(GoogleListDialog dialog) {
    // The thread check closes the gap left by the Refresh test: it passes only when no live thread
    // in the JVM is a FindGamesThread.
    Gui.waitFor("games found", () -> Gui.button(dialog.getContentPane(), "Refresh").isEnabled()
        && Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t instanceof GoogleListDialog.FindGamesThread));
  }

  /**
   * Copies the first JList's model into a list. Each entry is a description, a newline and the
   * movie URL.
   */
  private static List<Object> entries(GoogleListDialog dialog) {
    ListModel model = Gui.all(dialog.getContentPane(), JList.class).get(0).getModel();
    Object[] entries = new Object[model.getSize()];
    for (int i = 0; i < entries.length; i++)
      entries[i] = model.getElementAt(i);
    return Arrays.asList(entries);
  }

  @Test
  public void findGamesListsSiteAndSearchGamesAndAddsOnlyNewOnes() {
    FlashgameZ flashgameZ = FlashgameZTest.start();
    // The start-up load already put the games of the sites into the catalog
    assertEquals(6, Tools.readFileLines("config/addresslist.cfg").length);

    GoogleListDialog dialog = findGames(flashgameZ);
    // The progress bar is hidden once the search has ended.
    assertFalse(Gui.all(dialog.getContentPane(), JProgressBar.class).get(0).isVisible());
    List<Object> entries = entries(dialog);
    // Relative links resolve against their page: tetris.swf on games1.php lands under /games/, and
    // bounce.swf embedded in index.html under games/.
    assertTrue(entries.contains("tetris\nhttp://www.treasurevalleylife.com/games/tetris.swf"));
    assertTrue(entries.contains("snake\nhttp://www.treasurevalleylife.com/games/snake.swf"));
    assertTrue(entries.contains("bounce\nhttp://www.gamescraze.com/games/bounce.swf"));
    assertTrue(entries.contains("pong\nhttp://www.gamescraze.com/games/pong.swf"));
    assertFalse(entries.toString().contains("other.swf"));
    assertFalse(entries.toString().contains("news"));
    assertEquals(4, entries.size());

    Gui.click(Gui.button(dialog.getContentPane(), "Add to Catalog"));
    // With nothing selected, Add to Catalog only warns.
    assertEquals("Please select an entry", Gui.answer("Selection", "OK"));

    Gui.click(Gui.button(dialog.getContentPane(), "Add All to Catalog"));
    String message = Gui.answer("Add All to Catalog", "OK");
    // The start-up load already added the three site games, so only pong is new. The catalog grows
    // by one two-line entry, from 6 to 8 lines.
    assertTrue(message, message.contains("Added 1 NEW game entrie to the catalog"));
    assertTrue(message, message.contains("http://www.gamescraze.com/games/pong.swf"));
    assertEquals(8, Tools.readFileLines("config/addresslist.cfg").length);
    // A second Add All finds only entries already present and adds nothing.
    Gui.click(Gui.button(dialog.getContentPane(), "Add All to Catalog"));
    assertEquals("No new game entries added to the catalog.", Gui.answer("Add All to Catalog", "OK"));

    // The list found is kept on disk
    assertEquals(entries.size() * 2, Tools.readFileLines("config/googlelist.cfg").length);
  }

  @Test
  public void findGamesPlaysDeletesClearsRefreshesAndCloses() {
    FlashgameZ flashgameZ = FlashgameZTest.start();
    GoogleListDialog dialog = findGames(flashgameZ);
    JList list = Gui.all(dialog.getContentPane(), JList.class).get(0);
    int count = entries(dialog).size();

    // Selection and clicks run on the event thread, as Swing components must be used from it.
    Gui.onEdt(() -> list.setSelectedIndex(0));
    Object deleted = list.getSelectedValue();
    Gui.onEdt(() -> Gui.button(dialog.getContentPane(), "Delete").doClick());
    assertEquals(count - 1, entries(dialog).size());
    assertFalse(entries(dialog).contains(deleted));
    // Delete rewrites the kept list on disk at once: with one entry gone it holds (count - 1) * 2
    // lines.
    assertEquals((count - 1) * 2, Tools.readFileLines("config/googlelist.cfg").length);

    // Once confirmed, Clear All empties the list and removes the catalog file itself.
    Gui.click(Gui.button(dialog.getContentPane(), "Clear All"));
    Gui.answer("Clear Game Catalog", "Yes");
    assertEquals(0, entries(dialog).size());
    assertFalse(new File("config/addresslist.cfg").exists());

    // Refresh starts a new search, so the test waits again and then expects the same number of
    // games.
    Gui.onEdt(() -> Gui.button(dialog.getContentPane(), "Refresh").doClick());
    searched(dialog);
    assertEquals(count, entries(dialog).size());

    // Play closes the dialog and loads the site's tetris, which is recognised by the 48 frames
    // copySwf gave it.
    Gui.onEdt(() -> list.setSelectedValue("tetris\nhttp://www.treasurevalleylife.com/games/tetris.swf", true));
    Gui.click(Gui.button(dialog.getContentPane(), "Play"));
    Gui.waitFor("closed", () -> !dialog.isDisplayable());
    JFlash flash = FlashgameZ.getFlashPlayer(flashgameZ);
    Gui.waitFor("game from the site", () -> flash.getTotalFrames() == 48);

    // Find Games opens again after a Play, and Close disposes it.
    GoogleListDialog again = findGames(flashgameZ);
    Gui.click(Gui.button(again.getContentPane(), "Close"));
    Gui.waitFor("closed", () -> !again.isDisplayable());
  }

  @Test
  public void nothingFoundBringsBackTheListKeptOnDiskToAddAndPlayByDoubleClick() throws Exception {
    // One entry is kept on disk, the results file is emptied and both game pages are removed, so
    // the search finds nothing and the dialog shows the kept list.
    Tools.saveFile("config/googlelist.cfg", "kept\nhttp://games.example/kept.swf\n");
    Tools.saveFile("results.txt", "");
    new File("sites/www.treasurevalleylife.com/games/games1.php").delete();
    new File("sites/www.gamescraze.com/index.html").delete();
    copySwf("games.example/kept.swf", 12);
    FlashgameZ flashgameZ = FlashgameZTest.start();
    GoogleListDialog dialog = findGames(flashgameZ);
    assertEquals(Arrays.asList("kept\nhttp://games.example/kept.swf"), entries(dialog));
    Gui.click(Gui.button(dialog.getContentPane(), "Add All to Catalog"));
    assertTrue(Gui.answer("Add All to Catalog", "OK").contains("http://games.example/kept.swf"));

    JList list = Gui.all(dialog.getContentPane(), JList.class).get(0);
    Gui.onEdt(() -> {
      list.setSelectedIndex(0);
      // A MOUSE_CLICKED event with a click count of 2 on the selected row counts as a
      // double-click, which plays the entry and closes the dialog.
      list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false));
    });
    Gui.waitFor("closed", () -> !dialog.isDisplayable());
    JFlash flash = FlashgameZ.getFlashPlayer(flashgameZ);
    Gui.waitFor("saved game plays", () -> flash.getTotalFrames() == 12);
  }

  @Test
  public void updateCatalogAddsTheGamesOfTheSites() {
    FlashgameZ flashgameZ = FlashgameZTest.start();
    // The pages change after start-up, so the new games can only come from the Update button's
    // reload. The root-relative link resolves against the host.
    page("www.treasurevalleylife.com/games/games1.php", "<a href=\"/games/new.swf\">New</a>");
    page("games.funschool.com/games.php", "<a href=\"fun.swf\">Fun</a>");
    Gui.click(FlashgameZ.getUpdateButton(flashgameZ));
    Gui.waitFor("catalog updated", () -> {
      String[] lines = Tools.readFileLines("config/addresslist.cfg");
      // While the update runs the file may not exist yet, and a null read keeps the wait going.
      return lines != null && Arrays.asList(lines).contains("http://www.treasurevalleylife.com/games/new.swf")
          && Arrays.asList(lines).contains("http://games.funschool.com/fun.swf");
    });
  }

  @Test
  public void siteLinksAreFoundRelativeAbsoluteEmbeddedAndOnce() {
    // One page mixes relative, root-relative, absolute, repeated, non-movie, query and embedded
    // links, in upper and lower case.
    page("www.t45ol.com/links.html",
        "<a href=\"a.swf\">A</a> <a href=\"/b.swf\">B</a> <a href=\"http://cdn.example/c.swf\">C</a>"
        + " <a href=\"page.html\">not a game</a> <a href=\"a.swf\">A again</a>"
        + " <a href=\"play.php?g=d.swf\">D</a> <embed src=\"a.swf\"> <EMBED SRC=\"e.swf\"> <embed src=\"e.swf\">");
    String[] links = GoogleSearchPage.searchGoogle(null, "http://www.t45ol.com/links.html", "http://www.t45ol.com/");
    // Anchor links come back as bare URLs, while an embed adds its name and a newline, as e does.
    // page.html, the repeated a.swf and the second e.swf are dropped, and the rest keep page
    // order.
    assertEquals(Arrays.asList("http://www.t45ol.com/a.swf", "http://www.t45ol.com/b.swf", "http://cdn.example/c.swf",
        "http://www.t45ol.com/play.phpd.swf", "e\nhttp://www.t45ol.com/e.swf"), Arrays.asList(links));
    // A page the server cannot serve gives null rather than an empty array.
    assertEquals(null, GoogleSearchPage.searchGoogle(null, "http://www.t45ol.com/missing.html", "http://www.t45ol.com/"));
  }

  @Test
  public void pageLinksOfACachedPage() throws Exception {
    FlashgameZ flashgameZ = FlashgameZTest.start();
    GoogleListDialog dialog = findGames(flashgameZ);
    // The private methods are reached by reflection, on a dialog whose first search has already
    // ended.
    Method getPageLinks = GoogleListDialog.class.getDeclaredMethod("getPageLinks", String.class, String.class);
    getPageLinks.setAccessible(true);
    String[] links = (String[]) getPageLinks.invoke(dialog, "http://site.example/games/list.html",
        "<a href=\"/x.swf\">X</a><a href=\"/x.swf\">X again</a><A HREF=\"http://other.example/y.swf\">Y</a>");
    // Duplicates collapse by URL, and root-relative links resolve against the page's host.
    assertEquals(Arrays.asList("http://site.example/x.swf", "http://other.example/y.swf"), Arrays.asList(links));
    // A result page that cannot be fetched leaves the games found before it
    Method search = GoogleListDialog.class.getDeclaredMethod("doGoogleSearch", String.class);
    search.setAccessible(true);
    // For the query "game", only pong comes back from the three results, in the usual name,
    // newline and URL form.
    assertEquals(Arrays.asList("pong\nhttp://www.gamescraze.com/games/pong.swf"), Arrays.asList((String[]) search.invoke(dialog, "game")));
  }
}
