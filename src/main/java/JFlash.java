import com.develop.jawin.DispatchPtr;
import com.develop.jawin.IUnknown;

import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.SystemColor;
import java.net.URL;

import javax.swing.JPanel;

/**
 * Swing panel that hosts a FlashComponent canvas in its center and forwards calls to that
 * component's control. Every public wrapper casts the canvas and catches any Exception, so no
 * wrapper ever throws. Getters return a fallback of -1, 0, false or null, and setters return
 * false. Before initialize has run the canvas field is null, so the dereference after the cast
 * throws NullPointerException. That lands in the same catch, so an uninitialized panel behaves
 * like a failing player.
 */
public class JFlash extends JPanel {
	
	private DispatchPtr plg;
	private Canvas flash;
	/**
	 * The most recently requested movie. Each loader thread compares its own movie with this field
	 * on every pass and stops once they differ, so writing this field is how a new request retires
	 * an older loader.
	 */
	private String theMovie = null;

	/**
	 * Set only after the canvas has been added and the loader started; stays false if initialize
	 * fails.
	 */
	private boolean isInitialized = false;
	
	/**
	 * Starts with an empty movie string and initializes at once.
	 */
	public JFlash () {
		this("", true);
	}
	
	public JFlash(URL theMovie) {
		this (theMovie, true);
	}
	
	/**
	 * Passes init as false to the String constructor so initialize runs at most once, after the
	 * layout has been set up there. A null URL throws NullPointerException from toString before
	 * anything is built.
	 */
	public JFlash (URL theMovie, boolean init) {
		this (theMovie.toString(), false);
		if (init)
			this.initialize();
	}
	
	public JFlash (String theMovie) {
		this (theMovie, true);
	}

	/**
	 * Layout and background are set before initialize, so the canvas is added to an already
	 * configured panel. With init false no canvas is created and every wrapper returns its
	 * fallback value.
	 */
	public JFlash (String theMovie, boolean init) {
		this.theMovie = theMovie;
		
		// The canvas goes in CENTER, so it fills all the space left inside the 1-pixel gaps.
		BorderLayout layout = new BorderLayout(1,1);
		this.setLayout(layout);
		this.setBackground(SystemColor.control);
		
		if (init) {
			this.initialize();
		}
	}

	/** This method will return the ready state from the current peer component
	 * attached to a <code>DispatchPtr</code> instance. The value will be the
	 * readystate value of the current object. A value of -1 will be returned
	 * in the case of an error. The following list will further describe the
	 * return values for the <code>ReadyState</code> parameter.<br>
	 * <ul>
	 *   <li>kREADYSTATE_UNINITIALIZED - 0</li>
	 *   <li>kREADYSTATE_LOADING - 1</li>
	 *   <li>kREADYSTATE_LOADED - 2</li>
	 *   <li>kREADYSTATE_INTERACTIVE - 3</li>
	 *   <li>kREADYSTATE_COMPLETE - 4</li>
	 * </ul>
	 * 
	 * @return The ready state, or -1 if an error occurs.
	 */
	public int getReadyState () {
		// -1 covers both a failing call and a panel with no canvas yet, so it cannot be told apart
		// from either case by the caller.
		int readyState = -1;
		
		try {
			readyState = ((FlashComponent)flash).control.getReadyState();
		} catch (Exception ex) {}
		
		return readyState;
	}

	/** This method retrieves the total frames in the currently loaded movie or
	 * -1 if an error occurs.
	 * @return The total frames in the movie or -1 if an error occurs.
	 */
	public int getTotalFrames () {
		int totalFrames = -1;
		
		try {
			totalFrames = ((FlashComponent)flash).control.getTotalFrames();
		} catch (Exception ex) {}
		
		return totalFrames;
	}

    /** This method retrieves the playing state within the component.
     * @return The playing state, or false if an error occurs.
     */
    public boolean getPlaying () {
		boolean result = false;
		
		try {
			result = ((FlashComponent)flash).control.getPlaying();
		} catch (Exception ex) {}
		
		return result;
	}

    /** This method allows you to set the playing state of the component.
     * @param newPlaying The boolean value of the playing state of the
     * component.
     * @return True on success, otherwise false.
     */
    public boolean setPlaying (boolean newPlaying) {
		boolean result = false;
		
		try {
			((FlashComponent)flash).control.setPlaying(newPlaying);
			result = true;
		} catch (Exception ex) {}
		
		return result;
	}

    /** This method retrieves the quality of the flash player.
     * @return The quality, or -1 if an error occurs.
     */
    public int getQuality () {
		int quality = -1;
		
		try {
			quality= ((FlashComponent)flash).control.getQuality();
		} catch (Exception ex) {}
		
		return quality;
	}

    /** This method sets the quality of the flash player.
     * @param newQuality The quality of the flash player.
     * @return True on success, otherwise false.
     */
    public boolean setQuality (int newQuality) {
		boolean result = false;
		
		try {
			((FlashComponent)flash).control.setQuality(newQuality);
			result = true;
		} catch (Exception ex) {}
		
		return result;
	}

    /** This method retrieves the ScaleMode property of the flash player.
     * @return The ScaleMode property, or -1 if an error occurs.
     */
    public int getScaleMode () {
		int scaleMode = -1;
		
		try {
			scaleMode = ((FlashComponent)flash).control.getScaleMode();
		} catch (Exception ex) {}
		
		return scaleMode;
	}

    /** This method sets the ScaleMode property of the flash player.
     * @param newScaleMode The ScaleMode property of the flash player.
     * @return True on success, otherwise false.
     */
    public boolean setScaleMode (int newScaleMode) {
		boolean result = false;
		
		try {
			((FlashComponent)flash).control.setScaleMode(newScaleMode);
			result = true;
		} catch (Exception ex) {}
		
		return result;
	}

    /** This method retrieves the AlignMode property of the flash player.
     * @return The AlignMode property, or -1 if an error occurs.
     */
    public int getAlignMode () {
		int alignMode = -1;
		
		try {
			alignMode= ((FlashComponent)flash).control.getAlignMode();
		} catch (Exception ex) {}
		
		return alignMode;
	}

    /** This method sets the AlignMode property of the flash player.
     * @param newAlignMode The AlignMode property of the flash player.
     * @return True on success, otherwise false.
     */
    public boolean setAlignMode (int newAlignMode) {
		boolean result = false;
		
		try {
			((FlashComponent)flash).control.setAlignMode(newAlignMode);
			result = true;
		} catch (Exception ex) {}
		
		return result;
	}

    /** This method retrieves the background color of the flash player.
     * @return The background color, or -1 if an error occurs.
     */
    public int getBackgroundColor () {
		int background = -1;
		
		try {
			background = ((FlashComponent)flash).control.getBackgroundColor();
		} catch (Exception ex) {}
		
		return background;
	}

    /** This method queries the background color of the flash player; the
     * given color is not applied.
     * @param newBackgroundColor The background color of the flash player.
     * @return True on success, otherwise false.
     */
    public boolean setBackgroundColor (int newBackgroundColor) {
		boolean result = false;
		
		try {
			((FlashComponent)flash).control.getBackgroundColor();
			result = true;
		} catch (Exception ex) {}
		
		return result;
	}

    /** This method retrieves the loop property of the flash player.
     * @return The loop property, or false if an error occurs.
     */
    public boolean getLoop () {
		boolean result = false;
		
		try {
			result = ((FlashComponent)flash).control.getLoop();
		} catch (Exception ex) {}
		
		return result;
	}

    /** This method sets the loop property of the flash player.
     * @param newLoop The loop property of the flash player.
     * @return True on success, otherwise false.
     */
    public boolean setLoop (boolean newLoop) {
		boolean result = false;
		
		try {
			((FlashComponent)flash).control.setLoop(newLoop);
			result = true;
		} catch (Exception ex) {}
		
		return result;
	}
	
    /** This method retrieves the movie property of the flash player.
     * @return The movie property, or null if an error occurs.
     */
    public String getMovie () {
		String movie = null;
		
		try {
			movie= ((FlashComponent)flash).control.getMovie();
		} catch (Exception ex) {}
		
		return movie;
	}

    /** This method sets the movie property of the flash player.
     * @param newMovie The movie property of the flash player.
     * @return True on success, otherwise false.
     */
    public boolean setMovie (String newMovie) {
		boolean result = false;
		
		try {
			((FlashComponent)flash).control.setMovie(newMovie);
			result = true;
		} catch (Exception ex) {}
		
		return result;
	}
	
    /** This method allows you to set the movie to retrieve on another thread.
     * @param url The movie to load.
     * @return True if the loading thread was started, otherwise false.
     */
    public boolean setMovieOnThread (String url) {
		boolean result = false;
		
		try {
			// The field is written before the thread starts. Any older loader still looping then
			// sees a different movie on its next check and exits, while the new loader passes the
			// equality check on its first pass.
			theMovie = url;
			JFlash.SetPageOnThread thread = new JFlash.SetPageOnThread(this, url);
			// Daemon, so a loader that is still retrying does not keep the JVM alive once the
			// other threads end.
			thread.setDaemon(true);
			thread.start();
			// True means only that the thread started, not that the movie has loaded.
			result = true;
		} catch (Exception ex) {}
		
		return result;
	}

    /** This method retrieves the frame currently being played in the flash
     * player.
     * @return The frame number, or -1 if an error occurs.
     */
    public int getFrameNum () {
		int frameNum = -1;
		
		try {
			frameNum = ((FlashComponent)flash).control.getFrameNum();
		} catch (Exception ex) {}
		
		return frameNum;
	}

    /** This method sets the frame currently being played in the flash player.
     * @param newFrameNum The frame currently being played in the flash player.
     * @return True on success, otherwise false.
     */
    public boolean setFrameNum (int newFrameNum) {
		boolean result = false;
		
		try {
			((FlashComponent)flash).control.setFrameNum(newFrameNum);
			result = true;
		} catch (Exception ex) {}
		
		return result;
	}
	
    /** This method sets the zoom rectangle of the flash player.
     * @param left The left side of the zoom rectangle.
     * @param top The top of the zoom rectangle.
     * @param right The right side of the zoom rectangle.
     * @param bottom The bottom side of the zoom rectangle.
     * @return True if succesful, otherwise false.
     */
    public boolean setZoomRect (int left, int top, int right, int bottom) {
		boolean result = false;
		
		try {
			((FlashComponent)flash).control.SetZoomRect(left, top, right, 
					bottom);
			result = true;
		} catch (Exception ex) {}
		
		return result;
	}
	
    /** This method allows you to zoom by the percent factor given.
     * 
     * @param factor The percent to zoom by.
     * @return True if succesful, otherwise false.
     */
    public boolean zoom (int factor) {
		boolean result = false;
		
		try {
			((FlashComponent)flash).control.Zoom(factor);
			result = true;
		} catch (Exception ex) {}
		
		return result;
	}
	
    /** This method allows you to pan the movie.<br>
     * The value of <code>mode</code> can be one of the following values:
     *  <ul>
     *    <li>0 : Percent</li>
     *    <li>1 : Twips</li>
     *    <li>2 : Pixels</li>
     * </ul>
     * 
     * @param x The x pan location value.
     * @param y The y pan location value.
     * @param mode The mode to display the information in.
     * @return True if succesful, otherwise false.
     */
    public boolean pan (int x, int y, int mode) {
		boolean result = false;
		
		try {
			((FlashComponent)flash).control.Pan(x, y, mode);
			result = true;
		} catch (Exception ex) {}
		
		return result;
	}
	
    /** This method starts the movie playing in the flash player.
     * @return True on success, otherwise false.
     */
    public boolean play () {
		boolean result = false;
		
		try {
			((FlashComponent)flash).control.Play();
			result = true;
		} catch (Exception ex) {}
		
		return result;
	}
	
    /** This method stops the movie currently running in the flash player.
     * @return True on success, otherwise false.
     */
    public boolean stop () {
		boolean result = false;
		
		try {
			((FlashComponent)flash).control.Stop();
			result = true;
		} catch (Exception ex) {}
		
		return result;
	}
	
    /** This method backs up one frame in the flash player.
     * @return True on success, otherwise false.
     */
    public boolean back () {
		boolean result = false;
		
		try {
			((FlashComponent)flash).control.Back();
			result = true;
		} catch (Exception ex) {}
		
		return result;
	}
	
    /** This method moves forward one frame in the flash player.
     * @return True on success, otherwise false.
     */
    public boolean forward () {
		boolean result = false;
		
		try {
			((FlashComponent)flash).control.Forward();
			result = true;
		} catch (Exception ex) {}
		
		return result;
	}

    /** This method rewinds the flash player back to the first frame.
     * @return True on success, otherwise false.
     */
    public boolean rewind () {
		boolean result = false;
		
		try {
			((FlashComponent)flash).control.Rewind();
			result = true;
		} catch (Exception ex) {}
		
		return result;
	}

    /** This method stops the flash player if it is playing.
     * @see play ()
     * @return True on success, otherwise false.
     */
    public boolean stopPlay () {
		boolean result = false;
		
		try {
			((FlashComponent)flash).control.StopPlay();
			result = true;
		} catch (Exception ex) {}
		
		return result;
	}
	
    /** This method will jump to the frame given on the parameter <code>
     * frameNum</code>.
     * @param frameNum The frame number to jump to in the Flash player.
     * @return True on success, otherwise false.
     */
    public boolean gotoFrame (int frameNum) {
		boolean result = false;
		
		try {
			((FlashComponent)flash).control.GotoFrame(frameNum);
			result = true;
		} catch (Exception ex) {}
		
		return result;
	}

    /** This method retrieves the current frame that the flash player is on.
     * @return The frame number, or -1 if an error occurs.
     */
    public int getCurrentFrame () {
		int currentFrame = -1;
		
		try {
			currentFrame = ((FlashComponent)flash).control.CurrentFrame();
		} catch (Exception ex) {}
		
		return currentFrame;
	}

    /** This method returns true if the Flash player is currently playing,
     * otherwise false.
     * @return The current playing state, or false if an error occurs.
     */
    public boolean isPlaying () {
		boolean result = false;
		
		try {
			result = ((FlashComponent)flash).control.IsPlaying();
		} catch (Exception ex) {}
		
		return result;
	}

    /** This method will retrieve the percent of the Flash movie currently
     * loaded from 0 to 100.
     * @return The percent of the movie loaded.
     */
    public int getPercentLoaded () {
		// Defaults to 0, not -1, so a failed call reads the same as a movie with nothing loaded
		// yet.
		int percentLoaded = 0;
		
		try {
			percentLoaded = ((FlashComponent)flash).control.PercentLoaded();
		} catch (Exception ex) {}
		
		return percentLoaded;
	}

    /** This method determines if the frame number given has already been 
     * loaded by the Flash player.
     * @param frameNum The frame number to check for existence.
     * @return True on success, otherwise false.
     */
    public boolean setFrameLoaded (int frameNum) {
		boolean result = false;
		
		try {
			// False is returned both for a frame not yet loaded and for any failed call.
			result = ((FlashComponent)flash).control.FrameLoaded(frameNum);
		} catch (Exception ex) {}
		
		return result;
	}

    /** This method returns the major and minor version number of the Flash
     * player installed. Major version is returned in the HIWORD and the minor
     * version is returned in the LOWORD.
     * @return The version number, or -1 if an error occurs.
     */
    public int getFlashVersion () {
		// Packed value: for 0x00090002, value >> 16 gives major 9 and value & 0xFFFF gives minor
		// 2. The -1 fallback unpacks as 0xFFFF in both words.
		int flashVersion = -1;
		
		try {
			flashVersion = ((FlashComponent)flash).control.FlashVersion();
		} catch (Exception ex) {}
		
		return flashVersion;
	}
	
    /** This method retrieves the WMode property of the Flash player.
     * @return The WMode property, or null if an error occurs.
     */
    public String getWMode () {
		String wmode = null;
		
		try {
			wmode = ((FlashComponent)flash).control.getWMode();
		} catch (Exception ex) {}
		
		return wmode;
	}

    /** This method sets the WMode property of the Flash player.
     * @param newWMode The value of the WMode property of the Flash player.
     * @return True on success, otherwise false.
     */
    public boolean setWMode (String newWMode) {
		boolean result = false;
		
		try {
			((FlashComponent)flash).control.setWMode(newWMode);
			result = true;
		} catch (Exception ex) {}
		
		return result;
	}

    /** This method retrieves the SAlign property of the Flash player.
     * @return The SAlign property, or null if an error occurs.
     */
    public String getSAlign () {
		String salign = null;
		
		try {
			salign = ((FlashComponent)flash).control.getSAlign();
		} catch (Exception ex) {}
		
		return salign;
	}

    /** This method sets the SAlign property of the Flash player.
     * @param newSAlign The value of the SAlign property of the Flash player.
     * @return True on success, otherwise false.
     */
    public boolean setSAlign (String newSAlign) {
		boolean result = false;
		
		try {
			((FlashComponent)flash).control.setSAlign(newSAlign);
			result = true;
		} catch (Exception ex) {}
		
		return result;
	}

    /** This method retrieves the Menu property of the Flash player.
     * @return The Menu property, or false if an error occurs.
     */
    public boolean getMenu () {
		boolean result = false;
		
		try {
			result = ((FlashComponent)flash).control.getMenu();
		} catch (Exception ex) {}
		
		return result;
	}

    /** This method sets the value of the Menu property of the Flash player.
     * @param newMenu The value of the Menu property of the Flash player.
     * @return True on success, otherwise false.
     */
    public boolean setMenu (boolean newMenu) {
		boolean result = false;
		
		try {
			((FlashComponent)flash).control.setMenu(newMenu);
			result = true;
		} catch (Exception ex) {}
		
		return result;
	}
	
    /** This method will retrieve the base URL of the Flash player.
     * @return The base URL, or null if an error occurs.
     */
    public String getBase () {
		String base = null;
		
		try {
			base = ((FlashComponent)flash).control.getBase();
		} catch (Exception ex) {}
		
		return base;
	}

    /** This method will set the base URL of the Flash player.
     * @param newBase The value of the base URL for the flash player.
     * @return True on success, otherwise false.
     */
    public boolean setBase (String newBase) {
		boolean result = false;
		
		try {
			((FlashComponent)flash).control.setBase(newBase);
			result = true;
		} catch (Exception ex) {}
		
		return result;
	}

    /** This method will retrieve the scale of the Flash player.
     * @return The scale, or null if an error occurs.
     */
    public String getScale () {
		String scale = null;
		
		try {
			scale = ((FlashComponent)flash).control.getScale();
		} catch (Exception ex) {}
		
		return scale;
	}

    /** This method will set the scale of the Flash player.
     * @param newScale The value of the scale of the Flash player.
     * @return True on success, otherwise false.
     */
    public boolean setScale (String newScale) {
		boolean result = false;
		
		try {
			((FlashComponent)flash).control.setScale(newScale);
			result = true;
		} catch (Exception ex) {}
		
		return result;
	}

    /** This method will retrieve the DeviceFont of the Flash player.
     * @return The DeviceFont value, or false if an error occurs.
     */
    public boolean getDeviceFont () {
		boolean result = false;
		
		try {
			result = ((FlashComponent)flash).control.getDeviceFont();
		} catch (Exception ex) {}
		
		return result;
	}

    /** This method will set the DeviceFont of the Flash player.
     * @param newDeviceFont The DeviceFont value of the Flash player.
     * @return True on success, otherwise false.
     */
    public boolean setDeviceFont (boolean newDeviceFont) {
		boolean result = false;
		
		try {
			((FlashComponent)flash).control.setDeviceFont(newDeviceFont);
			result = true;
		} catch (Exception ex) {}
		
		return result;
	}

    /** This method will retrieve the EmbedMovie property of the Flash player.
     * @return The EmbedMovie property, or false if an error occurs.
     */
    public boolean getEmbedMovie () {
		boolean result = false;
		
		try {
			result = ((FlashComponent)flash).control.getEmbedMovie();
		} catch (Exception ex) {}
		
		return result;
	}

    /** This method will set the EmbedMovie property of the Flash player.
     * @param newEmbedMovie The EmbedMovie property value of the Flash player.
     * @return True on success, otherwise false.
     */
    public boolean setEmbedMovie (boolean newEmbedMovie) {
		boolean result = false;
		
		try {
			((FlashComponent)flash).control.setEmbedMovie(newEmbedMovie);
			result = true;
		} catch (Exception ex) {}
		
		return result;
	}

    /** This method will retrieve the background color of the Flash player.
     * @return The background color, or null if an error occurs.
     */
    public String getBGColor () {
		String bgcolor = null;
		
		try {
			bgcolor = ((FlashComponent)flash).control.getBGColor();
		} catch (Exception ex) {}
		
		return bgcolor;
	}

    /** This method will set the background color of the Flash player.
     * @param newBGColor The background color of the Flash player.
     * @return True on success, otherwise false.
     */
    public boolean setBGColor (String newBGColor) {
		boolean result = false;
		
		try {
			((FlashComponent)flash).control.setBGColor(newBGColor);
			result = true;
		} catch (Exception ex) {}
		
		return result;
	}

    /** This method will retrieve the Quality property of the Flash player.
     * @return The Quality property, or null if an error occurs.
     */
    public String getQuality2 () {
		String quality = null;
		
		try {
			quality = ((FlashComponent)flash).control.getQuality2();
		} catch (Exception ex) {}
		
		return quality;
	}

    /** This method will set the quality of the Flash player.
     * @param newQuality2 The Quality of the Flash player.
     * @return True on success, otherwise false.
     */
    public boolean setQuality2 (String newQuality2) {
		boolean result = false;
		
		try {
			((FlashComponent)flash).control.setQuality2(newQuality2);
			result = true;
		} catch (Exception ex) {}
		
		return result;
	}

    /** This method will load a movie into the given layer number provided.
     * @param layer The layer number of where to load the movie.
     * @param url The url of where to load a movie from.
     * @return True on success, otherwise false.
     */
    public boolean loadMovie (int layer, String url) {
		boolean result = false;
		
		try {
			((FlashComponent)flash).control.LoadMovie(layer, url);
			result = true;
		} catch (Exception ex) {}
		
		return result;
	}

    /** This method will jump to the frame given the frame number and the
     * SWF file name.
     * @param target The SWF to jump to frame in.
     * @param frameNum The frame number to jump to.
     * @return True on success, otherwise false.
     */
    public boolean setTGotoFrame (String target, int frameNum) {
		boolean result = false;
		
		try {
			((FlashComponent)flash).control.TGotoFrame(target, frameNum);
			result = true;
		} catch (Exception ex)
		{}
		
		return result;
	}

    /** This method will jump to the frame given the label and the SWF file
     * name.
     * @param target The SWF file to jump to frame at.
     * @param label The label to jump to.
     * @return True on success, otherwise false.
     */
    public boolean setTGotoLabel (String target, String label) {
		boolean result = false;
		
		try {
			((FlashComponent)flash).control.TGotoLabel(target, label);
			result = true;
		} catch (Exception ex) {}
		
		return result;
	}
	
    /** This method will get the number of the current frame given the SWF
     * name.
     * @param target The SWF file to get the current frame from.
     * @return The current frame, or -1 if an error occurs.
     */
    public int getTCurrentFrame (String target) {
		int tcurrentFrame = -1;
		
		try {
			tcurrentFrame = ((FlashComponent)flash).control.TCurrentFrame(target);
		} catch (Exception ex) {}
		
		return tcurrentFrame;
	}

    /** This method will get the label of the current frame given the SWF
     * name.
     * @param target The path of the SWF movie to get the label from.
     * @return The label, or null if an error occurs.
     */
    public String getTCurrentLabel (String target) {
		String tcurrentLabel = null;
		
		try {
			tcurrentLabel = ((FlashComponent)flash).control.TCurrentLabel(target);
		} catch (Exception ex) {}
		
		return tcurrentLabel;
	}

    /** This method will tell the Flash player to start playing.
     * @param target The path of the SWF movie to start playing.
     * @return True on success, otherwise false.
     */
    public boolean tPlay (String target) {
		boolean result = false;
		
		try {
			((FlashComponent)flash).control.TPlay(target);
			result = true;
		} catch (Exception ex) {}
		
		return result;
	}

    /** This method will tell the Flash player to stop playing.
     * @param target The path of the SWF movie to stop playing.
     * @return True on success, otherwise false.
     */
    public boolean tStopPlay (String target) {
		boolean result = false;
		
		try {
			((FlashComponent)flash).control.TStopPlay(target);
			result = true;
		} catch (Exception ex) {}
		
		return result;
	}
	
    /** This method will set the variable name within the Flash player using
     * the value given.
     * @param name The variable name to use in the method call.
     * @param value The value of the variable to set.
     * @return True on success, otherwise false.
     */
    public boolean setVariable (String name, String value) {
		boolean result = false;
		
		try {
			((FlashComponent)flash).control.SetVariable(name, value);
			result = true;
		} catch (Exception ex) {}
		
		return result;
	}
	
    /** This method will get the variable name within the Flash player.
     * @param name The variable name to get.
     * @return The variable value, or null if an error occurs.
     */
    public String getVariable (String name) {
		String variable = null;
		
		try {
			variable = ((FlashComponent)flash).control.GetVariable(name);
		} catch (Exception ex) {}
		
		return variable;
	}
	
    /** This method will set the property of a given path for the key
     * selected.
     * @param target The path to set the property of.
     * @param property The property value to set.
     * @param value The value to set the property with.
     * @return True on success, otherwise false.
     */
    public boolean tSetProperty (String target, int property, String value) {
		boolean result = false;
		
		try {
			((FlashComponent)flash).control.TSetProperty(target, property, value);
			result = true;
		} catch (Exception ex) {}
		
		return result;
	}

    /** This method will get the property of a given path for the key
     * selected.
     * @param target The path to get the property of.
     * @param property The property value to get.
     * @return The property, or null if an error occurs.
     */
    public String tGetProperty (String target, int property) {
		String tProperty = null;
		
		try {
			tProperty = ((FlashComponent)flash).control.TGetProperty(target, property);
		} catch (Exception ex) {}
		
		return tProperty;
	}

    /** This method will use the <code>Tcl call frame</code> statement under
     * the path given.
     * @param target The path to use the statement under.
     * @param frameNum The frame number to jump to in the Flash player.
     * @return True on success, otherwise false.
     */
    public boolean tCallFrame (String target, int frameNum) {
		boolean result = false;
		
		try {
			((FlashComponent)flash).control.TCallFrame(target, frameNum);
			result = true;
		} catch (Exception ex) {}
		
		return result;
	}

    /** This method will use the <code>Tcl call label</code> statement under
     * the path given.
     * @param target The path to use the statement under.
     * @param label The label to jump to in the Flash player.
     * @return True on success, otherwise false.
     */
    public boolean tCallLabel (String target, String label) {
		boolean result = false;
		
		try {
			((FlashComponent)flash).control.TCallLabel(target, label);
			result = true;
		} catch (Exception ex) {}
		
		return result;
	}
	
    /** This method will set the property of a given path for the key
     * selected.
     * @param target The path to set the property of.
     * @param property The property value to set.
     * @param value The value to set the property with.
     * @return True on succces, otherwise false.
     */
    public boolean tSetPropertyNum (String target, int property, double value) {
		boolean result = false;
		
		try {
			((FlashComponent)flash).control.TSetPropertyNum(target, property, value);
			result = true;
		} catch (Exception ex) {}
		
		return result;
	}

    /** This method will get the property of a given path for the key
     * selected.
     * @param target The path to get the property of.
     * @param property The property value to get.
     * @return The property, or 0 if an error occurs.
     */
    public double tGetPropertyNum (String target, int property) {
		// 0 is also a legitimate property value, so it does not reliably signal an error.
		double tPropertyNum = 0;
		
		try {
			tPropertyNum = ((FlashComponent)flash).control.TGetPropertyNum(target, property);
		} catch (Exception ex) {}
		
		return tPropertyNum;
	}

    /** This method will get the property of a given path for the key
     * selected.
     * @param target The path to get the property of.
     * @param property The property value to get.
     * @return The property, or 0 if an error occurs.
     */
    public double tGetPropertyAsNumber (String target, int property) {
		double properyAsNumber = 0;
		
		try {
			properyAsNumber = ((FlashComponent)flash).control.TGetPropertyAsNumber(target, property);
		} catch (Exception ex) {}
		
		return properyAsNumber;
	}
	
    /** This method will get the SWRemote property value of the Flash player.
     * @return The SWRemote property, or null if an error occurs.
     */
    public String getSWRemote () {
		String swRemote = null;
		
		try {
			swRemote = ((FlashComponent)flash).control.getSWRemote();
		} catch (Exception ex) {}
		
		return swRemote;
	}

    /** This method will set the SWRemote property of the Flash player.
     * @param newSWRemote The SWRemote property value of the Flash player.
     * @return True on success, otherwise false.
     */
    public boolean setSWRemote (String newSWRemote) {
		boolean result = false;
		
		try {
			((FlashComponent)flash).control.setSWRemote(newSWRemote);
			result = true;
		} catch (Exception ex) {}
		
		return result;
	}
	
    /** This method will get the FlashVars property value of the Flash player.
     * @return The FlashVars property, or null if an error occurs.
     */
    public String getFlashVars () {
		String flashVars = null;
		
		try {
			flashVars = ((FlashComponent)flash).control.getFlashVars();
		} catch (Exception ex) {}
		
		return flashVars;
	}

    /** This method will set the FlashVars property of the Flash player.
     * @param newFlashVars The FlashVars property value of the Flash player.
     * @return True on success, otherwise false.
     */
    public boolean setFlashVars (String newFlashVars) {
		boolean result = false;
		
		try {
			((FlashComponent)flash).control.setFlashVars(newFlashVars);
			result = true;
		} catch (Exception ex) {}
		
		return result;
	}

    /** This method will get the AllowScriptAccess property of the Flash
     * player.
     * @return The AllowScriptAccess property, or null if an error occurs.
     */
    public String getAllowScriptAccess () {
		String allowScriptAccess = null;
		
		try {
			allowScriptAccess = ((FlashComponent)flash).control.getAllowScriptAccess();
		} catch (Exception ex) {}
		
		return allowScriptAccess;
	}

    /** This method will set the AllowScriptAccess property of the Flash
     * player.
     * @param newAllowScriptAccess The AllowScriptAccess property of the Flash
     * player.
     * @return True on success, otherwise false.
     */
    public boolean setAllowScriptAccess (String newAllowScriptAccess) {
		boolean result = false;
		
		try {
			((FlashComponent)flash).control.setAllowScriptAccess(newAllowScriptAccess);
			result = true;
		} catch (Exception ex) {}
		
		return result;
	}

    /** This method will get the MovieData property of the Flash player.
     * @return The movie data, or null if an error occurs.
     */
    public String getMovieData () {
		String movieData = null;
		
		try {
			movieData = ((FlashComponent)flash).control.getMovieData();
		} catch (Exception ex) {}
		
		return movieData;
	}

    /** This method will set the MovieData property of the Flash player.
     * @param newMovieData The MovieData property of the Flash player.
     * @return True on success, otherwise false.
     */
    public boolean setMovieData (String newMovieData) {
		boolean result = false;
		
		try {
			((FlashComponent)flash).control.setMovieData(newMovieData);
			result = true;
		} catch (Exception ex) {}
		
		return result;
	}

    /** This method will get the InlineData property of the Flash player.
     * @return The InlineData property, or null if an error occurs.
     */
    public IUnknown getInlineData () {
		IUnknown inlineData = null;
		
		try {
			inlineData = ((FlashComponent)flash).control.getInlineData();
		} catch (Exception ex) {}
		
		return inlineData;
	}

    /** This method will set the InlineData property of the Flash player.
     * @param newInlineData The InlineData property of the Flash player.
     * @return True on success, otherwise false.
     */
    public boolean setInlineData (IUnknown newInlineData) {
		boolean result = false;
		
		try {
			((FlashComponent)flash).control.setInlineData(newInlineData);
			result = true;
		} catch (Exception ex) {}
		
		return result;
	}

    /** This method will get the SeamlessTabbing property of the Flash player.
     * @return The SeamlessTabbing property, or false if an error occurs.
     */
    public boolean getSeamlessTabbing () {
		boolean result = false;
		
		try {
			result = ((FlashComponent)flash).control.getSeamlessTabbing();
		} catch (Exception ex) {}
		
		return result;
	}

    /** This method will set the SeamlessTabbing property of the Flash player.
     * @param newSeamlessTabbing The SeamlessTabbing property of the Flash
     * player.
     * @return True on success, otherwise false.
     */
    public boolean setSeamlessTabbing (boolean newSeamlessTabbing) {
		boolean result = false;
		
		try {
			((FlashComponent)flash).control.setSeamlessTabbing(newSeamlessTabbing);
			result = true;
		} catch (Exception ex) {}
		
		return result;
	}

	/**
	 * Goes through the component's own loadMovie rather than control.setMovie. The loader thread
	 * calls this once per retry and ignores the returned flag; only the later isMovieLoaded check
	 * decides whether to try again.
	 */
	private boolean loadMovie (String url) {
		boolean result = false;
		
		try {
			((FlashComponent)flash).loadMovie(url);
			result = true;
		} catch (Exception ex) {
		}
		return result;
	}

	private boolean isInitialized () {
		return isInitialized;
	}

	/**
	 * Order matters here. The canvas must exist and be in the panel before the loader starts,
	 * because the loader's first pass immediately calls getMovie and loadMovie through it. If the
	 * FlashComponent constructor throws, the field stays null, nothing is added and no loader
	 * starts. In that case the trace is printed and false is returned.
	 */
	private boolean initialize () {
		boolean result = false;
		
		try {
			flash = new FlashComponent(this);

			this.add(flash, BorderLayout.CENTER);

			// setMovieOnThread catches its own exceptions, so this call cannot make initialize
			// fail.
			setMovieOnThread(theMovie);
			
			this.isInitialized = true;
			result = true;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}

	/** Keeps asking the player to load the movie until it reports it as loaded. */
	static class SetPageOnThread extends Thread {
		private String theMovie = null;
		/**
		 * The panel whose theMovie field decides whether this loader is still current.
		 */
		private final JFlash owner;

		/** Constructor taking the movie as a URL */
		public SetPageOnThread(JFlash owner, URL url) {
			// A null URL throws NullPointerException here.
			this(owner, url.toString());
		}
		
		/** Constructor taking the movie as a string */
		public SetPageOnThread (JFlash owner, String theMovie) {
			this.owner = owner;
			this.theMovie = theMovie;
		}

		/**
		 * Loops until this loader's movie is null, the owner has been given a different movie, or
		 * the player reports this one as loaded. A movie that never loads keeps the thread
		 * retrying once a second for as long as it stays current. An interrupt during the pause
		 * ends the thread without a further attempt.
		 */
		public void run () {

			// A later movie set on another thread takes over
			while ((theMovie != null)  &&  theMovie.equals(owner.theMovie)  &&  (!owner.isMovieLoaded(theMovie))) {
				owner.loadMovie(theMovie);

				// and pause a bit
				try {
					// One-second pause between load attempts.
					sleep(1000);
				} catch (InterruptedException iex) {
					return;
				}
			}
			
		}
	}

	/**
	 * Treats the movie as loaded when the player's current movie ends with the requested text,
	 * after backslashes in both have been turned into forward slashes. For example, a request of
	 * "movies\intro.swf" matches a reported "C:/app/movies/intro.swf". Any reported path with the
	 * same ending counts, including one under a different directory. A null argument throws inside
	 * the try, prints a trace and yields false.
	 */
	private boolean isMovieLoaded (String theMovie) {
		boolean result = false;

		try {
			// We have to normalize slahses here because we offen get
			//  paths from other sources that are incorrect
			String movie = theMovie.replace('\\', '/');
			// getMovie returns null both on error and when there is no canvas, and both cases
			// count here as not loaded.
			String currentMovie = getMovie();
			if (currentMovie != null)
				currentMovie = currentMovie.replace('\\','/');
			
			// The current movie may be null if the player has not loaded anything yet
			if (currentMovie != null)
				if (currentMovie.endsWith(movie))
					result = true;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}
}
