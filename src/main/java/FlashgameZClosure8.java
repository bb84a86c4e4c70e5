import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Closes the main window.
 */
class FlashgameZClosure8 implements ActionListener {
    private final FlashgameZ owner;
  FlashgameZClosure8(FlashgameZ adaptee) {
    owner = adaptee;
  }
  /** Closes the main window. */
  public void actionPerformed(ActionEvent e) {
    owner.windowClosing(null);
  }
}
