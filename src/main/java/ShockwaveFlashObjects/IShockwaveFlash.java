/*
 * Exposes a COM control's properties and methods as typed Java calls by forwarding each one, by
 * name, to the DispatchPtr superclass. Property getters fetch a value with get and cast or unbox
 * it, and setters box primitives before handing them to put. Methods with no arguments go through
 * invoke, and the rest go through invokeN with an Object array of the arguments in declared order.
 * Loading the class registers it against a fixed interface GUID, and getGuidToken reports the
 * token that registration returned. Instances come from a programmatic ID, an existing IUnknown or
 * a class GUID.
 */
package ShockwaveFlashObjects;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class IShockwaveFlash extends DispatchPtr {
	public int getTypeInfoToken() {
		return 0;
	}

	public IShockwaveFlash() throws COMException {
	}

	/**
	 * This constructor and the next two differ only in how the object is named, and each passes
	 * its argument unchanged to the DispatchPtr constructor of the same shape; any COMException
	 * from it propagates to the caller.
	 */
	public IShockwaveFlash(String progId) throws COMException {
		super(progId);
	}

	public IShockwaveFlash(IUnknown _d) throws COMException {
		super(_d);
	}

	public IShockwaveFlash(GUID rclsid) throws COMException {
		super(rclsid);
	}

	/**
	 * Returns the token set once by the static registration below, so every instance reports the
	 * same value.
	 */
	public int getGuidToken() {
		return iidToken;
	}

	/**
	 * This is a blank final, so the static block below must assign it exactly once.
	 */
	public static final int iidToken;
	/**
	 * This must stay above the static block: Java runs static initializers in text order, so if it
	 * were moved below, registerProxy would receive null.
	 */
	public static final GUID proxyIID = new GUID(
			"{D27CDB6C-AE6D-11CF-96B8-444553540000}");
	static {
		// Runs once, when the class loads and before any instance exists, tying this interface
		// GUID to this class.
		iidToken = IdentityManager.registerProxy(proxyIID,
				IShockwaveFlash.class);
	}

	/**
	 * Int and boolean getters share this pattern: a value of another type throws
	 * ClassCastException, and a null value throws NullPointerException when unboxed.
	 */
	public int getReadyState() throws COMException {
		return ((Integer) get("ReadyState")).intValue();
	}

	public int getTotalFrames() throws COMException {
		return ((Integer) get("TotalFrames")).intValue();
	}

	public boolean getPlaying() throws COMException {
		return ((Boolean) get("Playing")).booleanValue();
	}

	/**
	 * Setters box primitives into wrapper objects because put takes an object, and new Boolean
	 * allocates a fresh wrapper on every call.
	 */
	public void setPlaying(boolean value) throws COMException {
		put("Playing", new Boolean(value));
	}

	public int getQuality() throws COMException {
		return ((Integer) get("Quality")).intValue();
	}

	public void setQuality(int value) throws COMException {
		put("Quality", new Integer(value));
	}

	public int getScaleMode() throws COMException {
		return ((Integer) get("ScaleMode")).intValue();
	}

	public void setScaleMode(int value) throws COMException {
		put("ScaleMode", new Integer(value));
	}

	public int getAlignMode() throws COMException {
		return ((Integer) get("AlignMode")).intValue();
	}

	public void setAlignMode(int value) throws COMException {
		put("AlignMode", new Integer(value));
	}

	public int getBackgroundColor() throws COMException {
		return ((Integer) get("BackgroundColor")).intValue();
	}

	public void setBackgroundColor(int value) throws COMException {
		put("BackgroundColor", new Integer(value));
	}

	public boolean getLoop() throws COMException {
		return ((Boolean) get("Loop")).booleanValue();
	}

	public void setLoop(boolean value) throws COMException {
		put("Loop", new Boolean(value));
	}

	/**
	 * String getters only cast and never unbox, so a null property comes back as null instead of
	 * throwing.
	 */
	public String getMovie() throws COMException {
		return (String) get("Movie");
	}

	public void setMovie(String value) throws COMException {
		put("Movie", value);
	}

	public int getFrameNum() throws COMException {
		return ((Integer) get("FrameNum")).intValue();
	}

	public void setFrameNum(int value) throws COMException {
		put("FrameNum", new Integer(value));
	}

	public String getWMode() throws COMException {
		return (String) get("WMode");
	}

	public void setWMode(String value) throws COMException {
		put("WMode", value);
	}

	public String getSAlign() throws COMException {
		return (String) get("SAlign");
	}

	public void setSAlign(String value) throws COMException {
		put("SAlign", value);
	}

	public boolean getMenu() throws COMException {
		return ((Boolean) get("Menu")).booleanValue();
	}

	public void setMenu(boolean value) throws COMException {
		put("Menu", new Boolean(value));
	}

	public String getBase() throws COMException {
		return (String) get("Base");
	}

	public void setBase(String value) throws COMException {
		put("Base", value);
	}

	public String getScale() throws COMException {
		return (String) get("Scale");
	}

	public void setScale(String value) throws COMException {
		put("Scale", value);
	}

	public boolean getDeviceFont() throws COMException {
		return ((Boolean) get("DeviceFont")).booleanValue();
	}

	public void setDeviceFont(boolean value) throws COMException {
		put("DeviceFont", new Boolean(value));
	}

	public boolean getEmbedMovie() throws COMException {
		return ((Boolean) get("EmbedMovie")).booleanValue();
	}

	public void setEmbedMovie(boolean value) throws COMException {
		put("EmbedMovie", new Boolean(value));
	}

	public String getBGColor() throws COMException {
		return (String) get("BGColor");
	}

	public void setBGColor(String value) throws COMException {
		put("BGColor", value);
	}

	public String getQuality2() throws COMException {
		return (String) get("Quality2");
	}

	public void setQuality2(String value) throws COMException {
		put("Quality2", value);
	}

	public String getSWRemote() throws COMException {
		return (String) get("SWRemote");
	}

	public void setSWRemote(String value) throws COMException {
		put("SWRemote", value);
	}

	public String getFlashVars() throws COMException {
		return (String) get("FlashVars");
	}

	public void setFlashVars(String value) throws COMException {
		put("FlashVars", value);
	}

	public String getAllowScriptAccess() throws COMException {
		return (String) get("AllowScriptAccess");
	}

	public void setAllowScriptAccess(String value) throws COMException {
		put("AllowScriptAccess", value);
	}

	public String getMovieData() throws COMException {
		return (String) get("MovieData");
	}

	public void setMovieData(String value) throws COMException {
		put("MovieData", value);
	}

	/**
	 * The value is cast to IUnknown, so any other returned type throws ClassCastException.
	 */
	public IUnknown getInlineData() throws COMException {
		return (IUnknown) get("InlineData");
	}

	public void setInlineData(IUnknown value) throws COMException {
		put("InlineData", value);
	}

	public boolean getSeamlessTabbing() throws COMException {
		return ((Boolean) get("SeamlessTabbing")).booleanValue();
	}

	public void setSeamlessTabbing(boolean value) throws COMException {
		put("SeamlessTabbing", new Boolean(value));
	}

	/**
	 * The argument count passed to invokeN equals the array length in every call in this class, so
	 * edits must keep the two in step. The arguments here go in the order left, top, right,
	 * bottom.
	 */
	public void SetZoomRect(int left, int top, int right, int bottom) throws COMException {
		invokeN("SetZoomRect", new Object[] { new Integer(left), new Integer(top), new Integer(right), new Integer(bottom) }, 4);
	}

	public void Zoom(int factor) throws COMException {
		invokeN("Zoom", new Object[] { new Integer(factor) }, 1);
	}

	public void Pan(int x, int y, int mode) throws COMException {
		invokeN("Pan", new Object[] { new Integer(x), new Integer(y), new Integer(mode) }, 3);
	}

	/**
	 * No-argument methods use invoke with just the method name, and the value it returns is
	 * ignored.
	 */
	public void Play() throws COMException {
		invoke("Play");
	}

	public void Stop() throws COMException {
		invoke("Stop");
	}

	public void Back() throws COMException {
		invoke("Back");
	}

	public void Forward() throws COMException {
		invoke("Forward");
	}

	public void Rewind() throws COMException {
		invoke("Rewind");
	}

	public void StopPlay() throws COMException {
		invoke("StopPlay");
	}

	public void GotoFrame(int FrameNum) throws COMException {
		invokeN("GotoFrame", new Object[] { new Integer(FrameNum) }, 1);
	}

	/**
	 * The invoke result is unboxed in the same way as the property getters, so a null or
	 * non-Integer result throws.
	 */
	public int CurrentFrame() throws COMException {
		return ((Integer) invoke("CurrentFrame")).intValue();
	}

	public boolean IsPlaying() throws COMException {
		return ((Boolean) invoke("IsPlaying")).booleanValue();
	}

	public int PercentLoaded() throws COMException {
		return ((Integer) invoke("PercentLoaded")).intValue();
	}

	/**
	 * The frame number is boxed on the way in and the Boolean result is unboxed on the way out.
	 */
	public boolean FrameLoaded(int FrameNum) throws COMException {
		return ((Boolean) invokeN("FrameLoaded", new Object[] { new Integer(FrameNum) }, 1)).booleanValue();
	}

	public int FlashVersion() throws COMException {
		return ((Integer) invoke("FlashVersion")).intValue();
	}

	/**
	 * The array mixes types, an Integer and then the String URL, in the same order as the
	 * parameters.
	 */
	public void LoadMovie(int layer, String url) throws COMException {
		invokeN("LoadMovie", new Object[] { new Integer(layer), url }, 2);
	}

	public void TGotoFrame(String target, int FrameNum) throws COMException {
		invokeN("TGotoFrame", new Object[] { target, new Integer(FrameNum) }, 2);
	}

	public void TGotoLabel(String target, String label) throws COMException {
		invokeN("TGotoLabel", new Object[] { target, label }, 2);
	}

	public int TCurrentFrame(String target) throws COMException {
		return ((Integer) invokeN("TCurrentFrame", new Object[] { target }, 1)).intValue();
	}

	public String TCurrentLabel(String target) throws COMException {
		return (String) invokeN("TCurrentLabel", new Object[] { target }, 1);
	}

	public void TPlay(String target) throws COMException {
		invokeN("TPlay", new Object[] { target }, 1);
	}

	public void TStopPlay(String target) throws COMException {
		invokeN("TStopPlay", new Object[] { target }, 1);
	}

	/**
	 * Both arguments are Strings, so they go into the array without boxing.
	 */
	public void SetVariable(String name, String value) throws COMException {
		invokeN("SetVariable", new Object[] { name, value }, 2);
	}

	public String GetVariable(String name) throws COMException {
		return (String) invokeN("GetVariable", new Object[] { name }, 1);
	}

	public void TSetProperty(String target, int property, String value) throws COMException {
		invokeN("TSetProperty", new Object[] { target, new Integer(property), value }, 3);
	}

	public String TGetProperty(String target, int property) throws COMException {
		return (String) invokeN("TGetProperty", new Object[] { target, new Integer(property) }, 2);
	}

	public void TCallFrame(String target, int FrameNum) throws COMException {
		invokeN("TCallFrame", new Object[] { target, new Integer(FrameNum) }, 2);
	}

	public void TCallLabel(String target, String label) throws COMException {
		invokeN("TCallLabel", new Object[] { target, label }, 2);
	}

	/**
	 * The numeric value is boxed as a Double, unlike the String value that TSetProperty sends.
	 */
	public void TSetPropertyNum(String target, int property, double value) throws COMException {
		invokeN("TSetPropertyNum", new Object[] { target, new Integer(property), new Double(value) }, 3);
	}

	/**
	 * The result must come back as a Double; an Integer or null result would throw.
	 */
	public double TGetPropertyNum(String target, int property) throws COMException {
		return ((Double) invokeN("TGetPropertyNum", new Object[] { target, new Integer(property) }, 2)).doubleValue();
	}

	/**
	 * This works exactly like TGetPropertyNum, and only the method name sent differs.
	 */
	public double TGetPropertyAsNumber(String target, int property) throws COMException {
		return ((Double) invokeN("TGetPropertyAsNumber", new Object[] { target, new Integer(property) }, 2)).doubleValue();
	}
}
