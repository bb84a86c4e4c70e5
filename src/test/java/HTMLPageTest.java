/*
 * Checks that HTMLPage fetches a page over HTTP, using GET by default and POST when given a body,
 * and that it sends cookies back to the server. Before each test, a loopback server thread starts.
 * It echoes the request method, the body and the Cookie header into a small HTML page, and it sets
 * a session cookie. Each test then reads HTMLPage's data, cookies and headers fields.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class HTMLPageTest {

  /**
   * Bound to port 0, so the system picks a free port; url is built from that port, so each test
   * talks to its own server.
   */
  private ServerSocket server;
  private String url;

  /** A loopback server that answers with the request's method, body and cookies, and sets a cookie. */
  @Before
  public void startServer() throws Exception {
    // A backlog of 5, and it listens on the loopback address only.
    server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
    url = "http://127.0.0.1:" + server.getLocalPort() + "/page";
    Thread thread = new Thread(() -> {
      while (true) {
        try (Socket socket = server.accept()) {
          BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "ISO-8859-1"));
          // The first word of the request line is the method, so "POST /page HTTP/1.0" gives POST.
          String method = in.readLine().split(" ")[0];
          String cookie = null;
          int length = 0;
          // The loop ends at the blank line that closes the headers. substring(7) drops "Cookie:"
          // and substring(15) drops "Content-Length:". Only the length header is matched without
          // regard to case.
          for (String line = in.readLine(); line.length() > 0; line = in.readLine()) {
            if (line.startsWith("Cookie:"))
              cookie = line.substring(7).trim();
            if (line.toLowerCase().startsWith("content-length:"))
              length = Integer.parseInt(line.substring(15).trim());
          }
          char[] body = new char[length];
          // With no body, length stays 0 and nothing is read.
          in.read(body);
          String page = "<html><script>var x = '<b>';</script>\n<p>" + method + " &amp; " + new String(body).trim()
              + "</p>\u00e9<p>cookie: " + cookie + "</p></html>";
          // page.length() counts chars, and each char, é included, becomes one byte in ISO-8859-1,
          // so the Content-Length matches the bytes sent.
          socket.getOutputStream().write(("HTTP/1.0 200 OK\r\nSet-Cookie: session=abc; Path=/\r\nContent-Length: "
              + page.length() + "\r\n\r\n" + page).getBytes("ISO-8859-1"));
        } catch (Exception e) {
          // Once stopServer closes the socket, accept throws and the thread returns here.
          return;
        }
      }
    });
    // A daemon thread, so a server still blocked in accept does not keep the JVM alive.
    thread.setDaemon(true);
    thread.start();
  }

  @After
  public void stopServer() throws Exception {
    server.close();
  }

  @Test
  public void getAndPostAPageSendingBackItsCookies() throws Exception {
    HTMLPage get = new HTMLPage(url);
    // Tags come back with a trailing space and "&amp;" decoded, while the script text and the é
    // line are absent.
    assertEquals(Arrays.asList("<html >", "<p >", "GET &", "</p >", "<p >", "cookie: null", "</p >", "</html >"), get.data);
    assertEquals(Arrays.asList("session=abc"), get.cookies);
    assertTrue(get.headers.contains("Set-Cookie: session=abc; Path=/"));

    // The server is expected to receive the two cookies joined as "session=abc; user=me".
    ArrayList cookies = new ArrayList(get.cookies);
    cookies.add("user=me");
    HTMLPage post = new HTMLPage(url, "game=tetris", cookies, null);
    assertTrue(post.data.toString(), post.data.contains("POST & game=tetris"));
    assertTrue(post.data.toString(), post.data.contains("cookie: session=abc; user=me"));
    // Entities are decoded once only, so "&amp;lt;" ends as "&lt;".
    HTMLPage entities = new HTMLPage(url, "Tom &amp; Jerry &amp;lt;3&amp;gt;", null, null);
    assertTrue(entities.data.toString(), entities.data.contains("POST & Tom & Jerry &lt;3&gt;"));
  }
}
