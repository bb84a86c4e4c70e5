import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Runs the second action of the owner.
 */
class FlashgameZClosure2 implements ActionListener {
    private final FlashgameZ owner;
    FlashgameZClosure2(FlashgameZ adaptee) {
    owner = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    FlashgameZ.runAction2(owner);
  }
}
