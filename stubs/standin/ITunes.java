/*
 * Stand-in for the iTunes COM server ("iTunes.Application"), Windows-only: one running
 * instance per JVM, as COM hands out the running iTunes. It holds the player (state,
 * current track, volume, stream URL), the browser window, the library source with its
 * playlists, and the library playlist with its tracks, read from the plain text library
 * file named by the system property itunes.library: a tab-separated header line naming
 * track properties as the IITTrack getters spell them (Artwork: an image file; it and
 * Location may be relative to the library file; Playlists: the names of the playlists
 * that hold the track, separated by ";"), then one track a line. The player's
 * methods, PlayFile, OpenURL, CreatePlaylist, track Play and Delete and Quit change that
 * state; other properties keep the values put into them.
 */
package standin;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ITunes extends ITunesItem {
	public static final String LIBRARY_PROPERTY = "itunes.library";
	public static final int STOPPED = 0, PLAYING = 1, FAST_FORWARD = 2, REWIND = 3;

	private static final List INT_PROPERTIES = Arrays.asList("Index", "Kind", "BitRate", "BPM", "DiscCount",
			"DiscNumber", "Duration", "Finish", "PlayedCount", "PlayOrderIndex", "Rating", "SampleRate", "Size",
			"Start", "TrackCount", "TrackNumber", "VolumeAdjustment", "Year", "TrackDatabaseID", "sourceID",
			"playlistID", "trackID");
	private static final List BOOLEAN_PROPERTIES = Arrays.asList("Compilation", "Enabled");
	private static final List DATE_PROPERTIES = Arrays.asList("DateAdded", "ModificationDate", "PlayedDate");
	private static final List STRING_PROPERTIES = Arrays.asList("Name", "Location", "Album", "Artist", "Comment",
			"Composer", "EQ", "Genre", "Grouping", "KindAsString", "Time");

	private static ITunes running;

	private final ITunesCollection libraryTracks = new ITunesCollection();
	private final ITunesCollection playlists = new ITunesCollection();
	private ITunesItem currentTrack;
	private int nextId = 1;

	/** The running iTunes; started, with its library read, when there is none. */
	public static synchronized ITunes running() {
		if (running == null)
			running = new ITunes();
		return running;
	}

	private ITunes() {
		ITunesItem window = new ITunesItem();
		window.props.put("Name", "iTunes");
		window.props.put("Minimized", Boolean.FALSE);
		window.props.put("Maximized", Boolean.FALSE);
		window.props.put("Visible", Boolean.TRUE);
		ITunesItem source = new ITunesItem();
		source.props.put("Name", "Library");
		source.props.put("Kind", 1);
		source.props.put("Playlists", playlists);
		ITunesItem library = createPlaylist("Library");
		library.props.put("Tracks", libraryTracks);
		ITunesCollection sources = new ITunesCollection();
		sources.items.add(source);
		props.put("BrowserWindow", window);
		props.put("LibrarySource", source);
		props.put("LibraryPlaylist", library);
		props.put("Sources", sources);
		props.put("SoundVolume", 100);
		props.put("Mute", Boolean.FALSE);
		props.put("CurrentStreamURL", "");
		props.put("PlayerState", STOPPED);
		// Version holds this fixed text rather than a version number, as real iTunes reports.
		props.put("Version", "stand-in");
		String file = System.getProperty(LIBRARY_PROPERTY);
		if (file != null)
			load(new File(file));
	}

	private void load(File file) {
		try {
			List<String> lines = Files.readAllLines(file.toPath());
			String[] names = lines.get(0).split("\t");
			for (String line : lines.subList(1, lines.size())) {
				if (line.trim().length() == 0)
					continue;
				String[] values = line.split("\t");
				ITunesItem track = newTrack();
				for (int i = 0; i < names.length && i < values.length; i++) {
					if (names[i].equals("Artwork"))
						track.props.put("Artwork", artwork(new File(file.getParentFile(), values[i])));
					else if (names[i].equals("Playlists"))
						for (String name : values[i].split(";"))
							addToPlaylist(name.trim(), track);
					else if (names[i].equals("Location") && !new File(values[i]).isAbsolute())
						track.props.put("Location", new File(file.getAbsoluteFile().getParentFile(), values[i]).getPath());
					else
						track.props.put(names[i], value(names[i], values[i]));
				}
				libraryTracks.items.add(track);
			}
		} catch (Exception e) {
			throw new IllegalStateException("Cannot read the iTunes library " + file, e);
		}
	}

	private static Object value(String name, String text) throws Exception {
		if (INT_PROPERTIES.contains(name))
			return Integer.valueOf(text.trim());
		if (BOOLEAN_PROPERTIES.contains(name))
			return Boolean.valueOf(text.trim());
		if (DATE_PROPERTIES.contains(name))
			return new SimpleDateFormat(text.trim().length() > 10 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd").parse(text.trim());
		return text;
	}

	private ITunesItem newTrack() {
		ITunesItem track = new Track();
		for (Object name : INT_PROPERTIES)
			track.props.put(name, 0);
		for (Object name : STRING_PROPERTIES)
			track.props.put(name, "");
		track.props.put("Compilation", Boolean.FALSE);
		track.props.put("Enabled", Boolean.TRUE);
		track.props.put("Kind", 1);
		track.props.put("TrackDatabaseID", nextId);
		track.props.put("trackID", nextId++);
		// Every track reports the library playlist as its Playlist, even when reached through
		// another playlist, unlike real iTunes.
		track.props.put("Playlist", props.get("LibraryPlaylist"));
		track.props.put("Artwork", new ITunesCollection());
		return track;
	}

	private static ITunesCollection artwork(File image) {
		ITunesCollection artwork = new ITunesCollection();
		ITunesItem picture = new ITunesItem() {
			protected Object call(String name, Object[] args) throws Exception {
				if (!name.equals("SaveArtworkToFile"))
					return super.call(name, args);
				Files.copy(image.toPath(), new File((String) args[0]).toPath(), StandardCopyOption.REPLACE_EXISTING);
				return null;
			}
		};
		String type = image.getName().toLowerCase();
		picture.props.put("Format", type.endsWith(".png") ? 2 : type.endsWith(".bmp") ? 3 : 1);
		if (image.isFile())
			artwork.items.add(picture);
		return artwork;
	}

	private void addToPlaylist(String name, ITunesItem track) throws Exception {
		if (name.length() == 0)
			return;
		ITunesItem playlist = (ITunesItem) playlists.get("ItemByName", new Object[] { name });
		if (playlist == null)
			playlist = createPlaylist(name);
		((ITunesCollection) playlist.props.get("Tracks")).items.add(track);
	}

	private ITunesItem createPlaylist(String name) {
		ITunesItem playlist = new ITunesItem();
		playlist.props.put("Name", name);
		playlist.props.put("Kind", playlists.items.isEmpty() ? 1 : 2);
		playlist.props.put("Tracks", new ITunesCollection());
		playlist.props.put("Source", props.get("LibrarySource"));
		playlists.items.add(playlist);
		return playlist;
	}

	public synchronized Object get(String name, Object[] args) throws Exception {
		if (name.equals("CurrentTrack"))
			return currentTrack;
		return super.get(name, args);
	}

	/**
	 * No sound is played: the transport methods only set PlayerState and the current track, Pause
	 * and Stop alike set the stopped state, UpdateIPod does nothing, and GotoMusicStoreHomePage
	 * only makes the browser window visible.
	 */
	protected synchronized Object call(String name, Object[] args) throws Exception {
		int index = libraryTracks.items.indexOf(currentTrack);
		if (name.equals("Play") || name.equals("Resume"))
			play(currentTrack != null ? currentTrack : first());
		else if (name.equals("Pause") || name.equals("Stop"))
			props.put("PlayerState", STOPPED);
		else if (name.equals("PlayPause"))
			props.put("PlayerState", props.get("PlayerState").equals(STOPPED) ? PLAYING : STOPPED);
		else if (name.equals("FastForward"))
			props.put("PlayerState", FAST_FORWARD);
		else if (name.equals("Rewind"))
			props.put("PlayerState", REWIND);
		else if (name.equals("NextTrack"))
			play(index + 1 < libraryTracks.items.size() ? (ITunesItem) libraryTracks.items.get(index + 1) : currentTrack);
		else if (name.equals("PreviousTrack") || name.equals("BackTrack"))
			play(index > 0 ? (ITunesItem) libraryTracks.items.get(index - 1) : currentTrack);
		else if (name.equals("PlayFile"))
			playFile((String) args[0]);
		else if (name.equals("OpenURL")) {
			props.put("CurrentStreamURL", args[0]);
			props.put("PlayerState", PLAYING);
		} else if (name.equals("CreatePlaylist"))
			return createPlaylist((String) args[0]);
		else if (name.equals("GotoMusicStoreHomePage"))
			((ITunesItem) props.get("BrowserWindow")).props.put("Visible", Boolean.TRUE);
		else if (name.equals("UpdateIPod"))
			return null;
		else if (name.equals("Quit")) {
			// Quit only forgets this instance, so the next running() call builds a new one and
			// reads the library file again, whereas the real Quit ends iTunes.
			synchronized (ITunes.class) {
				running = null;
			}
		} else
			return super.call(name, args);
		return null;
	}

	private ITunesItem first() {
		return libraryTracks.items.isEmpty() ? null : (ITunesItem) libraryTracks.items.get(0);
	}

	private void play(ITunesItem track) {
		currentTrack = track;
		props.put("PlayerState", track == null ? STOPPED : PLAYING);
	}

	/** Plays the file, adding it to the library if it is not there yet; an empty name only launches. */
	private void playFile(String path) {
		if (path.length() == 0)
			return;
		for (Object track : libraryTracks.items)
			if (path.equals(((ITunesItem) track).props.get("Location"))) {
				play((ITunesItem) track);
				return;
			}
		ITunesItem track = newTrack();
		track.props.put("Location", path);
		track.props.put("Name", new File(path).getName().replaceFirst("\\.[^.]*$", ""));
		libraryTracks.items.add(track);
		play(track);
	}

	private synchronized void delete(ITunesItem track) {
		for (Object playlist : playlists.items)
			((ITunesCollection) ((ITunesItem) playlist).props.get("Tracks")).items.remove(track);
		if (track == currentTrack)
			play(null);
	}

	/** A track of the library: Play and Delete reach the player and the playlists. */
	class Track extends ITunesItem {
		public synchronized Object get(String name, Object[] args) throws Exception {
			// Index is the position in the library here, even for a track reached through another
			// playlist, where real iTunes gives its position within that playlist.
			if (name.equals("Index"))
				return libraryTracks.items.indexOf(this) + 1;
			return super.get(name, args);
		}

		protected Object call(String name, Object[] args) throws Exception {
			if (name.equals("Play"))
				play(this);
			else if (name.equals("Delete"))
				delete(this);
			else
				return super.call(name, args);
			return null;
		}
	}
}

/** A COM object whose properties keep the values put into them. */
class ITunesItem implements ComObject {
	protected final Map props = new HashMap();

	public synchronized Object get(String name, Object[] args) throws Exception {
		if (args.length > 0 || !props.containsKey(name))
			throw new Exception("Unknown name: " + name);
		return props.get(name);
	}

	public synchronized void put(String name, Object value) {
		props.put(name, value);
	}

	public Object invoke(String name, Object[] args) throws Exception {
		return call(name, args);
	}

	protected Object call(String name, Object[] args) throws Exception {
		throw new Exception("Unknown name: " + name);
	}
}

/** A collection: Count, and Item, ItemByPlayOrder (from 1) and ItemByName lookups. */
class ITunesCollection extends ITunesItem {
	final List items = new ArrayList();

	public synchronized Object get(String name, Object[] args) throws Exception {
		if (name.equals("Count"))
			return items.size();
		if (name.equals("Item") || name.equals("ItemByPlayOrder")) {
			int index = ((Integer) args[0]).intValue();
			return index >= 1 && index <= items.size() ? items.get(index - 1) : null;
		}
		if (name.equals("ItemByName")) {
			for (Object item : items)
				if (args[0].equals(((ITunesItem) item).props.get("Name")))
					return item;
			return null;
		}
		return super.get(name, args);
	}
}
