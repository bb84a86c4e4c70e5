/*
 * Opens an about dialog over the main window whenever its action fires. It passes fixed title,
 * name, version, credit and description strings and the main window's about icon.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows the about dialog.
 */
class AboutListener implements ActionListener {
    private final FlashgameZ owner;
  AboutListener(FlashgameZ adaptee) {
      owner = adaptee;
  }
  /** Shows the about-dialog. */
  public void actionPerformed(ActionEvent e) {
    new AboutDialog(owner,
        "About",
        "FlashgameZ",
        "Version 1.1",
        "Example Works",
        "Find Flash Games the easy way.   (Utilizes Google Web APIs)",
       FlashgameZ.getAboutIcon(owner));
  }
}
