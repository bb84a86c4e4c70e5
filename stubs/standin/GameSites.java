/*
 * Stand-in for the game sites that FlashgameZ reads (fixed remote hosts): a loopback HTTP
 * server that the JVM's proxy settings (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT)
 * point them at. It answers GET and POST for any host from a folder: http://HOST/PATH is
 * the file FOLDER/HOST/PATH (the query left off; a folder gives its index.html).
 *
 *   java -cp target/classes standin.GameSites PORT FOLDER
 */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.net.URI;
import java.nio.file.Files;

public class GameSites extends LoopbackServer {
	public GameSites(int port, File folder) throws IOException {
		super(port, folder);
	}

	protected void serve(Socket socket) throws Exception {
		BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "ISO-8859-1"));
		URI uri = new URI(in.readLine().split(" ")[1]);
		String host = uri.getHost();
		int length = 0;
		for (String header = in.readLine(); header != null && header.length() > 0; header = in.readLine()) {
			String name = header.substring(0, header.indexOf(':')).trim();
			String value = header.substring(header.indexOf(':') + 1).trim();
			if (name.equalsIgnoreCase("Host") && host == null)
				host = value.split(":")[0];
			if (name.equalsIgnoreCase("Content-Length"))
				length = Integer.parseInt(value);
		}
		in.skip(length);
		File file = new File(new File(folder, host), uri.getPath());
		if (file.isDirectory())
			file = new File(file, "index.html");
		byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : ("Not found: " + uri).getBytes();
		OutputStream out = socket.getOutputStream();
		out.write(((file.isFile() ? "HTTP/1.0 200 OK" : "HTTP/1.0 404 Not Found") + "\r\nContent-Length: " + body.length
				+ "\r\nConnection: close\r\n\r\n").getBytes("ISO-8859-1"));
		out.write(body);
		out.flush();
	}

	public static void main(String[] args) throws IOException {
		GameSites sites = new GameSites(Integer.parseInt(args[0]), new File(args[1]));
		sites.setDaemon(false);
		sites.start();
	}
}
