/*
 * Proxies the top-level COM automation object through Jawin's late-bound IDispatch calls. Commands
 * and conversions go through invoke or invokeN, simple properties through get and put, and
 * parameterized properties through getN. Object-valued results are cast to DispatchPtr and
 * rewrapped in the typed proxy for that member, such as IITWindowCollection or IITVisual, so
 * callers reach the other proxies from here. Nothing is held on the Java side: each call is a
 * fresh round trip, with values carried as boxed Integer and Boolean.
 */
package com.renvenia.jcontroller;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.ObjectRef;

public class IiTunes extends DispatchPtr
{
	// Proxy support
	public int getTypeInfoToken() { return 0; }
	public final static com.develop.jawin.GUID proxyIID = new GUID("{9DD6680B-3EDC-40DB-A771-E6FE4832E34A}");
	/**
	 * Evaluated once at class initialization; getGuidToken hands back this token for every
	 * instance.
	 */
	final static public int iidToken = com.develop.jawin.IdentityManager.registerProxy(proxyIID , com.renvenia.jcontroller.IiTunes.class);
	public int getGuidToken() { return iidToken; }

	public IiTunes() throws COMException
	{
		super();
	}

	public IiTunes(IUnknown iunk)
		throws COMException
	{
		super(iunk);
	}

	public IiTunes(GUID iid)
		throws COMException
	{
		super(iid);
	}

	public IiTunes(String progId)
		throws COMException
	{
		// Creates the server object from a ProgID string; a failure surfaces as COMException.
		super(progId);
	}

	public void BackTrack() throws COMException
	{
		// Plain invoke with no arguments, the same form every parameterless command in this class
		// uses.
		invoke("BackTrack");
	}

	public void FastForward() throws COMException
	{
		invoke("FastForward");
	}

	public void NextTrack() throws COMException
	{
		invoke("NextTrack");
	}

	public void Pause() throws COMException
	{
		invoke("Pause");
	}

	public void Play() throws COMException
	{
		invoke("Play");
	}

	public void PlayFile(String fileOrURL) throws COMException
	{
		// The trailing number passed to invokeN matches the argument array's length everywhere in
		// this class (one here, four for GetITObjectByID); change both together when adding
		// parameters.
		invokeN("PlayFile", new Object[] { fileOrURL}, 1);
	}

	public void PlayPause() throws COMException
	{
		invoke("PlayPause");
	}

	public void PreviousTrack() throws COMException
	{
		invoke("PreviousTrack");
	}

	public void Resume() throws COMException
	{
		invoke("Resume");
	}

	public void Rewind() throws COMException
	{
		invoke("Rewind");
	}

	public void Stop() throws COMException
	{
		invoke("Stop");
	}

	public IITOperationStatus ConvertFile(String filePath) throws COMException
	{
		// The reply is cast to DispatchPtr and wrapped so the caller gets a typed status proxy; a
		// non-dispatch reply throws ClassCastException.
		return new IITOperationStatus((DispatchPtr) invokeN("ConvertFile", new Object[] { filePath}, 1));
	}

	public IITOperationStatus ConvertFiles(Object filePaths) throws COMException
	{
		// Typed Object, so whatever the caller supplies goes to Jawin for marshaling without
		// inspection.
		return new IITOperationStatus((DispatchPtr) invokeN("ConvertFiles", new Object[] {  filePaths}, 1));
	}

	public IITOperationStatus ConvertTrack(Object iTrack) throws COMException
	{
		// The track goes in as an untyped Object, so a mismatched argument is caught only at call
		// time, not by the compiler.
		return new IITOperationStatus((DispatchPtr) invokeN("ConvertTrack", new Object[] {  iTrack}, 1));
	}

	public IITOperationStatus ConvertTracks(Object iTrackCollection) throws COMException
	{
		return new IITOperationStatus((DispatchPtr) invokeN("ConvertTracks", new Object[] {  iTrackCollection}, 1));
	}

	public boolean CheckVersion(int major, int minor) throws COMException
	{
		// Both numbers are boxed and sent in order, major then minor. The Boolean reply is
		// unboxed, so a null result throws.
		return ((Boolean) invokeN("CheckVersion", new Object[] { new Integer(major),  new Integer(minor)}, 2)).booleanValue();
	}

	public IITObject GetITObjectByID(int sourceID, int playlistID, int trackID, int databaseID) throws COMException
	{
		// The four IDs are sent in this fixed order. All are ints, so swapping any pair still
		// compiles; keep the order.
		return new IITObject((DispatchPtr) invokeN("GetITObjectByID", new Object[] { new Integer(sourceID),  new Integer(playlistID),  new Integer(trackID),  new Integer(databaseID)}, 4));
	}

	public IITPlaylist CreatePlaylist(String playlistName) throws COMException
	{
		return new IITPlaylist((DispatchPtr) invokeN("CreatePlaylist", new Object[] { playlistName}, 1));
	}

	public void OpenURL(String URL) throws COMException
	{
		invokeN("OpenURL", new Object[] { URL}, 1);
	}

	public void GotoMusicStoreHomePage() throws COMException
	{
		invoke("GotoMusicStoreHomePage");
	}

	public void UpdateIPod() throws COMException
	{
		invoke("UpdateIPod");
	}

	public void Authorize(int nCount, Object cookies, ObjectRef accountFlags) throws COMException
	{
		// accountFlags is an ObjectRef, Jawin's by-reference holder, so the server can write a
		// value back into it; nCount and cookies are sent unchanged.
		invokeN("Authorize", new Object[] { new Integer(nCount),  cookies,  accountFlags}, 3);
	}

	public void Quit() throws COMException
	{
		invoke("Quit");
	}

	public IITSourceCollection getSources() throws COMException
	{
		// Each collection getter builds a new proxy per call, so two calls give two distinct Java
		// objects.
		return new IITSourceCollection((DispatchPtr) get("Sources"));
	}

	public IITEncoderCollection getEncoders() throws COMException
	{
		return new IITEncoderCollection((DispatchPtr) get("Encoders"));
	}

	public IITEQPresetCollection getEQPresets() throws COMException
	{
		return new IITEQPresetCollection((DispatchPtr) get("EQPresets"));
	}

	public IITVisualCollection getVisuals() throws COMException
	{
		return new IITVisualCollection((DispatchPtr) get("Visuals"));
	}

	public IITWindowCollection getWindows() throws COMException
	{
		return new IITWindowCollection((DispatchPtr) get("Windows"));
	}

	public int getSoundVolume() throws COMException
	{
		return ((Integer) get("SoundVolume")).intValue();
	}

	public void setSoundVolume(int pVal) throws COMException
	{
		// Nothing clamps the volume on the Java side; the int goes to the server as given.
		put("SoundVolume", new Integer(pVal));
	}

	public boolean getMute() throws COMException
	{
		return ((Boolean) get("Mute")).booleanValue();
	}

	public void setMute(boolean pVal) throws COMException
	{
		put("Mute", new Boolean(pVal));
	}

	public int getPlayerState() throws COMException
	{
		// Unboxed from Integer, so a null reply throws NullPointerException instead of giving a
		// state code.
		return ((Integer) get("PlayerState")).intValue();
	}

	public int getPlayerPosition() throws COMException
	{
		return ((Integer) get("PlayerPosition")).intValue();
	}

	public void setPlayerPosition(int pVal) throws COMException
	{
		// Written unchecked; the unit and range of the position are set by the server, not by this
		// code.
		put("PlayerPosition", new Integer(pVal));
	}

	public IITEncoder getCurrentEncoder() throws COMException
	{
		return new IITEncoder((DispatchPtr) get("CurrentEncoder"));
	}

	public void setCurrentEncoder(IITEncoder rhs) throws COMException
	{
		// Passes the proxy object itself to put, unlike the primitive setters, which box first.
		put("CurrentEncoder", rhs);
	}

	public boolean getVisualsEnabled() throws COMException
	{
		return ((Boolean) get("VisualsEnabled")).booleanValue();
	}

	public void setVisualsEnabled(boolean pVal) throws COMException
	{
		put("VisualsEnabled", new Boolean(pVal));
	}

	public boolean getFullScreenVisuals() throws COMException
	{
		return ((Boolean) get("FullScreenVisuals")).booleanValue();
	}

	public void setFullScreenVisuals(boolean pVal) throws COMException
	{
		put("FullScreenVisuals", new Boolean(pVal));
	}

	public int getVisualSize() throws COMException
	{
		return ((Integer) get("VisualSize")).intValue();
	}

	public void setVisualSize(int pVal) throws COMException
	{
		// Takes a bare int. ITVisualSize lists 0x0 to 0x2, and any value outside that goes to the
		// server unchecked.
		put("VisualSize", new Integer(pVal));
	}

	public IITVisual getCurrentVisual() throws COMException
	{
		// Wrapped without a null check, so the result is always a new IITVisual around whatever
		// the property returned.
		return new IITVisual((DispatchPtr) get("CurrentVisual"));
	}

	public void setCurrentVisual(IITVisual rhs) throws COMException
	{
		put("CurrentVisual", rhs);
	}

	public boolean getEQEnabled() throws COMException
	{
		return ((Boolean) get("EQEnabled")).booleanValue();
	}

	public void setEQEnabled(boolean pVal) throws COMException
	{
		put("EQEnabled", new Boolean(pVal));
	}

	public IITEQPreset getCurrentEQPreset() throws COMException
	{
		return new IITEQPreset((DispatchPtr) get("CurrentEQPreset"));
	}

	public void setCurrentEQPreset(IITEQPreset rhs) throws COMException
	{
		put("CurrentEQPreset", rhs);
	}

	public String getCurrentStreamTitle() throws COMException
	{
		return (String) get("CurrentStreamTitle");
	}

	public String getCurrentStreamURL() throws COMException
	{
		return (String) get("CurrentStreamURL");
	}

	public IITBrowserWindow getBrowserWindow() throws COMException
	{
		return new IITBrowserWindow((DispatchPtr) get("BrowserWindow"));
	}

	public IITWindow getEQWindow() throws COMException
	{
		return new IITWindow((DispatchPtr) get("EQWindow"));
	}

	public IITSource getLibrarySource() throws COMException
	{
		return new IITSource((DispatchPtr) get("LibrarySource"));
	}

	public IITLibraryPlaylist getLibraryPlaylist() throws COMException
	{
		return new IITLibraryPlaylist((DispatchPtr) get("LibraryPlaylist"));
	}

	public IITTrack getCurrentTrack() throws COMException
	{
		return new IITTrack((DispatchPtr) get("CurrentTrack"));
	}

	public IITPlaylist getCurrentPlaylist() throws COMException
	{
		return new IITPlaylist((DispatchPtr) get("CurrentPlaylist"));
	}

	public IITTrackCollection getSelectedTracks() throws COMException
	{
		return new IITTrackCollection((DispatchPtr) get("SelectedTracks"));
	}

	public String getVersion() throws COMException
	{
		return (String) get("Version");
	}

	public void SetOptions(int ITOptionFlags) throws COMException
	{
		// The option flags travel as a single boxed int, unchanged.
		invokeN("SetOptions", new Object[] { new Integer(ITOptionFlags)}, 1);
	}

	public IITConvertOperationStatus ConvertFile2(String filePath) throws COMException
	{
		// Each ...2 variant takes the same arguments as its unsuffixed counterpart but wraps the
		// result in IITConvertOperationStatus instead of IITOperationStatus.
		return new IITConvertOperationStatus((DispatchPtr) invokeN("ConvertFile2", new Object[] { filePath}, 1));
	}

	public IITConvertOperationStatus ConvertFiles2(Object filePaths) throws COMException
	{
		return new IITConvertOperationStatus((DispatchPtr) invokeN("ConvertFiles2", new Object[] {  filePaths}, 1));
	}

	public IITConvertOperationStatus ConvertTrack2(Object iTrack) throws COMException
	{
		return new IITConvertOperationStatus((DispatchPtr) invokeN("ConvertTrack2", new Object[] {  iTrack}, 1));
	}

	public IITConvertOperationStatus ConvertTracks2(Object iTrackCollection) throws COMException
	{
		return new IITConvertOperationStatus((DispatchPtr) invokeN("ConvertTracks2", new Object[] {  iTrackCollection}, 1));
	}

	public boolean getAppCommandMessageProcessingEnabled() throws COMException
	{
		return ((Boolean) get("AppCommandMessageProcessingEnabled")).booleanValue();
	}

	public void setAppCommandMessageProcessingEnabled(boolean pVal) throws COMException
	{
		put("AppCommandMessageProcessingEnabled", new Boolean(pVal));
	}

	public boolean getForceToForegroundOnDialog() throws COMException
	{
		return ((Boolean) get("ForceToForegroundOnDialog")).booleanValue();
	}

	public void setForceToForegroundOnDialog(boolean pVal) throws COMException
	{
		put("ForceToForegroundOnDialog", new Boolean(pVal));
	}

	public IITEQPreset CreateEQPreset(String eqPresetName) throws COMException
	{
		return new IITEQPreset((DispatchPtr) invokeN("CreateEQPreset", new Object[] { eqPresetName}, 1));
	}

	public IITPlaylist CreatePlaylistInSource(String playlistName, Object iSource) throws COMException
	{
		return new IITPlaylist((DispatchPtr) invokeN("CreatePlaylistInSource", new Object[] { playlistName,  iSource}, 2));
	}

	public void GetPlayerButtonsState(ObjectRef previousState, ObjectRef playPauseStopState, ObjectRef nextState) throws COMException
	{
		// All three arguments are ObjectRef holders that the server fills in. The method itself
		// returns nothing, so callers read the three states from the refs after the call.
		invokeN("GetPlayerButtonsState", new Object[] { previousState,  playPauseStopState,  nextState}, 3);
	}

	public void PlayerButtonClicked(int playerButton, int buttonKind) throws COMException
	{
		// Two ints sent in order, button then kind, both boxed and passed unchecked.
		invokeN("PlayerButtonClicked", new Object[] { new Integer(playerButton),  new Integer(buttonKind)}, 2);
	}

	public boolean getCanSetShuffle(Object iPlaylist) throws COMException
	{
		// Unlike most getters, this reads a parameterized property: the playlist is the single
		// argument to getN, and the Boolean reply is unboxed.
		return ((Boolean) getN("CanSetShuffle", new Object[] {  iPlaylist})).booleanValue();
	}

	public boolean getCanSetSongRepeat(Object iPlaylist) throws COMException
	{
		// Same pattern as getCanSetShuffle, reading the CanSetSongRepeat property instead.
		return ((Boolean) getN("CanSetSongRepeat", new Object[] {  iPlaylist})).booleanValue();
	}
}
