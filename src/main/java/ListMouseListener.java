import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Hands a double click in the games list to its dialog.
 */
public class ListMouseListener extends MouseAdapter {

  private GoogleListDialog dialog = null;

  public ListMouseListener(GoogleListDialog dialog) {
    this.dialog = dialog;
  }

  public void mouseClicked(MouseEvent event) {
    // Exactly two: a third quick click reports a count of three and is ignored.
    if (event.getClickCount() == 2)
      dialog.doubleClick(event);
  }
}
