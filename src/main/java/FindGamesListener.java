/*
 * Starts the owner's game search through the static findGames helper whenever its action fires.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Finds new games.
 */
class FindGamesListener implements ActionListener {
    private final FlashgameZ owner;
    FindGamesListener(FlashgameZ adaptee) {
    owner = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    FlashgameZ.findGames(owner);
  }
}
