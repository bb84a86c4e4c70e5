/*
 * Test helper that drives Swing windows from the test thread by polling for them, finding their
 * buttons, clicking on the event thread and reading dialog text. It also writes small Flash movie
 * files for the programs to load and traps System.exit calls. Every lookup goes through waitFor,
 * which retries a condition until it holds or fails the test after 15 seconds. Clicks are queued
 * on the event thread so that a modal dialog they open does not block the polling that later
 * answers it.
 */
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.zip.DeflaterOutputStream;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/** Test helper: drives the programs' windows as a user would, from the test thread. */
public class Gui {

  public static void waitFor(String what, BooleanSupplier condition) {
    // The condition is tested before the deadline, so it always runs at least once, and fail
    // throws, ending the loop.
    long end = System.currentTimeMillis() + 15000;
    while (!condition.getAsBoolean()) {
      if (System.currentTimeMillis() > end)
        fail("timed out waiting for " + what);
      sleep(50);
    }
  }

  public static void sleep(long ms) {
    try {
      Thread.sleep(ms);
    } catch (InterruptedException e) {
    }
  }

  /** The showing window of the type whose title contains the text (null: any title). */
  public static <T extends Window> T window(Class<T> type, String title) {
    Object[] found = new Object[1];
    waitFor(type.getSimpleName() + " " + title, () -> {
      // The scan does not stop at the first match, so the last matching window in getWindows order
      // wins.
      for (Window w : Window.getWindows())
        if (type.isInstance(w) && w.isShowing() && (title == null || title(w).contains(title)))
          found[0] = w;
      return found[0] != null;
    });
    return type.cast(found[0]);
  }

  private static String title(Window w) {
    // Any window that is not a Dialog is read as a Frame, and a null title becomes "" so that
    // contains works.
    String t = w instanceof java.awt.Dialog ? ((java.awt.Dialog) w).getTitle() : ((java.awt.Frame) w).getTitle();
    return t == null ? "" : t;
  }

  public static <T extends Component> List<T> all(Container c, Class<T> type) {
    List<T> result = new ArrayList<T>();
    for (Component child : c.getComponents()) {
      if (type.isInstance(child))
        result.add(type.cast(child));
      // The search is depth first and also looks inside matched containers, so nested matches come
      // after their parent.
      if (child instanceof Container)
        result.addAll(all((Container) child, type));
    }
    // A JMenu keeps its items in its popup menu, not among its components, so that menu is
    // searched as well.
    if (c instanceof javax.swing.JMenu)
      result.addAll(all(((javax.swing.JMenu) c).getPopupMenu(), type));
    return result;
  }

  public static AbstractButton button(Container c, String text) {
    for (AbstractButton b : all(c, AbstractButton.class))
      if (text.equals(b.getText()))
        return b;
    fail("no button " + text);
    // Never reached because fail throws, but Java needs the return.
    return null;
  }

  /** Clicks later on the event thread, so that a modal dialog it opens does not hold the test. */
  public static void click(AbstractButton b) {
    SwingUtilities.invokeLater(b::doClick);
  }

  public static void onEdt(Runnable r) {
    try {
      SwingUtilities.invokeAndWait(r);
    } catch (Exception e) {
      // invokeAndWait throws checked exceptions, which are rethrown unchecked so that callers need
      // no throws clause.
      throw new RuntimeException(e);
    }
  }

  /** Waits for the dialog, presses its button and returns the text it showed. */
  public static String answer(String title, String buttonText) {
    JDialog[] found = new JDialog[1];
    waitFor("dialog " + title, () -> {
      for (Window w : Window.getWindows())
        if (w instanceof JDialog && w.isShowing() && (title.length() > 0 ? title(w).contains(title) : title(w).isEmpty())
            && (title.length() > 0 || !all(((JDialog) w).getContentPane(), JOptionPane.class).isEmpty()))
          found[0] = (JDialog) w;
      return found[0] != null;
    });
    JDialog dialog = found[0];
    StringBuffer sb = new StringBuffer();
    for (JOptionPane pane : all(dialog.getContentPane(), JOptionPane.class))
      sb.append(pane.getMessage());
    // Labels are read only when no JOptionPane gave a message.
    if (sb.length() == 0)
      for (JLabel label : all(dialog.getContentPane(), JLabel.class))
        sb.append(label.getText());
    click(button(dialog.getContentPane(), buttonText));
    // Waiting for the close means the next answer call cannot find this same dialog again.
    waitFor("closing " + title, () -> !dialog.isShowing());
    return sb.toString();
  }

  public static void disposeAll() {
    onEdt(() -> {
      for (Window w : Window.getWindows())
        w.dispose();
    });
  }

  /** Writes a Flash movie whose header holds the frame count (FWS, or CWS zlib-compressed). */
  public static File swf(String name, int frames, boolean compressed) throws Exception {
    byte[] body = { 0x78, 0x00, 0x05, 0x5f, 0x00, 0x00, 0x0f, (byte) 0xa0, 0x00,  // stage rectangle
        0x00, 24, (byte) frames, (byte) (frames >> 8), 0x00, 0x00 };              // 24 fps, frames, end
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    out.write(compressed ? "CWS".getBytes() : "FWS".getBytes());
    // The length field counts the 8 header bytes plus the uncompressed body, 8 + 15 = 23, even
    // when the body is compressed, and only its low byte is set.
    out.write(new byte[] { 6, (byte) (8 + body.length), 0, 0, 0 });
    if (compressed) {
      DeflaterOutputStream zip = new DeflaterOutputStream(out);
      zip.write(body);
      zip.close();
    } else {
      out.write(body);
    }
    File file = new File("games", name).getAbsoluteFile();
    file.getParentFile().mkdirs();
    FileOutputStream os = new FileOutputStream(file);
    os.write(out.toByteArray());
    os.close();
    return file;
  }

  /** Records System.exit calls instead of ending the test JVM. */
  public static class ExitTrap extends SecurityManager {
    public final List<Integer> exits = new ArrayList<Integer>();

    /**
     * Left empty so every permission other than exit is allowed.
     */
    public void checkPermission(Permission permission) {
    }

    public void checkExit(int status) {
      exits.add(status);
      // The throw stops the exit, so the calling code sees a SecurityException and the test JVM
      // keeps running.
      throw new SecurityException("exit " + status);
    }
  }
}
