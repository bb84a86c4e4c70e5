import java.io.DataInputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Vector;

//===  class CddbClient {
// ==================================================================
class CddbClient {     //-- ===============

  final static boolean DEBUG = false;

  //-- Constants for status.
  //-- Informational.
  public final static int INFORMATIONAL = 100;
  //-- Valid status.
  public final static int VALID = 200;
  //-- Both valid and informational.
  public final static int VALID_SO_FAR = 300;
  //-- Valid but can't do.
  public final static int VALID_NOT_DOABLE = 400;
  //-- Invalid.
  public final static int INVALID = 500;

  //-- High-level states.
  public final static int READY = 0;
  public final static int MORE_OUTPUT = 10;
  public final static int MORE_INPUT = 20;
  public final static int CLOSING = 30;

  // Initial connection authorisation.
  public final static int READ_WRITE_OK = 200;
  public final static int READ_ONLY_OK = 201;
  public final static int NO_ACCESS = 432;
  public final static int TOO_MANY_USERS = 433;
  public final static int LOAD_TOO_HIGH = 434;

  // 200 = read/write access.
  // 201 = read-only access.
  // 432 = no connections allowed - permission denied.
  // 433 = no connections allowed - too many users.
  // 434 = no connections allowed - load too high.
  public final static int FOUND_EXACT_MATCH = 200;
  public final static int FOUND_INEXACT_MATCHES = 211;
  public final static int FOUND_NO_MATCHES = 202;
  public final static int FOUND_BAD_DB_ENTRY = 203;
  /**
   * 409 is shared with READ_NO_HANDSHAKE.
   */
  public final static int FOUND_NO_HANDSHAKE = 409;

  public final static int READ_FOUND_ENTRY = 210;
  public final static int READ_ENTRY_NOT_FOUND = 401;
  public final static int READ_NO_HANDSHAKE = 409;

  Socket serverSocket;
  DataInputStream fromServer;
  PrintStream toServer;

  // true: read/write access, false: read-only access.
  boolean read_write_access = true;

  // Status of last command sent.
  int status;
  String server_name;
  int port_number;


  //-- Constructor.
  public CddbClient(String server_name, int port_number) {
    this.server_name = server_name;
    this.port_number = port_number;
  }


  //===  void connect() throws CddbException {
  // =====================================
  // Connect to a server.
  void connect() throws CddbException {     //-- =======

    //-- Connection.
    try {
      serverSocket = new Socket(server_name, port_number);
      fromServer = new DataInputStream(serverSocket.getInputStream());
      toServer = new PrintStream(serverSocket.getOutputStream());

    } catch (IOException ex) {
      throw new CddbException(this, ex.getMessage());
    }

    // Hopefully got access.
    String instring;
    try {
      instring = fromServer.readLine();

    } catch (IOException ex) {
      throw new CddbException(this, ex.getMessage());
    }

    // null means the server closed the connection before sending its greeting.
    if (instring == null) {
      throw new CddbException(this, "Read null initialisation from server.");
    }

    status = extractStatus(instring);

    // Only 200 and 201 allow the session. 432, 433, 434 or an unreadable line throw.
    switch(status) {
      case READ_WRITE_OK:
        read_write_access = true;
        break;

      case READ_ONLY_OK:
        read_write_access = false;
        break;

      default:
        throw new CddbException(this, status, "Can't get access to server.");
    }

    // Say hello.
    toServer.println("cddb hello " + System.getProperty("user.name") + " " + hostname() + " Jcd 1.2");

    // This reads the reply to the hello handshake, which must be 200 before query or read can be
    // used.
    try {
      instring = fromServer.readLine();

    } catch (IOException ex) {
      throw new CddbException(this, ex.getMessage());
    }

    if (instring == null) {
      throw new CddbException(this, "Failed to read hello response from server.");
    }

    status = extractStatus(instring);
    if (status != VALID) {
      throw new CddbException(this, status, "Cddb hello: " + instring);
    }
  }     //-- connect ---------------------------------------------------------


  //===  CddbEntry read(String category, String discid) throws CddbException {
  // =============================================================
  CddbEntry read(String category, String discid) throws CddbException {     //-- ===========

    // Construct read command.
    StringBuffer cmd = new StringBuffer(100);
    cmd.append("cddb read " + category + " " + discid);

    toServer.println(cmd.toString());
    try {
      String instring = fromServer.readLine();
      int status = extractStatus(instring);

      if (status != READ_FOUND_ENTRY) {
        throw new CddbException(this, "Cddb Read: " + instring);
      }

      //  Process the data.
      //  Read until the line "." is received.
      StringBuffer result = new StringBuffer(100);
      // The entry ends at a line holding only ".". The dot is left out and each kept line gets
      // "\n", so "A", "B", "." gives "A\nB\n". A null line means the server closed the connection
      // before the end.
      for (String line = fromServer.readLine(); !".".equals(line);
          line = fromServer.readLine()) {
        if (line == null) {
          throw new CddbException(this, "Cddb Read: the entry has no end");
        }
        result.append(line);
        result.append("\n");
      }

      return new CddbEntry(category, discid, result.toString());

    } catch (IOException ex) {
      throw new CddbException(this, "Cddb Read: " + ex.getMessage());
    }

  }     //-- read ---------------------------------------------------------------


  //===  Vector query(String discid, int[] offsets) throws CddbException {
  // =========================================================
  Vector query(String discid, int[] offsets) throws CddbException {     //-- =======

    // The first entry holds the disc length in frames; convert it to
    // seconds (75 frames/second).

    int disc_length = offsets[0] / 75;

    StringBuffer cmd = new StringBuffer(100);

    // offsets[0] is the disc length in frames and the rest are track offsets, so offsets needs at
    // least one element. Example: {225000, 150, 20000} gives 225000 / 75 = 3000 seconds and "cddb
    // query <discid> 2 150 20000 3000". Integer division drops any fraction.
    cmd.append("cddb query " + discid + " " + (offsets.length - 1));

    // Append the offsets.
    for (int i = 1; i <= offsets.length - 1; i++) {
      cmd.append(" " + offsets[i]);
    }

    // Append the disc length
    cmd.append(" " + disc_length);

    toServer.println(cmd.toString());
    try {
      String instring = fromServer.readLine();

      switch (extractStatus(instring)) {
        case FOUND_EXACT_MATCH:
          //-- Process the data.
          // Create and return vector with only one element.
          Vector v = new Vector(1);
          int space_pos, space_pos2, space_pos3;
          // The exact match line is "200 category discid title". It is split on the first three
          // spaces, so the title keeps its own spaces. Example: "200 rock abc123 Some Title" gives
          // rock, abc123 and "Some Title".
          space_pos = instring.indexOf(' ') + 1;   //-- Skip status.
          space_pos2 = instring.indexOf(' ', space_pos) + 1;
          space_pos3 = instring.indexOf(' ', space_pos2) + 1;
          v.addElement(new CddbMatch(
            instring.substring(space_pos, (space_pos2 - 1)),
            instring.substring(space_pos2, (space_pos3 - 1)),
            instring.substring(space_pos3)));
          return v;

        case FOUND_INEXACT_MATCHES:
          //-- Process the data.
          // Get ready for multiple matches.
          v = new Vector(10);
          // Matches look like: category discid title
          // Read until the line "." is received.
          for (instring = fromServer.readLine();
              !".".equals(instring);
              instring = fromServer.readLine()) {
            if (instring == null) {
              throw new CddbException(this, "Cddb query: the matches have no end");
            }
            // Inexact match lines carry no status prefix, only "category discid title".
            space_pos = instring.indexOf(' ') + 1;
            space_pos2 = instring.indexOf(' ', space_pos) + 1;
            v.addElement(new CddbMatch(
              instring.substring(0, (space_pos - 1)),
              instring.substring(space_pos, (space_pos2 - 1)),
              instring.substring(space_pos2)));
          }

          return v;

        // No matches gives null, not an empty Vector, so callers must check for null.
        case FOUND_NO_MATCHES:
          //-- Process the data.  Return null for no data ....
          return null;

        default:
          throw new CddbException(this, "Cddb query: " + instring);
      }

    } catch (IOException ex) {
      throw new CddbException(this, "Cddb query:" + ex.getMessage());
    }
  }     //-- query --------------------------------------------------------------


  //===  void closeConnection() throws CddbException {
  // =====================================
  void closeConnection() throws CddbException {     //-- =======

    int close_status;

    try {
      toServer.println("quit");
      close_status = extractStatus(fromServer.readLine());

    } catch (IOException ex) {
      throw new CddbException(this, ex.getMessage());
    } finally {
      // The socket is closed whether or not the quit reply was read.
      try {
        serverSocket.close();
      } catch (IOException ex) {
      }
    }

    // 230 is the expected reply to quit.
    if (close_status != 230) {
      throw new CddbException(this, close_status, "Bad status on closing connection");
    }

  }     //-- closeConnection -----------------------------------------------


  //===  int extractStatus(String response) {
  // ===========================================
  int extractStatus(String response) {     //-- ========

    try {
    // Every reply starts with a three-digit status. A null, short or non-numeric line yields 0,
    // which matches no status constant and so ends in the error branches.
    return Integer.parseInt(response.substring(0,3));
    } catch (RuntimeException ex) {
      return 0;
    }
  }     //-- extractStatus -------------------------------------------


  //===  String serverDetails() {
  // ===============================================
  String serverDetails() {     //-- ===============

    return "Cddb server " + server_name + ":" + port_number;

  }     //-- serverDetails -------------------------------------------


  //===  static String hostname() {
  // =================================================
  static String hostname() {     //-- =================

    try {
      // This falls back to a fixed name so the hello line always has a host field.
      return InetAddress.getLocalHost().getHostName();
    } catch (UnknownHostException ex) {
      return "UnknownHost";
    }

  }     //-- hostname -------------------------------------------------

}     //-- class CddbClient -------------------------------------------------
