/*
 * Stand-in for the Flash Player ActiveX control ("ShockwaveFlash.ShockwaveFlash").
 * It loads a movie's .swf header (FWS, or CWS zlib-compressed) for its frame count and
 * frame rate, plays through the frames in time, moves between frames, zooms and keeps
 * the properties put into it. It draws nothing.
 */
package standin;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.InflaterInputStream;

public class FlashPlayer implements ComObject {
	private final Map props = new HashMap();
	private final Map variables = new HashMap();
	private Object sink;
	private int readyState = 0;
	private int totalFrames = 0;
	private float frameRate = 12;
	private int frame = 0;
	private long since = 0;
	private boolean playing = false;
	private int zoom = 100;

	public FlashPlayer() {
		props.put("Quality", 1);
		props.put("ScaleMode", 0);
		props.put("AlignMode", 0);
		props.put("BackgroundColor", -1);
		props.put("Loop", Boolean.TRUE);
		props.put("Menu", Boolean.TRUE);
		props.put("DeviceFont", Boolean.FALSE);
		props.put("EmbedMovie", Boolean.FALSE);
		props.put("SeamlessTabbing", Boolean.TRUE);
		props.put("Zoom", zoom);
	}

	public synchronized Object get(String name, Object[] args) {
		if (name.equals("ReadyState"))
			return readyState;
		if (name.equals("TotalFrames"))
			return totalFrames;
		if (name.equals("FrameNum"))
			return currentFrame();
		if (name.equals("Playing"))
			return currentFrame() >= 0 && playing;
		return props.get(name);
	}

	public synchronized void put(String name, Object value) throws Exception {
		if (name.equals("Playing")) {
			if (Boolean.TRUE.equals(value))
				play();
			else
				stop();
		} else if (name.equals("FrameNum"))
			goTo(((Integer) value).intValue());
		else if (name.equals("Movie"))
			load((String) value);
		else
			props.put(name, value);
	}

	/**
	 * FlashVersion gives a fixed number here, and PercentLoaded gives only 0 or 100, where the
	 * real control reports the installed player's version and the actual load progress;
	 * SetVariable and GetVariable only keep values in a map that the movie never sees.
	 */
	public synchronized Object invoke(String name, Object[] args) throws Exception {
		if (name.equals("LoadMovie"))
			load((String) args[1]);
		else if (name.equals("Play") || name.equals("TPlay"))
			play();
		else if (name.equals("Stop") || name.equals("StopPlay") || name.equals("TStopPlay"))
			stop();
		else if (name.equals("Rewind"))
			goTo(0);
		else if (name.equals("Back")) {
			stop();
			goTo(frame - 1);
		} else if (name.equals("Forward")) {
			stop();
			goTo(frame + 1);
		} else if (name.equals("GotoFrame"))
			goTo(((Integer) args[0]).intValue());
		else if (name.equals("TGotoFrame"))
			goTo(((Integer) args[1]).intValue());
		else if (name.equals("CurrentFrame") || name.equals("TCurrentFrame"))
			return currentFrame();
		else if (name.equals("IsPlaying"))
			return get("Playing", args);
		else if (name.equals("PercentLoaded"))
			return readyState == 4 ? 100 : 0;
		else if (name.equals("FrameLoaded"))
			return readyState == 4 && ((Integer) args[0]).intValue() < totalFrames;
		else if (name.equals("FlashVersion"))
			return 0x00090000;
		else if (name.equals("Zoom")) {
			int factor = ((Integer) args[0]).intValue();
			zoom = factor == 0 ? 100 : zoom * factor / 100;
			props.put("Zoom", zoom);
		} else if (name.equals("SetZoomRect") || name.equals("Pan"))
			props.put(name, args);
		else if (name.equals("SetVariable"))
			variables.put(args[0], args[1]);
		else if (name.equals("GetVariable"))
			return variables.get(args[0]);
		else
			throw new Exception("Unknown name: " + name);
		return null;
	}

	public synchronized void advise(Class eventsInterface, Object sink) {
		this.sink = sink;
	}

	/** The frame shown now: while playing, the frames go by at the movie's frame rate. */
	private int currentFrame() {
		if (!playing || totalFrames == 0)
			return frame;
		int f = frame + (int) ((System.currentTimeMillis() - since) * frameRate / 1000);
		if (f < totalFrames)
			return f;
		if (Boolean.TRUE.equals(props.get("Loop")))
			return f % totalFrames;
		frame = totalFrames - 1;
		playing = false;
		return frame;
	}

	private void goTo(int f) {
		frame = Math.max(0, Math.min(f, totalFrames - 1));
		since = System.currentTimeMillis();
	}

	private void play() {
		frame = currentFrame();
		since = System.currentTimeMillis();
		playing = totalFrames > 0;
	}

	private void stop() {
		frame = currentFrame();
		playing = false;
	}

	private void load(String url) {
		props.put("Movie", url);
		readyState = 1;
		totalFrames = 0;
		frame = 0;
		playing = false;
		try {
			InputStream in = url.indexOf(":/") > 1 ? new URL(url).openStream() : new FileInputStream(new File(url));
			try {
				readHeader(in);
			} finally {
				in.close();
			}
			// ReadyState goes straight from 1 to 4 once the header is read, and stays 1 if the
			// movie cannot be read, with none of the intermediate loading states the real control
			// reports.
			readyState = 4;
			play();
		} catch (Exception e) {
		}
		fire("OnReadyStateChange", readyState);
		if (readyState == 4)
			fire("OnProgress", 100);
	}

	/** Reads the frame rate and count that follow the stage rectangle of the header. */
	private void readHeader(InputStream in) throws Exception {
		byte[] signature = new byte[8];
		DataInputStream data = new DataInputStream(in);
		data.readFully(signature);
		if (signature[0] == 'C')
			data = new DataInputStream(new InflaterInputStream(in));
		else if (signature[0] != 'F')
			throw new Exception("Not an SWF movie");
		int bits = (data.readUnsignedByte() >> 3) & 0x1f;
		data.skipBytes((5 + 4 * bits + 7) / 8 - 1);
		int fraction = data.readUnsignedByte();
		frameRate = Math.max(1, data.readUnsignedByte() + fraction / 256f);
		totalFrames = data.readUnsignedByte() | (data.readUnsignedByte() << 8);
	}

	/**
	 * Only OnReadyStateChange and OnProgress are raised here, never FSCommand, which the real
	 * control raises when the movie calls fscommand.
	 */
	private void fire(String event, int value) {
		try {
			if (sink != null)
				sink.getClass().getMethod(event, Object.class, int.class).invoke(sink, this, value);
		} catch (Exception e) {
		}
	}
}
