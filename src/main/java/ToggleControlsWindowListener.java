import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Toggles the controls window.
 */
class ToggleControlsWindowListener implements ActionListener {
    private final FlashgameZ owner;
  ToggleControlsWindowListener(FlashgameZ adaptee) {
      owner = adaptee;
  }
  /** Toggles the controls window. */
  public void actionPerformed(ActionEvent e) {
      // Each press flips the window: one click hides it and the next shows it again.
      owner.toggleControlsWindow();
  }
}
