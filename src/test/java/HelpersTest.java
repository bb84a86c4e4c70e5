/*
 * Exercises the helper classes against local servers and files in the working directory. The CDDB
 * lookup goes through DiscInfo and CddbClient to a CddbServer fed from the cddb folder, and the
 * FTP transfers go through Tools to a fake FTP server. The remaining tests cover the playlist
 * writers, the file and Base64 utilities, number formatting, templates, thumbnails, printed panels
 * and the file logger. The CDDB tests point lookups at their server through the cddb.server and
 * cddb.port system properties.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.Vector;
import java.util.logging.LogRecord;
import java.util.logging.Level;

import org.junit.Test;
import org.mockftpserver.fake.FakeFtpServer;
import org.mockftpserver.fake.UserAccount;
import org.mockftpserver.fake.filesystem.DirectoryEntry;
import org.mockftpserver.fake.filesystem.FileEntry;
import org.mockftpserver.fake.filesystem.UnixFakeFileSystem;

import standin.CddbServer;

public class HelpersTest {

  /**
   * This disc id is written under two categories, so a query for it matches twice.
   */
  private static final String DISC = "860b1e0b";

  /**
   * Writes one entry under both misc and jazz, plus an entry aa000001 under jazz alone. It then
   * starts a server on a free port over the cddb folder and sets the system properties, so lookups
   * that go by those properties reach it. Callers must close the returned server.
   */
  private static CddbServer cddb() throws Exception {
    String entry = "# xmcd\nDISCID=" + DISC + "\nDTITLE=Miles Davis / Kind of Blue\nTTITLE0=So What\nTTITLE1=Freddie Freeloader\n";
    for (String category : new String[] { "misc", "jazz" }) {
      new File("cddb/" + category).mkdirs();
      Tools.saveFile("cddb/" + category + "/" + DISC, entry);
    }
    Tools.saveFile("cddb/jazz/aa000001", "DTITLE=Only Jazz\n");
    CddbServer server = new CddbServer(0, new File("cddb"));
    server.start();
    System.setProperty("cddb.server", "127.0.0.1");
    System.setProperty("cddb.port", String.valueOf(server.getPort()));
    return server;
  }

  /**
   * Waits through Gui.waitFor until info.isDone() holds, so callers only ever read a finished
   * lookup.
   */
  private static DiscInfo lookUp(String disc) {
    DiscInfo info = new DiscInfo(disc, new int[] { 200000, 150, 30000 });
    Gui.waitFor("lookup done", info::isDone);
    return info;
  }

  @Test
  public void discInfoFindsTheEntryOfADisc() throws Exception {
    CddbServer server = cddb();
    try {
      CddbEntry entry = lookUp(DISC).getCDDBentry();
      // With the disc in two categories, the entry found is the misc one.
      assertEquals("misc", entry.category);
      assertTrue(entry.text, entry.text.contains("DTITLE=Miles Davis / Kind of Blue\nTTITLE0=So What\n"));
      // An unknown disc gives a null entry, not an exception.
      assertNull(lookUp("00000000").getCDDBentry());
    } finally {
      server.close();
    }
  }

  @Test
  public void cddbQueriesMatchExactlySeveralOrNoneAndARefusedServerRaises() throws Exception {
    CddbServer server = cddb();
    try {
      CddbClient client = new CddbClient("127.0.0.1", server.getPort());
      client.connect();
      Vector several = client.query(DISC, new int[] { 200000, 150, 30000 });
      // Two categories give two matches, aa000001 gives one jazz match, and an unknown disc gives
      // null rather than an empty Vector.
      assertEquals(2, several.size());
      assertEquals("Miles Davis / Kind of Blue", ((CddbMatch) several.get(0)).title);
      Vector exact = client.query("aa000001", new int[] { 200000, 150 });
      assertEquals("jazz", ((CddbMatch) exact.get(0)).category);
      assertEquals("Only Jazz", ((CddbMatch) exact.get(0)).title);
      assertNull(client.query("00000000", new int[] { 200000, 150 }));
      try {
        // Reading a category that lacks the entry must throw CddbException.
        client.read("rock", DISC);
        fail("no such entry");
      } catch (CddbException e) {
      }
      client.closeConnection();
    } finally {
      server.close();
    }
    // Binding a port and then closing it gives a port that nothing listens on. The connect should
    // be refused, with a message that starts with the host and port.
    ServerSocket closed = new ServerSocket(0);
    int port = closed.getLocalPort();
    closed.close();
    try {
      new CddbClient("127.0.0.1", port).connect();
      fail("refused");
    } catch (CddbException e) {
      assertTrue(e.getMessage(), e.getMessage().startsWith("Cddb server 127.0.0.1:" + port));
    }
  }

  @Test
  public void ftpSendsAndReceivesAFileAndAWrongPasswordFails() throws Exception {
    FakeFtpServer ftp = new FakeFtpServer();
    // sendFile and receiveFile take no port argument, so the server listens on the standard FTP
    // control port 21.
    ftp.setServerControlPort(21);
    UnixFakeFileSystem fileSystem = new UnixFakeFileSystem();
    fileSystem.add(new DirectoryEntry("/home/user"));
    fileSystem.add(new FileEntry("/home/user/remote.txt", "from the server"));
    ftp.setFileSystem(fileSystem);
    // Remote names such as remote.txt resolve against this account's home folder, /home/user.
    ftp.addUserAccount(new UserAccount("user", "secret", "/home/user"));
    ftp.start();
    try {
      Tools.saveFile("local.txt", "to the server");
      assertTrue(Tools.sendFile("127.0.0.1", "user", "secret", "local.txt", "sent.txt"));
      assertEquals("to the server", new String(((FileEntry) fileSystem.getEntry("/home/user/sent.txt")).createInputStream().readAllBytes()));
      assertTrue(Tools.receiveFile("127.0.0.1", "user", "secret", "remote.txt", "received.txt"));
      assertEquals("from the server", Tools.readFile("received.txt"));
      // A wrong password makes both calls return false instead of throwing.
      assertFalse(Tools.sendFile("127.0.0.1", "user", "wrong", "local.txt", "other.txt"));
      assertFalse(Tools.receiveFile("127.0.0.1", "user", "wrong", "remote.txt", "other.txt"));
    } finally {
      ftp.stop();
    }
  }

  @Test
  public void playlistsOfEachKind() {
    String[] locations = { "http://host/a.mp3", "http://host/b.mp3" };
    String[] titles = { "A", "B" };
    assertTrue(Tools.createPlayList("list.pls", locations, titles));
    // The .pls file holds the two header lines, as written, and then only the locations; the
    // titles are not in it.
    assertEquals(Arrays.asList("[playlist]", "[NumberOfEntries=2", "http://host/a.mp3", "http://host/b.mp3"),
        Arrays.asList(Tools.readFileLines("list.pls")));
    assertTrue(Tools.createWaxPlayList("list.wax", locations, titles));
    // The .wax file holds one location per line and nothing else.
    assertEquals(Arrays.asList(locations), Arrays.asList(Tools.readFileLines("list.wax")));
    assertTrue(Tools.createAsxPlayList("list.asx", locations, titles));
    String asx = Tools.readFile("list.asx");
    assertTrue(asx, asx.toLowerCase().contains("http://host/b.mp3"));
    // The .m3u_ file holds XML with the list title and one track element for each entry, giving
    // its location and title.
    assertTrue(Tools.createM3UXmlPlayList("Mine", "list.m3u_", locations, titles, null));
    String xspf = Tools.readFile("list.m3u_");
    assertTrue(xspf, xspf.contains("<title>Mine</title>") && xspf.contains("<track><location>http://host/a.mp3</location><title>A</title></track>"));
    // A folder that does not exist makes the writer return false.
    assertFalse(Tools.createPlayList("no/such/folder/list.pls", locations, titles));
  }

  @Test
  public void filesAndBase64() throws Exception {
    Tools.deleteFile("files/a.txt");
    Tools.deleteDir("files");
    assertTrue(Tools.createDir("files"));
    assertTrue(Tools.doesDirExist("files"));
    assertTrue(Tools.saveFile("files/a.txt", new String[] { "one\n", "two\n" }));
    assertEquals(Arrays.asList("one", "two"), Arrays.asList(Tools.readFileLines("files/a.txt")));
    assertTrue(Tools.copyFile("files/a.txt", "files/b.txt"));
    // readFile joins the contents without the line breaks, so "one\n" plus "two\n" reads back as
    // "onetwo".
    assertEquals("onetwo", Tools.readFile("files/b.txt"));
    assertTrue(Tools.deleteFile("files/b.txt"));
    assertFalse(Tools.doesFileExist("files/b.txt"));
    // readFileLines returns null for a missing file.
    assertNull(Tools.readFileLines("files/b.txt"));
    assertFalse("a folder with files stays", Tools.deleteDir("files"));

    // The text is repeated so it is long enough for the encoder to fold it. The round trip must
    // still give it back, and the decoder must accept a CRLF inside the encoded text.
    String text = "GoToMyITunes: a line long enough that the encoder would fold it in two ".repeat(2);
    assertEquals("R29Ub015SVR1bmVz", Tools.b64Encode("GoToMyITunes"));
    assertEquals(text, Tools.b64Decode(Tools.b64Encode(text)));
    assertEquals("GoToMyITunes", Tools.b64Decode("R29Ub015\r\nSVR1bmVz"));
    assertNull(Tools.b64Decode(null));
  }

  @Test
  public void formatTemplateThumbnailsAndPrintedPanels() throws Exception {
    java.util.Locale locale = java.util.Locale.getDefault();
    // Under the German locale, the default decimal separator is a comma. The assertions expect
    // "3.14159" to parse as 3.14 with the default precision and 3.142 with 3 digits. The old
    // locale is restored in finally so later tests are unaffected.
    java.util.Locale.setDefault(java.util.Locale.GERMANY);
    try {
      assertEquals(3.14, Formatter.formatAsDouble("3.14159"), 0);
      assertEquals(3.142, Formatter.formatAsDouble("3.14159", 3), 0);
    } finally {
      java.util.Locale.setDefault(locale);
    }
    // The replacement holds a $ and the template a backslash, and both must come through
    // unchanged.
    assertEquals("Costs $5 in C:\\Games", Template.getFromTemplate("Costs <price> in C:\\Games", "<price>", "$5"));

    java.awt.image.BufferedImage small = new java.awt.image.BufferedImage(10, 10, java.awt.image.BufferedImage.TYPE_INT_RGB);
    java.awt.image.BufferedImage large = new java.awt.image.BufferedImage(60, 60, java.awt.image.BufferedImage.TYPE_INT_RGB);
    // A 10 px image keeps its width of 10, while a 60 px image is scaled down to 40.
    assertEquals(10, Thumbnail.getThumbnail("", new javax.swing.ImageIcon(small), false).getThumbnail().getIconWidth());
    assertEquals(40, Thumbnail.getThumbnail("", new javax.swing.ImageIcon(large), false).getThumbnail().getIconWidth());

    // A printed image panel shows its title above it
    ImagePanel panel = new ImagePanel(new javax.swing.ImageIcon(new java.awt.image.BufferedImage(50, 50, java.awt.image.BufferedImage.TYPE_INT_ARGB)));
    panel.setSize(50, 50);
    panel.setOpaque(false);
    // The private field title is set through reflection.
    java.lang.reflect.Field title = ImagePanel.class.getDeclaredField("title");
    title.setAccessible(true);
    title.set(panel, "Cover");
    java.awt.print.PageFormat page = new java.awt.print.PageFormat();
    java.awt.image.BufferedImage paper = new java.awt.image.BufferedImage((int) page.getWidth(), (int) page.getHeight(), java.awt.image.BufferedImage.TYPE_INT_RGB);
    java.awt.Graphics2D graphics = paper.createGraphics();
    graphics.setColor(java.awt.Color.white);
    graphics.fillRect(0, 0, paper.getWidth(), paper.getHeight());
    // The panel is printed onto white paper. Any non-white pixel in the 50 by 10 strip at the
    // top-left of the imageable area counts as the printed title.
    panel.print(paper.createGraphics(), page, 0);
    boolean titled = false;
    for (int x = (int) page.getImageableX(); x < page.getImageableX() + 50; x++)
      for (int y = (int) page.getImageableY(); y < page.getImageableY() + 10; y++)
        titled |= paper.getRGB(x, y) != 0xffffffff;
    assertTrue(titled);

    // A debug window wider than the page is shrunk to fit it
    DebugDialog debug = new DebugDialog(new javax.swing.JFrame(), "Debug:");
    // A window twice the imageable width should be printed with an x scale of 0.5.
    debug.setSize(2 * (int) page.getImageableWidth(), 300);
    graphics = paper.createGraphics();
    debug.print(graphics, page, 0);
    assertEquals(0.5, graphics.getTransform().getScaleX(), 0.01);
    debug.dispose();
  }

  @Test
  public void loggerAppendsTimeStampedLines() {
    // Removes the log from earlier runs, so only this test's two lines are counted.
    Tools.deleteFile("test.log");
    MyLogger logger = new MyLogger("test.log");
    logger.info("first");
    logger.info("second");
    String[] lines = Tools.readFileLines("test.log");
    assertEquals(2, lines.length);
    // Each line ends with two spaces and then the message, with the time stamp before them.
    assertTrue(lines[0], lines[0].endsWith("  first"));
    assertTrue(lines[1], lines[1].endsWith("  second"));
    assertEquals(new File("test.log").getAbsolutePath(), logger.getFullFilename());
    MyFormatter formatter = new MyFormatter();
    // MyFormatter returns the bare message, and its tail is empty.
    assertEquals("message", formatter.format(new LogRecord(Level.INFO, "message")));
    assertEquals("", formatter.getTail(null));
  }
}
