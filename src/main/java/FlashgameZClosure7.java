import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Toggles the controls window.
 */
class FlashgameZClosure7 implements ActionListener {
    private final FlashgameZ owner;
  FlashgameZClosure7(FlashgameZ adaptee) {
      owner = adaptee;
  }
  /** Toggles the controls window. */
  public void actionPerformed(ActionEvent e) {
      owner.toggleControlsWindow();
  }
}
