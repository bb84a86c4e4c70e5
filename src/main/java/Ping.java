/*
 * Reports whether a host answers within three seconds, treating any lookup or network exception as
 * unreachable.
 */
import java.net.InetAddress;

/**
 * Asks whether a host answers.
 */
public class Ping {

	private static final int TIMEOUT = 3000;

	public static boolean ping(String host) {
		boolean result = false;
		try {
			result = InetAddress.getByName(host).isReachable(TIMEOUT);
		} catch (Exception e) {
		}
		return result;
	}
}
