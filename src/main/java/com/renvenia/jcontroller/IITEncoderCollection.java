/*
 * Wraps a COM collection of encoders: getCount reads its size, getItem and getItemByName fetch one
 * element through getN and wrap it in a new IITEncoder, and get_NewEnum exposes the raw
 * enumerator.
 */
package com.renvenia.jcontroller;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class IITEncoderCollection extends DispatchPtr
{

   public int getTypeInfoToken()
   {
      return 0;
   }

   public static final GUID proxyIID = new GUID(
      "{8862BCA9-168D-4549-A9D5-ADB35E553BA6}");
   /**
    * Static initialization order matters: proxyIID must be assigned above this line before
    * registration runs at class load.
    */
   public static final int iidToken = IdentityManager.
      registerProxy(proxyIID, IITEncoderCollection.class);

   public int getGuidToken()
   {
      return iidToken;
   }

   /**
    * Initialize a null Dispatch Pointer.
    *
    * @exception COMException
   */
   public IITEncoderCollection() throws COMException
   {
   }

   /**
    * Initialize from an clsid of a coclass.
    *
    * @exception COMException
   */
   public IITEncoderCollection(String program) throws COMException
   {
      super(program);
   }

   /**
    * Encapsulate the indicated the DispatchPtr.
    *
    * @exception COMException
   */
   public IITEncoderCollection(IUnknown disp) throws COMException
   {
      super(disp);
   }

   /**
    * Initialize from an guid of a coclass.
    *
    * @exception COMException
   */
   public IITEncoderCollection(GUID rclsid) throws COMException
   {
      super(rclsid);
   }


    public int getCount ()  throws COMException  
	{
		return( ((Integer)get("Count")).intValue());
   	}


    public IITEncoder getItem(int Index)  throws COMException 
	{
		// The index is boxed for getN with no bounds check in Java; the result is cast to
		// DispatchPtr, so a result that is not a dispatch pointer throws ClassCastException.
		return new IITEncoder((DispatchPtr)getN("Item",new Object[] {new Integer(Index)}));
	}


    public IITEncoder getItemByName(String Name)  throws COMException 
	{
		return new IITEncoder((DispatchPtr)getN("ItemByName",new Object[] {Name}));
	}

    public IUnknown get_NewEnum()  throws COMException 
	{
		// Left as an unwrapped IUnknown; no typed proxy is created.
		return (IUnknown)get("_NewEnum");
   	}

}
