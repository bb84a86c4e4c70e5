package com.renvenia.jcontroller;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

/**
 * Read-only proxy. Only getters are defined.
 */
public class IITEncoder extends DispatchPtr
{

   public int getTypeInfoToken()
   {
      return 0;
   }

   public static final GUID proxyIID = new GUID(
      "{1CF95A1C-55FE-4F45-A2D3-85AC6C504A73}");
   public static final int iidToken = IdentityManager.
      registerProxy(proxyIID, IITEncoder.class);

   public int getGuidToken()
   {
      return iidToken;
   }

   /**
    * Initialize a null Dispatch Pointer.
    *
    * @exception COMException
   */
   public IITEncoder() throws COMException
   {
   }

   /**
    * Initialize from an clsid of a coclass.
    *
    * @exception COMException
   */
   public IITEncoder(String program) throws COMException
   {
      super(program);
   }

   /**
    * Encapsulate the indicated the DispatchPtr.
    *
    * @exception COMException
   */
   public IITEncoder(IUnknown disp) throws COMException
   {
      super(disp);
   }

   /**
    * Initialize from an guid of a coclass.
    *
    * @exception COMException
   */
   public IITEncoder(GUID rclsid) throws COMException
   {
      super(rclsid);
   }


    public String getName ()  throws COMException 
	{
		return (String)get("Name");
   	}

    public String getFormat ()  throws COMException 
	{
		// Format here is cast to String, while IITArtwork.getFormat casts the same-named property
		// to Integer. The two are not interchangeable.
		return (String)get("Format");
   	}

}
