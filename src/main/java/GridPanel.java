/*
 * Builds a panel whose components sit in a GridLayout, filling cells left to right and top to
 * bottom in the order the add methods run. Each add method can first put a name label in one cell
 * and then the new button, label or text field in the next. A named entry therefore takes two
 * cells and an unnamed one takes one. The shorter overloads pass null for the missing arguments
 * and delegate to the fuller ones. Any exception while building a component is caught and reported
 * by returning null.
 */
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
*  These methods add labels, buttons and text fields to the panel in a
*  grid cell layout.
*/
public class GridPanel extends JPanel
{
  private static boolean debug = false;

  private Color nameColor = Color.gray;

  private Color valueColor = Color.lightGray;

  private GridLayout gridLayout = null;

  /**
   * The column count kept from the constructor. The add methods use it only to choose alignment:
   * more than one column aligns values left, while one or zero columns centers them.
   */
  private int rows = 0;

  private int columns = 0;

  /**
   *  Constructor using the given number of rows and columns.
   */
  public GridPanel( int theRows, int theColumns )
  {
    rows = theRows;
    columns = theColumns;
    // Cells are separated by 4-pixel horizontal and vertical gaps. Per GridLayout, a non-zero row
    // count makes the real column count follow from rows and the number of components, and zero
    // for both rows and columns throws IllegalArgumentException.
    gridLayout = new GridLayout( rows, columns, 4, 4 );

    setLayout( gridLayout );
  }

  public void setNameColor( Color color )
  {
    nameColor = color;
  }

  public void setValueColor( Color color )
  {
    valueColor = color;
  }

  /**
   *  Add a button to this panel
   */
  public JButton addButton( String value )
  {
    // The cast selects the two-String overload, so the button takes a single cell with no name
    // label.
    return addButton( (String)null, value );
  }

  /**
   *  Add a button to this panel
   */
  public JButton addButton( String name, String value )
  {
    JButton button = null;

    try
    {
  
      // This name label is right-aligned, while the other add methods left-align theirs.
      if ( name != null )
      {
        JLabel label = new JLabel( name );
        label.setHorizontalAlignment( JLabel.RIGHT );
        add( label );
      }

      button = new JButton( value );
      add( button );
    }
    catch ( Exception e )
    {
      // If the exception comes after the name label was added, that label stays in the panel and
      // the caller still gets null.
      button = null;
    }
 
    return button;
  }

  /**
   *  Add a button to this panel
   */
  public JButton addButton( String name, String value, char mnemonic )
  {
    return addButton( name, value, mnemonic, (ActionListener)null );
  }

  /**
   *  Add a button to this panel
   */
  public JButton addButton
  ( 
    String name,
    String value,
    char mnemonic,
    ActionListener actionListener
  )
  {
    return addButton( name, value, mnemonic, (String)null, actionListener );
  }

  /**
   *  Add a button to this panel
   */
  public JButton addButton
  ( 
    String name,
    String value,
    char mnemonic,
    String buttonTip,
    ActionListener actionListener
  )
  {
    JButton button = null;

    try
    {
  
      if ( name != null )
      {
        JLabel label = new JLabel( name );
        label.setHorizontalAlignment( JLabel.LEFT );
        add( label );
      }

      button = new JButton( value );

      if ( buttonTip != null )
      {
        button.setToolTipText( buttonTip );
      }

      // Swing's char mnemonic maps lower-case letters a to z onto their upper-case key codes, so
      // 'p' and 'P' give the same shortcut.
      button.setMnemonic( mnemonic );
  
      if ( actionListener != null )
      {
        button.addActionListener( actionListener );
      }
  
      add( button );
    }
    catch ( Exception e )
    {
      button = null;
    }
 
    return button;
  }

  /**
   * Add a spacer.
   */
  public JLabel addSpacer()
  {
    // A name of "" is not null, so a spacer fills two cells, an empty name label and an empty
    // value label. The value label is returned.
    return addLabel( "", "" );
  }

  /**
   * Add a label.
   */
  public JLabel addLabel( String value )
  {
    return addLabel( (String)null, value );
  }

  /**
   * Add a lable.
   */
  public JLabel addLabel( String name, String value )
  {
    JLabel label = null;

    try
    {
      label = null;
  
      if ( name != null )
      {
        JLabel nameLabel = new JLabel( name );
        nameLabel.setHorizontalAlignment( JLabel.LEFT );
        add( nameLabel );
      }
  
      label = new JLabel( value );

      // Example: GridPanel(3, 2) gives left-aligned values, and GridPanel(1, 1) centers them.
      if ( columns > 1 )
      {
        label.setHorizontalAlignment( JLabel.LEFT );
      }
      else
      {
        label.setHorizontalAlignment( JLabel.CENTER );
      }
  
      add( label );
    }
    catch ( Exception e )
    {
      label = null;
    }
    
    return label;
  }

  /**
   * Add a textfield.
   */
  public JTextField addTextField( String value )
  {
     return addTextField( (String)null, value );
  }

  /**
   * Add a textfield.
   */
  public JTextField addTextField( String name, String value )
  {
    JTextField textField = null;

    try
    {
      textField = null;
  
      if ( name != null )
      {
        JLabel label = new JLabel( name );
        label.setHorizontalAlignment( JLabel.LEFT );
        add( label );
      }

      // The text field is sized for 10 columns of text, which sets its preferred width.
      textField = new JTextField( value, 10 );

      if ( columns > 1 )
      {
        textField.setHorizontalAlignment( JTextField.LEFT );
      }
      else
      {
        textField.setHorizontalAlignment( JTextField.CENTER );
      }
  
      add( textField );
    }
    catch ( Exception e )
    {
      textField = null;
    }

    return textField;
  }

  /**
   * Add a textfield.
   */
  public JTextField addTextField
  ( 
    String name,
    String value,
    ActionListener actionListener
  )
  {
    return addTextField( name, value, (String)null, actionListener );
  }

  /**
   * Add a textfield.
   */
  public JTextField addTextField
  ( 
    String name,
    String value,
    String altText,
    ActionListener actionListener
  )
  {
    JTextField textField = null;

    try
    {
      textField = null;
  
      if ( name != null )
      {
        JLabel label = new JLabel( name );
        label.setHorizontalAlignment( JLabel.LEFT );
        add( label );
      }
 
      textField = new JTextField( value );
      // This left alignment is replaced by the column check below, so the final alignment depends
      // only on columns.
      textField.setHorizontalAlignment( JTextField.LEFT );

      if ( altText != null )
      {
        textField.setToolTipText(altText);
      }

      if ( actionListener != null )
      {
        textField.addActionListener(actionListener);
      }
      
      if ( columns > 1 )
      {
        textField.setHorizontalAlignment( JTextField.LEFT );
      }
      else
      {
        textField.setHorizontalAlignment( JTextField.CENTER );
      }
  
      add( textField );
    }
    catch ( Exception e )
    {
      textField = null;
    }

    return textField;
  }

}
