package com.renvenia.jwebserver;

import java.io.File;
import java.net.InetAddress;

/**
 * Where the web access pages are served: the host and port of the web
 * server, and the URLs built on them.
 */
public class JWebServer {
    /** The port the web server listens on. */
    public static final int PORT = 8880;

    private static boolean allowTrial = false;

    /** This machine's address, or the one the jwebserver.host setting names. */
    public static String getHost() {
        // When the jwebserver.host property is set it wins. If the local lookup fails, the host
        // falls back to localhost.
        String host = System.getProperty("jwebserver.host");
        try {
            if (host == null)
                host = InetAddress.getLocalHost().getHostAddress();
        } catch (Exception e) {
            host = "localhost";
        }
        return host;
    }

    public static String getBaseURL() {
        return "http://" + getHost() + ":" + PORT;
    }

    public static String getFtpBaseURL() {
        return "ftp://" + getHost();
    }

    /** The file name of the path, without its extension. */
    public static String getNameNoExt(String path) {
        // Backslashes become slashes first, so Windows paths split on any platform:
        // C:\games\tetris.swf gives tetris.
        String name = new File(path.replace('\\', '/')).getName();
        int dot = name.lastIndexOf('.');
        // Only the last dot counts, so a.b.swf gives a.b. A name with no dot is returned whole.
        return dot == -1 ? name : name.substring(0, dot);
    }

    public static void setAllowTrial(boolean value) {
        allowTrial = value;
    }
}
