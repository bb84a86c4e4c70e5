package com.renvenia.jcontroller;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

/**
 * Collection wrapper whose items are fetched one at a time over dispatch.
 */
public class IITArtworkCollection extends DispatchPtr
{

   public int getTypeInfoToken()
   {
      return 0;
   }

   public static final GUID proxyIID = new GUID(
      "{BF2742D7-418C-4858-9AF9-2981B062D23E}");
   public static final int iidToken = IdentityManager.
      registerProxy(proxyIID, IITArtworkCollection.class);

   public int getGuidToken()
   {
      return iidToken;
   }

   /**
    * Initialize a null Dispatch Pointer.
    *
    * @exception COMException
   */
   public IITArtworkCollection() throws COMException
   {
   }

   /**
    * Initialize from an clsid of a coclass.
    *
    * @exception COMException
   */
   public IITArtworkCollection(String program) throws COMException
   {
      super(program);
   }

   /**
    * Encapsulate the indicated the DispatchPtr.
    *
    * @exception COMException
   */
   public IITArtworkCollection(IUnknown disp) throws COMException
   {
      super(disp);
   }

   /**
    * Initialize from an guid of a coclass.
    *
    * @exception COMException
   */
   public IITArtworkCollection(GUID rclsid) throws COMException
   {
      super(rclsid);
   }


    public int getCount () throws COMException  
	{
		return( ((Integer)get("Count")).intValue());
   	}


    public IITArtwork getItem(int Index) throws COMException 
	{
		// Each call builds a new IITArtwork proxy, so two calls with the same Index give distinct
		// Java objects. The cast throws ClassCastException if the result is not a DispatchPtr.
		return new IITArtwork((DispatchPtr)getN("Item",new Object[] {new Integer(Index)}));
	}

    public IUnknown get_NewEnum() throws COMException  
	{
		// Returned as a bare IUnknown with no wrapping.
		return (IUnknown)get("_NewEnum");
   	}

}
