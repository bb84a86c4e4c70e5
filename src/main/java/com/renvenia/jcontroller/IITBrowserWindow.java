/*
 * Gives typed Java access to a COM object's window state through Jawin late binding: each getter
 * reads one named property with get and casts or unboxes it, and each setter boxes its argument
 * and writes it with put. Every accessor is a separate COM round trip, so reading or changing
 * position and size takes one call per property, and nothing is cached on the Java side. The two
 * selection getters wrap the returned dispatch pointers in the track-collection and playlist
 * classes.
 */
package com.renvenia.jcontroller;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class IITBrowserWindow extends DispatchPtr
{

   /**
    * Returns 0 on every call, unlike getGuidToken, which returns the registered token.
    */
   public int getTypeInfoToken()
   {
      return 0;
   }

   public static final GUID proxyIID = new GUID(
      "{C999F455-C4D5-4AA4-8277-F99753699974}");
   /**
    * Runs once when the class is loaded, so proxyIID, declared just above, must already be set;
    * static fields initialize from top to bottom.
    */
   public static final int iidToken = IdentityManager.
      registerProxy(proxyIID, IITBrowserWindow.class);

   public int getGuidToken()
   {
      return iidToken;
   }

   /**
    * Initialize a null Dispatch Pointer.
    *
    * @exception COMException
   */
   public IITBrowserWindow() throws COMException
   {
   }

   /**
    * Initialize from an clsid of a coclass.
    *
    * @exception COMException
   */
   public IITBrowserWindow(String program) throws COMException
   {
      super(program);
   }

   /**
    * Encapsulate the indicated the DispatchPtr.
    *
    * @exception COMException
   */
   public IITBrowserWindow(IUnknown disp) throws COMException
   {
      super(disp);
   }

   /**
    * Initialize from an guid of a coclass.
    *
    * @exception COMException
   */
   public IITBrowserWindow(GUID rclsid) throws COMException
   {
      super(rclsid);
   }


    public String getName ()  throws COMException 
	{
		return (String)get("Name");
   	}


    public int getKind () throws COMException  
	{
		return( ((Integer)get("Kind")).intValue());
   	}


    public boolean getVisible () throws COMException  
	{
		// The property must come back as a Boolean; a null result makes booleanValue throw
		// NullPointerException, and a result of another type throws ClassCastException.
		return( ((Boolean)get("Visible")).booleanValue());
   	}

    public void setVisible (boolean Visible) throws COMException  
	{
		// put takes an Object, so the primitive is boxed before the call; the other setters below
		// do the same with Boolean or Integer.
		put("Visible",new Boolean(Visible));
   	}

    public boolean getResizable () throws COMException  
	{
		return( ((Boolean)get("Resizable")).booleanValue());
   	}

    public boolean getMinimized () throws COMException  
	{
		return( ((Boolean)get("Minimized")).booleanValue());
   	}

    public void setMinimized (boolean Minimized) throws COMException  
	{
		put("Minimized",new Boolean(Minimized));
   	}

    public boolean getMaximizable () throws COMException  
	{
		return( ((Boolean)get("Maximizable")).booleanValue());
   	}

    public boolean getMaximized () throws COMException  
	{
		return( ((Boolean)get("Maximized")).booleanValue());
   	}

    public void setMaximized (boolean Maximized) throws COMException  
	{
		put("Maximized",new Boolean(Maximized));
   	}


    public boolean getZoomable () throws COMException  
	{
		return( ((Boolean)get("Zoomable")).booleanValue());
   	}

    public boolean getZoomed () throws COMException  
	{
		return( ((Boolean)get("Zoomed")).booleanValue());
   	}

    public void setZoomed (boolean Zoomed) throws COMException  
	{
		put("Zoomed",new Boolean(Zoomed));
   	}

    /**
     * Top, Left, Bottom, Right, Width and Height are each read and written as independent
     * properties; no value is derived from another on the Java side.
     */
    public int getTop ()  throws COMException 
	{
		return( ((Integer)get("Top")).intValue());
   	}

    public void setTop (int Top)  throws COMException 
	{
		put("Top",new Integer(Top));
   	}

    public int getLeft ()  throws COMException 
	{
		return( ((Integer)get("Left")).intValue());
   	}

    public void setLeft (int Left)  throws COMException 
	{
		put("Left",new Integer(Left));
   	}

    public int getBottom ()  throws COMException 
	{
		return( ((Integer)get("Bottom")).intValue());
   	}

    public void setBottom (int Bottom)  throws COMException 
	{
		put("Bottom",new Integer(Bottom));
   	}

    public int getRight ()  throws COMException 
	{
		return( ((Integer)get("Right")).intValue());
   	}

    public void setRight (int Right)  throws COMException 
	{
		put("Right",new Integer(Right));
   	}

    public int getWidth ()  throws COMException 
	{
		return( ((Integer)get("Width")).intValue());
   	}

    public void setWidth (int Width)  throws COMException 
	{
		put("Width",new Integer(Width));
   	}

    public int getHeight ()  throws COMException 
	{
		return( ((Integer)get("Height")).intValue());
   	}

    public void setHeight (int Height)  throws COMException 
	{
		put("Height",new Integer(Height));
   	}


    public boolean getMiniPlayer () throws COMException  
	{
		return( ((Boolean)get("MiniPlayer")).booleanValue());
   	}

    public void setMiniPlayer (boolean MiniPlayer) throws COMException  
	{
		put("MiniPlayer",new Boolean(MiniPlayer));
   	}


    public IITTrackCollection getSelectedTracks () throws COMException 
	{
		// Each call builds a fresh IITTrackCollection around the returned dispatch pointer, so two
		// calls give two distinct Java wrappers.
		return new IITTrackCollection((DispatchPtr)get("SelectedTracks"));
   	}


    public IITPlaylist getSelectedPlaylist () throws COMException 
	{
		return new IITPlaylist((DispatchPtr)get("SelectedPlaylist"));
   	}

    public void setSelectedPlaylist (Object SelectedPlaylist) throws COMException 
	{
		// Takes Object rather than IITPlaylist, so Java makes no type check; whatever is passed
		// goes to put as it is.
		put("SelectedPlaylist",SelectedPlaylist);
   	}

}
