import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Runs the fourth action of the owner.
 */
class FlashgameZClosure4 implements ActionListener {
    private final FlashgameZ owner;
    FlashgameZClosure4(FlashgameZ adaptee) {
    owner = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    FlashgameZ.runAction4(owner);
  }
}
