import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Closes the main window.
 */
class ExitListener implements ActionListener {
    private final FlashgameZ owner;
  ExitListener(FlashgameZ adaptee) {
    owner = adaptee;
  }
  /** Closes the main window. */
  public void actionPerformed(ActionEvent e) {
    // Takes the same path as closing the window, so the catalog is saved before the process exits.
    owner.windowClosing(null);
  }
}
