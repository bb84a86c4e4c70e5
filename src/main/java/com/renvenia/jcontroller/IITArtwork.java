/*
 * Exposes a COM dispatch interface to Java through Jawin late binding: each method forwards one
 * call, by name, to the wrapped object through the inherited invoke, invokeN or get. Loading the
 * class registers proxyIID against this class, and getGuidToken returns the token from that
 * registration.
 */
package com.renvenia.jcontroller;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class IITArtwork extends DispatchPtr
{

   public int getTypeInfoToken()
   {
      return 0;
   }

   public static final GUID proxyIID = new GUID(
      "{D0A6C1F8-BF3D-4CD8-AC47-FE32BDD17257}");
   /**
    * Static fields initialize in source order, so proxyIID must stay above this line; if it were
    * moved below, registerProxy would receive null.
    */
   public static final int iidToken = IdentityManager.
      registerProxy(proxyIID, IITArtwork.class);

   public int getGuidToken()
   {
      return iidToken;
   }

   /**
    * Initialize a null Dispatch Pointer.
    *
    * @exception COMException
   */
   public IITArtwork() throws COMException
   {
   }

   /**
    * Initialize from an clsid of a coclass.
    *
    * @exception COMException
   */
   public IITArtwork(String program) throws COMException
   {
      super(program);
   }

   /**
    * Encapsulate the indicated the DispatchPtr.
    *
    * @exception COMException
   */
   public IITArtwork(IUnknown disp) throws COMException
   {
      super(disp);
   }

   /**
    * Initialize from an guid of a coclass.
    *
    * @exception COMException
   */
   public IITArtwork(GUID rclsid) throws COMException
   {
      super(rclsid);
   }


    public void Delete() throws COMException 
	{
		invoke("Delete");
	}


    public void SetArtworkFromFile(String ArtworkFilePath) throws COMException 
	{
		// The trailing 1 is the argument count and must match the length of the Object array.
		invokeN("SetArtworkFromFile",new Object[] {ArtworkFilePath}, 1);
	}


    public void SaveArtworkToFile(String ArtworkFilePath) throws COMException 
	{
		invokeN("SaveArtworkToFile",new Object[] {ArtworkFilePath}, 1);
	}

    public int getFormat () throws COMException  
	{
		// Format is expected to arrive as an Integer; any other type throws ClassCastException
		// before unboxing.
		return( ((Integer)get("Format")).intValue());
   	}

}
