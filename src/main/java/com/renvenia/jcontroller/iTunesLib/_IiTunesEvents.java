/*
 * Declares the Java-side contract for receiving the events of a COM interface identified by
 * proxyIID. Each of the ten callbacks pairs with an integer dispatch id, numbered one to ten in
 * declaration order. Every callback takes the event source first, returns a long, and may throw
 * COMException.
 */
package com.renvenia.jcontroller.iTunesLib;

import com.develop.jawin.COMException;
import com.develop.jawin.GUID;

import java.util.HashMap;

public interface _IiTunesEvents
{
    /**
     * The map's reference is fixed, but its raw, untyped contents stay mutable and are shared by
     * every implementer.
     */
    public static final HashMap mthsMap = new HashMap();
    public static final GUID proxyIID = new GUID("{5846EB78-317E-4B6F-B0C3-11EE8C8FEEF2}");
    /**
     * Each id must keep matching its callback's position below.
     */
    public static final int idOnDatabaseChangedEvent = 1;
    public static final int idOnPlayerPlayEvent = 2;
    public static final int idOnPlayerStopEvent = 3;
    public static final int idOnPlayerPlayingTrackChangedEvent = 4;
    public static final int idOnUserInterfaceEnabledEvent = 5;
    public static final int idOnCOMCallsDisabledEvent = 6;
    public static final int idOnCOMCallsEnabledEvent = 7;
    public static final int idOnQuittingEvent = 8;
    public static final int idOnAboutToPromptUserToQuitEvent = 9;
    public static final int idOnSoundVolumeChangedEvent = 10;

    /**
     * Both ID collections arrive as untyped Objects and must be cast by the implementer.
     */
    public long OnDatabaseChangedEvent(Object source, Object deletedObjectIDs, Object changedObjectIDs) throws COMException;

    public long OnPlayerPlayEvent(Object source, Object track) throws COMException;

    public long OnPlayerStopEvent(Object source, Object track) throws COMException;

    public long OnPlayerPlayingTrackChangedEvent(Object source, Object track) throws COMException;

    public long OnUserInterfaceEnabledEvent(Object source) throws COMException;

    public long OnCOMCallsDisabledEvent(Object source, int reason) throws COMException;

    public long OnCOMCallsEnabledEvent(Object source) throws COMException;

    public long OnQuittingEvent(Object source) throws COMException;

    public long OnAboutToPromptUserToQuitEvent(Object source) throws COMException;

    public long OnSoundVolumeChangedEvent(Object source, int newVolume) throws COMException;
}
