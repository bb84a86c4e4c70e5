import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Updates the catalog from the game sites.
 */
class UpdateCatalogListener implements ActionListener {
    private final FlashgameZ owner;
    UpdateCatalogListener(FlashgameZ adaptee) {
    owner = adaptee;
  }
  /**
   * Passes the frame this listener was built with to the static FlashgameZ helper.
   */
  public void actionPerformed(ActionEvent e) {
    FlashgameZ.updateCatalog(owner);
  }
}
