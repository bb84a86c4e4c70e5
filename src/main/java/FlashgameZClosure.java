import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Runs the first action of the owner.
 */
class FlashgameZClosure implements ActionListener {
    private final FlashgameZ owner;
  FlashgameZClosure(FlashgameZ adaptee) {
    owner = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    FlashgameZ.runAction1(owner);
  }
}
