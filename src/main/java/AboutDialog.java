/*
 * Builds and shows a non-modal About window: the icon image on top, a four-row grid of title,
 * version, company and trademark, then a registration panel whose content depends on TrialDialog's
 * activation state, then a Close button. The constructor packs, centres on the parent and shows
 * the dialog itself, so creating an instance is enough to display it. actionPerformed disposes the
 * dialog for each of its buttons, and for Activate it then calls trial(true) on the parent when
 * that parent is a GoToMyITunes. centerDialog places a window over the middle of the parent, never
 * at a negative coordinate.
 */
import com.renvenia.embrowser.WebSiteDialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Show an About dialog with image.
 */
//------------------------------------------------------------------------------
public class AboutDialog extends JDialog implements ActionListener {   //---------

  //-- Constants.
  private static final int IMAGE_PAD = 100;
  /**
   * Target handed to WebSiteDialog.addWebSiteListenerUsingIE for the Buy button, which is only
   * created when the product is not activated.
   */
  private static final String BUY_URL = "http://www.softwarevendor.example/html/product_catalog.html#dupeeliminator";
  /**
   * HTML so the JLabel honours the br line breaks; it is added to the registration panel whether
   * or not the product is activated.
   */
  private static final String WARNING =
    "<html>Warning: this computer program is protected by copyright law " +
    "and international<br>" +
    "treaties.  Unauthorized reproduction of it may result in severe " +
    "civil and criminal<br>" +
    "penalties, and will be prosecuted to the maximum extent possible " +
    "under the law.</html>";

  //-- Private instance data.
  private JFrame parent = null;

  //-- Components.
  private JButton buyButton = null;
  /**
   * Buy and Activate stay null when the product is activated, so actionPerformed's identity checks
   * against them cannot match in that case; closeButton is always created.
   */
  private JButton activateButton = null;
  private JButton closeButton = null;

  //===  public AboutDialog(JFrame p, String aboutCaption, String title,
  //-- Constructor.
  // ============================================================================
  public AboutDialog(JFrame p, String aboutCaption, String title, String version,
                     String company, String trademark, ImageIcon icon) {  //-- ===

    // false makes the dialog non-modal, so the constructor returns right after show() instead of
    // blocking until the dialog closes.
    super(p, false);
    // Kept for centring and for the Activate callback; a null p makes centerDialog throw a
    // NullPointerException at parent.getSize().
    parent = p;

    setTitle(aboutCaption);
    getContentPane().setLayout(new BorderLayout());

    //-- The top panel has the image.
    JPanel mainPanel = new JPanel(new BorderLayout());
    mainPanel.add(new ImagePanel(icon), BorderLayout.CENTER);
    getContentPane().add(mainPanel, BorderLayout.CENTER);

    JPanel bottomPanel = new JPanel(new BorderLayout());

    GridPanel gridPanel = new GridPanel(4, 1);
    // Values are concatenated into HTML as given; a null title or trademark appears as the text
    // "null".
    gridPanel.addLabel("<html><b>" + title + "</b></html>");
    gridPanel.addLabel(version);
    gridPanel.addLabel(company);
    gridPanel.addLabel("<html><i>" + trademark + "</i></html>");

    bottomPanel.add(gridPanel, BorderLayout.NORTH);

    JLabel l;

    // Activation state is read once here, so the labels and buttons stay as built even if
    // activation changes while the dialog is open.
    boolean activated = TrialDialog.isActivated();
    String activateUserID = TrialDialog.getActivateUserID();
    String activateKey = TrialDialog.getActivateKey();

    JPanel registationPanel = new JPanel(new BorderLayout());
    registationPanel.setBorder(Borders.emptyBigPaddedBorder);

    JLabel regLabel = new JLabel(
      "<html><b>Registered to " + activateUserID + " </b></html>");

    // The label is chosen again here from the activation flag, so what is shown is either
    // "Registered to <userID>" or "Unregistered".
    if (activated) {
      regLabel = new JLabel("<html><b>Registered to " + activateUserID + " </b></html>");
    } else {
      regLabel = new JLabel("<html><b>Unregistered</b></html>");
    }
    regLabel.setHorizontalAlignment(JLabel.CENTER);
    registationPanel.add(regLabel, BorderLayout.NORTH);

    //-- Only offer 'Buy'/'Activate' when the product is not yet activated.
    if (!activated) {
      ButtonPanel buttonPanel = new ButtonPanel();
      buyButton = buttonPanel.add("<html><b>Buy " + title + "</b></html>",
         'B', "Click to buy this product.", this);
      // Registered alongside this dialog as an action listener, so a Buy click both runs the
      // website listener and reaches actionPerformed.
      WebSiteDialog.addWebSiteListenerUsingIE(buyButton, BUY_URL);

      activateButton = buttonPanel.add(
         "<html><b>Activate " + title + "</b></html>", 'A',
         "Click to activate this product.", this);

      registationPanel.add(buttonPanel, BorderLayout.CENTER);
    }


    l = new JLabel(WARNING);
    l.setHorizontalAlignment(JLabel.CENTER);
    registationPanel.add(l, BorderLayout.SOUTH);

    bottomPanel.add(registationPanel, BorderLayout.CENTER);

    // A separate ButtonPanel from the one inside the if block, so Close sits in the bottom strip
    // in both activation states.
    ButtonPanel buttonPanel = new ButtonPanel();
    closeButton = buttonPanel.add("Close", 'C', "Click to close this window", this);

    bottomPanel.add(buttonPanel, BorderLayout.SOUTH);

    getContentPane().add(bottomPanel, BorderLayout.SOUTH);

    // pack() must come before centerDialog, which reads getSize(); before packing the size would
    // not reflect the laid-out contents.
    pack();
    centerDialog(this);
    this.show();
    this.requestFocus();

  }       //-- AboutDialog --------------------------------------------------------


  //===  public void actionPerformed(ActionEvent e) {
  // ==========================================================
  public void actionPerformed(ActionEvent e) {

    // Buttons are told apart by reference, not by label text.
    Object source = e.getSource();

    if (source == activateButton) {
      dispose();
      // The dialog is disposed first; with any other kind of parent, Activate just closes it.
      if (parent instanceof GoToMyITunes)
        ((GoToMyITunes) parent).trial(true);

    } else if (source == buyButton) {
      dispose();

    } else if (source == closeButton) {
      dispose();

    }
  }       //-- actionPerformed ---------------------------------------------------


  //===  public void centerDialog(JDialog d) {
  // ===============================================================
  public void centerDialog(JDialog d) {

    Dimension dialogSize = d.getSize();

    Dimension parentSize = parent.getSize();
    Point parentLocation = parent.getLocation();

    int px, py;

    px = 0;
    py = 0;
    // Example: parent at x=100, width 800, dialog width 500 gives px = 100 + (800 - 500) / 2 =
    // 250.
    px = (int) (parentLocation.getX() +
                ((parentSize.getWidth() - dialogSize.getWidth()) / 2));

    // A dialog wider than its parent near the left edge goes negative: parent x=0, width 300,
    // dialog 500 gives -100, clamped to 0. Only negative values are clamped; right and bottom
    // overflow is left as is.
    if (px < 0) {
      px = 0;
    }
    py = (int) (parentLocation.getY() +
                ((parentSize.getHeight() - dialogSize.getHeight()) / 2));
    if (py < 0) {
      py = 0;
    }
    d.setLocation(px, py);

  }       //-- centerDialog ------------------------------------------------------


  //===  public void centerFrame(JFrame f) {
  // ==============================================================
  public void centerFrame(JFrame f) {

    // Same centring arithmetic as centerDialog, applied to a frame and still measured against the
    // dialog's parent.
    Dimension dialogSize = f.getSize();

    Dimension parentSize = parent.getSize();
    Point parentLocation = parent.getLocation();

    int px, py;

    px = 0;
    py = 0;
    px = (int) (parentLocation.getX() +
                ((parentSize.getWidth() - dialogSize.getWidth()) / 2));
    if (px < 0) {
      px = 0;
    }

    py = (int) (parentLocation.getY() +
                ((parentSize.getHeight() - dialogSize.getHeight()) / 2));
    if (py < 0) {
      py = 0;
    }

    f.setLocation(px, py);

  }       //-- centerFrame -------------------------------------------------------

}       //-- AboutDialog ----------------------------------------------------------
