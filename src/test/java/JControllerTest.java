/*
 * Drives JController against a player whose library comes from a tab-separated file named by the
 * itunes.library system property. The tests check playback, track lookup, playlists, window state
 * and track removal. Each test writes a three-track library, builds the controller and calls quit.
 * app() opens a second connection by ProgID so the tests can read state that the controller calls
 * should have changed. The asserted player states are 0 when paused or stopped, 1 when playing, 2
 * when fast-forwarding and 3 when rewinding.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;

import org.junit.Before;
import org.junit.Test;

import com.develop.jawin.DispatchPtr;
import com.renvenia.jcontroller.IITTrack;
import com.renvenia.jcontroller.IITTrackCollection;
import com.renvenia.jcontroller.IiTunes;
import com.renvenia.jcontroller.InvalidControllerType;
import com.renvenia.jcontroller.JController;
import com.renvenia.jcontroller.iTunesController;

public class JControllerTest {

  private JController itunes;

  /** A fresh iTunes over a three-track library. */
  @Before
  public void startITunes() throws Exception {
    // The library file has a header row and then one track per line. quit after construction drops
    // any state left by an earlier test, so the next call starts the player from this file, which
    // the end of controlsITunes relies on.
    new File("itunes").mkdirs();
    Tools.saveFile("itunes/library.txt", "Name\tArtist\tAlbum\tTime\tYear\tRating\tDateAdded\tLocation\n"
        + "One\tAnna\tFirst\t3:01\t1999\t100\t2005-03-01 10:15\tmusic/one.mp3\n"
        + "Two\tBen\tSecond\t4:02\t2001\t80\t2005-03-02\tmusic/two.mp3\n"
        + "Three\tCarl\tThird\t5:03\t2003\t60\t2005-03-03\tmusic/three.mp3\n");
    System.setProperty("itunes.library", new File("itunes/library.txt").getAbsolutePath());
    itunes = new JController(JController.CONTROLLER_ITUNES);
    itunes.quit();
  }

  /**
   * The assertions expect this connection to see the same running player that the controller
   * drives.
   */
  private static IiTunes app() throws Exception {
    return new IiTunes(new DispatchPtr("iTunes.Application"));
  }

  @Test
  public void controlsITunes() throws Exception {
    try {
      // Any controller type other than CONTROLLER_ITUNES is rejected with InvalidControllerType.
      new JController("winamp");
      fail("another controller type is refused");
    } catch (InvalidControllerType e) {
    }
    assertTrue(itunes.isiTunesInstalled());
    assertTrue(itunes.launchiTunes());

    IITTrackCollection tracks = itunes.getLibraryPlaylistTracks();
    assertEquals(3, tracks.getCount());
    // Track items are numbered from 1, so item 1 is the first line of the file, One by Anna.
    assertEquals("Anna", tracks.getItem(1).getArtist());
    assertEquals(2001, itunes.getLibraryPlaylist().getTracks().getItem(2).getYear());
    assertEquals("Second", itunes.getTrackItem(2).getAlbum());
    assertEquals("Library", itunes.getLibrarySource().getName());

    assertTrue(itunes.play());
    assertEquals("One", itunes.getCurrentTrack().getName());
    assertEquals(1, app().getPlayerState());
    // Two steps forward from One reach Three. After that, previousTrack and backTrack each step
    // back one track, ending on One.
    assertTrue(itunes.nextTrack());
    assertTrue(itunes.nextTrack());
    assertEquals("Three", itunes.getCurrentTrack().getName());
    assertTrue(itunes.previousTrack());
    assertTrue(itunes.backTrack());
    assertEquals("One", itunes.getCurrentTrack().getName());
    assertTrue(itunes.pause());
    assertEquals(0, app().getPlayerState());
    // playPause toggles from paused back to playing, state 1.
    assertTrue(itunes.playPause());
    assertEquals(1, app().getPlayerState());
    assertTrue(itunes.fastForward());
    assertEquals(2, app().getPlayerState());
    assertTrue(itunes.rewind());
    assertEquals(3, app().getPlayerState());
    assertTrue(itunes.resume());
    assertEquals(1, app().getPlayerState());
    assertTrue(itunes.stop());
    assertEquals(0, app().getPlayerState());
    assertTrue(itunes.playTrack(tracks.getItem(2)));
    assertEquals("Two", itunes.getCurrentTrack().getName());

    // An opened URL becomes the current stream. Playing a file that is not in the library adds it,
    // so the count rises to 4, and the track is named from the file name without its extension.
    assertTrue(itunes.openURL("http://radio.example/stream"));
    assertEquals("http://radio.example/stream", itunes.getCurrentStreamURL());
    assertTrue(itunes.playFile(new File("music/new song.mp3").getAbsolutePath()));
    assertEquals("new song", itunes.getCurrentTrack().getName());
    assertEquals(4, itunes.getLibraryPlaylistTracks().getCount());

    assertTrue(iTunesController.createPlaylist("Party"));
    assertEquals("Party", app().getLibrarySource().getPlaylists().getItemByName("Party").getName());

    assertTrue(itunes.minimizeiTunes(true));
    assertTrue(app().getBrowserWindow().getMinimized());
    assertTrue(itunes.maximizeiTunes(true));
    assertTrue(app().getBrowserWindow().getMaximized());
    assertTrue(itunes.setITunesVisible(false));
    assertFalse(app().getBrowserWindow().getVisible());
    assertTrue(itunes.gotoMusicStoreHomePage());
    assertTrue(app().getBrowserWindow().getVisible());
    assertTrue(itunes.syncIPod());

    // Changes made during the test are gone after quit: the library again has 3 tracks and there
    // is no current track.
    assertTrue(itunes.quit());
    // The next call starts iTunes again, as it was on disk
    assertEquals(3, itunes.getLibraryPlaylistTracks().getCount());
    assertNull(itunes.getCurrentTrack());
  }

  @Test
  public void playFileStripsTheFileLocalhostPrefix() throws Exception {
    IITTrack two = itunes.getTrackItem(2);
    // With the prefix stripped, the path matches the existing track, so no fourth track is added.
    assertTrue(itunes.playFile("file://localhost/" + two.getLocation()));
    assertEquals("Two", itunes.getCurrentTrack().getName());
    assertEquals(3, itunes.getLibraryPlaylistTracks().getCount());
  }

  @Test
  public void tracksAreIndexedFromOne() throws Exception {
    IITTrackCollection tracks = itunes.getLibraryPlaylistTracks();
    assertEquals("One", tracks.getItem(1).getName());
    assertEquals("Three", tracks.getItem(tracks.getCount()).getName());
    assertEquals(3, tracks.getItemByName("Three").getIndex());
    // Index 0 and index count plus one both give null.
    assertNull(itunes.getTrackItem(0));
    assertNull(itunes.getTrackItem(4));
  }

  @Test
  public void aRemovedTrackIsGoneFromTheLibrary() throws Exception {
    IITTrack two = itunes.getTrackItem(2);
    // Removing the playing track leaves no current track, and the track after it moves up to index
    // 2.
    itunes.playTrack(two);
    assertTrue(itunes.removeTrackItem(two));
    IITTrackCollection tracks = itunes.getLibraryPlaylistTracks();
    assertEquals(2, tracks.getCount());
    assertEquals("Three", tracks.getItem(2).getName());
    assertNull(itunes.getCurrentTrack());
  }
}
