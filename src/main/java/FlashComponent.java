/*
 * Hosts a Shockwave Flash ActiveX control through the jawin COM bridge and receives its events.
 * initInstance must run first, because it sets the control field that loadMovie and exitInstance
 * use. The event callbacks only print to standard output, and only when debug is on.
 */
import ShockwaveFlashObjects.IShockwaveFlash;
import ShockwaveFlashObjects.ShockwaveFlash;
import ShockwaveFlashObjects._IShockwaveFlashEvents;

import com.develop.jawin.AXComponent;
import com.develop.jawin.COMException;
import com.develop.jawin.constants.DispatchConstants;

public class FlashComponent
    extends AXComponent
    implements _IShockwaveFlashEvents, DispatchConstants {

  /**
   * Stays null until initInstance wraps the hosted control; it is public so callers can drive the
   * control directly.
   */
  public IShockwaveFlash control = null;

  private boolean debug = false;
  private Object parent = null;
  /**
   * Keeps whatever addEventListener returns for this component's event registration.
   */
  private Object listener = null;

  public FlashComponent(Object parent) throws COMException {
    super(ShockwaveFlash.progID);
    this.parent = parent;
  }

  //
  // Creates the control wrapper and registers this component
  // as its event listener.
  //
  public void initInstance() throws COMException {

	if (debug) System.out.println("initInstance called!!");

	// Wraps the native control first. The following statement then registers this object for
	// events, loading the event interface class by name on first use and caching it.
	control = new IShockwaveFlash(this.getControl());

    // Register ourselves as an event listener with the control

	listener =	control.addEventListener(iShockwaveFlashEventsClass != null ? iShockwaveFlashEventsClass : (iShockwaveFlashEventsClass= classForName("ShockwaveFlashObjects._IShockwaveFlashEvents")), this);
  }

  public void exitInstance() throws COMException {
	control.close();
  }

  /**
   * Returns true only when LoadMovie returns without throwing, with the movie loaded into layer 0.
   * Any exception, including one from a null control before initInstance, yields false.
   */
  public boolean loadMovie(String url) {
    boolean result = false;

    try {
      control.LoadMovie(0,url);
      result = true;
    } catch (Exception ex) {
    }

    return result;
  }

  //
  // _IShockwaveFlashEvents implementation
  //

  public void OnReadyStateChange(Object srcObj, int newState)
	throws COMException {
	if (debug)
	  System.out.println("OnReadyStateChange: " + srcObj + ", " + newState);
  }

  public void OnProgress(Object srcObj, int percentDone)
	throws COMException {
	if (debug)
	  System.out.println("OnProgress: " + srcObj + ", " + percentDone);
  }

  public void FSCommand(Object srcObj, String command, String args)
    throws COMException {
    if (debug)
      System.out.println("FSCommand: " + srcObj + ", " + command + ", " + args);
  }

  public void setDebug(boolean debug) {
	this.debug = debug;
  }


  /**
   * Filled lazily by initInstance, so the reflective lookup runs at most once per class load.
   */
  static Class iShockwaveFlashEventsClass; // Cached class reference

  /**
   * Rethrows a missing class as NoClassDefFoundError, an unchecked Error, so callers need not
   * handle ClassNotFoundException.
   */
  static Class classForName(String className) {
	try {
	  return  Class.forName(className);
	} catch (ClassNotFoundException e) {
	  throw new NoClassDefFoundError(e.getMessage());
	}
  }

}
