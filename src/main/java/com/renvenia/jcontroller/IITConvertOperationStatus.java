/*
 * Wraps a COM dispatch object that reports a conversion job: InProgress and Tracks are read as
 * properties, and StopConversion is forwarded as a call with no arguments. Progress can be
 * obtained two ways. GetConversionStatus fills three caller-supplied ObjectRef holders in one
 * call. Alternatively, gettrackName, getprogressValue and getmaxProgressValue each read a separate
 * property with a call of their own.
 */
package com.renvenia.jcontroller;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;
import com.develop.jawin.ObjectRef;

public class IITConvertOperationStatus extends DispatchPtr
{

   public int getTypeInfoToken()
   {
      return 0;
   }

   public static final GUID proxyIID = new GUID(
      "{7063AAF6-ABA0-493B-B4FC-920A9F105875}");
   public static final int iidToken = IdentityManager.
      registerProxy(proxyIID, IITConvertOperationStatus.class);

   public int getGuidToken()
   {
      return iidToken;
   }

   /**
    * Initialize a null Dispatch Pointer.
    *
    * @exception COMException
   */
   public IITConvertOperationStatus() throws COMException
   {
   }

   /**
    * Initialize from an clsid of a coclass.
    *
    * @exception COMException
   */
   public IITConvertOperationStatus(String program) throws COMException
   {
      super(program);
   }

   /**
    * Encapsulate the indicated the DispatchPtr.
    *
    * @exception COMException
   */
   public IITConvertOperationStatus(IUnknown disp) throws COMException
   {
      super(disp);
   }

   /**
    * Initialize from an guid of a coclass.
    *
    * @exception COMException
   */
   public IITConvertOperationStatus(GUID rclsid) throws COMException
   {
      super(rclsid);
   }


    public  boolean getInProgress () throws COMException  
	{
		return( ((Boolean)get("InProgress")).booleanValue());
   	}


    public IITTrackCollection getTracks () throws COMException 
	{
		return new IITTrackCollection((DispatchPtr)get("Tracks"));
   	}

    public void GetConversionStatus(ObjectRef trackName, ObjectRef progressValue,  ObjectRef maxProgressValue) throws COMException
	{
		// The three holders go into the array in the order name, progress, maximum, matching the
		// count of 3; the results are read back from the holders after the call.
		invokeN("GetConversionStatus",new Object[] {trackName,progressValue,maxProgressValue},3);
	}

    public void StopConversion() throws COMException 
	{
		invoke("StopConversion");
	}

    public  String gettrackName () throws COMException  
	{
		return( (String)get("trackName"));
   	}

    public  int getprogressValue () throws COMException  
	{
		// Unlike the holders above, this issues its own get for a property named progressValue and
		// expects an Integer back.
		return( ((Integer)get("progressValue")).intValue());
   	}

    public  int getmaxProgressValue () throws COMException  
	{
		return( ((Integer)get("maxProgressValue")).intValue());
   	}

}
