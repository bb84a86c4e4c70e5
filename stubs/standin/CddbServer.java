/*
 * Stand-in for a CDDB server (the freedb/CDDB servers of old are gone): a small loopback
 * server speaking the CDDB protocol commands that CddbClient sends (the banner, "cddb
 * hello", "cddb query", "cddb read", "quit"), answering from freedb-format entry files in
 * a folder laid out as FOLDER/CATEGORY/DISCID.
 *
 *   java -cp target/classes standin.CddbServer PORT FOLDER
 */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class CddbServer extends LoopbackServer {
	public CddbServer(int port, File folder) throws IOException {
		super(port, folder);
	}

	protected void serve(Socket socket) throws IOException {
		BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "ISO-8859-1"));
		PrintStream out = new PrintStream(socket.getOutputStream(), true, "ISO-8859-1");
		out.print("201 localhost CDDBP server stand-in ready at " + new java.util.Date() + "\r\n");
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			String[] words = line.trim().split("\\s+");
			// Only the banner and these four commands are answered; other CDDBP commands, such as
			// proto, sites or motd, get 500 here, though a real CDDB server handles them.
			if (line.startsWith("cddb hello") && words.length >= 6)
				out.print("200 Hello and welcome " + words[2] + "@" + words[3] + " running " + words[4] + " " + words[5] + ".\r\n");
			else if (line.startsWith("cddb query") && words.length >= 5)
				query(words[2], out);
			else if (line.startsWith("cddb read") && words.length == 4)
				read(words[2], words[3], out);
			else if (line.trim().equals("quit")) {
				out.print("230 localhost Closing connection.  Goodbye.\r\n");
				return;
			} else
				out.print("500 Unrecognized command.\r\n");
		}
	}

	/** 200 for one entry of the disc id, 211 and a list for several, 202 for none. */
	private void query(String discid, PrintStream out) throws IOException {
		// Matches go by disc id alone, as a file of that name in a category folder; the track
		// count and offsets in the query, which a real server also weighs, are ignored.
		List<String> matches = new ArrayList<String>();
		File[] categories = folder.listFiles(File::isDirectory);
		for (int i = 0; categories != null && i < categories.length; i++) {
			File entry = new File(categories[i], discid);
			if (entry.isFile())
				matches.add(categories[i].getName() + " " + discid + " " + title(entry));
		}
		if (matches.isEmpty())
			out.print("202 No match found.\r\n");
		else if (matches.size() == 1)
			out.print("200 " + matches.get(0) + "\r\n");
		else {
			out.print("211 Found inexact matches, list follows (until terminating marker)\r\n");
			for (String match : matches)
				out.print(match + "\r\n");
			out.print(".\r\n");
		}
	}

	private static String title(File entry) throws IOException {
		for (String line : Files.readAllLines(entry.toPath(), java.nio.charset.StandardCharsets.ISO_8859_1))
			if (line.startsWith("DTITLE="))
				return line.substring("DTITLE=".length());
		return "";
	}

	private void read(String category, String discid, PrintStream out) throws IOException {
		File entry = new File(new File(folder, category), discid);
		if (!entry.isFile()) {
			out.print("401 " + category + " " + discid + " No such CD entry in database.\r\n");
			return;
		}
		out.print("210 " + category + " " + discid + " CD database entry follows (until terminating marker)\r\n");
		for (String line : Files.readAllLines(entry.toPath(), java.nio.charset.StandardCharsets.ISO_8859_1))
			out.print(line + "\r\n");
		out.print(".\r\n");
	}

	public static void main(String[] args) throws IOException {
		CddbServer cddb = new CddbServer(Integer.parseInt(args[0]), new File(args[1]));
		cddb.setDaemon(false);
		cddb.start();
	}
}
