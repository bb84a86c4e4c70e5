/*
 * Forwards any action event to the static FlashgameZ.showCatalog helper with the owning window,
 * ignoring the event itself.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows the game catalog.
 */
class ShowCatalogListener implements ActionListener {
    private final FlashgameZ owner;
  ShowCatalogListener(FlashgameZ adaptee) {
    owner = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    FlashgameZ.showCatalog(owner);
  }
}
