import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Runs the third action of the owner.
 */
class FlashgameZClosure3 implements ActionListener {
    private final FlashgameZ owner;
    FlashgameZClosure3(FlashgameZ adaptee) {
    owner = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    FlashgameZ.runAction3(owner);
  }
}
