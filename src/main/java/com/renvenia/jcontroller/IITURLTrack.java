/*
 * Wraps a track that also carries a URL, using the same COM dispatch pattern as IITTrack. Each
 * getter reads one named property and narrows the Object result, each setter boxes primitives and
 * writes through put, and Delete, Play and AddArtworkFromFile invoke methods. The class extends
 * DispatchPtr directly rather than IITTrack, so the shared members are repeated here and an
 * IITURLTrack cannot be passed where an IITTrack is expected. Object-valued properties return new
 * proxy wrappers, and the class registers its own proxyIID when it loads.
 */
package com.renvenia.jcontroller;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;
import com.develop.jawin.ObjectRef;

import java.util.Date;

public class IITURLTrack extends DispatchPtr {
	public int getTypeInfoToken() {
		return 0;
	}

	public IITURLTrack() throws COMException {
	}

	public IITURLTrack(String progId) throws COMException {
		super(progId);
	}

	public IITURLTrack(IUnknown _d) throws COMException {
		super(_d);
	}

	public IITURLTrack(GUID rclsid) throws COMException {
		super(rclsid);
	}

	public int getGuidToken() {
		return iidToken;
	}

	public static final int iidToken;
	public static final GUID proxyIID = new GUID(
			"{1116E3B5-29FD-4393-A7BD-454E5E327900}");
	static {
		// This registers the class under its own proxyIID, a different GUID from the one IITTrack
		// registers. getGuidToken returns the token obtained here.
		iidToken = IdentityManager.registerProxy(proxyIID, IITURLTrack.class);
	}

	public void GetITObjectIDs(ObjectRef sourceID, ObjectRef playlistID,
			ObjectRef trackID, ObjectRef trackDatabaseID) throws COMException {
		// The IDs come back only through the four ObjectRef holders, passed with a count of 4,
		// because the call returns nothing.
		invokeN("GetITObjectIDs", new Object[] { sourceID, playlistID, trackID,
				trackDatabaseID }, 4);
	}

	public String getName() throws COMException {
		return (String) get("Name");
	}

	public void setName(String value) throws COMException {
		put("Name", value);
	}

	public int getIndex() throws COMException {
		return ((Integer) get("Index")).intValue();
	}

	public int getsourceID() throws COMException {
		return ((Integer) get("sourceID")).intValue();
	}

	public int getplaylistID() throws COMException {
		return ((Integer) get("playlistID")).intValue();
	}

	public int gettrackID() throws COMException {
		return ((Integer) get("trackID")).intValue();
	}

	public int getTrackDatabaseID() throws COMException {
		return ((Integer) get("TrackDatabaseID")).intValue();
	}

	public void Delete() throws COMException {
		invoke("Delete");
	}

	public void Play() throws COMException {
		invoke("Play");
	}

	public IITArtwork AddArtworkFromFile(String filePath) throws COMException {
		// The file path is the single element of the argument array, and the DispatchPtr result
		// becomes an IITArtwork.
		return new IITArtwork((DispatchPtr) invokeN("AddArtworkFromFile",
				new Object[] { filePath }, 1));
	}

	public int getKind() throws COMException {
		return ((Integer) get("Kind")).intValue();
	}

	public IITPlaylist getPlaylist() throws COMException {
		// The Playlist property is an object, so it comes back wrapped as an IITPlaylist.
		return new IITPlaylist((DispatchPtr) get("Playlist"));
	}

	public String getAlbum() throws COMException {
		return (String) get("Album");
	}

	public void setAlbum(String value) throws COMException {
		put("Album", value);
	}

	public String getArtist() throws COMException {
		return (String) get("Artist");
	}

	public void setArtist(String value) throws COMException {
		put("Artist", value);
	}

	public int getBitRate() throws COMException {
		return ((Integer) get("BitRate")).intValue();
	}

	public int getBPM() throws COMException {
		return ((Integer) get("BPM")).intValue();
	}

	public void setBPM(int value) throws COMException {
		// The int is boxed as an Integer before put; no range is enforced on this side.
		put("BPM", new Integer(value));
	}

	public String getComment() throws COMException {
		return (String) get("Comment");
	}

	public void setComment(String value) throws COMException {
		put("Comment", value);
	}

	public boolean getCompilation() throws COMException {
		// Unboxing fails with NullPointerException if get returns null, or with ClassCastException
		// for any type other than Boolean.
		return ((Boolean) get("Compilation")).booleanValue();
	}

	public void setCompilation(boolean value) throws COMException {
		put("Compilation", new Boolean(value));
	}

	public String getComposer() throws COMException {
		return (String) get("Composer");
	}

	public void setComposer(String value) throws COMException {
		put("Composer", value);
	}

	public Date getDateAdded() throws COMException {
		// The result is cast directly to java.util.Date, with no conversion in this method.
		return (Date) get("DateAdded");
	}

	public int getDiscCount() throws COMException {
		return ((Integer) get("DiscCount")).intValue();
	}

	public void setDiscCount(int value) throws COMException {
		// No bounds check is made. For example, setDiscCount(0) sends Integer 0 to put unchanged.
		put("DiscCount", new Integer(value));
	}

	public int getDiscNumber() throws COMException {
		return ((Integer) get("DiscNumber")).intValue();
	}

	public void setDiscNumber(int value) throws COMException {
		put("DiscNumber", new Integer(value));
	}

	public int getDuration() throws COMException {
		return ((Integer) get("Duration")).intValue();
	}

	public boolean getEnabled() throws COMException {
		return ((Boolean) get("Enabled")).booleanValue();
	}

	public void setEnabled(boolean value) throws COMException {
		put("Enabled", new Boolean(value));
	}

	public String getEQ() throws COMException {
		return (String) get("EQ");
	}

	public void setEQ(String value) throws COMException {
		put("EQ", value);
	}

	public void setFinish(int value) throws COMException {
		// Finish and Start are separate writes, and no check here keeps Start below Finish.
		put("Finish", new Integer(value));
	}

	public int getFinish() throws COMException {
		return ((Integer) get("Finish")).intValue();
	}

	public String getGenre() throws COMException {
		return (String) get("Genre");
	}

	public void setGenre(String value) throws COMException {
		put("Genre", value);
	}

	public String getGrouping() throws COMException {
		return (String) get("Grouping");
	}

	public void setGrouping(String value) throws COMException {
		put("Grouping", value);
	}

	public String getKindAsString() throws COMException {
		return (String) get("KindAsString");
	}

	public Date getModificationDate() throws COMException {
		return (Date) get("ModificationDate");
	}

	public int getPlayedCount() throws COMException {
		return ((Integer) get("PlayedCount")).intValue();
	}

	public void setPlayedCount(int value) throws COMException {
		put("PlayedCount", new Integer(value));
	}

	public Date getPlayedDate() throws COMException {
		return (Date) get("PlayedDate");
	}

	public void setPlayedDate(Date value) throws COMException {
		// The Date passes to put as given; it is the only Date property in this class with a
		// setter.
		put("PlayedDate", value);
	}

	public int getPlayOrderIndex() throws COMException {
		return ((Integer) get("PlayOrderIndex")).intValue();
	}

	public int getRating() throws COMException {
		return ((Integer) get("Rating")).intValue();
	}

	public void setRating(int value) throws COMException {
		put("Rating", new Integer(value));
	}

	public int getSampleRate() throws COMException {
		return ((Integer) get("SampleRate")).intValue();
	}

	public int getSize() throws COMException {
		// Size is read as an Integer here, as it is for IITTrack.
		return ((Integer) get("Size")).intValue();
	}

	public int getStart() throws COMException {
		return ((Integer) get("Start")).intValue();
	}

	public void setStart(int value) throws COMException {
		put("Start", new Integer(value));
	}

	public String getTime() throws COMException {
		return (String) get("Time");
	}

	public int getTrackCount() throws COMException {
		return ((Integer) get("TrackCount")).intValue();
	}

	public void setTrackCount(int value) throws COMException {
		put("TrackCount", new Integer(value));
	}

	public int getTrackNumber() throws COMException {
		return ((Integer) get("TrackNumber")).intValue();
	}

	public void setTrackNumber(int value) throws COMException {
		put("TrackNumber", new Integer(value));
	}

	public int getVolumeAdjustment() throws COMException {
		return ((Integer) get("VolumeAdjustment")).intValue();
	}

	public void setVolumeAdjustment(int value) throws COMException {
		put("VolumeAdjustment", new Integer(value));
	}

	public int getYear() throws COMException {
		return ((Integer) get("Year")).intValue();
	}

	public void setYear(int value) throws COMException {
		put("Year", new Integer(value));
	}

	public IITArtworkCollection getArtwork() throws COMException {
		// Artwork is rewrapped as an IITArtworkCollection after the cast to DispatchPtr.
		return new IITArtworkCollection((DispatchPtr) get("Artwork"));
	}

	public String getURL() throws COMException {
		// URL is the property this class adds beyond IITTrack's members. It is read as a String,
		// and any other result type fails the cast.
		return (String) get("URL");
	}

	public void setURL(String value) throws COMException {
		// The string goes to put unchanged, and no format check is done on this side.
		put("URL", value);
	}
}
