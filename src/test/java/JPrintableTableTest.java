/*
 * Tests JPrintableTable's text export, its paging and its HTML stripping, plus
 * JWebServer.getNameNoExt. table() loads a three-track library with one audio, one movie and one
 * TV & Film kind. It turns each track into a 14-column row under GoToMyITunes.COLUMN_NAMES and
 * wraps the rows in an iTunesTableModel. The filler values show which columns survive the export,
 * and the kind filter decides which rows are kept.
 */
import static org.junit.Assert.assertEquals;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.File;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

import com.renvenia.jcontroller.IITTrackCollection;
import com.renvenia.jcontroller.JController;
import com.renvenia.jwebserver.JWebServer;

public class JPrintableTableTest {

  /** A table of the library's tracks in GoToMyITunes' columns: kinds audio, movie and TV & Film. */
  private static JPrintableTable table() throws Exception {
    new File("rules").mkdirs();
    Tools.saveFile("rules/library.txt", "Name\tArtist\tKindAsString\tLocation\n"
        + "Song\tAnn\tMPEG audio file\tsong.mp3\n"
        + "Film\tBob\tQuickTime movie file\tfilm.mov\n"
        + "Show\tCid\tTV & Film\tshow.m4v\n");
    System.setProperty("itunes.library", new File("rules/library.txt").getAbsolutePath());
    // quit makes the next call load the library freshly from the rules file.
    JController itunes = new JController(JController.CONTROLLER_ITUNES);
    itunes.quit();
    IITTrackCollection tracks = itunes.getLibraryPlaylistTracks();
    Vector rows = new Vector();
    for (int i = 1; i <= tracks.getCount(); i++) {
      Vector row = new Vector();
      // Filler values "c0" to "c13" mark where each column lands in the exported lines. Column 3
      // is then set to the name, column 5 to the kind and column 12 to the track itself.
      for (int column = 0; column < 14; column++)
        row.add("c" + column);
      row.set(3, tracks.getItem(i).getName());
      row.set(5, tracks.getItem(i).getKindAsString());
      row.set(12, tracks.getItem(i));
      rows.add(row);
    }
    return new JPrintableTable(null, new iTunesTableModel(rows, new Vector(Arrays.asList(GoToMyITunes.COLUMN_NAMES))));
  }

  @Test
  public void linesLeaveOutTheHiddenColumnsAndKeepTheFilteredKind() throws Exception {
    JPrintableTable table = table();
    // The expected lines keep columns 3 to 10 plus an empty last field and drop the other columns.
    // The first line holds only tabs, and an & in a value becomes " and ".
    String[] all = table.getLines(false, null, null, null, -1, -1, true, false);
    assertEquals(Arrays.asList("\t\t\t\t\t\t\t\t", "Song\tc4\tMPEG audio file\tc6\tc7\tc8\tc9\tc10\t",
        "Film\tc4\tQuickTime movie file\tc6\tc7\tc8\tc9\tc10\t", "Show\tc4\tTV  and  Film\tc6\tc7\tc8\tc9\tc10\t"),
        Arrays.asList(all));
    // The "audio file" filter keeps the first line and Song, so 2 lines. The "video file" filter
    // keeps the first line, Film and Show, so 3 lines, which means the TV & Film kind counts as
    // video.
    assertEquals(2, table.getLines(false, null, null, "audio file", -1, -1, true, false).length);
    String[] video = table.getLines(false, null, null, "video file", -1, -1, true, false);
    assertEquals(3, video.length);
    assertEquals("Show", video[2].split("\t")[0]);
  }

  @Test
  public void eachPrintedPageHoldsWholeRowsAndTheLastIsNotEmpty() throws Exception {
    JPrintableTable table = table();
    Graphics2D graphics = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics();
    PageFormat page = new PageFormat();
    page.setOrientation(PageFormat.LANDSCAPE);
    // The scale shrinks the table's width to fit the page but never enlarges it. Rows per page are
    // the imageable height less one font line, divided by the scaled row height. Adding rows until
    // there are exactly three pages' worth means a fourth, empty page must not be printed.
    double scale = Math.min(1, page.getImageableWidth() / table.getColumnModel().getTotalColumnWidth());
    int rowsOnAPage = (int) ((page.getImageableHeight() - graphics.getFontMetrics().getHeight()) / (table.getRowHeight() * scale));
    while (table.getRowCount() < 3 * rowsOnAPage)
      ((iTunesTableModel) table.getModel()).addRow(new Vector(Arrays.asList("c0", "c1", "c2", "Song")));
    int pages = 0;
    // The page index is counted up until print returns NO_SUCH_PAGE.
    while (table.print(graphics.create(), page, pages) == Printable.PAGE_EXISTS)
      pages++;
    assertEquals(3, pages);
  }

  @Test
  public void htmlIsStrippedForTextAndNamesLoseTheirExtension() {
    // stripHtml removes the tags and turns &nbsp; and <br> into spaces, while stripHtmlPartial
    // removes only the outer html tags.
    assertEquals("A Song and more ", JPrintableTable.stripHtml("<html><b>A</b>&nbsp;<i>Song</i><br>and more</a></html>"));
    assertEquals("played", JPrintableTable.stripHtml("<a href=\"javascript:void()\">played"));
    assertEquals("<b>A</b>", JPrintableTable.stripHtmlPartial("<html><b>A</b></html>"));
    assertEquals("cover", JWebServer.getNameNoExt("artwork/cover.png"));
    // Only the last extension is removed, and both slash and backslash separators are accepted.
    assertEquals("my.song", JWebServer.getNameNoExt("C:\\Music\\my.song.mp3"));
    assertEquals("noext", JWebServer.getNameNoExt("noext"));
  }
}
