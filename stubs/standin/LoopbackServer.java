/*
 * Stand-in plumbing for the servers that stand in for gone remote hosts (standin.GameSites,
 * standin.CddbServer): a server on the loopback address that answers one connection at a
 * time from a folder.
 */
package standin;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public abstract class LoopbackServer extends Thread {
	private final ServerSocket server;
	protected final File folder;

	protected LoopbackServer(int port, File folder) throws IOException {
		this.server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		this.folder = folder;
		setDaemon(true);
	}

	public int getPort() {
		return server.getLocalPort();
	}

	public void run() {
		while (!server.isClosed()) {
			try (Socket socket = server.accept()) {
				serve(socket);
			} catch (Exception e) {
			}
		}
	}

	/** Answers one connection. */
	protected abstract void serve(Socket socket) throws Exception;

	public void close() throws IOException {
		server.close();
	}
}
