/*
 * Wraps a COM collection of equalizer presets, offering a count, lookup by position or by name,
 * and a raw enumerator; both lookups wrap the returned dispatch pointer in a new IITEQPreset.
 */
package com.renvenia.jcontroller;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class IITEQPresetCollection extends DispatchPtr
{

   public int getTypeInfoToken()
   {
      return 0;
   }

   public static final GUID proxyIID = new GUID(
      "{AEF4D111-3331-48DA-B0C2-B468D5D61D08}");
   public static final int iidToken = IdentityManager.
      registerProxy(proxyIID, IITEQPresetCollection.class);

   public int getGuidToken()
   {
      return iidToken;
   }

   /**
    * Initialize a null Dispatch Pointer.
    *
    * @exception COMException
   */
   public IITEQPresetCollection() throws COMException
   {
   }

   /**
    * Initialize from an clsid of a coclass.
    *
    * @exception COMException
   */
   public IITEQPresetCollection(String program) throws COMException
   {
      super(program);
   }

   /**
    * Encapsulate the indicated the DispatchPtr.
    *
    * @exception COMException
   */
   public IITEQPresetCollection(IUnknown disp) throws COMException
   {
      super(disp);
   }

   /**
    * Initialize from an guid of a coclass.
    *
    * @exception COMException
   */
   public IITEQPresetCollection(GUID rclsid) throws COMException
   {
      super(rclsid);
   }


    public int getCount () throws COMException  
	{
		return( ((Integer)get("Count")).intValue());
   	}


    public IITEQPreset getItem(int Index) throws COMException 
	{
		// The index is boxed for getN, and this method adds no bounds check, so the COM collection
		// decides which indexes are valid.
		return new IITEQPreset((DispatchPtr)getN("Item",new Object[] {new Integer(Index)}));
	}


    public IITEQPreset getItemByName(String Name) throws COMException 
	{
		// The name is passed through unchanged as the single getN argument; each call yields a new
		// wrapper, even for the same preset.
		return new IITEQPreset((DispatchPtr)getN("ItemByName",new Object[] {Name}));
	}

    public IUnknown get_NewEnum() throws COMException  
	{
		// Returned as a bare IUnknown with no typed wrapper, so callers must wrap or query it
		// themselves.
		return (IUnknown)get("_NewEnum");
   	}

}
