/*
 * Wraps an embedded Jetty HttpServer that serves static files from a resource base on one port and
 * also returns song files on request. The constructor wires one SocketListener and one HttpContext
 * carrying MyResourceHandler. Starting runs on its own thread, optionally waited on for up to ten
 * seconds, and stopping is a separate call. A request with a song parameter gets that file only
 * when it matches the location of a library playlist track; other requests fall through to normal
 * static file handling.
 */
import java.io.IOException;
import java.net.InetAddress;

import org.mortbay.http.HttpContext;
import org.mortbay.http.HttpRequest;
import org.mortbay.http.HttpResponse;
import org.mortbay.http.HttpServer;
import org.mortbay.http.SocketListener;
import org.mortbay.http.handler.ResourceHandler;
import org.mortbay.util.Resource;

import com.renvenia.jcontroller.IITTrackCollection;
import com.renvenia.jcontroller.iTunesController;
import com.renvenia.jwebserver.JWebServer;

public class WebServer {
    private static final String DEFAULT_WEBSERVERNAME = "Generic Web Server";
    private static final String DEFAULT_CONTEXTPATH = "/";
    public static final String DEFAULT_RESOURCEBASE = "./Jetty/docroot/";
    /**
     * Upper bound in milliseconds for joining the start thread.
     */
    private static final long DEFAULT_SERVERWAIT = 10000L;
    private String webServerName = DEFAULT_WEBSERVERNAME;
    /**
     * Kept for getURL; the listener is given the same port.
     */
    private int port = JWebServer.PORT;
    private HttpServer server = null;
    private HttpContext context = null;
    private SocketListener listener = null;

    public WebServer() throws WebServerNotStartedException {
        this(JWebServer.PORT);
    }

    public WebServer(int port) throws WebServerNotStartedException {
        this(port, false);
    }

    public WebServer(int port, boolean autoStart) throws WebServerNotStartedException {
        this(port, DEFAULT_WEBSERVERNAME, DEFAULT_CONTEXTPATH, DEFAULT_RESOURCEBASE, autoStart);
    }

    /**
     * Nothing starts unless autoStart is set; then a server that is not running once the wait ends
     * turns into a WebServerNotStartedException.
     */
    public WebServer(int port, String webServerName, String contextPath, String resourceBase, boolean autoStart)
            throws WebServerNotStartedException {
        this.port = port;
        this.webServerName = webServerName;
        this.server = new HttpServer();
        this.listener = new SocketListener();
        this.listener.setPort(port);
        this.server.addListener(this.listener);
        this.context = new HttpContext();
        this.context.setContextPath(contextPath);
        this.context.setResourceBase(resourceBase);
        this.context.addHandler(new MyResourceHandler(this));
        this.server.addContext(this.context);
        if (autoStart && !startServerOnThread(true))
            throw new WebServerNotStartedException("Web Server not started");
    }

    public HttpServer getServer() {
        return this.server;
    }

    public HttpContext getContext() {
        return this.context;
    }

    public String getURL() {
        String url = null;
        try {
            String ipString = InetAddress.getLocalHost().getHostAddress();
            url = new StringBuffer().append("http://").append(ipString).append(":").append(this.port)
                    .append("/index.html").toString();
        } catch (Exception e) {
        }
        return url;
    }

    /**
     * Adds a listener beside the one made by the constructor; false if the server rejects it.
     */
    public boolean addListener(SocketListener listener) {
        boolean success = false;
        try {
            this.server.addListener(listener);
            success = true;
        } catch (Exception e) {
        }
        return success;
    }

    public SocketListener getListener() {
        return this.listener;
    }

    public boolean startServer() {
        return startServerOnThread(true);
    }

    /**
     * Without waiting, success is reported at once, before the server has tried to start; with
     * waiting, it is the server's started state after the join, which returns early when the
     * thread ends. Start errors are only printed by the thread.
     */
    public boolean startServerOnThread(boolean waitForStart) {
        boolean success = false;
        try {
            StartServerThread thread = new StartServerThread(this);
            thread.start();
            if (waitForStart)
                thread.join(DEFAULT_SERVERWAIT);
            success = !waitForStart || this.server.isStarted();
        } catch (Exception e) {
        }
        return success;
    }

    /**
     * False if Jetty throws while stopping.
     */
    public boolean stopServer() {
        boolean success = false;
        try {
            this.server.stop();
            success = true;
        } catch (Exception e) {
        }
        return success;
    }

    /**
     * Static factories mirror the constructors and take the same defaults.
     */
    public static WebServer createWebServer() throws WebServerNotStartedException {
        return createWebServer(JWebServer.PORT);
    }

    public static WebServer createWebServer(int port) throws WebServerNotStartedException {
        return createWebServer(port, false);
    }

    public static WebServer createWebServer(int port, boolean autoStart) throws WebServerNotStartedException {
        return createWebServer(port, DEFAULT_WEBSERVERNAME, DEFAULT_CONTEXTPATH, DEFAULT_RESOURCEBASE, autoStart);
    }

    public static WebServer createWebServer(int port, String webServerName, String contextPath, String resourceBase,
                                            boolean autoStart) throws WebServerNotStartedException {
        return new WebServer(port, webServerName, contextPath, resourceBase, autoStart);
    }

    /**
     * Calls start() off the caller's thread and prints the server name and URL once it returns.
     */
    static class StartServerThread extends Thread {
        private final WebServer webServer;

        public StartServerThread(WebServer webServer) {
            this.webServer = webServer;
        }

        public void run() {
            try {
                this.webServer.server.start();
                System.out.println(new StringBuffer().append("Started ").append(this.webServer.webServerName)
                        .append(" on ").append(this.webServer.getURL()).toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Keeps Jetty's file serving from the resource base and puts the song lookup in front of it.
     */
    static class MyResourceHandler extends ResourceHandler {
        private final WebServer webServer;

        public MyResourceHandler(WebServer parent) {
            this.webServer = parent;
        }

        public void handleGet(HttpRequest request, HttpResponse response, String pathInContext, String pathParams,
                              Resource resource) {
            try {
                System.out.println("In Web Server handleGet");
                // The play and save links of a song are answered with the song's file, if the library holds it
                String song = request.getParameter("song");
                if (song != null) {
                    // The parameter is taken as a file system path; the Resource only describes it
                    // until the checks below pass.
                    Resource songResource = Resource.newResource(new java.io.File(song).toURI().toURL());
                    // Both a library match and an existing file are needed; either failure gives
                    // 404 and marks the request handled so no other handler answers.
                    if (!isLibrarySong(song) || !songResource.exists()) {
                        response.sendError(HttpResponse.__404_Not_Found);
                        request.setHandled(true);
                        return;
                    }
                    // Content type comes from the context's MIME table by file extension; the
                    // length is the file size cast to int.
                    response.setContentType(getHttpContext().getMimeByExtension(song));
                    response.setContentLength((int) songResource.length());
                    songResource.writeTo(response.getOutputStream(), 0, -1);
                    request.setHandled(true);
                    return;
                }
                // Requests without song go to ordinary static file serving.
                super.handleGet(request, response, pathInContext, pathParams, resource);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        /** Whether a track of the iTunes library has the file. */
        static boolean isLibrarySong(String song) {
            // Any failure to reach the track list counts as not in the library.
            try {
                IITTrackCollection tracks = iTunesController.getLibraryPlaylistTracks();
                // Indexes run from 1 to getCount() inclusive, and the path must equal a track
                // location exactly, letter case included.
                for (int i = 1; i <= tracks.getCount(); i++) {
                    if (song.equals(tracks.getItem(i).getLocation()))
                        return true;
                }
            } catch (Exception e) {
            }
            return false;
        }
    }
}
