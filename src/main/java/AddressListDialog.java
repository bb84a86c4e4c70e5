/*
 * Shows the owner's game catalog in a non-modal dialog with a fixed-width heading and list, and
 * reacts to its Play, Clear All and Close buttons in actionPerformed. Play takes the location part
 * of the selected entry, passes it to the owner's loadGame and closes the dialog. Clear All asks
 * first, then has the owner empty the catalog and its file and blanks the list. searchList is a
 * static helper, used for the catalog's duplicate check, that finds an entry by location without
 * regard to case.
 */
import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * The game catalog: plays the chosen game in the owner's player.
 */
public class AddressListDialog extends JDialog implements ActionListener {

  private static final Font listFont = new Font("Courier", Font.PLAIN, 12);

  private FlashgameZ parent = null;
  private JList list = null;
  private JButton playButton = null;
  private JButton clearAllButton = null;
  private JButton closeButton = null;

  public AddressListDialog(FlashgameZ parent, String title, Vector addressList) {
    // Passing false makes the dialog non-modal, so the main window and its player stay usable
    // while the catalog is open.
    super(parent, false);
    this.parent = parent;

    setTitle(title);
    getContentPane().setLayout(new BorderLayout());

    StringBuffer sb = new StringBuffer();
    sb.append("<html><b>Games:&nbsp;&nbsp;[");
    // The count is read once here, so the heading keeps the old number after Clear All empties the
    // list.
    sb.append(addressList.size());
    sb.append("]</b><br>");
    sb.append(ListRenderer.pad("Description", "&nbsp;"));
    sb.append("Location</html>");
    JLabel headingLabel = new JLabel(sb.toString());
    headingLabel.setFont(listFont);
    headingLabel.setBorder(Borders.emptyBigPaddedBorder);
    getContentPane().add(headingLabel, BorderLayout.NORTH);

    list = new JList(addressList);
    ListRenderer listRenderer = new ListRenderer(list);
    listRenderer.setFont(listFont);
    list.setCellRenderer(listRenderer);
    list.setFont(listFont);
    list.setVisibleRowCount(15);
    list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    getContentPane().add(new JScrollPane(list), BorderLayout.CENTER);

    ButtonPanel buttonPanel = new ButtonPanel();
    playButton = buttonPanel.add("Play", 'P', this);
    clearAllButton = buttonPanel.add("Clear All", 'A', this);
    closeButton = buttonPanel.add("Close", 'C', this);
    getContentPane().add(buttonPanel, BorderLayout.SOUTH);

    pack();
    setLocationRelativeTo(parent);
  }

  public void actionPerformed(ActionEvent event) {
    Object object = event.getSource();

    if (object == playButton) {
      String location = ListRenderer.getLocation((String)list.getSelectedValue());
      // No selection, or an entry without a location, ends here with the error message and focus
      // back on the list, and the dialog stays open.
      if (location == null || location.length() == 0) {
        JOptionPane.showMessageDialog(this, "Please select an entry", "Selection", JOptionPane.ERROR_MESSAGE);
        list.requestFocus();
      }
      else {
        parent.loadGame(location);
        // The dialog closes only after a game was handed over; the error path keeps it open.
        dispose();
      }
    }
    else if (object == clearAllButton) {
      int reply = JOptionPane.showConfirmDialog(this, "Are you sure you want to clear the game catalog?",
          "Clear Game Catalog", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
      if (reply == JOptionPane.YES_OPTION) {
        parent.deleteAddressListFromDisk();
        list.setListData(new Vector());
      }
    }
    else if (object == closeButton) {
      dispose();
    }
  }

  /**
   * Finds the first entry, at or after start, whose location is the given one
   * (entries are "description\nlocation", or a bare location).
   *
   * @return its index, or -1 if there is none
   */
  public static int searchList(List list, String location, int start) {
    int result = -1;
    // Any exception, such as a non-String entry or a null location, ends the search with -1.
    try {
      int count = list.size();
      // A negative start is clamped to 0, so a start of -3 searches the whole list.
      for (int i = Math.max(start, 0); i < count; i++) {
        // Locations are compared ignoring case, so "Games/Pong.swf" matches "games/pong.swf".
        if (location.equalsIgnoreCase(ListRenderer.getLocation((String)list.get(i)))) {
          result = i;
          break;
        }
      }
    } catch (Exception ex) {
    }
    return result;
  }
}
