package com.renvenia.jcontroller;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

/**
 * Status proxy returned by AddFile and AddFiles.
 */
public class IITOperationStatus extends DispatchPtr
{

   public int getTypeInfoToken()
   {
      return 0;
   }

   public static final GUID proxyIID = new GUID(
      "{206479C9-FE32-4F9B-A18A-475AC939B479}");
   public static final int iidToken = IdentityManager.
      registerProxy(proxyIID, IITOperationStatus.class);

   public int getGuidToken()
   {
      return iidToken;
   }

   /**
    * Initialize a null Dispatch Pointer.
    *
    * @exception COMException
   */
   public IITOperationStatus() throws COMException
   {
   }

   /**
    * Initialize from an clsid of a coclass.
    *
    * @exception COMException
   */
   public IITOperationStatus(String program) throws COMException
   {
      super(program);
   }

   /**
    * Encapsulate the indicated the DispatchPtr.
    *
    * @exception COMException
   */
   public IITOperationStatus(IUnknown disp) throws COMException
   {
      super(disp);
   }

   /**
    * Initialize from an guid of a coclass.
    *
    * @exception COMException
   */
   public IITOperationStatus(GUID rclsid) throws COMException
   {
      super(rclsid);
   }


    public boolean getInProgress() throws  COMException 
	{
		// Read live on each call. Throws NullPointerException if the property comes back null.
		return( ((Boolean)get("InProgress")).booleanValue());
	}


    public IITTrackCollection getTracks () throws  COMException 
	{
		// Each call wraps the current Tracks value in a new collection proxy.
		return new IITTrackCollection((DispatchPtr)get("Tracks"));
	}

}
