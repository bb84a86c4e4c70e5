/*
 * Holds the COM class ID and ProgID that name the ShockwaveFlash control for Jawin.
 */
package ShockwaveFlashObjects;

import com.develop.jawin.GUID;

public interface ShockwaveFlash
{
	public final static GUID  clsID = new GUID("{D27CDB6E-AE6D-11CF-96B8-444553540000}");
	public final static String progID   = new String ("ShockwaveFlash.ShockwaveFlash");

}
