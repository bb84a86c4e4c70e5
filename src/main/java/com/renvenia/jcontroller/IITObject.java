/*
 * Wraps a COM object that carries a name, an index and a set of numeric IDs, reading each through
 * Jawin late-bound property gets; only Name can be written. The IDs can be fetched together
 * through GetITObjectIDs, which fills four caller-supplied ObjectRef holders in one call, or one
 * at a time through the getters, each costing its own COM call.
 */
package com.renvenia.jcontroller;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;
import com.develop.jawin.ObjectRef;

public class IITObject extends DispatchPtr
{

   public int getTypeInfoToken()
   {
      return 0;
   }

   public static final GUID proxyIID = new GUID(
      "{9FAB0E27-70D7-4E3A-9965-B0C8B8869BB6}");
   /**
    * Registration runs at class load and depends on proxyIID above being assigned first, since
    * static fields initialize in source order.
    */
   public static final int iidToken = IdentityManager.
      registerProxy(proxyIID, IITObject.class);

   public int getGuidToken()
   {
      return iidToken;
   }

   /**
    * Initialize a null Dispatch Pointer.
    *
    * @exception COMException
   */
   public IITObject() throws COMException
   {
   }

   /**
    * Initialize from an clsid of a coclass.
    *
    * @exception COMException
   */
   public IITObject(String program) throws COMException
   {
      super(program);
   }

   /**
    * Encapsulate the indicated the DispatchPtr.
    *
    * @exception COMException
   */
   public IITObject(IUnknown disp) throws COMException
   {
      super(disp);
   }

   /**
    * Initialize from an guid of a coclass.
    *
    * @exception COMException
   */
   public IITObject(GUID rclsid) throws COMException
   {
      super(rclsid);
   }


    public void GetITObjectIDs(ObjectRef sourceID, ObjectRef playlistID,  ObjectRef trackID,  ObjectRef databaseID) throws COMException
	{
		// The holders go in the order source, playlist, track, database, matching the count of 4
		// given to invokeN.
		invokeN("GetITObjectIDs",new Object[] {sourceID,playlistID,trackID,databaseID},4);
	}


    public String getName ()  throws COMException 
	{
		return (String)get("Name");
   	}

    public void setName (String Name)  throws COMException 
	{
		put("Name",Name);
   	}

    public int getIndex ()  throws COMException 
	{
		// getIndex and every ID getter expect an Integer back; a null or differently typed result
		// throws before any value is returned.
		return( ((Integer)get("Index")).intValue());
   	}

    public int getsourceID ()  throws COMException 
	{
		return( ((Integer)get("sourceID")).intValue());
   	}

    public int getplaylistID ()  throws COMException 
	{
		return( ((Integer)get("playlistID")).intValue());
   	}

    public int gettrackID ()  throws COMException 
	{
		return( ((Integer)get("trackID")).intValue());
   	}

    public int getTrackDatabaseID ()  throws COMException 
	{
		return( ((Integer)get("TrackDatabaseID")).intValue());
   	}

}
