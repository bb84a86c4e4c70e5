import java.util.ArrayList;

import javax.swing.JFrame;

/**
 * Utility class for debugging stuff
 */
public final class DebugTools {

  /**
   * JFrame parent of this dialog
   */
  private static JFrame parent = null;

  /**
   * Debug dialog for debugging errors
   */
  private static DebugDialog debugDialog = null;

  /**
   * Global debug enabled flag.
   */
  private static boolean debug = false;
  /**
   * This initializer runs while debug is still false, so the saved value starts as false.
   */
  private static boolean tempDebugSave = DebugTools.debug;

  /**
   * Allows debug dialog to be turned off completely
   */
  private static boolean debugDialogEnabled = true;

  /**
   * Shows the debug panel
   *
   * @param frame   window which will be parent of the debug panel
   * @param visible true allows you to see this.
   */
  static public void showDebugPanel(JFrame frame, boolean visible) {
    if (debugDialogEnabled) {
      // Only one dialog is ever created, using the first non-null frame passed in.
      if (frame != null && debugDialog == null) {
        debugDialog = new DebugDialog(frame, "Debug:");
      }
      // With no frame and no existing dialog, there is nothing to show.
      if (debugDialog == null) {
        return;
      }

      Tools.centerDialog(frame, debugDialog);
      debugDialog.setDebugButtonStates();
      debugDialog.setVisible(visible);
    }
  }

  /**
   * Allows the debugging to be turned on
   *
   * @param value true allows the debugging
   * @param frame parent Frame if this is a GUI environment
   */
  public static final void setDebug(JFrame frame, boolean value) {
    debug = value;
    parent = frame;

    // Creating the dialog here means messages logged afterwards are collected before it is first
    // shown.
    if (frame != null && debugDialog == null) {
      debugDialog = new DebugDialog(frame, "Debug:");
    }
  }

  /**
   * @return The Debug settings
   */
  public final static boolean getDebug() {
    return debug;
  }

  /**
   * Temporarily enables debugging, saving the previous setting
   */
  public static final void setTempDebugOn() {
    // Only one level is saved. Two calls in a row save true, so restoreDebug then leaves debugging
    // on.
    tempDebugSave = debug;
    debug = true;
  }

  /**
   * Reset the temp debug settings
   */
  public static final void restoreDebug() {
    debug = tempDebugSave;
  }

  /**
   * This method will print "debugString" to standard output and append it to the debug dialog if there is one.
   *
   * @param debugString debug String value to be logged
   */
  public static void debugOut(String debugString) {
    if (debug) {
      // This is called from inside debugOut so that the prefix names the code that logged the
      // message.
      String methodName = getMethodName();
      String newDebugString = "[" + methodName + "] " + debugString;
      System.out.println(newDebugString);

      if (debugDialog != null) {
        debugDialog.addDebug(newDebugString);
      }
    }
  }

  /**
   * This method will append exception debug info to the debug dialog
   *
   * @param x exception to be logged
   */
  public static void debugOut(Exception x) {
    if (debug) {
      // Unlike the String version, this one prints nothing to standard output; it only fills the
      // dialog.
      String[] stackTraceString = DebugTools.getStackTraceAsArray(x);

      if (debugDialog != null) {
        int ii = stackTraceString.length;
        debugDialog.addDebug(x.getMessage());

        for (int jj = 0; jj < ii; jj++) {
          debugDialog.addDebug(stackTraceString[jj]);
        }
      }
    }
  }

  /**
   * This method will extract the prefix name for the information tracker entries from the stack trace info for the
   * current method.
   *
   * @return - String containing the prefix name for the information tracker entries
   */
  public static String getMethodName() {
    String retValue = "";
    try {
      Exception e = new Exception();
      e.fillInStackTrace();
      StackTraceElement[] ste = e.getStackTrace();

      // Index 0 is this method and 1 is its caller, so 2 is the caller's caller. A shorter stack
      // throws, is caught, and gives "".
      StackTraceElement sourceLocation = ste[2];
      StringBuffer sb = new StringBuffer();
      sb.append(sourceLocation.getClassName()).append(".").append(sourceLocation.getMethodName()).append("() line ").append(sourceLocation.getLineNumber());
      retValue = sb.toString();
    } catch (Exception ignored) {
    }
    return retValue;
  }

  /**
   * Method to output a stack trace to a String.
   *
   * @return a String containing the display lines for the stack trace.
   */
  public static String getStackTrace() {
    StringBuffer retValue = new StringBuffer();
    try {
      Exception e = new Exception();
      e.fillInStackTrace();
      StackTraceElement[] ste = e.getStackTrace();

      StackTraceElement sourceLocation = null;
      StringBuffer sb = new StringBuffer();
      int ii = ste.length;

      // Starting at 2 skips this method and its direct caller.
      for (int jj = 2; jj < ii; jj++) {
        sourceLocation = ste[jj];
        sb.setLength(0);

        // Every line but the first is indented three spaces, and no newline follows the last line.
        if (jj != 2) {
          retValue.append("   "); // 3 spaces
        }

        sb.append(sourceLocation.getClassName()).append(".").append(sourceLocation.getMethodName()).append("() line ").append(sourceLocation.getLineNumber());
        retValue.append(sb.toString());

        if (jj != ii - 1) {
          retValue.append("\n");
        }
      }
    } catch (Exception x) {
    }
    return retValue.toString();
  }

  /**
   * Method to output a stack trace to a String.
   *
   * @return a String containing the display lines for the stack trace.
   */
  public static String getStackTrace(Exception e) {
    StringBuffer retValue = new StringBuffer();
    try {
      StackTraceElement[] ste = e.getStackTrace();

      StackTraceElement sourceLocation = null;
      StringBuffer sb = new StringBuffer();
      int ii = ste.length;

      for (int jj = 0; jj < ii; jj++) {
        sourceLocation = ste[jj];
        sb.setLength(0);

        if (jj != 0) {
          retValue.append("   "); // 3 spaces
        }

        sb.append(sourceLocation.getClassName()).append(".").append(sourceLocation.getMethodName()).append("() line ").append(sourceLocation.getLineNumber());
        retValue.append(sb.toString());

        if (jj != ii - 1) {
          retValue.append("\n");
        }
      }
    } catch (Exception ignored) {
    }
    return retValue.toString();
  }

  /**
   * Method to output a stack trace to a String array.
   *
   * @return a String array containing the display lines for the stack trace.
   */
  public static String[] getStackTraceAsArray(Exception e) {
    // Returns null if e is null or reading its trace fails.
    String[] retValue = null;
    ArrayList<String> list = new ArrayList<String>();
    try {
      StackTraceElement[] ste = e.getStackTrace();

      StackTraceElement sourceLocation = null;
      StringBuffer sb = new StringBuffer();
      int ii = ste.length;

      for (int jj = 0; jj < ii; jj++) {
        sourceLocation = ste[jj];
        sb.setLength(0);

        if (jj != 0) {
          sb.append("   "); // 3 spaces
        }

        sb.append(sourceLocation.getClassName()).append(".").append(sourceLocation.getMethodName()).append("() line ").append(sourceLocation.getLineNumber());
        list.add(sb.toString());
      }
      retValue = list.toArray(new String[0]);
    } catch (Exception x) {
    }
    return retValue;
  }

}
