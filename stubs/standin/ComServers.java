/*
 * Stand-in plumbing for the COM bridges (Jawin, JACOB): the registry that maps a ProgID
 * or CLSID to the in-process stand-in of that COM server, as the Windows registry would.
 */
package standin;

import com.develop.jawin.COMException;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public final class ComServers {
	private static final Map servers = new HashMap();

	static {
		register(FlashPlayer::new, "ShockwaveFlash.ShockwaveFlash", "ShockwaveFlash.ShockwaveFlash.1",
				"{D27CDB6E-AE6D-11CF-96B8-444553540000}");
		register(ITunes::running, "iTunes.Application", "iTunes.Application.1",
				"{DC0C2640-1415-4644-875C-6F4D769839BA}");
	}

	public static synchronized void register(Supplier server, String... keys) {
		for (int i = 0; i < keys.length; i++)
			servers.put(keys[i].toUpperCase(), server);
	}

	public static synchronized ComObject create(String progIdOrClsid) throws COMException {
		Supplier server = (Supplier) servers.get(progIdOrClsid.toUpperCase());
		if (server == null)
			throw new COMException("Class not registered: " + progIdOrClsid);
		return (ComObject) server.get();
	}
}
