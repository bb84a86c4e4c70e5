/*
 * Forwards any action event to the static FlashgameZ.showHelp helper with the owning window,
 * ignoring the event.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows the help.
 */
class ShowHelpListener implements ActionListener {
    private final FlashgameZ owner;
    ShowHelpListener(FlashgameZ adaptee) {
    owner = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    FlashgameZ.showHelp(owner);
  }
}
