/*
 * Prints the game panel obtained from the owner, passing the text "Flash Game" to its print method
 * whenever the action fires.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Prints the Flash game.
 */
class PrintGameListener implements ActionListener {
    private final FlashgameZ owner;
    PrintGameListener(FlashgameZ adaptee) {
    owner = adaptee;
  }
  /** Prints Flash Game. */
  public void actionPerformed(ActionEvent e) {
    FlashgameZ.getGamePanel(owner).print("Flash Game");
  }
}
