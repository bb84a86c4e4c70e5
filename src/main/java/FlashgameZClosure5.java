import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Runs the fifth action of the owner.
 */
class FlashgameZClosure5 implements ActionListener {
    private final FlashgameZ owner;
    FlashgameZClosure5(FlashgameZ adaptee) {
    owner = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    FlashgameZ.runAction5(owner);

  }
}
