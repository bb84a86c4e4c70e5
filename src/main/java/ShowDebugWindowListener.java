/*
 * Forwards any action event to the static FlashgameZ.showDebugWindow helper with the owning
 * window, ignoring the event itself.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows the debug window.
 */
class ShowDebugWindowListener implements ActionListener {
    private final FlashgameZ owner;
    ShowDebugWindowListener(FlashgameZ adaptee) {
    owner = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    FlashgameZ.showDebugWindow(owner);

  }
}
