/*
 * Maps a COM equalizer-preset object onto Java. Name and Modifiable are read-only properties,
 * Preamp and Band1 through Band10 are read and written as doubles, and Delete and Rename are
 * forwarded as named calls with their arguments. Every getter issues its own get, and every setter
 * boxes its double into a Double for put, so setting all eleven levels costs eleven separate COM
 * calls.
 */
package com.renvenia.jcontroller;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class IITEQPreset extends DispatchPtr
{

   public int getTypeInfoToken()
   {
      return 0;
   }

   public static final GUID proxyIID = new GUID(
      "{5BE75F4F-68FA-4212-ACB7-BE44EA569759}");
   /**
    * Executed at class load; because static fields initialize in source order, proxyIID above must
    * be assigned first or registration would receive null.
    */
   public static final int iidToken = IdentityManager.
      registerProxy(proxyIID, IITEQPreset.class);

   public int getGuidToken()
   {
      return iidToken;
   }

   /**
    * Initialize a null Dispatch Pointer.
    *
    * @exception COMException
   */
   public IITEQPreset() throws COMException
   {
   }

   /**
    * Initialize from an clsid of a coclass.
    *
    * @exception COMException
   */
   public IITEQPreset(String program) throws COMException
   {
      super(program);
   }

   /**
    * Encapsulate the indicated the DispatchPtr.
    *
    * @exception COMException
   */
   public IITEQPreset(IUnknown disp) throws COMException
   {
      super(disp);
   }

   /**
    * Initialize from an guid of a coclass.
    *
    * @exception COMException
   */
   public IITEQPreset(GUID rclsid) throws COMException
   {
      super(rclsid);
   }


    public String getName ()  throws COMException 
	{
		return (String)get("Name");
   	}


    public boolean getModifiable () throws COMException  
	{
		// Read-only here: there is no matching setter, unlike Preamp and the bands.
		return( ((Boolean)get("Modifiable")).booleanValue());
   	}


    public double getPreamp () throws COMException  
	{
		// Values are expected back as Double; an Integer or any other type from the COM side would
		// throw ClassCastException here and in every BandN getter.
		return( ((Double)get("Preamp")).doubleValue());
   	}

    public void setPreamp (double Preamp) throws COMException  
	{
		// Java makes no range check; the value is boxed and sent as it is.
		put("Preamp",new Double(Preamp));
   	}


    public double getBand1 () throws COMException  
	{
		return( ((Double)get("Band1")).doubleValue());
   	}

    public void setBand1 (double Band1) throws COMException  
	{
		put("Band1",new Double(Band1));
   	}


    public double getBand2 () throws COMException  
	{
		return( ((Double)get("Band2")).doubleValue());
   	}

    public void setBand2 (double Band2) throws COMException  
	{
		put("Band2",new Double(Band2));
   	}


    public double getBand3 () throws COMException  
	{
		return( ((Double)get("Band3")).doubleValue());
   	}

    public void setBand3 (double Band3) throws COMException  
	{
		put("Band3",new Double(Band3));
   	}


    public double getBand4 () throws COMException  
	{
		return( ((Double)get("Band4")).doubleValue());
   	}

    public void setBand4 (double Band4) throws COMException  
	{
		put("Band4",new Double(Band4));
   	}


    public double getBand5 () throws COMException  
	{
		return( ((Double)get("Band5")).doubleValue());
   	}

    public void setBand5 (double Band5) throws COMException  
	{
		put("Band5",new Double(Band5));
   	}


    public double getBand6 () throws COMException  
	{
		return( ((Double)get("Band6")).doubleValue());
   	}

    public void setBand6 (double Band6) throws COMException  
	{
		put("Band6",new Double(Band6));
   	}


    public double getBand7 () throws COMException  
	{
		return( ((Double)get("Band7")).doubleValue());
   	}

    public void setBand7 (double Band7) throws COMException  
	{
		put("Band7",new Double(Band7));
   	}


    public double getBand8 () throws COMException  
	{
		return( ((Double)get("Band8")).doubleValue());
   	}

    public void setBand8 (double Band8) throws COMException  
	{
		put("Band8",new Double(Band8));
   	}


    public double getBand9 () throws COMException  
	{
		return( ((Double)get("Band9")).doubleValue());
   	}

    public void setBand9 (double Band9) throws COMException  
	{
		put("Band9",new Double(Band9));
   	}


    public double getBand10 () throws COMException  
	{
		return( ((Double)get("Band10")).doubleValue());
   	}

    public void setBand10 (double Band10) throws COMException  
	{
		put("Band10",new Double(Band10));
   	}

    public void Delete(boolean Modifiable) throws COMException 
	{
		// The boolean is boxed and sent as the single argument, which is why the count is 1.
		invokeN("Delete",new Object[] {new Boolean(Modifiable)},1);
	}

    public void Rename(String PresetName, boolean Modifiable) throws COMException 
	{
		// Arguments go in the order name, then flag, matching the count of 2; swapping them would
		// put a String where the boolean belongs.
		invokeN("Rename",new Object[] {PresetName,new Boolean(Modifiable)},2);
	}

}
