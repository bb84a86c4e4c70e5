import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Renders the game lists, whose entries are "description\nlocation":
 * the description padded to a column, then the location.
 */
public class ListRenderer extends DefaultListCellRenderer {

  public static final int DESCRIPTION_WIDTH = 32;

  private JList list = null;

  public ListRenderer(JList list) {
    this.list = list;
  }

  public Component getListCellRendererComponent(JList list, Object value, int index,
                                                boolean isSelected, boolean cellHasFocus) {
    // Every list value must be a String; anything else throws ClassCastException here.
    String entry = (String)value;
    StringBuffer sb = new StringBuffer();
    sb.append(pad(getDescription(entry)));
    sb.append(getLocation(entry));
    return super.getListCellRendererComponent(list, sb.toString(), index, isSelected, cellHasFocus);
  }

  /** Pads (or cuts) the text to the description column with spaces. */
  public static String pad(String text) {
    return pad(text, " ");
  }

  /** Pads (or cuts) the text to the description column with the given filler. */
  public static String pad(String text, String filler) {
    StringBuffer sb = new StringBuffer();
    if (text == null)
      text = "";
    // Long text is cut to one under the width, so at least one filler always follows: 40
    // characters become 31 plus one space.
    if (text.length() >= DESCRIPTION_WIDTH)
      text = text.substring(0, DESCRIPTION_WIDTH - 1);
    sb.append(text);
    // A filler longer than one character makes the result wider than the column.
    for (int i = text.length(); i < DESCRIPTION_WIDTH; i++)
      sb.append(filler);
    return sb.toString();
  }

  /** The part before the newline; an entry without one is its own description. */
  public static String getDescription(String entry) {
    if (entry == null)
      return null;
    int index = entry.indexOf("\n");
    return index == -1 ? entry : entry.substring(0, index);
  }

  /** The part after the newline; an entry without one is its own location. */
  public static String getLocation(String entry) {
    if (entry == null)
      return null;
    int index = entry.indexOf("\n");
    // Without a newline the whole entry also serves as location, so it shows twice in the cell.
    return index == -1 ? entry : entry.substring(index + 1);
  }
}
