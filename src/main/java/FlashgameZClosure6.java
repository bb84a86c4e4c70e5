import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Prints the Flash game.
 */
class FlashgameZClosure6 implements ActionListener {
    private final FlashgameZ owner;
    FlashgameZClosure6(FlashgameZ adaptee) {
    owner = adaptee;
  }
  /** Prints Flash Game. */
  public void actionPerformed(ActionEvent e) {
    FlashgameZ.getOutputWriter(owner).print("Flash Game");
  }
}
