/*
 * Callbacks for the control's events: ready-state changes, load progress and FSCommand calls, each
 * receiving the source object and able to throw COMException.
 */
package ShockwaveFlashObjects;

import com.develop.jawin.COMException;

public interface _IShockwaveFlashEvents
{
	public void OnReadyStateChange(Object srcObj, int newState) throws COMException;

	public void OnProgress(Object srcObj, int percentDone) throws COMException;

	public void FSCommand(Object srcObj, String command, String args) throws COMException;
}
