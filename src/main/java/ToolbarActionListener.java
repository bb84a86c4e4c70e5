/*
 * Dispatches each toolbar click to the matching FlashgameZ action by comparing the event source,
 * by identity, with each button the owner exposes. The first match wins, and a source that matches
 * no button does nothing. The zoom buttons first pass 1 for zoom in or 0 for zoom out to
 * setZoomLevel. They then apply the level read back from the owner, so zoomGame receives whatever
 * setZoomLevel stored rather than the raw 1 or 0.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This listener implements the ToolbarActionListener which
 * is used for the main toolbar.
 */
class ToolbarActionListener implements ActionListener {
	private final FlashgameZ owner;
  ToolbarActionListener(FlashgameZ flashgameZ) {
      owner = flashgameZ;

  }
  /** Something has been pressed */
  public void actionPerformed(ActionEvent event) {
    // Comparison is by reference, so the getters must return the same button instances that were
    // registered with this listener.
    Object o = event.getSource();
    if (o == FlashgameZ.getCatalogButton(owner))
      FlashgameZ.showCatalog(owner);
    else if (o == FlashgameZ.getFindGamesButton(owner))
      FlashgameZ.findGames(owner);
    else if (o == FlashgameZ.getUpdateButton(owner))
      FlashgameZ.updateCatalog(owner);
    else if (o == FlashgameZ.getHelpButton(owner))
      FlashgameZ.showHelp(owner);
    else if (o == FlashgameZ.getDebugButton(owner))
      FlashgameZ.showDebugWindow(owner);
    else if (o == FlashgameZ.getZoomInButton(owner)) {
      FlashgameZ.setZoomLevel(owner, 1);
      owner.zoomGame(FlashgameZ.getZoomLevel(owner));
    }
    else if (o == FlashgameZ.getZoomOutButton(owner)) {
      FlashgameZ.setZoomLevel(owner, 0);
      owner.zoomGame(FlashgameZ.getZoomLevel(owner));
    }
    else if (o == FlashgameZ.getRewindButton(owner)) {
      owner.rewindGame();
    }
    else if (o == FlashgameZ.getBackButton(owner)) {
      owner.backGame();
    }
    else if (o == FlashgameZ.getPlayButton(owner)) {
      owner.playGame();
    }
    else if (o == FlashgameZ.getPauseButton(owner)) {
      owner.pauseGame();
    }
    else if (o == FlashgameZ.getStopButton(owner)) {
      owner.stopGame();
    }
    else if (o == FlashgameZ.getForwardButton(owner)) {
      owner.forwardGame();
    }
    else if (o == FlashgameZ.getFastForwardButton(owner)) {
      owner.fastForwardGame();
    }
  }
}
