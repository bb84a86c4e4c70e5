import java.awt.FlowLayout;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

//------------------------------------------------------------------------------
public class ButtonPanel extends JPanel {         //-----------

  //===  public ButtonPanel() {
  //-- Constructor.
  // ==========================================================
  public ButtonPanel() {

    setLayout(new FlowLayout());
    // The empty border means the panel adds no spacing around its buttons beyond the FlowLayout
    // gaps.
    setBorder(Borders.emptyBorder);

  }       //-- ButtonPanel -------------------------------------------------------


  //===  public JButton add(String text) {
  // =============================================================
  public JButton add(String text) {

    JButton b = new JButton(text);
    // b is a Component, so this call resolves to Container.add(Component), not to one of the
    // String overloads here.
    add(b);
    return b;

  }       //-- add ---------------------------------------------------------------


  //===  public JButton add(String text, char mnemonic) {
  // =======================================================
  public JButton add(String text, char mnemonic) {

    // This delegates with no tooltip and no listener; the full overload skips both when they are
    // null.
    return add(text, mnemonic, null);

  }       //-- add ---------------------------------------------------------------


  //===  public JButton add(String text, char mnemonic, ActionListener al) {
  // ===========================================
  public JButton add(String text, char mnemonic, ActionListener al) {

    return add(text, mnemonic, null, al);

  }       //-- add ---------------------------------------------------------------


  //===  public JButton add(String text, char mnemonic, String tt, ActionListener al) {
  // ===============================================
  public JButton add(String text, char mnemonic, String tt, ActionListener al) {

    JButton b = new JButton(text);
    if (tt != null) {
      b.setToolTipText(tt);
    }
    // With setMnemonic(char), a lowercase letter maps to the same key as its uppercase form.
    b.setMnemonic(mnemonic);
    if (al != null) {
      b.addActionListener(al);
    }
    add(b);
    return b;

  }       //-- add ---------------------------------------------------------------

}       //-- class ButtonPanel -------------------------------------------------------
